/*
 * Covers the native banner chosen when banner_first_ad is "native". Its title, description, button
 * text and icon come from the ad for position 200003. Clicking the button or close removes it and
 * reports the event. A failing id in native_banner_pos_id moves on to the next id, and once no id
 * is left the default banner is shown.
 */
package com.velsavex.ad.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.velsavex.GameTest;
import com.velsavex.jni.NativeBridge;

import org.junit.Test;

public class NativeBannerTest extends GameTest {
    private void showNativeBanner(String data) {
        NativeBridge.setNativeData(data);
        NativeBridge.showBanner("");
        // 200 ms of looper time lets the posted loading and layout work finish before the views
        // are read.
        idleFor(200);
    }

    @Test
    public void nativeBannerShowsTheAdAndHandsOnClickAndClose() throws Exception {
        startGame();
        showNativeBanner("{\"banner_first_ad\":\"native\"}");
        assertEquals("Ad 200003", text(R.id.native_banner_title1));
        assertEquals("Native ad at position 200003", text(R.id.native_banner_desc1));
        assertEquals("Open 200003", text(R.id.native_banner_but1));
        Bitmap icon = picassoBitmap((ImageView) game.findViewById(R.id.native_banner_icon1));
        // GameTest's handler returns an image that is red in every pixel, so a transparent corner
        // with a red centre shows that the icon's corners were cut away when it was drawn.
        assertEquals(Color.TRANSPARENT, icon.getPixel(0, 0));
        assertEquals(Color.RED, icon.getPixel(20, 20));
        assertTrue(heard().contains("sendEvent 原生Banner广告展示"));

        game.findViewById(R.id.native_banner_but1).performClick();
        assertTrue(heard().contains("sendEvent 原生Banner广告点击"));
        // After a click the native banner is removed from the window, not just hidden, so
        // findViewById finds nothing.
        assertNull(game.findViewById(R.id.native_banner_title1));

        // The earlier banner_first_ad value still holds with "{}", so this shows the native banner
        // again.
        showNativeBanner("{}");
        assertNotNull(game.findViewById(R.id.native_banner_title1));
        game.findViewById(R.id.native_banner_close1).performClick();
        assertTrue(heard().contains("sendEvent 原生Banner广告关闭"));
        assertNull(game.findViewById(R.id.native_banner_title1));
    }

    @Test
    public void failingIdMovesToTheNextAndNoneLeftShowsTheDefaultBanner() {
        startGame();
        showNativeBanner("{\"banner_first_ad\":\"native\",\"native_banner_pos_id\":[\"\",\"300002\"]}");
        // The first id is blank, so its failure is reported with an error text quoting the empty
        // id, and loading continues with 300002.
        assertTrue(heard().contains("sendEvent 原生Banner广告失败;广告id=errorcode=1 #errmsg=no ad for position id ''"));
        assertEquals("Ad 300002", text(R.id.native_banner_title1));

        NativeBridge.hideBanner("");
        // A list holding only a blank id leaves nothing to fall back on, so the no-data event is
        // sent and default banner 200002 appears.
        showNativeBanner("{\"native_banner_pos_id\":[\"\"]}");
        assertTrue(heard().contains("sendEvent 原生Banner广告暂无数据"));
        assertTrue(BannerTest.findBanner(game.getWindow().getDecorView(), "200002").isShown());
    }
}
