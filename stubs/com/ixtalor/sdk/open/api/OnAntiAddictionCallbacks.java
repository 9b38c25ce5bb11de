/*
 * Stand-in for the channel SDK's anti-addiction callback.
 */
package com.ixtalor.sdk.open.api;

public interface OnAntiAddictionCallbacks {
    void onCallback(int code);
}
