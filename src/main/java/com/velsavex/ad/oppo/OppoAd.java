/*
 * Connects the game's generic ad interface SdkApi to the ad SDK (MobAdManager and its ad classes)
 * and to GameCenterSDK. doApplication starts both SDKs, then init places a bottom banner container
 * over the activity, requests permissions, runs the age check and opens the privacy dialog. Show
 * requests from the game pick an ad kind from NativeBridge config keys, then create or reuse SDK
 * ad objects, and report outcomes to _iAdListeners through sendEvent, doComplete and doFail.
 * Public flags and ready timestamps are shared between SDK callbacks and the show methods, so a
 * flag set in one callback decides what a later call does. _app must be an Activity set by init
 * before any show method runs, because nearly every path casts it or posts to its UI thread.
 */
package com.velsavex.ad.oppo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.util.AppUtil;
import com.velsavex.adtype.AdTypes;
import com.velsavex.configs.AdConfig;
import com.velsavex.jni.NativeBridge;
import com.velsavex.prefs.PrefsHelper;
import com.velsavex.sdk.EventListener;
import com.velsavex.sdk.SdkApi;
import com.velsavex.sdk.SdkListener;
import com.velsavex.sdk.SdkSettings;
import com.velsavex.sdk.SdkTracker;
import com.velsavex.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class OppoAd implements SdkApi{
	
	//广告名称
	private String name = "OppoAd";
	/**
	 * Filled by doApplication from NativeBridge.findAdConfig(name); its app_id, appSecret and
	 * splash_pos_id are read by SDK init and by both splash methods, so those need doApplication
	 * to have run.
	 */
	private AdConfig adConfig = null;
	/**
	 * Typed Context, but the code casts it to Activity for UI-thread posts, dialogs, permission
	 * requests and ad construction.
	 */
	public Context _app = null;
    private RelativeLayout rootContainer = null; //游戏根容器
	/**
	 * Aligned to the bottom of rootContainer; createBanner adds the SDK banner view to it, and the
	 * hide and show paths only change its visibility when it has at least one child.
	 */
	private RelativeLayout bannerContainer = null;// Banner广告的容器
	// 激励视频广告对象
	private RewardVideoAd mRewardVideoAd = null;
	// Banner广告
	private BannerAd mBannerAd = null;
	//回调
	public EventListener _iAdListeners = null;
	/**
	 * Filled by initNativeBanner with one entry per configured id, in the order of the JSON array;
	 * it stays null until then, and the show paths check for that.
	 */
	private List<NativeBannerAd> bannerList = null;
	/**
	 * Filled by initNativeInterstitial; list positions match the indexes that
	 * preLoadNativeIntersitialAd and showNativeInterstitialAd take.
	 */
	private List<NativeInterstitialAd> interstitialList = null;
	public InterstitialVideoAd mInterstitialVideoAd = null;     //插屏视频广告
	/**
	 * Milliseconds from NativeBridge.currentTimeMillis, set when the default reward video loads; 0
	 * means no load yet, which checkAdIsOverdu treats as not expired.
	 */
	private long defaultVideoIsReadyTime = 0;                   //默认视频加载完成时间
	private long interstitialVideoAdReadyTime = 0;              //插屏视频加载完成时间
	/**
	 * In seconds, because checkAdIsOverdu compares it with getNowTimeInterval, which returns
	 * seconds.
	 */
	private long adOverdueTime = 10*60;                        //广告过期时间默认600s
	public int interstitialcount = 0;				            //默认插屏广告点击统计	
	/**
	 * Seconds; doRestart shows a splash only when this is above 0 and at least this many seconds
	 * have passed since the stored splash_time.
	 */
	public int splash_interval_time = 60;			 			//开屏间隔秒数

	/**
	 * Switches the reward-video and interstitial-video paths from building and loading on each
	 * request to reusing a cached ad with expiry checks.
	 */
	public boolean preLoadAd = false;							//预加载广告，服务器是否已开启
	/**
	 * True while a reward is still owed for the current show; onReward clears it before the close
	 * callback fires, so a normal close after a reward does not also report failure.
	 */
	public boolean  videostate =true ;						   // 视频播放是否完成
	/**
	 * One-shot: the next onAdSuccess of the initDefaultVideo listener clears it and plays the ad
	 * at once; showVideo sets it again when a cached ad has expired.
	 */
	public boolean rewardVideoLoadShow = true;					//默认视频加载完成是否播放
	/**
	 * showBanner proceeds only when this is true or is_Over_Ban is above 0; showInterstitial
	 * clears it, and a default interstitial's close or click sets it back.
	 */
	public boolean isBannerShow =true;                         //是否展示自有banner
	/**
	 * True means no default banner is showing; onAdShow and onAdClick clear it, while failure,
	 * close and both hideBanner methods set it, which lets showBanner try again.
	 */
	public boolean isBanner = true; 						   //默认banner广告状态
	/**
	 * Set when the banner is closed; showAdBanner then reloads the existing mBannerAd instead of
	 * only making the container visible.
	 */
	public boolean isBannerClose = false;					   //默认banner广告是否关闭
	public boolean bool = false;
	/**
	 * Set by onAdReady and cleared by onAdShow and by showFullScreenVideo, which uses it to choose
	 * between showing at once and falling back.
	 */
	private boolean interstitialVideoAdIsReady = false;         //插屏视频是否加载完成
	/**
	 * When true and preLoadAd is on, the next onAdReady shows the interstitial video at once
	 * instead of only caching it.
	 */
	public  boolean insertVideoLoadShow = false;			    //插屏视频加载完成是否播放
	/**
	 * While true, showFullScreenVideo skips the default-interstitial fallback; most
	 * interstitial-video callbacks reset it to false.
	 */
	public  boolean isExitGameFullScreen = false;			   //退出游戏时插屏视频广告是否弹出
	public boolean insertVideoIsPlayIng = false;			   //插屏视频播放时

	/**
	 * onAdSuccess picks one of these three tips from the reward scene (1, 2 or 3) and stores it in
	 * mRewardTips.
	 */
	private String REWARD_SCENE_PLAY_COMPLETE_TIPS ="视频播放完成可以获取一次免费复活机会";
	private String REWARD_SCENE_INSTALL_COMPLETE_TIPS ="应用安装完成可以获取一次免费复活机会";
	private String REWARD_SCENE_LAUNCH_APP_TIPS ="应用安装完成点击打开可以获取一次免费复活机会";
	/**
	 * Keeps its previous value when the reward scene is not 1, 2 or 3.
	 */
	private String mRewardTips ="";
	/**
	 * Reused by every permission check and cleared at its start, so it never holds entries from an
	 * earlier call.
	 */
	private List<String> mNeedRequestPMSList = new ArrayList<String>();
	public final int REQUEST_PERMISSIONS_CODE = 100;
	/**
	 * Collects the five listed permissions that are not yet granted and asks for them all in one
	 * request with code 100; init calls it and so does every showInterstitial, so any still-denied
	 * permission is asked for again on each interstitial call.
	 */
	private void checkAndRequestPermissions() {
		mNeedRequestPMSList.clear();
		if (ActivityCompat.checkSelfPermission(_app, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
		}
		if (ActivityCompat.checkSelfPermission(_app, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if (ActivityCompat.checkSelfPermission(_app, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(Manifest.permission.INTERNET);
		}
		if (ActivityCompat.checkSelfPermission(_app, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
		}
		if (ActivityCompat.checkSelfPermission(_app, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}
		// When everything is already granted, no request is made at all.
		if (mNeedRequestPMSList.size() != 0){
			String[] permissions = new String[mNeedRequestPMSList.size()];
			mNeedRequestPMSList.toArray(permissions);
			ActivityCompat.requestPermissions((Activity) _app, permissions, REQUEST_PERMISSIONS_CODE);
		}
	}

	/**
	 * Integer division truncates: a timestamp taken 90,500 ms ago gives 90. It uses the same
	 * NativeBridge clock that stamps the ready times.
	 */
	private  long getNowTimeInterval(long adInterTime){
		//距给定时间已过去的秒数
		long seconds= (NativeBridge.currentTimeMillis() - adInterTime)/1000;
		return seconds;
	}
	//防沉迷认证
	private void getVerifiedInfo() {
		// onSuccess gets the age as a string; a value that does not parse is caught and only
		// logged. onFailure acts on two codes: 1012 only logs and play goes on, while 1013 ends
		// the game process.
		GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
			@Override
			public void onSuccess(String s) {
				try {
					int age = Integer.parseInt(s);
					Logger.log(NativeBridge.getSdkConfig().adName,">>>>实名认证防成谜:  age："+age);
					NativeBridge.showToast(age < 18? "已实名但未成年":"已实名且已成年，尽情玩游戏吧~");
				} catch (Exception e) {
					Logger.log(NativeBridge.getSdkConfig().adName,">>>>年龄解析失败");
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String msgRet, int code) {
				if (code == 1012){//失败仍可继续游戏
					Logger.log(NativeBridge.getSdkConfig().adName,">>>>防沉迷认证失败还可以继续游戏：   resultMsg："+msgRet +"   resultCode:" +code);
				}else if ( code == 1013){
					Logger.log(NativeBridge.getSdkConfig().adName,">>>>防沉迷认证失败退出游戏：   resultMsg："+msgRet +"   resultCode:" +code);
					AppUtil.exitGameProcess(_app);
				}
			}
		});
	}
	//使用默认广告Id请求视频
	private void initDefaultVideo(){
		// Builds the one reusable default reward video from video_pos_id; its listener reloads the
		// same object after every reward and every close, so a cached ad stays ready for the
		// preload path of showVideo.
		String video_id = NativeBridge.getString("video_pos_id");

		mRewardVideoAd = new RewardVideoAd(_app,video_id,new IRewardVideoAdListener() {
			@Override
			public void onAdFailed(String s) {
				_iAdListeners.sendEvent("暂无视频广告"+s);
				// The event is always sent, but failure is reported to the game only while a show
				// is waiting for its reward.
				if(videostate){
					_iAdListeners.doFail("Video","暂无视频广告");
				}

				Logger.log(NativeBridge.getSdkConfig().adName,"默认视频onAdFailed  s:" +s);
			}

			@Override
			public void onAdSuccess() {
				// Picks the reward tip; for example, scene 2 selects the install tip.
				switch (mRewardVideoAd.getRewardScene()) {
					case 1:
						mRewardTips = REWARD_SCENE_PLAY_COMPLETE_TIPS;
						break;
					case 2:
						mRewardTips = REWARD_SCENE_INSTALL_COMPLETE_TIPS;
						break;
					case 3:
						mRewardTips = REWARD_SCENE_LAUNCH_APP_TIPS;
						break;
					default:
						break;
				}
				// Stamped on each successful load, so the 600 s expiry in checkAdIsOverdu counts
				// from the latest load.
				defaultVideoIsReadyTime = NativeBridge.currentTimeMillis();
				Logger.log(NativeBridge.getSdkConfig().adName,"请求视频广告成功.");
				// Cleared before showAd so that only this one load plays on its own; later
				// background reloads only cache.
				if(rewardVideoLoadShow){
					rewardVideoLoadShow =false;
					mRewardVideoAd.showAd();
				}
			}

			@Override
			public void onAdFailed(int i, String s) {
				if(videostate){
					_iAdListeners.doFail("Video","暂无视频广告");
				}
				Logger.log(NativeBridge.getSdkConfig().adName,"默认视频onAdFailed    i:" +i+ "    s:" +s);
			}

			@Override
			public void onAdClick(long l) {
				Logger.log(NativeBridge.getSdkConfig().adName,"默认视频onAdClick    l:" +l);
			}

			@Override
			public void onLandingPageClose() {
				Logger.log(NativeBridge.getSdkConfig().adName,"默认视频onLandingPageClose");
			}

			@Override
			public void onLandingPageOpen() {
				Logger.log(NativeBridge.getSdkConfig().adName,"默认视频onLandingPageOpen");
			}

			@Override
			public void onReward(Object... objects) {
				Logger.log(NativeBridge.getSdkConfig().adName,"默认视频onReward");
				// Cleared before doComplete so the close that follows the reward does not report
				// "not finished".
				videostate = false;
				_iAdListeners.doComplete("Video");
				_iAdListeners.sendEvent("视频广告播放成功发奖励");
				((Activity)_app).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mRewardVideoAd.loadAd();
					}
				});
			}

			@Override
			public void onVideoPlayStart() {
				Logger.log(NativeBridge.getSdkConfig().adName,"默认视频onVideoPlayStart");
			}

			@Override
			public void onVideoPlayError(String s) {
				Logger.log(NativeBridge.getSdkConfig().adName,"默认视频onVideoPlayError   s:" +s);
			}

			@Override
			public void onVideoPlayComplete() {
				Logger.log(NativeBridge.getSdkConfig().adName,"默认视频onVideoPlayComplete");
			}

			@Override
			public void onVideoPlayClose(long l) {
				Logger.log(NativeBridge.getSdkConfig().adName,"默认视频onVideoPlayClose   l:" +l);
				// A close before any reward reports failure; clearing the flag afterwards keeps
				// any further close from reporting it twice.
				if(videostate){
					_iAdListeners.doFail("Video","视频未播放完成,请看完视频！");
				}
				videostate = false;
				((Activity)_app).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mRewardVideoAd.loadAd();
					}
				});
			}
		});
		mRewardVideoAd.loadAd();
	}

	/**
	 * Each doRestart splash replaces these, and onAdDismissed destroys the SDK object that the
	 * field still refers to.
	 */
	private SplashAd portraitSplash = null;
	private LandSplashAd landscapeSplash = null;
	//横屏开屏
	private void landscapeSplashAd(){
		// Building the LandSplashAd starts the request; no separate load or show call is made
		// here. The fetch times out after 3000 ms, and the preload page is turned off.
		try{
			Log.d("doRestart","doRestart:>>>>解锁开屏 adConfig.splash_pos_id："+ adConfig.splash_pos_id);
			SplashAdParams splashAdParams = new SplashAdParams.Builder().setFetchTimeout(3000)
					.setShowPreLoadPage(false).build();
			landscapeSplash = new LandSplashAd((Activity) _app, adConfig.splash_pos_id, new ISplashAdListener() {
				@Override
				public void onAdShow() {

				}

				// 开屏广告点击
				@Override
				public void onAdClick() {

				}
				// 本次开屏广告流程结束
				@Override
				public void onAdDismissed() {
					// Releases the SDK ad once the splash flow ends; the field keeps the old
					// reference until the next doRestart replaces it.
					if(landscapeSplash != null){
						// 开屏广告展示完成销毁广告对象
						landscapeSplash.destroyAd();
					}
				}

				// 请求广告失败
				@Override
				public void onAdFailed(String s) {

				}
				@Override
				public void onAdFailed(int code, String message) {
					Log.d("doRestart","doRestart: " + code + ">>>>解锁开屏 ："+ message);
					Logger.log(NativeBridge.getSdkConfig().adName,code + ">>>>解锁开屏 ："+ message);
				}	
				
			}, splashAdParams);		 
			
		}catch (Exception e){
			e.printStackTrace();
		}
	
	}

	/**
	 * Loads with a 3000 ms fetch timeout; the listener built in showVideo(String) plays the ad
	 * from onAdSuccess through playVideo.
	 */
	private void loadVideo(){

		RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
		mRewardVideoAd.loadAd(rewardVideoAdParams);
		Logger.log(NativeBridge.getSdkConfig().adName,"请求加载视频广告");

	}

	/**
	 * Shows only an ad that is ready; otherwise it does nothing and reports nothing to the game.
	 */
	private void playVideo(){
		if(mRewardVideoAd.isReady()){
			mRewardVideoAd.showAd();
			Logger.log(NativeBridge.getSdkConfig().adName,"播放视频广告");
		}
	}
	//竖屏开屏
	private void portraitSplashAd(){
		// Same flow as landscapeSplashAd, but with the portrait SplashAd class; doRestart picks
		// between them by screenOrientation.
		try{
			Log.d("doRestart","doRestart:>>>>解锁开屏 adConfig.splash_pos_id："+ adConfig.splash_pos_id);
			SplashAdParams splashAdParams = new SplashAdParams.Builder().setFetchTimeout(3000)
					.setShowPreLoadPage(false).build();
			portraitSplash = new SplashAd((Activity) _app, adConfig.splash_pos_id, new ISplashAdListener() {
				@Override
				public void onAdShow() {
				}
				// 开屏广告点击
				@Override
				public void onAdClick() {
				}
				// 本次开屏广告流程结束
				@Override
				public void onAdDismissed() {
					if(portraitSplash != null){
						// 开屏广告展示完成销毁广告对象
						portraitSplash.destroyAd();
					}
				}

				// 请求广告失败
				@Override
				public void onAdFailed(String s) {

				}

				@Override
				public void onAdFailed(int code, String message) {
					Log.d("doRestart","doRestart: " + code + ">>>>解锁开屏 ："+ message);
					Logger.log(NativeBridge.getSdkConfig().adName,code + ">>>>解锁开屏 ："+ message);
				}			
			}, splashAdParams);		 
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	 
	//插屏广告
	private void showInterstitialAd(final String posId) {
		//请求ad资源
		Logger.log(NativeBridge.getSdkConfig().adName, "默认插屏ID  1====> "+posId);
		((Activity) _app).runOnUiThread(new Runnable() {
			// Each call of showInterstitialAd builds a new InterstitialAd on the UI thread that is
			// not stored in a field, and its listener shows the ad as soon as it is ready, so
			// loading leads straight to display.
			@Override
			public void run() {
				final InterstitialAd ad = new InterstitialAd((Activity) _app, posId);
				Logger.log(NativeBridge.getSdkConfig().adName, "默认插屏ID  2====>"+posId);
				ad.setAdListener(new IInterstitialAdListener() {
					@Override
					public void onAdFailed(int i,  String arg0) {						
						_iAdListeners.sendEvent("默认插屏广告失败;广告id="+posId+"errorCode="+i);
						// On a coded failure, the banner is shown in its place through
						// NativeBridge.
						NativeBridge.showBanner("");
					}

					@Override
					public void onAdFailed(String arg0) {
						Logger.log(NativeBridge.getSdkConfig().adName, "默认插屏onAdFailed  arg0:" +arg0);
					}

					@Override
					public void onAdReady() {
						Logger.log(NativeBridge.getSdkConfig().adName, "默认插屏onAdReady");
						//广告加载完成、素材缓存成功，展示广告
						ad.showAd();
					}

					@Override
					public void onAdShow() {
						_iAdListeners.sendEvent("默认插屏广告展示成功");
						// Goes through hideBanner(String), so the banner is hidden only when
						// hidden_banner is true in the config.
						hideBanner("");//插屏广告展示时，隐藏Banner广告 
					}

					@Override
					public void onAdClose() {
						// Closing or clicking the interstitial allows the own banner again,
						// undoing what showInterstitial turned off.
						isBannerShow = true;
						NativeBridge.hideSystemUi((Activity) _app);
					}

					@Override
					public void onAdClick() {
						isBannerShow = true;
						_iAdListeners.sendEvent("默认插屏广告点击");
						interstitialcount ++;
					}
			
				});

				Logger.log(NativeBridge.getSdkConfig().adName, "默认插屏ID  2====3"+posId);
				ad.loadAd();
			}
		});
	}

	/**
	 * Picks the ready timestamp by format; any other format, or a timestamp below 1 (never
	 * loaded), returns false. With adOverdueTime 600, an ad loaded 601 s ago is overdue, but one
	 * loaded exactly 600 s ago is not, because the test is strictly greater.
	 */
	public boolean checkAdIsOverdu(AdTypes.AdFormat adFormat) {
		long adReadyTime = 0;
		switch (adFormat) {
			case REWARDVIDEO:
			 	adReadyTime = defaultVideoIsReadyTime;
				break;
			case INSERTVIDEO:
				adReadyTime = interstitialVideoAdReadyTime;
				break;
			default:
				break;
		}
		if (adReadyTime < 1) {
			return false;
		}
		Logger.log(NativeBridge.getSdkConfig().adName, "间隔时间>>>>>>>>>>" + getNowTimeInterval(adReadyTime));
		return getNowTimeInterval(adReadyTime) > adOverdueTime;
	}


	/**
	 * Creates the default banner from banner_pos_id and adds its view to bannerContainer at full
	 * width, bottom-aligned, before loading; if getAdView returns null the view is not added, but
	 * loadAd still runs.
	 */
	public void createBanner() throws JSONException {
		String banner_id = NativeBridge.getString("banner_pos_id");
		mBannerAd = new BannerAd((Activity) _app, banner_id);
		mBannerAd.setAdListener(new IBannerAdListener() {
			@Override
			public void onAdFailed(String s) {
				// Both failure callbacks mark the banner as not shown, so the next showBanner goes
				// back to the default-banner path.
				isBanner = true;
				Logger.log(NativeBridge.getSdkConfig().adName,"默认banner  banneronAdFailed   arg0:"+s);
			}

			@Override
			public void onAdFailed(int i, String s) {
				isBanner = true;
				_iAdListeners.sendEvent("默认Banner广告失败;广告id="+ banner_id+"errorCode="+i);
				Logger.log(NativeBridge.getSdkConfig().adName, "默认banner  onAdFailed   i:" +i+ "     s:" +s);
			}

			@Override
			public void onAdClose() {
				// Setting isBannerClose makes the next showAdBanner reload this same BannerAd.
				isBanner = true;
				isBannerClose = true;
				Logger.log(NativeBridge.getSdkConfig().adName, "默认banner  onAdClose ");
			}

			@Override
			public void onAdShow() {
				isBanner = false;
				_iAdListeners.sendEvent("默认Banner广告展示成功");
				Logger.log(NativeBridge.getSdkConfig().adName, "默认banner  onAdShow ");
			}

			@Override
			public void onAdReady(){
				// 广告物料准备完毕
				Logger.log(NativeBridge.getSdkConfig().adName,"默认banner  onAdReady ");
			}
			
			@Override
			public void onAdClick() {
				isBanner = false;
				_iAdListeners.sendEvent("默认Banner广告点击");
				Logger.log(NativeBridge.getSdkConfig().adName, "默认banner  onAdClick ");
			}
		});

		View adView = mBannerAd.getAdView();
		if (adView != null) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			bannerContainer.addView(adView, layoutParams);
		}
		mBannerAd.loadAd();
	}


	/**
	 * Must run before init and any ad call, since it loads adConfig and starts GameCenterSDK and
	 * the ad SDK with debug off.
	 */
	@Override
	public void doApplication(Context app) {
		adConfig = NativeBridge.findAdConfig(this.name);
		Log.w(NativeBridge.getSdkConfig().adName, ">>>doApplication--->app_id：" + adConfig.app_id);
		GameCenterSDK.init(adConfig.appSecret, app);
		InitParams params = new InitParams.Builder()
				.setDebug(false)
				.build();
		MobAdManager.getInstance().init(app, adConfig.app_id, params);

	}

	@Override
	public void doAttachBaseContext(Context app) {
		// Reads the app_key meta-data only to log it; when the package is not found, it logs a
		// failure and goes on.
		try {
			ApplicationInfo appInfo = app.getPackageManager()
					.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
			String app_key = appInfo.metaData.getString("app_key");
			Log.w(NativeBridge.getSdkConfig().adName, ">>>doAttachBaseContext:初始化oppoad  app_key : " +app_key);
		} catch (PackageManager.NameNotFoundException e) {
			e.getLocalizedMessage();
			Log.w(NativeBridge.getSdkConfig().adName, ">>>doAttachBaseContext:初始化oppoad失败");
		}
	}

	@Override
	public void doDestroy() {

	}

	@Override
	public void doNewIntent(Intent intent) {

	}

	@Override
	public void doOnConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public void doOnLowMemory() {

	}

	@Override
	public void doOnTerminate() {

	}

	@Override
	public void doOnTrimMemory() {

	}

	@Override
	public void doPause() {
		
	}

	/**
	 * Shows a splash on restart when isSplash is true and at least splash_interval_time seconds
	 * have passed since splash_time. With 60 s, a splash 90 s ago qualifies and one 30 s ago does
	 * not. The new time is stored before the splash is shown, so quick repeated restarts do not
	 * show it twice.
	 */
	@Override
	public void doRestart() {
		//按间隔展示解锁开屏
		long splash_time = PrefsHelper.getLong("splash_time");
		Logger.log(NativeBridge.getSdkConfig().adName, "doRestart: "+NativeBridge.getBoolean("isSplash"));

		if(splash_interval_time > 0) {
			if(( System.currentTimeMillis()-splash_time)/1000 >=  splash_interval_time && NativeBridge.getBoolean("isSplash")){
				PrefsHelper.putLong("splash_time", System.currentTimeMillis());
				((Activity) _app).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Runnable updatethread = new Runnable() {
							@Override
							public void run() {
								if (NativeBridge.getSdkConfig().screenOrientation.equals("portrait")) {
									portraitSplashAd();
								} else {
									landscapeSplashAd();
								}
							}
						};
						// Created inside the UI-thread Runnable, so the Handler posts back to the
						// main thread; the splash starts 500 ms later.
						Handler mHandler = new Handler();
						mHandler.postDelayed (updatethread, 500);
					}

				});
			}
		}
	}

	@Override
	public void doResume() {
		
	}

	@Override
	public void doStart() {

	}

	@Override
	public void doStop() {
		
	}

	/**
	 * Registers the exit callback, which ends the process when the player confirms, then may show
	 * an exit ad chosen by exit_ad: 1 for the interstitial video, 2 for the interstitial. The
	 * calling thread then sleeps 1 s.
	 */
	@Override
	public void gameExit() {
		Logger.log(NativeBridge.getSdkConfig().adName, ">>>>:点击游戏退出");
		_iAdListeners.sendEvent("游戏退出-显示");
		try {
			GameCenterSDK.getInstance().onExit((Activity) _app, new GameExitCallback() {
				@Override
				public void exitGame() {
					Logger.log(name,">>>>:杀死进程退出游戏");
					_iAdListeners.sendEvent("游戏退出-点击");
					AppUtil.exitGameProcess(_app);
					try {
						Thread.sleep(1000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			if(!NativeBridge.isNull("exit_ad")){
				//记录结束游戏弹出广告时间，间隔重新计算
				PrefsHelper.putLong("splash_time", System.currentTimeMillis());
				switch (NativeBridge.getInt("exit_ad")) {
					case 1: //退出游戏时强弹视频
						Logger.log(name,">>>>:退出游戏强弹视频");
						this.showFullScreenVideo();
						break;
					case 2: //退出游戏时强弹插屏广告
						Logger.log(name,">>>>:退出游戏强弹插屏");
						this.showInterstitial();
						break;
					default:
						break;
				}
			}
			Thread.sleep(1000);

		} catch (Exception e) {
			//防报错
			GameCenterSDK.getInstance().onExit((Activity) _app, new GameExitCallback() {
				@Override
				public void exitGame() {
					Logger.log(name,">>>>:杀死进程退出游戏");
					AppUtil.exitGameProcess(_app);
				}
			});
		}

	}

	/**
	 * Starts an ACTION_VIEW intent for the fixed hap URI directly from _app.
	 */
	@Override
	public void gotoMiniGameIntent() {
		Uri uri = Uri.parse("hap://game/com.example.minigame.nearme.gamecenter");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		this._app.startActivity(intent);
	}

	@Override
	public void gotoYSIntent() {
		// Opens the market details page for the fixed package id through ACTION_VIEW.
		Uri uri = Uri.parse("market://details?id=" + "com.example.game.nearme.gamecenter");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		this._app.startActivity(intent);
	}

	/**
	 * Marks the banner as hidden at once, then on the UI thread hides every native banner and
	 * makes the default container invisible. The container is not removed, so showAdBanner can
	 * make it visible again.
	 */
	public void hideBanner() {

		try {
			isBanner = true;
			((Activity)_app).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(bannerList!=null) {
						for (int i = 0; i < bannerList.size(); i++) {
							bannerList.get(i).hide();
						}
					}
					Logger.log(NativeBridge.getSdkConfig().adName, " 隐藏banner。。。。。33333 ");
					if (bannerContainer!=null&&bannerContainer.getChildCount()>0){
						bannerContainer.setVisibility(View.INVISIBLE);
					}
				}});
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * 按配置隐藏Banner
	 */
	@Override
	public void hideBanner(String location) {
		// Acts only when hidden_banner is true; any exception from the config lookup is printed
		// and ignored.
		try {
			if (NativeBridge.getBoolean("hidden_banner")) {
				isBanner = true;
				Logger.log(NativeBridge.getSdkConfig().adName, "hideBanner >>>> location11111="+location);
				hideBanner();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.log(NativeBridge.getSdkConfig().adName, "JS: 隐藏Banner广告 >>>> location222222="+location);
	}

	/**
	 * Hides only the default container; native banners and the isBanner flag stay as they are.
	 */
	public void hideDefaultBanner() {
		((Activity) _app).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (bannerContainer!=null&&bannerContainer.getChildCount()>0){
					bannerContainer.setVisibility(View.INVISIBLE);
				}
			}});
	}


	/**
	 * Stores the context and listener first, because the permission check and the age check use
	 * them at once. It then lays rootContainer over the activity content with bannerContainer at
	 * its bottom. Setting ysxy to "true" just before showDialogYsxy means the privacy dialog opens
	 * on every init.
	 */
	@Override
	public void init(Context app, SdkSettings settings, EventListener iAdListener, SdkTracker tracker, SdkListener iSdkListener) {
		Logger.log(NativeBridge.getSdkConfig().adName,">>>init:初始化oppoad");
		new ProgressDialog(app, R.layout.welcome_layout ).showFor(3000);
		this._app = app;
		interstitialcount = 0;
		this._iAdListeners = iAdListener;
		this.checkAndRequestPermissions();                          //申请权限
		getVerifiedInfo();                                          //防沉迷接口

		PrefsHelper.putString("ysxy","true");
		rootContainer = new RelativeLayout(_app);
		bannerContainer = new RelativeLayout(_app);
		RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		((Activity) _app).addContentView(rootContainer, rootParams);
		RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bannerContainer.setLayoutParams(bannerParams);
		rootContainer.addView(bannerContainer);
		showDialogYsxy();
	}
  
	/**
	 * Builds and loads the one InterstitialVideoAd from unified_intersititial_video_pos_id;
	 * showFullScreenVideo reuses it and calls loadAd on it again.
	 */
	public void initInterstitialVideoAd(){
		// 插屏视频广告位id
		try{
			String unified_intersititial_video_pos_id = NativeBridge.getString("unified_intersititial_video_pos_id");
			mInterstitialVideoAd = new InterstitialVideoAd((Activity) _app, unified_intersititial_video_pos_id, new IInterstitialVideoAdListener() {
				@Override
				public void onAdShow() {
					_iAdListeners.sendEvent("插屏视频-展示成功");
					interstitialVideoAdIsReady = false;
					Logger.log(NativeBridge.getSdkConfig().adName, "插屏视频  onAdShow");
					insertVideoIsPlayIng = true;
				}

				@Override
				public void onAdFailed(String s) {
					_iAdListeners.sendEvent("插屏视频-暂无视频广告"+s);
					isExitGameFullScreen = false;
					Logger.log(NativeBridge.getSdkConfig().adName, "插屏视频  onAdFailed   s:" +s);
				}

				@Override
				public void onAdFailed(int i, String s) {
					isExitGameFullScreen = false;
					Logger.log(NativeBridge.getSdkConfig().adName, "插屏视频  onAdFailed   s:" +s +"    i:"+i);
				}

				@Override
				public void onAdReady() {
					Logger.log(NativeBridge.getSdkConfig().adName, "插屏视频  onAdReady");
					interstitialVideoAdIsReady = true;
					// With preload off, onAdReady only sets the ready flag: there is no timestamp
					// and no auto-show, so showFullScreenVideo shows such an ad without an expiry
					// check.
					if(preLoadAd){
						interstitialVideoAdReadyTime = NativeBridge.currentTimeMillis();
						if(insertVideoLoadShow){
							insertVideoLoadShow = false;
							((Activity)_app).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Logger.log(NativeBridge.getSdkConfig().adName, "插屏视频  加载完成直接播放");
									//广告加载成功立马播放出来
									mInterstitialVideoAd.showAd();
								}
							});
						}
					}

				}

				@Override
				public void onVideoPlayComplete() {
					_iAdListeners.sendEvent("插屏视频-视频广告播放完成");
					Logger.log(NativeBridge.getSdkConfig().adName, "插屏视频  onVideoPlayComplete");
					isExitGameFullScreen = false;
				}

				@Override
				public void onAdClick() {
					isExitGameFullScreen = false;
					Logger.log(NativeBridge.getSdkConfig().adName, "插屏视频  onAdClick  ");
					_iAdListeners.sendEvent("插屏视频-用户点击广告");
				}

				@Override
				public void onAdClose() {
					Logger.log(NativeBridge.getSdkConfig().adName, "插屏视频  onAdClose");
					insertVideoIsPlayIng = false;
					// Only the preload path reloads after a close; otherwise the next
					// showFullScreenVideo call starts the load.
					if(preLoadAd){
						insertVideoLoadShow = false;
						((Activity)_app).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mInterstitialVideoAd.loadAd();
							}
						});
					}
					isExitGameFullScreen = false;
				}
			});
			mInterstitialVideoAd.loadAd();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void initNativeBanner() {
		// Builds one NativeBannerAd per configured id, passing its index and a height of 180
		// unless banner_show_height is set. An entry that is not a string throws, is caught, and
		// leaves the list holding only the entries before it.
		try {
			bannerList = new ArrayList<NativeBannerAd>();
			JSONArray idlist = NativeBridge.getJSONArray("native_banner_pos_id");
			int bannerHeight = 180;
			if(NativeBridge.hasKey("banner_show_height")){
				bannerHeight = NativeBridge.getInt("banner_show_height");
			}
			if(idlist != null) {
				for (int i=0; i< idlist.length(); i++) {
					Logger.log(NativeBridge.getSdkConfig().adName,"原生banner"+"ID :"+(String) idlist.get(i));
					NativeBannerAd bannerAd = new NativeBannerAd(this,(Activity)_app, (String) idlist.get(i) ,bannerHeight,i);
					bannerList.add(bannerAd);
				}
			}
			
			
		}catch(Exception e) { 
			e.printStackTrace();
		}
	}
	
	/**
	 * 初始化原生插屏广告配置
	 */
	@Override
	public void initNativeInterstitial() {
		// Builds a fresh list of one NativeInterstitialAd per configured id; a null array leaves
		// the list empty, so showNativeInterstitialAd falls back to the default interstitial.
		try {
			interstitialList = new ArrayList<NativeInterstitialAd>();
			JSONArray idlist = NativeBridge.getJSONArray("native_intersititial_pos_id");
			if(idlist != null) {			 
				for (int i=0; i< idlist.length(); i++) {
					Logger.log(NativeBridge.getSdkConfig().adName,"原生插屏"+"ID :"+(String) idlist.get(i));
					final NativeInterstitialAd interstitialAd = new NativeInterstitialAd(this,(Activity)_app,(String) idlist.get(i),i);
					interstitialList.add(interstitialAd);
				}	
			}	
			
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void login() {

	}

	public void loginOut() {
		
	}



	/**
	 * 原生插屏预加载
	 * @param posIndex native_intersititial_pos_id 数组中的索引
	 */
	public void preLoadNativeIntersitialAd(int posIndex){		
		// Does nothing when preload is off or posIndex is past the end of the list; otherwise it
		// marks that ad as preloading and reloads it.
		if (!preLoadAd) {
			Logger.log(NativeBridge.getSdkConfig().adName, "===============服务器未开启预加载===============");
			return;
		}
		Logger.log(NativeBridge.getSdkConfig().adName, "===============preLoadNativeIntersitialAd===============IDIndex="+posIndex);
		if(interstitialList != null && interstitialList.size() > posIndex) {
			NativeInterstitialAd ad = interstitialList.get(posIndex);
			ad.preloading = true;
			ad.reload();
		}
	}
	
	public void share() {
		
	}

	/**
	 * hideBanner is called first, so its hide is queued on the UI thread before the make-visible
	 * post and the container ends up visible. With no BannerAd yet, the banner is created on the
	 * UI thread and the method returns. After a close, the existing ad is reloaded.
	 */
	public void showAdBanner() {
		Log.i("JNIHelper", "showBanner: ");

		hideBanner();
		((Activity) _app).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (bannerContainer!=null&&bannerContainer.getChildCount()>0){
					bannerContainer.setVisibility(View.VISIBLE);
				}
			}});
		if (mBannerAd==null){
			((Activity) _app).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						createBanner();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}});
			return;
		}
		if (isBannerClose){
			((Activity) _app).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mBannerAd.loadAd();
				}});
		}

	}

	/**
	 * 显示Banner
	 */
	@Override
	public void showBanner(String location) {
		// hideBanner(location) runs first; when hidden_banner is on, this sets isBanner true, so
		// the show path below re-shows the banner. The location "over" never shows a banner, and
		// neither does a state with isBannerShow false and is_Over_Ban 0. With isBanner true,
		// "native" selects native banner 0 and any other value, null included, selects the default
		// banner.
		_iAdListeners.sendEvent("调用Banner广告");
		hideBanner(location);
		String banner_first_ad = "";
		int bannerHeight = 180;
		try {
			if ((isBannerShow || NativeBridge.getInt("is_Over_Ban") > 0) && !"over".equals(location)) {

				banner_first_ad = NativeBridge.getString("banner_first_ad");
				if(NativeBridge.hasKey("banner_show_height")){
					bannerHeight = NativeBridge.getInt("banner_show_height");
				}
				if (isBanner) {
					if(banner_first_ad !=null && banner_first_ad.equals("native")){
						showNativeBannerAd(bannerHeight,0);
						return;
					}else if(banner_first_ad !=null && banner_first_ad.equals("default")){
						showAdBanner();
						return;
					}else {
						showAdBanner();
						return;
					}
				}else{
					// With a banner already up, it refreshes only the native banner, and only when
					// is_native_refresh is on and native comes first.
					if(NativeBridge.getBoolean("is_native_refresh")){
						if(banner_first_ad !=null && banner_first_ad.equals("native")){
							showNativeBannerAd(bannerHeight,0);
						}
					}
				}
			}		
		} catch (Exception e) {
			// A config exception falls back to native banner 0 at a fixed height of 200.
			showNativeBannerAd(200,0);
			e.printStackTrace();
		}
	}


	/**
	 * Shows only while ysxy is "true", and every button writes "true" back, so the dialog appears
	 * again on every call. Declining finishes the activity; accepting only closes the dialog.
	 */
	public void showDialogYsxy(){
		Log.w(NativeBridge.getSdkConfig().adName, "showDialogYsxy: "+PrefsHelper.getString("ysxy").equals("true"));
		if(PrefsHelper.getString("ysxy").equals("true")){
			AlertDialog.Builder builder = new AlertDialog.Builder(_app);
			LayoutInflater inflater = ((Activity)_app).getLayoutInflater();
			View dialog = inflater.inflate(R.layout.ysxy_layout,null);
			final TextView text5 = dialog.findViewById(R.id.text5);
			text5.setClickable(true);
			text5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(_app, WebActivity.class);
					((Activity) _app).startActivity(intent);
					PrefsHelper.putString("ysxy","true");
					Log.w(NativeBridge.getSdkConfig().adName, "showDialogYsxy: 查看隐私政策 ");
				}
			});
			final TextView dialog_no = dialog.findViewById(R.id.dialog_no);
			dialog_no.setClickable(true);
			dialog_no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.w(NativeBridge.getSdkConfig().adName, "showDialogYsxy: 不同意隐私政策 退出游戏 ");
					((Activity)_app).finish();

				}
			});
			final Button dialog_yes = dialog.findViewById(R.id.dialog_yes);
			dialog_yes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// alertd is assigned from builder.show() below, before any button can be
					// clicked.
					if(alertd != null){
						PrefsHelper.putString("ysxy","true");
						alertd.dismiss();
					}
					Log.w(NativeBridge.getSdkConfig().adName, "showDialogYsxy: 同意隐私政策继续游戏 ");
				}
			});
			builder.setView(dialog);
			alertd = builder.show();	
		}	
	}
	private AlertDialog alertd = null;
	@Override
	public void showFloatIcon(int x, int y) {

	}
	/**
	 * 显示插屏视频，未加载成功时展示默认插屏广告
	 */
	@Override
	public void showFullScreenVideo() {
		// When mInterstitialVideoAd is null, this call only builds and loads it, and nothing is
		// shown. When the ad is ready and fresh, it is shown and the method returns; when it is
		// not ready, the default interstitial is shown in its place.
		Logger.log(NativeBridge.getSdkConfig().adName, ">>>>showFullScreenVideo");
		if (mInterstitialVideoAd != null) {
			if (interstitialVideoAdIsReady) {
				// With preload on and the cached ad older than adOverdueTime, it is not shown:
				// insertVideoLoadShow makes the onAdReady of the reload below play it at once
				// instead.
				if(preLoadAd  && checkAdIsOverdu(AdTypes.AdFormat.INSERTVIDEO)){
					Logger.log(NativeBridge.getSdkConfig().adName, "插屏视频已经过期，重新加载！");
					insertVideoLoadShow = true;
					interstitialVideoAdIsReady = false;
				}else{
					insertVideoLoadShow = true;
					interstitialVideoAdIsReady = false;
					//显示插屏视频
					mInterstitialVideoAd.showAd();
					return;
				}
			}else{
				// During an exit ad, nothing is shown here; only the reload below runs.
				if(isExitGameFullScreen){
				}else{
					Logger.log(NativeBridge.getSdkConfig().adName, "插屏视频未加载成功，展示默认插屏广告！");
					//插屏视频未加载出来展示默认插屏广告
					this.showInterstitialAd();	
				}
			}
			// Reached on the expired and the not-ready paths; a fresh ad is shown directly (the
			// return above) and never reloads here.
			mInterstitialVideoAd.loadAd();
		}else{
			this.initInterstitialVideoAd();		 
		}
	}

	@Override
	public void showInterstitial() {
		isBannerShow = false; //展示自有插屏广告后不再展示banner广告
		if(!NativeBridge.isNetworkConnected()){
			NativeBridge.openWirelessSettings();
		}

			_iAdListeners.sendEvent("调用插屏广告");
			this.checkAndRequestPermissions();
		 	String intersititial_first_ad = NativeBridge.getString("intersititial_first_ad");
			if(intersititial_first_ad !=null && intersititial_first_ad.equals("native")){
				this.showNativeInterstitialAd(0);
			}else if(intersititial_first_ad !=null && intersititial_first_ad.equals("default")){		 
				this.showInterstitialAd(NativeBridge.getString("intersititia_pos_id"));
			}else{
				this.showInterstitialAd(NativeBridge.getString("intersititia_pos_id"));
			}	
		Logger.log(NativeBridge.getSdkConfig().adName, "Native: ShowInterstitial >>>> 调用插屏广告"+NativeBridge.isNetworkConnected());
	}

	//默认插屏id
	public void showInterstitialAd(){
		// Uses the default interstitial id from intersititia_pos_id.
		showInterstitialAd( NativeBridge.getString("intersititia_pos_id"));
	}

	/**
	 * On the UI thread, resizes the native banner at index to the given height; a null list or an
	 * index out of range sends an event and falls back to the default banner.
	 */
	public void showNativeBannerAd(final int height, final int index) {
		Logger.log(NativeBridge.getSdkConfig().adName, "showNativeBannerAd >>>>>>>>>>"+height);
		((Activity) _app).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(bannerList != null && bannerList.size() > index) {
					NativeBannerAd ba = bannerList.get(index);
					ba.updateHeight(height);
				}else{
					_iAdListeners.sendEvent("原生Banner广告暂无数据");
					showAdBanner();
				}
			}});

	}

	public void showNativeInterstitialAd(final int index) {
		((Activity) _app).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Reads interstitialList.size() before any null check, so initNativeInterstitial
				// must have run first.
				Logger.log(NativeBridge.getSdkConfig().adName, "Native: 插屏 >>>> showNativeInterstitialAd "+interstitialList.size());
				// With preload on, the first loaded ad in list order is shown, whatever the index;
				// otherwise the ad at index is reloaded, and an index out of range falls back to
				// the default interstitial.
				if(preLoadAd){
					//预加载时优先展示已缓存的原生插屏
					Logger.log(NativeBridge.getSdkConfig().adName, "Native: 插屏  1");
					for (NativeInterstitialAd ad : interstitialList) {
						if(ad.isLoaded) {
							Logger.log(NativeBridge.getSdkConfig().adName, "Native: 插屏 >>>>缓存中有广告，直接显示！");
							ad.showAd();
							return;
						}
					}
				}
				if(interstitialList != null && interstitialList.size() > index) {
					Logger.log(NativeBridge.getSdkConfig().adName, "Native: 插屏  2");
					NativeInterstitialAd li = interstitialList.get(index);
					li.reload();
				}else{
					_iAdListeners.sendEvent("原生插屏广告暂无数据");
					showInterstitialAd();
				}
			}
		});
	}

	@Override
	public void showNativeMoreGame() {
		 // Opens the game-center leisure page through GameCenterSDK.
		 GameCenterSDK.getInstance().jumpLeisureSubject();
		 Logger.log(NativeBridge.getSdkConfig().adName, "Native: showMoreGame >>>> 调用原生更多游戏");
	}

	@Override
	public void showPrivacyAgreement() {
		 // Opens the same dialog that init shows, under the same ysxy check.
		 this.showDialogYsxy();
	}


	@Override
	public void showVideo() {
		_iAdListeners.sendEvent("调用视频广告");
		if(!preLoadAd) {
		_iAdListeners.sendEvent("调用视频广告");
		videostate = true;
		this.showVideo( NativeBridge.getString("video_pos_id"));
			}else {
			Logger.log(NativeBridge.getSdkConfig().adName, "Native: 验证广告是否过期 >>>>"+checkAdIsOverdu(AdTypes.AdFormat.REWARDVIDEO));	
			if (mRewardVideoAd != null) {
				if (mRewardVideoAd.isReady()) {
					if (checkAdIsOverdu(AdTypes.AdFormat.REWARDVIDEO)) {
						mRewardVideoAd.loadAd();
						rewardVideoLoadShow = true;
						videostate = true;
						Logger.log(NativeBridge.getSdkConfig().adName, "视频广告已经过期，重新加载！");
					} else {
						videostate = true;
						mRewardVideoAd.showAd();
						Logger.log(NativeBridge.getSdkConfig().adName, "播放视频广告.");
					}
				} else {
					mRewardVideoAd.loadAd();
					_iAdListeners.sendEvent("暂无视频广告");
					_iAdListeners.doFail("Video", "暂无视频广告");
				}
			} else {
				// No ad object yet: this starts the default video's first load and reports failure
				// for the current request.
				initDefaultVideo();
				_iAdListeners.sendEvent("暂无视频广告");
				_iAdListeners.doFail("Video", "暂无视频广告");
			}

		}

		Logger.log(NativeBridge.getSdkConfig().adName, "Native: showVideo >>>> 调用视频广告 >>>>");
	}
	 
	/**
	 * Replaces mRewardVideoAd on every call; unlike the initDefaultVideo listener, this one plays
	 * the ad as soon as it loads, does not reload after reward or close, and reports failure from
	 * both onAdFailed callbacks whether or not a show is waiting.
	 */
	public void showVideo(String posId) {

 
		mRewardVideoAd = new RewardVideoAd(_app, posId, new IRewardVideoAdListener() {
		 	@Override
			public void onAdFailed(String s) {
				_iAdListeners.sendEvent("暂无视频广告"+s);
				_iAdListeners.doFail("Video","暂无视频广告");
				Logger.log(NativeBridge.getSdkConfig().adName,"视频广告onAdFailed   s:" +s);
			}

			@Override
			public void onAdSuccess() {
				switch (mRewardVideoAd.getRewardScene()) {
					case 1:
						mRewardTips = REWARD_SCENE_PLAY_COMPLETE_TIPS;
						break;
					case 2:
						mRewardTips = REWARD_SCENE_INSTALL_COMPLETE_TIPS;
						break;
					case 3:
						mRewardTips = REWARD_SCENE_LAUNCH_APP_TIPS;
						break;
					default:
						break;
				}
				playVideo();
				Logger.log(NativeBridge.getSdkConfig().adName,"请求视频广告成功.");
			}

			@Override
			public void onAdFailed(int i, String s) {
				_iAdListeners.doFail("Video","暂无视频广告");
				Logger.log(NativeBridge.getSdkConfig().adName,"视频广告onAdFailed   s:" +s+ "   i:" +i);
			}

			@Override
			public void onAdClick(long l) {
				Logger.log(NativeBridge.getSdkConfig().adName,"视频广告onAdClick");
			}

			@Override
			public void onLandingPageClose() {
				Logger.log(NativeBridge.getSdkConfig().adName,"视频广告onLandingPageClose");
			}

			@Override
			public void onLandingPageOpen() {
				Logger.log(NativeBridge.getSdkConfig().adName,"视频广告onLandingPageOpen");
			}

			@Override
			public void onReward(Object... objects) {
				Logger.log(NativeBridge.getSdkConfig().adName,"视频广告onReward");
				videostate = false;
				_iAdListeners.doComplete("Video");
				_iAdListeners.sendEvent("视频广告播放成功发奖励");
			}

			@Override
			public void onVideoPlayStart() {
				Logger.log(NativeBridge.getSdkConfig().adName,"视频广告onVideoPlayStart");
			}

			@Override
			public void onVideoPlayError(String s) {
				Logger.log(NativeBridge.getSdkConfig().adName,"视频广告onVideoPlayError  s:" +s);
			}

			@Override
			public void onVideoPlayComplete() {
				Logger.log(NativeBridge.getSdkConfig().adName,"视频广告onVideoPlayComplete");
			}

			@Override
			public void onVideoPlayClose(long l) {
				Logger.log(NativeBridge.getSdkConfig().adName,"视频广告onVideoPlayClose");
				if(videostate){
					_iAdListeners.doFail("Video","视频未播放完成,请看完视频！");
				}
			}
		});
		loadVideo();
	}

}
