/*
 * Checks the default interstitial. showInterstitial reports the call and a successful show, and
 * hides a banner that was already up. With a blank intersititia_pos_id and no active network, it
 * opens the wireless settings. After reporting the failure, it asks for a banner instead.
 */
package com.velsavex.ad.oppo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;

import com.velsavex.GameTest;
import com.velsavex.jni.NativeBridge;

import java.util.List;

import org.junit.Test;

public class InterstitialTest extends GameTest {
    @Test
    public void showInterstitialShowsTheDefaultAdAndHidesTheBanner() {
        startGame();
        NativeBridge.showBanner("");
        idle();
        View banner = BannerTest.findBanner(game.getWindow().getDecorView(), "200002");
        // The banner must be visible first, so the later isShown check can show that the
        // interstitial hid it.
        assertTrue(banner.isShown());

        NativeBridge.showInterstitial();
        idle();
        assertTrue(heard().contains("sendEvent 调用插屏广告"));
        assertTrue(heard().contains("sendEvent 默认插屏广告展示成功"));
        assertFalse(banner.isShown());
    }

    @Test
    public void blankIdAsksForABannerAndNoNetworkOpensTheSettings() {
        startGame();
        // Marks the default network inactive, so the ad code sees no connection.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        NativeBridge.setNativeData("{\"intersititia_pos_id\":\"\"}");
        NativeBridge.showInterstitial();
        idle();
        assertTrue(started().stream().anyMatch(intent -> Settings.ACTION_WIRELESS_SETTINGS.equals(intent.getAction())));
        List<String> heard = heard();
        // indexOf gives -1 if the failure was never reported, and the check also requires it after
        // the first event. The banner call must appear at or after the failure.
        int failed = heard.indexOf("sendEvent 默认插屏广告失败;广告id=errorCode=1");
        assertTrue(heard.toString(), failed > 0 && heard.subList(failed, heard.size()).contains("sendEvent 调用Banner广告"));
    }
}
