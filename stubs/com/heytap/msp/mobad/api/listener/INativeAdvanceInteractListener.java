package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the OPPO ad SDK (no registry serves it): what a bound native ad reports.
 */
public interface INativeAdvanceInteractListener {
    void onShow();

    void onClick();

    void onError(int code, String msg);
}
