/*
 * Shows a full-screen splash ad before opening the main activity named in the ad config. onCreate
 * sets up the window and reads the config. On API 23 and above it then goes through
 * checkPermissions and onRequestPermissionsResult; on older versions it inits the ad SDK directly.
 * Either way, a finished init, failed or not, leads to loadSplashAd. The activity is its own ad
 * listener, so the SDK callbacks decide when it leaves: onAdDismissed goes through jumpToMain, and
 * the two-argument onAdFailed opens the main class at once. onPause, onResume and jumpToMain share
 * the pendingJump flag so the jump waits until the activity is in the foreground.
 */
package com.velsavex.ad.oppo;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.velsavex.configs.AdConfig;
import com.velsavex.jni.NativeBridge;
import com.velsavex.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity implements ISplashAdListener {
	/**
	 * Looked up in onCreate. Every exit from the splash reads its mainClass, and both SDK init and
	 * the ad read its splash_pos_id.
	 */
	private AdConfig config = null;
	private SplashAd splashAd;
	/**
	 * Shared by the real permission request and the direct call in checkPermissions, since
	 * onRequestPermissionsResult acts only on this value.
	 */
	private final int permissionRequestCode = 100;
	/**
	 * Holds only permissions not yet granted. checkPermissions appends to it and nothing in this
	 * class clears it.
	 */
	private List<String> pendingPermissions = new ArrayList<String>();

	private void checkPermissions() {
		// Phone state is asked only below API 29 (Q); from Q on, hasPhoneStatePermission treats it
		// as granted.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				pendingPermissions.add(Manifest.permission.READ_PHONE_STATE);
			}
		}

		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			pendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			pendingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}

		// With everything already granted there is nothing to ask, so this goes on as after the
		// dialog: SDK init first, then the ad.
		if (pendingPermissions.size() == 0) {
			onRequestPermissionsResult(permissionRequestCode, new String[0], new int[0]);
		} else {
			String[] permissions = new String[pendingPermissions.size()];
			pendingPermissions.toArray(permissions);
			ActivityCompat.requestPermissions(this, permissions,
					permissionRequestCode);
		}
	}

	/**
	 * Decides whether the SDK is inited at all after the permission step. Storage and location
	 * results are ignored, so denying location but granting phone state still shows the ad, while
	 * denying phone state below Q skips straight to the main class.
	 */
	private boolean hasPhoneStatePermission() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
				|| ActivityCompat.checkSelfPermission(this,
						Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Fetch timeout in milliseconds passed to SplashAdParams: 3000 is 3 seconds.
	 */
	private final int splashTimeout = 3000;

	@Override
	public void onAdClick() {
		Logger.log(NativeBridge.getSdkConfig().adName, ">>>>闪屏:  onAdClick");
	}

	/**
	 * Dismissal does not launch directly; jumpToMain defers the jump if the activity is paused.
	 */
	@Override
	public void onAdDismissed() {
		Logger.log(NativeBridge.getSdkConfig().adName, ">>>>闪屏:  onAdDismissed");
		jumpToMain();
	}

	@Override
	public void onAdFailed(int code, String msg) {
		Log.w(NativeBridge.getSdkConfig().adName, ">>>>闪屏:  onAdFailed code:  " + code
				+ "  msg:  " + msg);
		// Unlike the one-argument overload, this failure leaves the splash straight away.
		NativeBridge.launchActivity(this, config.mainClass);
	}

	@Override
	public void onAdFailed(String msg) {
		// Only logs, so this overload does not leave the splash.
		Logger.log(NativeBridge.getSdkConfig().adName, ">>>>闪屏： onAdFailed ："
				+ msg);
	}

	@Override
	public void onAdShow() {
		Logger.log(NativeBridge.getSdkConfig().adName, ">>>>闪屏:  onAdShow");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Set before super.onCreate so that on API 28 and above the splash draws into the display
		// cutout area.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams pa = getWindow().getAttributes();
            pa.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(pa);
        }

		super.onCreate(savedInstanceState);
		NativeBridge.hideSystemUi(this);
		// config is read from here on, by the logs, the SDK init and every later exit.
		config =NativeBridge.findAdConfig("OppoAd");
		Logger.log(NativeBridge.getSdkConfig().adName, "<<<<SplashActivity:初始化"+ config);
		Logger.log(NativeBridge.getSdkConfig().adName, "<<<<闪屏  ID: " + config.splash_pos_id);
		setContentView(R.layout.activity_splash);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			View decorView = getWindow().getDecorView();
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
		//设置不使用强制暗黑模式
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
			contentView.setForceDarkAllowed(false);
		}

		// Above API 22 permissions are granted at runtime, so SDK init waits for the permission
		// step; at 22 and below they are granted at install and init runs here.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			checkPermissions();
		} else {
			InitParams params = new InitParams.Builder().setDebug(false).build();
			MobAdManager.getInstance().init(this, config.splash_pos_id, params,
					new IInitListener() {
						@Override
						public void onFailed(String msg) {
							Logger.log(NativeBridge.getSdkConfig().adName,
									">>>>广告SDK初始化失败 ：" + msg);
							// As on the permission path, both init outcomes call loadSplashAd.
							loadSplashAd();
						}

						@Override
						public void onSuccess() {
							loadSplashAd();
							Logger.log(NativeBridge.getSdkConfig().adName,
									">>>>广告SDK初始化成功");
						}
					});
		}
	}

	/**
	 * True while the activity is resumed and able to leave; onPause clears it. Example: the ad is
	 * dismissed while paused, so jumpToMain only sets the flag, and the next onResume finds it
	 * true and launches the main class.
	 */
	private boolean pendingJump = false;
	private void loadSplashAd() {
		try {
			// Called on the UI thread, runOnUiThread runs this at once, so a throw from the
			// SplashAd constructor reaches the catch below; called from another thread, the work
			// is posted and the catch does not see it.
			runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	            	SplashAdParams.Builder builder = new SplashAdParams.Builder();
	        		SplashAdParams params = builder
	        				.setFetchTimeout(splashTimeout) // 开屏拉取广告最长允许拉取多长时间
	        				.setShowPreLoadPage(false) // 开屏结束后，是否展示到应用的第一个页面
	        				.build();

	        		// Passing this activity as the listener routes the ad callbacks here, and the
	        		// field is kept so onDestroy can release the ad.
	        		splashAd = new SplashAd(SplashActivity.this, config.splash_pos_id, SplashActivity.this,
	        				params);
	        
	            }
	        });
		} catch (Exception e) {
			e.printStackTrace();
			Logger.log(NativeBridge.getSdkConfig().adName, ">>>>闪屏出错跳转到主Activity");
			NativeBridge.launchActivity(this, config.mainClass);
		}
	}

	/**
	 * Launches only when pendingJump is set, meaning the activity is resumed or a jump is already
	 * owed; otherwise it records the jump for onResume.
	 */
	private void jumpToMain() {
		if (pendingJump) {
        	Logger.log(NativeBridge.getSdkConfig().adName, ">>>>跳转到主Activity");
            NativeBridge.launchActivity(SplashActivity.this, config.mainClass);
        } else {
            pendingJump = true;
        }
	}

	/**
	 * Releases the ad only if loadSplashAd got as far as creating it.
	 */
	protected void onDestroy() {
		if (splashAd != null) {
			splashAd.destroyAd();
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming Back keeps the user on the splash until the ad ends or fails.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared so an ad dismissal while in the background is deferred instead of launching from
		// a paused activity.
		pendingJump = false;
		NativeBridge.hideSystemUi(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {

		if (requestCode == permissionRequestCode) {
			if (hasPhoneStatePermission()) {

				InitParams params = new InitParams.Builder().setDebug(false)
						.build();
				MobAdManager.getInstance().init(this, config.splash_pos_id, params,
						new IInitListener() {
							@Override
							public void onFailed(String msg) {
								Logger.log(NativeBridge.getSdkConfig().adName,
										">>>>广告SDK初始化失败 ：" + msg);
								// The ad is tried anyway, so that its failure opens the game.
								loadSplashAd();
							}

							@Override
							public void onSuccess() {
								Logger.log(NativeBridge.getSdkConfig().adName,
										">>>>广告SDK初始化成功");
								loadSplashAd();
							}
						});
			} else {
				// Without phone state the SDK is never inited and the ad is skipped entirely.
				NativeBridge.launchActivity(this, config.mainClass);
			}

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A jump owed from while paused is carried out now.
		if (pendingJump) {
			jumpToMain();
		}
		// Set after the check so the first resume never jumps; from here on, a dismissal launches
		// at once.
		pendingJump = true;
		NativeBridge.hideSystemUi(this);
	}

}
