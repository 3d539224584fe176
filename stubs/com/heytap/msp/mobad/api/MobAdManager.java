package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInitListener;

/**
 * Stand-in for the OPPO ad SDK (no registry serves it): the SDK's entry point. Init succeeds for a
 * non-blank app id and fails for a blank one, answering on the main looper.
 */
public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params) {
        init(context, appId, params, null);
    }

    public void init(Context context, final String appId, InitParams params, final IInitListener listener) {
        Log.i("MobAdManager", "init appId=" + appId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (appId == null || appId.trim().isEmpty()) {
                    listener.onFailed("blank app id");
                } else {
                    listener.onSuccess();
                }
            }
        });
    }
}
