/*
 * Stand-in for the union game SDK host's logout listener, which the game hands it.
 */
package com.elbeto.sdk.union.api;

public interface OnLogoutListener {
    void onLogout(String msg);
}
