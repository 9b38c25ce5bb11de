/*
 * Stand-in for the union game SDK host's exit listener, which the game hands it.
 */
package com.elbeto.sdk.union.api;

public interface OnExitListener {
}
