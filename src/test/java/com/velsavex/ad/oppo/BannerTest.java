/*
 * Checks the default banner through NativeBridge. showBanner places the ad's view at the bottom of
 * the game window, and hideBanner makes its container invisible. The argument "over" and a blank
 * banner_pos_id both keep the banner from appearing. With hidden_banner set to false, hideBanner
 * leaves it shown. findBanner is reused by other tests to find the banner by its text.
 */
package com.velsavex.ad.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsavex.GameTest;
import com.velsavex.jni.NativeBridge;

import org.junit.Test;

public class BannerTest extends GameTest {
    /** The stand-in's banner view, wherever it was put in the game's window. */
    static TextView findBanner(View view, String posId) {
        // The banner view is recognised only by its text, "Banner ad " plus the position id, for
        // example "Banner ad 200002". The search goes depth first and returns the first match, or
        // null.
        if (view instanceof TextView && ("Banner ad " + posId).equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findBanner(((ViewGroup) view).getChildAt(i), posId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showBannerPutsTheBannerAtTheBottomAndHideBannerHidesIt() {
        startGame();
        NativeBridge.showBanner("");
        idle();
        // 200002 is the banner_pos_id the config starts with, the same value SdkInitTest reads
        // from the native config JSON.
        TextView banner = findBanner(game.getWindow().getDecorView(), "200002");
        // Visibility is checked on the parent because hideBanner hides the container, not the ad
        // view.
        View container = (View) banner.getParent();
        assertEquals(View.VISIBLE, container.getVisibility());
        // getRules() is indexed by the rule constant; TRUE at ALIGN_PARENT_BOTTOM means the view
        // is pinned to the parent's bottom edge.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams())
                .getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertTrue(heard().contains("sendEvent 默认Banner广告展示成功"));

        NativeBridge.hideBanner("");
        idle();
        assertEquals(View.INVISIBLE, container.getVisibility());
    }

    @Test
    public void overShowsNoBannerAndHiddenBannerOffKeepsItUp() {
        startGame();
        NativeBridge.showBanner("over");
        idle();
        // With "over" no banner view is added at all, so the search returns null rather than a
        // hidden view.
        assertNull(findBanner(game.getWindow().getDecorView(), "200002"));

        // setNativeData changes only the keys it is given; the banner id below is still 200002.
        NativeBridge.setNativeData("{\"hidden_banner\":false}");
        NativeBridge.showBanner("");
        idle();
        NativeBridge.hideBanner("");
        idle();
        // isShown also requires every ancestor to be visible, so this passing means hideBanner did
        // not hide the container.
        assertTrue(findBanner(game.getWindow().getDecorView(), "200002").isShown());
    }

    @Test
    public void blankBannerIdReportsTheFailure() {
        startGame();
        // A blank id makes the load fail with error code 1. That failure is reported as an event,
        // and no success event follows.
        NativeBridge.setNativeData("{\"banner_pos_id\":\"\"}");
        NativeBridge.showBanner("");
        idle();
        assertTrue(heard().contains("sendEvent 默认Banner广告失败;广告id=errorCode=1"));
        assertFalse(heard().contains("sendEvent 默认Banner广告展示成功"));
    }
}
