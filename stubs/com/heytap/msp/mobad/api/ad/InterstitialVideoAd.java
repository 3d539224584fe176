package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

/**
 * Stand-in for the OPPO ad SDK (no registry serves it): an interstitial video ad. A load answers
 * ready, or failed for a blank id; showAd plays it to its end and closes it.
 */
public class InterstitialVideoAd {
    private final String posId;
    private final IInterstitialVideoAdListener listener;

    public InterstitialVideoAd(Context context, String posId, IInterstitialVideoAdListener listener) {
        this.posId = posId;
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
                listener.onVideoPlayComplete();
                listener.onAdClose();
            }
        });
    }
}
