/*
 * Runs each device helper the game can call through the bridge, checking its effect on the
 * Robolectric shadows. It covers the toast, network state, the settings intent, vibration lengths,
 * the cutout mode, the device-info JSON and starting an activity by class name. All of these run
 * in one test on the same game activity. The intents it starts are read through started().
 */
package com.velsavex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.velsavex.GameTest;
import com.velsavex.ad.oppo.WebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DeviceHelpersTest extends GameTest {
    @Test
    public void deviceHelpersDoWhatTheGameAsks() throws Exception {
        startGame();
        NativeBridge.showToast("hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        assertTrue(NativeBridge.isNetworkConnected());
        // The default network is made inactive, so the same call now answers false.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        assertFalse(NativeBridge.isNetworkConnected());

        // Read once before the call, so that the next read holds the settings intent at index 0.
        started();
        NativeBridge.openWirelessSettings();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started().get(0).getAction());

        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        NativeBridge.openPrimaryPage();
        // The primary page vibrates for 400 ms and the secondary for 50 ms. Each check reads the
        // latest vibration length.
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
        NativeBridge.openSecondaryPage();
        assertEquals(50, shadowOf(vibrator).getMilliseconds());

        NativeBridge.enableDisplayCutout(game);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                game.getWindow().getAttributes().layoutInDisplayCutoutMode);

        TelephonyManager phone = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
        // Without the phone-state permission, the device info is an empty string rather than JSON.
        shadowOf(phone).setReadPhoneStatePermission(false);
        assertEquals("", NativeBridge.buildDeviceInfo(game));
        shadowOf(phone).setReadPhoneStatePermission(true);
        JSONObject device = new JSONObject(NativeBridge.buildDeviceInfo(game));
        DisplayMetrics metrics = new DisplayMetrics();
        game.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        assertEquals(Build.MODEL, device.getString("MODEL"));
        // The key is WIDTH_HEIGH as spelled, and its value is width*height, for example 720*1280
        // on a 720 by 1280 display.
        assertEquals(metrics.widthPixels + "*" + metrics.heightPixels, device.getString("WIDTH_HEIGH"));

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // An unknown class name leaves the calling activity running.
        NativeBridge.launchActivity(other, "com.velsavex.NoSuchActivity");
        assertFalse(other.isFinishing());
        // A known class is started, and the calling activity then finishes.
        NativeBridge.launchActivity(game, WebActivity.class.getName());
        assertEquals(WebActivity.class.getName(), started().get(0).getComponent().getClassName());
        assertTrue(game.isFinishing());
    }
}
