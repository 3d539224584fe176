package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

/**
 * Stand-in for the OPPO ad SDK (no registry serves it): an interstitial ad. A load answers ready,
 * or failed for a blank id; showAd answers shown.
 */
public class InterstitialAd {
    private final String posId;
    private IInterstitialAdListener listener;

    public InterstitialAd(Context context, String posId) {
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Network.post(new Runnable() {
            @Override
            public void run() {
                if (Network.fills(posId)) {
                    listener.onAdReady();
                } else {
                    listener.onAdFailed(Network.NO_AD, Network.noAd(posId));
                }
            }
        });
    }

    public void showAd() {
        Network.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
    }
}
