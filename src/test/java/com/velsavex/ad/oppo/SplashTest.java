/*
 * Runs SplashActivity on its own. It asks for storage and location permissions only when they are
 * missing, then runs its SDK init. It requests the splash ad only after that init has answered.
 * Whether the ad shows or fails, it then starts GameActivity and finishes. The two helpers check
 * that log order and that the game was opened.
 */
package com.velsavex.ad.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.velsavex.GameTest;
import com.velsavex.configs.AdConfig;
import com.velsavex.example.GameActivity;
import com.velsavex.jni.NativeBridge;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

public class SplashTest extends GameTest {
    /** The splash's own SDK init has answered before the splash ad is requested. */
    private static void assertInitAnsweredBeforeTheAd() {
        // All log messages are joined in order, so string positions tell which came first.
        String log = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            log += item.msg + "\n";
        }
        int answered = log.indexOf(">>>>广告SDK初始化");
        // A missing init message gives -1 and fails; a missing ad request also gives -1, which
        // nothing can be below.
        assertTrue(log, answered >= 0 && answered < log.indexOf("SplashAd for position id"));
    }

    private static void assertOpensTheGame(SplashActivity splash) {
        // Null if the splash started nothing, which fails here with a NullPointerException.
        assertEquals(GameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAsksPermissionsShowsTheAdThenOpensTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The splash waits for the permission answer and does not finish before it.
        assertFalse(splash.isFinishing());

        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Answers the request as the system would, with every permission granted.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        idle();

        assertInitAnsweredBeforeTheAd();
        assertTrue(logs("App").toString().contains(">>>>闪屏:  onAdShow"));
        assertOpensTheGame(splash);
    }

    @Test
    public void grantedPermissionsAndAFailedAdStillOpenTheGame() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With both permissions already granted no request is made, so the splash goes straight on
        // to init and the ad.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        idle();
        assertInitAnsweredBeforeTheAd();
        assertOpensTheGame(splash);

        // findAdConfig returns the live config object for that name, so clearing splash_pos_id
        // affects the next splash; the finally block restores it for later tests.
        AdConfig config = NativeBridge.findAdConfig("OppoAd");
        String splashId = config.splash_pos_id;
        config.splash_pos_id = "";
        try {
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            idle();
            // A blank id makes the splash ad fail with code 1, and the splash still opens the
            // game.
            assertTrue(logs("OppoAd").toString().contains(">>>>闪屏:  onAdFailed code:  1"));
            assertOpensTheGame(splash);
        } finally {
            config.splash_pos_id = splashId;
        }
    }
}
