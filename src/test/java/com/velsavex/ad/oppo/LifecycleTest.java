/*
 * Checks the splash shown when the game returns from the background. A restart shows it and stores
 * splash_time. A stored time 59 s old blocks the splash and stays unchanged, while one 61 s old
 * does not block it. isSplash false suppresses the splash, and in landscape the land splash is
 * used.
 */
package com.velsavex.ad.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velsavex.GameTest;
import com.velsavex.jni.NativeBridge;
import com.velsavex.prefs.PrefsHelper;

import org.junit.Test;

public class LifecycleTest extends GameTest {
    private void restart() {
        // Runs pause, stop, restart, start and resume in the order a return to the app goes
        // through, then lets 500 ms of looper time pass.
        controller.pause().stop().restart().start().resume();
        idleFor(500);
    }

    @Test
    public void restartAfterTheIntervalShowsTheResumeSplash() {
        startGame();
        restart();
        // 200001 is the splash position id of the default config.
        assertEquals("[SplashAd for position id 200001]", logs("SplashAd").toString());
        assertTrue(PrefsHelper.getLong("splash_time") > 0);
    }

    @Test
    public void restartWithinTheIntervalShowsNoneAndLandscapeShowsTheLandSplash() {
        startGame();
        // getSdkConfig returns the live config object, so writing its orientation changes which
        // splash the next restart picks.
        NativeBridge.getSdkConfig().screenOrientation = "landscape";
        long shownAt = System.currentTimeMillis() - 59000;
        PrefsHelper.putLong("splash_time", shownAt);
        restart();
        assertEquals(0, logs("SplashAd").size());
        assertEquals(shownAt, PrefsHelper.getLong("splash_time"));

        PrefsHelper.putLong("splash_time", System.currentTimeMillis() - 61000);
        NativeBridge.setNativeData("{\"isSplash\":false}");
        // The stored time is 61 s old here, so only isSplash false stops the splash; the next
        // restart, with isSplash true, shows it.
        restart();
        assertEquals(0, logs("SplashAd").size());

        NativeBridge.setNativeData("{\"isSplash\":true}");
        restart();
        assertEquals("[LandSplashAd for position id 200001]", logs("SplashAd").toString());
    }
}
