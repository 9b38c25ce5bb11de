/*
 * Stand-in for the channel SDK's exit-game confirm callback.
 */
package com.ixtalor.sdk.open.api;

public interface OnExitGameCallbacks {
    void onExit();
}
