/*
 * Holds a null-safe emptiness check and a clipboard copy that reads the application context
 * ResHelper holds, so ResHelper.init must have run first.
 */
package com.ixtalor.sdk.core.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class TextHelper {

    private TextHelper() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        // A string of only spaces counts as not empty here.
        return text != null && text.length() > 0;
    }

    /**
     * Puts the text on the clipboard as plain text, then runs the callback.
     */
    public static void plainText(String text, Runnable onCopied) {
        ClipboardManager clipboard = (ClipboardManager) ResHelper.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        // The callback may be null; the copy still happens.
        if (onCopied != null) {
            onCopied.run();
        }
    }
}
