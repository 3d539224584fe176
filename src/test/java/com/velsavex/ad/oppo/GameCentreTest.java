/*
 * Covers the exit and game-page calls on NativeBridge. onGameExit shows a confirmation dialog, and
 * its positive button finishes the game. exit_ad chooses which interstitial is requested on exit.
 * showMoreGames and showMutualGame start intents whose target depends on the mutual setting.
 */
package com.velsavex.ad.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.velsavex.GameTest;
import com.velsavex.jni.NativeBridge;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class GameCentreTest extends GameTest {
    @Test
    public void exitDialogConfirmedExitsTheGame() {
        startGame();
        NativeBridge.onGameExit();
        idle();
        assertTrue(heard().contains("sendEvent 游戏退出-显示"));
        // The latest AlertDialog is the exit confirmation; clicking its positive button is what
        // finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(heard().contains("sendEvent 游戏退出-点击"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void exitAdOneAsksForTheInterstitialVideoAndTwoForTheInterstitial() {
        startGame();
        NativeBridge.setNativeData("{\"exit_ad\":1}");
        NativeBridge.onGameExit();
        // No idle() comes before this check, so with exit_ad 1 the App log line is written while
        // onGameExit itself runs.
        assertTrue(logs("App").toString().contains(">>>>showFullScreenVideo"));

        NativeBridge.setNativeData("{\"exit_ad\":2}");
        NativeBridge.onGameExit();
        // With exit_ad 2 the default interstitial reports its success only after the looper has
        // run.
        idle();
        assertTrue(heard().contains("sendEvent 默认插屏广告展示成功"));
    }

    @Test
    public void moreGamesAndMutualGameOpenTheirPages() {
        startGame();
        // Drains the intents started during startup, so the next call to started() holds only what
        // these calls open.
        started();
        NativeBridge.showMoreGames();
        NativeBridge.showMutualGame();
        List<Intent> leisure = started();
        // The two calls together start exactly one intent, the leisure page.
        assertEquals(1, leisure.size());
        assertEquals(Uri.parse("gamecenter://leisure"), leisure.get(0).getData());

        NativeBridge.setNativeData("{\"mutual\":\"native\"}");
        NativeBridge.showMutualGame();
        Intent store = started().get(0);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.game.nearme.gamecenter", store.getDataString());

        NativeBridge.setNativeData("{\"mutual\":\"mini\"}");
        NativeBridge.showMutualGame();
        assertEquals("hap://game/com.example.minigame.nearme.gamecenter", started().get(0).getDataString());
    }
}
