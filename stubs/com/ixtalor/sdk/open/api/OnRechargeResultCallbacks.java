/*
 * Stand-in for the channel SDK's billing result callback.
 */
package com.ixtalor.sdk.open.api;

public interface OnRechargeResultCallbacks {
    void onResult(int code);
}
