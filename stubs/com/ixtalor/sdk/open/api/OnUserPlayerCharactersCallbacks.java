/*
 * Stand-in for the channel SDK's role upload callback.
 */
package com.ixtalor.sdk.open.api;

public interface OnUserPlayerCharactersCallbacks {
    void onSuccess();

    void onFailure(String msg);
}
