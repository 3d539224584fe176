package com.nearme.game.sdk.callback;

/**
 * Stand-in for the OPPO game-centre SDK (no registry serves it): called when the player confirms
 * the exit dialog.
 */
public interface GameExitCallback {
    void exitGame();
}
