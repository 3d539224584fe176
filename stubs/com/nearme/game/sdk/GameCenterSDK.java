package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

/**
 * Stand-in for the OPPO game-centre SDK (no registry serves it; a sign-in service is not rebuilt).
 * The real-name check answers "not verified, play on" (1012) unless a test has set an age or
 * another failure code; the leisure page is a view intent of its own; the exit dialog's confirm
 * button calls exitGame.
 */
public class GameCenterSDK {
    /** Set only by a test: the age the real-name check answers with; null means not verified. */
    public static String verifiedAge = null;
    /** Set only by a test: the code the real-name check fails with while no age is set. */
    public static int verifiedFailureCode = 1012;

    private static GameCenterSDK instance;
    private final Context context;

    private GameCenterSDK(Context context) {
        this.context = context;
    }

    public static void init(String appSecret, Context context) {
        Log.i("GameCenterSDK", "init appSecret=" + appSecret);
        instance = new GameCenterSDK(context);
    }

    public static GameCenterSDK getInstance() {
        if (instance == null) {
            throw new IllegalStateException("GameCenterSDK.init has not run");
        }
        return instance;
    }

    public void doGetVerifiedInfo(final ApiCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (verifiedAge != null) {
                    callback.onSuccess(verifiedAge);
                } else {
                    callback.onFailure("real name not verified", verifiedFailureCode);
                }
            }
        });
    }

    public void jumpLeisureSubject() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("gamecenter://leisure"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void onExit(Activity activity, final GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.exitGame();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
