package com.nearme.game.sdk.callback;

/**
 * Stand-in for the OPPO game-centre SDK (no registry serves it): the answer to a call.
 */
public interface ApiCallback {
    void onSuccess(String result);

    void onFailure(String msg, int code);
}
