/*
 * Shows a short toast through ResHelper's application context, which ResHelper.init must set
 * first.
 */
package com.ixtalor.sdk.core.util;

import android.widget.Toast;

public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(String text) {
        Toast.makeText(ResHelper.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}
