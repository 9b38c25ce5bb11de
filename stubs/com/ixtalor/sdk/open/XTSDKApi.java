/*
 * Stand-in for the channel's sign-in and billing SDK. It answers at once as the channel would:
 * init succeeds, the privacy agreement is granted, each login signs in a new user who passed the
 * real-name check, and billing answers unpaid unless a test sets the result. Each callback it is
 * handed is kept, so that a test can answer through it as the channel would.
 */
package com.ixtalor.sdk.open;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ixtalor.sdk.open.api.OnAntiAddictionCallbacks;
import com.ixtalor.sdk.open.api.OnAuthCallbacks;
import com.ixtalor.sdk.open.api.OnAuthorizeCallbacks;
import com.ixtalor.sdk.open.api.OnExitGameCallbacks;
import com.ixtalor.sdk.open.api.OnInitCallbacks;
import com.ixtalor.sdk.open.api.OnLogoutCallbacks;
import com.ixtalor.sdk.open.api.OnRealNameAuthCallbacks;
import com.ixtalor.sdk.open.api.OnRechargeResultCallbacks;
import com.ixtalor.sdk.open.api.OnSecondAccountSwitchCallbacks;
import com.ixtalor.sdk.open.api.OnUserPlayerCharactersCallbacks;
import com.ixtalor.sdk.open.data.AuthResult;
import com.ixtalor.sdk.open.data.OrderBody;
import com.ixtalor.sdk.open.data.RoleBody;

import java.util.UUID;

public class XTSDKApi {
    private static final String TAG = "XTSDKApi";
    private static final XTSDKApi INSTANCE = new XTSDKApi();

    private Activity activity;
    private AuthResult signedIn;
    private int nextUid = 10001;
    private int rechargeResult = 0;
    private OrderBody lastOrder;
    private RoleBody lastRole;
    private boolean floatWindowShown;
    private OnAntiAddictionCallbacks onAntiAddictionCallbacks;
    private OnRealNameAuthCallbacks onRealNameAuthCallbacks;
    private OnLogoutCallbacks onLogoutCallbacks;
    private OnSecondAccountSwitchCallbacks onSecondAccountSwitchCallbacks;
    private OnExitGameCallbacks onExitGameCallbacks;

    public static XTSDKApi with() {
        return INSTANCE;
    }

    /**
     * A new init starts with nobody signed in.
     */
    public void register(Activity activity, String configFile, OnInitCallbacks callbacks) {
        Log.d(TAG, "register " + configFile);
        this.activity = activity;
        signedIn = null;
        callbacks.onInitSuccess();
    }

    public void showPrivacyAgreementDialog(Activity activity, OnAuthorizeCallbacks callbacks) {
        callbacks.onGranted();
    }

    public void login(OnAuthCallbacks callbacks) {
        AuthResult result = new AuthResult(1, String.valueOf(nextUid++), UUID.randomUUID().toString());
        callbacks.onAuthSuccess(result);
        signedIn = result;
        if (onRealNameAuthCallbacks != null) {
            onRealNameAuthCallbacks.onCallback(result);
        }
    }

    public void logout() {
        int code = signedIn != null ? 1 : -1;
        signedIn = null;
        if (onLogoutCallbacks != null) {
            onLogoutCallbacks.onCallback(code);
        }
    }

    public void recharge(OrderBody order, OnRechargeResultCallbacks callbacks) {
        lastOrder = order;
        callbacks.onResult(rechargeResult);
    }

    public void setUserPlayerCharacters(RoleBody body, OnUserPlayerCharactersCallbacks callbacks) {
        lastRole = body;
        callbacks.onSuccess();
    }

    public void showFloatWindow(boolean show) {
        floatWindowShown = show;
    }

    /**
     * The player confirms at once.
     */
    public void showExitGameAlertDialog() {
        if (onExitGameCallbacks != null) {
            onExitGameCallbacks.onExit();
        }
    }

    public void exit() {
        if (activity != null) {
            activity.finish();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode);
    }

    public void setOnAntiAddictionCallbacks(OnAntiAddictionCallbacks callbacks) {
        onAntiAddictionCallbacks = callbacks;
    }

    public void setOnRealNameAuthCallbacks(OnRealNameAuthCallbacks callbacks) {
        onRealNameAuthCallbacks = callbacks;
    }

    public void setOnLogoutCallbacks(OnLogoutCallbacks callbacks) {
        onLogoutCallbacks = callbacks;
    }

    public void setOnSecondAccountSwitchCallbacks(OnSecondAccountSwitchCallbacks callbacks) {
        onSecondAccountSwitchCallbacks = callbacks;
    }

    public void setOnExitGameCallbacks(OnExitGameCallbacks callbacks) {
        onExitGameCallbacks = callbacks;
    }

    public OnAntiAddictionCallbacks getOnAntiAddictionCallbacks() {
        return onAntiAddictionCallbacks;
    }

    public OnRealNameAuthCallbacks getOnRealNameAuthCallbacks() {
        return onRealNameAuthCallbacks;
    }

    public OnSecondAccountSwitchCallbacks getOnSecondAccountSwitchCallbacks() {
        return onSecondAccountSwitchCallbacks;
    }

    /**
     * For tests only: the code that billing answers with (1 paid, anything else unpaid).
     */
    public void setRechargeResult(int code) {
        rechargeResult = code;
    }

    public OrderBody getLastOrder() {
        return lastOrder;
    }

    public RoleBody getLastRole() {
        return lastRole;
    }

    public boolean isFloatWindowShown() {
        return floatWindowShown;
    }
}
