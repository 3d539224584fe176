/*
 * Checks the privacy dialog opened by NativeBridge.showPrivacyPolicy. Its text5 link opens
 * WebActivity on the policy URL. dialog_yes dismisses the dialog and writes "true" to ysxy in the
 * config preferences without ending the game. dialog_no finishes the game.
 */
package com.velsavex.ad.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import com.velsavex.GameTest;
import com.velsavex.jni.NativeBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class PrivacyTest extends GameTest {
    private AlertDialog showPrivacyPolicy() {
        startGame();
        NativeBridge.showPrivacyPolicy();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void policyLinkOpensThePolicyPageAndYesStoresTheAnswer() {
        AlertDialog dialog = showPrivacyPolicy();
        // Drains earlier intents, so get(0) below is the one the link opens.
        started();
        dialog.findViewById(R.id.text5).performClick();
        Intent page = started().get(0);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // WebActivity is built from the link's intent, so it loads the URL that intent carries.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.wv_webview);
        assertEquals("https://docs.example/xcx/html/index.html", shadowOf(view).getLastLoadedUrl());

        SharedPreferences prefs = game.getSharedPreferences("config", Context.MODE_PRIVATE);
        // A value other than "true" is stored first, so the check below passes only if the yes
        // click writes it.
        prefs.edit().putString("ysxy", "unanswered").commit();
        dialog.findViewById(R.id.dialog_yes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("true", prefs.getString("ysxy", null));
        // Yes keeps the game running, unlike the no button in the next test.
        assertFalse(game.isFinishing());
    }

    @Test
    public void noClosesTheGame() {
        showPrivacyPolicy().findViewById(R.id.dialog_no).performClick();
        assertTrue(game.isFinishing());
    }
}
