package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the OPPO ad SDK (no registry serves it): what an interstitial video ad reports.
 */
public interface IInterstitialVideoAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onVideoPlayComplete();

    void onAdClose();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);
}
