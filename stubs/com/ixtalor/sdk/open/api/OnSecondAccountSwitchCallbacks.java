/*
 * Stand-in for the channel SDK's second-account switch callback.
 */
package com.ixtalor.sdk.open.api;

import com.ixtalor.sdk.open.data.AuthResult;

public interface OnSecondAccountSwitchCallbacks {
    void onResult(AuthResult result);
}
