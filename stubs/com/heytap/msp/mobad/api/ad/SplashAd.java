package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/**
 * Stand-in for the OPPO ad SDK (no registry serves it): a portrait splash ad. It starts when
 * built: shown, then dismissed, or failed for a blank id. destroyAd drops an answer not yet given.
 */
public class SplashAd {
    private boolean destroyed = false;

    public SplashAd(Context context, final String posId, final ISplashAdListener listener, SplashAdParams params) {
        Log.i("SplashAd", getClass().getSimpleName() + " for position id " + posId);
        Network.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (Network.fills(posId)) {
                    listener.onAdShow();
                    listener.onAdDismissed();
                } else {
                    listener.onAdFailed(Network.NO_AD, Network.noAd(posId));
                }
            }
        });
    }

    public void destroyAd() {
        destroyed = true;
    }
}
