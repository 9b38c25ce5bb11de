/*
 * Stand-in for the channel SDK's logout callback.
 */
package com.ixtalor.sdk.open.api;

public interface OnLogoutCallbacks {
    void onCallback(int code);
}
