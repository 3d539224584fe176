/*
 * Covers the native interstitial chosen when intersititial_first_ad is "native". It fills the
 * title, description, button, icon and large image from the ad for 200006. The layout gets a top
 * margin in portrait and none in landscape. Closing it brings up the native banner, whose wrapper
 * height comes from is_Over_Ban. Ids in native_intersititial_pos_id are tried in order, and once
 * none is left the default interstitial is shown.
 */
package com.velsavex.ad.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velsavex.GameTest;
import com.velsavex.jni.NativeBridge;

import org.junit.Test;

public class NativeInterstitialTest extends GameTest {
    private void showNativeInterstitial(String data) {
        NativeBridge.setNativeData(data);
        NativeBridge.showInterstitial();
        idleFor(200);
    }

    /** The top margin of the inflated layout: a fifth of the screen in portrait, none in landscape. */
    private int layoutTopMargin() {
        // The parent of native_ad_container is the root of the inflated layout, whose margin is
        // being checked.
        View layout = (View) game.findViewById(R.id.native_ad_container).getParent();
        return ((ViewGroup.MarginLayoutParams) layout.getLayoutParams()).topMargin;
    }

    @Test
    public void nativeInterstitialShowsTheAdAndCloseBringsTheNativeBanner() throws Exception {
        startGame();
        showNativeInterstitial("{\"intersititial_first_ad\":\"native\",\"is_Over_Ban\":150}");
        assertEquals("Ad 200006", text(R.id.apptitle));
        assertEquals("Native ad at position 200006", text(R.id.appdesc));
        assertEquals("Open 200006", text(R.id.native_but));
        // Every pixel the handler returns is red, so red at (0,0) shows that this icon keeps its
        // corners.
        assertEquals(Color.RED, picassoBitmap((ImageView) game.findViewById(R.id.native_icon)).getPixel(0, 0));
        assertNotNull(picassoBitmap((ImageView) game.findViewById(R.id.native_ad)));
        // No orientation is set in this test, so the portrait margin applies.
        assertTrue(layoutTopMargin() > 0);
        assertTrue(heard().contains("sendEvent 原生插屏广告展示"));

        game.findViewById(R.id.native_close).performClick();
        // The native banner is loaded after the close, so looper time must pass before it can be
        // read.
        idleFor(200);
        assertNull(game.findViewById(R.id.apptitle));
        assertTrue(heard().contains("sendEvent 原生插屏广告关闭"));
        assertEquals("Ad 200003", text(R.id.native_banner_title1));
        // Two getParent steps up from native_ad_container1 reach the wrapper; is_Over_Ban of 150
        // gives it a height of 150.
        View bannerWrapper = (View) game.findViewById(R.id.native_ad_container1).getParent().getParent();
        assertEquals(150, bannerWrapper.getLayoutParams().height);
    }

    @Test
    public void landscapeLayoutAndFailingIdsEndInTheDefaultInterstitial() {
        startGame();
        // Set before the show, so the layout is inflated with the landscape margin.
        NativeBridge.getSdkConfig().screenOrientation = "landscape";
        showNativeInterstitial("{\"intersititial_first_ad\":\"native\",\"native_intersititial_pos_id\":[\"\",\"300002\"]}");
        // The native interstitial reports failure in its own text format, which differs from the
        // native banner's.
        assertTrue(heard().contains("sendEvent 原生插屏广告失败 code+1msg=no ad for position id ''"));
        assertEquals("Ad 300002", text(R.id.apptitle));
        assertEquals(0, layoutTopMargin());

        // Closes the first ad, so the next show makes a fresh request.
        game.findViewById(R.id.native_close).performClick();
        showNativeInterstitial("{\"native_intersititial_pos_id\":[\"\"]}");
        assertTrue(heard().contains("sendEvent 原生插屏广告暂无数据"));
        assertTrue(heard().contains("sendEvent 默认插屏广告展示成功"));
    }
}
