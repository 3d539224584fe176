package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the OPPO ad SDK (no registry serves it): the answer to SDK init.
 */
public interface IInitListener {
    void onSuccess();

    void onFailed(String msg);
}
