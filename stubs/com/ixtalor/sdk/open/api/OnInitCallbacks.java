/*
 * Stand-in for the channel SDK's init callback.
 */
package com.ixtalor.sdk.open.api;

public interface OnInitCallbacks {
    void onInitSuccess();

    void onInitFailure(String msg);
}
