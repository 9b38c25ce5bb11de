/*
 * Stand-in for the channel SDK's real-name callback.
 */
package com.ixtalor.sdk.open.api;

import com.ixtalor.sdk.open.data.AuthResult;

public interface OnRealNameAuthCallbacks {
    void onCallback(AuthResult result);
}
