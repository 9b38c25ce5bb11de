package com.ixtalor.sdk.core.util;

import android.content.Context;

/**
 * Resource ids by name in the context's package, and the application context that the helpers
 * without a Context of their own use.
 */
public final class ResHelper {
    /**
     * Null until init runs, as BaseFragment.onAttach does; getAppContext callers need that first.
     */
    private static Context appContext;

    private ResHelper() {
    }

    public static void init(Context context) {
        // Keeps the application context so the static field holds no activity.
        appContext = context.getApplicationContext();
    }

    static Context getAppContext() {
        return appContext;
    }

    public static int getLayout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getDrawable(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    private static int getIdentifier(Context context, String name, String type) {
        // getIdentifier gives 0 when no resource has that name and type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
