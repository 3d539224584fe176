package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the OPPO ad SDK (no registry serves it): what a banner ad reports.
 */
public interface IBannerAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);
}
