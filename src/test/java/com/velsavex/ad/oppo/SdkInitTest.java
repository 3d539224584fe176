/*
 * Checks what init does to a freshly started game. It shows a welcome ProgressDialog whose bar
 * fills before the dialog closes within three seconds. It requests permissions including
 * READ_PHONE_STATE and adds a bottom-aligned banner container to the content view. It also shows
 * the privacy dialog and builds a native config holding the app's versionName and the default
 * banner id. A second test sets the static verifiedAge and failure code before each start, to
 * drive the real-name check's toast and its exit on code 1013.
 */
package com.velsavex.ad.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nearme.game.sdk.GameCenterSDK;
import com.velsavex.GameTest;
import com.velsavex.jni.NativeBridge;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SdkInitTest extends GameTest {
    @Test
    public void initShowsWelcomeAsksPermissionsAddsBannerContainerAndPrivacyDialog() throws Exception {
        startGame();
        Dialog welcome = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // No import names ProgressDialog, so it is this test's own package class. The loop
            // keeps the last one shown.
            if (dialog instanceof ProgressDialog) {
                welcome = dialog;
            }
        }
        assertTrue(welcome.isShowing());
        assertTrue(Arrays.asList(shadowOf(game).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
        // No age is verified here, so the App log records the failed check and the game keeps
        // running, unlike the 1013 case below.
        assertTrue(logs("App").toString().contains("防沉迷认证失败还可以继续游戏"));
        assertFalse(game.isFinishing());

        ViewGroup content = game.findViewById(android.R.id.content);
        // The root layout added by init is the last child of the content view, and its first child
        // is the banner container.
        RelativeLayout root = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
        View bannerContainer = root.getChildAt(0);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) bannerContainer.getLayoutParams())
                .getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(privacy.isShowing());
        assertNotNull(privacy.findViewById(R.id.text5));

        JSONObject config = new JSONObject(NativeBridge.getNativeConfigJson());
        // version must equal the installed package's versionName.
        assertEquals(game.getPackageManager().getPackageInfo(game.getPackageName(), 0).versionName, config.getString("version"));
        assertEquals("200002", config.getString("banner_pos_id"));

        // Three seconds of looper time let the welcome progress reach its max and the dialog
        // close.
        idleFor(3000);
        ProgressBar bar = welcome.findViewById(R.id.progress_bar);
        assertEquals(bar.getMax(), bar.getProgress());
        assertFalse(welcome.isShowing());
        // The welcome dialog's progress loop stops with it.
        StringBuilder queue = new StringBuilder();
        // Dumping the main looper lists the pending messages. None may mention ProgressDialog, so
        // no progress callback is still queued.
        Looper.getMainLooper().dump(queue::append, "");
        assertFalse(queue.toString(), queue.toString().contains(ProgressDialog.class.getName()));
    }

    @Test
    public void realNameCheckToastsTheAgeAndExitsOn1013() {
        // verifiedAge is read when the game starts, so each value is set before its own startGame
        // call: 20 gives the adult toast and 15 the under-age one.
        GameCenterSDK.verifiedAge = "20";
        startGame();
        assertEquals("已实名且已成年，尽情玩游戏吧~", ShadowToast.getTextOfLatestToast());

        GameCenterSDK.verifiedAge = "15";
        startGame();
        assertEquals("已实名但未成年", ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());

        GameCenterSDK.verifiedAge = null;
        // No age combined with failure code 1013 makes the check finish the game.
        GameCenterSDK.verifiedFailureCode = 1013;
        startGame();
        assertTrue(game.isFinishing());
    }
}
