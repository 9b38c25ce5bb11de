/*
 * Stand-in for the union game SDK host's pay listener, which the game hands it.
 */
package com.elbeto.sdk.union.api;

public interface OnPayListener {
    void onPaySuccess();

    void onPayFailed(String msg);
}
