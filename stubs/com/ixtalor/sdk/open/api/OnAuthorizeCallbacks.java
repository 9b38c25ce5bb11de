/*
 * Stand-in for the channel SDK's privacy agreement callback.
 */
package com.ixtalor.sdk.open.api;

public interface OnAuthorizeCallbacks {
    void onGranted();

    void onDenied();
}
