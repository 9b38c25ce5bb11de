/*
 * Stand-in for the union game SDK host's entry point, through which calls reach the loaded
 * channel plug-in.
 */
package com.elbeto.sdk.union.api;

import android.app.Activity;

import com.elbeto.sdk.union.bridge.AbsSDKPlugin;

public final class JzUnionSDK {
    private static AbsSDKPlugin sPlugin;

    private JzUnionSDK() {
    }

    /**
     * Loads the channel plug-in in the game's activity.
     */
    public static void load(Activity activity, AbsSDKPlugin plugin) {
        sPlugin = plugin;
        plugin.setCurrentActivity(activity);
        plugin.onUSDKInit();
    }

    public static void logout(Activity activity) {
        sPlugin.logout(activity);
    }
}
