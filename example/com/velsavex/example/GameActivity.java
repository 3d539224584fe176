/*
 * Hosts the game and passes the SDK its lifecycle. onCreate calls NativeBridge.init once with a
 * listener that only logs each callback under TAG. Every other lifecycle override calls super
 * first and then the matching NativeBridge method. The test helpers read those log lines back by
 * tag, so the message formats below are what their checks compare with.
 */
package com.velsavex.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.velsavex.jni.NativeBridge;
import com.velsavex.sdk.EventListener;

/**
 * The game's part, as an example: the activity that Configs.json names as mainClass. It starts
 * the SDK with a listener that logs what the game is told, and forwards its lifecycle.
 */
public class GameActivity extends Activity {
    /**
     * Also the tag that GameTest.heard() and StartGame filter on, so renaming it changes what both
     * of them pick up.
     */
    public static final String TAG = "Game";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init gets this activity and the listener; the last three arguments are left null.
        NativeBridge.init(this, new EventListener() {
            @Override
            public void doComplete(String event) {
                Log.i(TAG, "doComplete " + event);
            }

            @Override
            public void doFail(String event, String msg) {
                Log.i(TAG, "doFail " + event + " " + msg);
            }

            @Override
            public void sendEvent(String event) {
                // The "sendEvent " prefix plus the event name is the exact text that the tests'
                // heard().contains checks look for.
                Log.i(TAG, "sendEvent " + event);
            }
        }, null, null, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        NativeBridge.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        NativeBridge.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NativeBridge.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NativeBridge.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        NativeBridge.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NativeBridge.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        NativeBridge.onNewIntent(intent);
    }
}
