package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the OPPO ad SDK (no registry serves it): what a splash ad reports.
 */
public interface ISplashAdListener {
    void onAdShow();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);
}
