/* Stand-in for the OPPO game SDK (com.nearme.game.sdk), which no registry serves: only the members the project calls. The OPPO game center is not available through it. */
package com.nearme.game.sdk.callback;

/** Told when the player has confirmed leaving the game. */
public interface GameExitCallback {
    void exitGame();
}
