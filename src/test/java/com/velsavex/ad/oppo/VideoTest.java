/*
 * Checks the native bridge's video-ad calls against the stubbed ad network, reading back what the
 * game heard. The stub network fails any blank position id and fills every other one. Its answers
 * are posted to the main looper rather than given at once, so each check comes after idle().
 * Rewarded video is shown straight away. Interstitial video loads on its first call and shows on
 * the next.
 */
package com.velsavex.ad.oppo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velsavex.GameTest;
import com.velsavex.jni.NativeBridge;

import org.junit.Test;

public class VideoTest extends GameTest {
    @Test
    public void rewardedVideoPlaysToItsEndAndTheGameIsRewarded() {
        startGame();
        NativeBridge.showVideoAd();
        idle();
        assertTrue(heard().contains("doComplete Video"));
        assertTrue(heard().contains("sendEvent 视频广告播放成功发奖励"));
        // This check runs on the list's text, so it fails if any message merely contains doFail,
        // not only one equal to it.
        assertFalse(heard().toString().contains("doFail"));
    }

    @Test
    public void blankVideoIdFailsTheVideo() {
        startGame();
        // The key is merged into the existing config. The blank id makes the stub load answer
        // failure, so the game reports no video instead of completing.
        NativeBridge.setNativeData("{\"video_pos_id\":\"\"}");
        NativeBridge.showVideoAd();
        idle();
        assertTrue(heard().contains("doFail Video 暂无视频广告"));
        assertFalse(heard().contains("doComplete Video"));
    }

    @Test
    public void interstitialVideoLoadsOnTheFirstCallAndShowsOnTheNext() {
        startGame();
        NativeBridge.showFullScreenVideo();
        idle();
        // After one call the ad has only loaded, so nothing has been shown yet.
        assertFalse(heard().contains("sendEvent 插屏视频-展示成功"));

        NativeBridge.showFullScreenVideo();
        idle();
        assertTrue(heard().contains("sendEvent 插屏视频-展示成功"));
        assertTrue(heard().contains("sendEvent 插屏视频-视频广告播放完成"));
    }

    @Test
    public void interstitialVideoNotReadyShowsTheDefaultInterstitial() {
        startGame();
        // With a blank interstitial-video id the load fails, so the second call falls back to the
        // default interstitial instead.
        NativeBridge.setNativeData("{\"unified_intersititial_video_pos_id\":\"\"}");
        NativeBridge.showFullScreenVideo();
        idle();
        NativeBridge.showFullScreenVideo();
        idle();
        assertFalse(heard().contains("sendEvent 插屏视频-展示成功"));
        assertTrue(heard().contains("sendEvent 默认插屏广告展示成功"));
    }
}
