/*
 * Stand-in for the union game SDK host's plug-in base class. The host loads a channel plug-in,
 * hands it the game's listeners and the current activity, verifies its login token (here without
 * a server) and passes each result on to the game.
 */
package com.elbeto.sdk.union.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.elbeto.sdk.union.api.OnExitListener;
import com.elbeto.sdk.union.api.OnLoginListener;
import com.elbeto.sdk.union.api.OnLogoutListener;
import com.elbeto.sdk.union.api.OnPayListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;

import java.util.Hashtable;

public abstract class AbsSDKPlugin {
    private static final String TAG = "JzUnionSDK";

    private Activity mCurrentActivity;
    private UserInfo mCurrentUser;
    private OnLoginListener mOnLoginListener;
    private OnPayListener mOnPayListener;
    private OnLogoutListener mOnSdkLogoutListener;

    public AbsSDKPlugin(Context context) {
    }

    public abstract void onApplicationCreate(Application application);

    public abstract void onUSDKInit();

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public abstract void onBackPressed(Activity activity);

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void pay(Activity activity, PayInfo payInfo);

    public abstract void onReportRoleInfo(RoleInfo roleInfo);

    public abstract void exit(Activity activity, RoleInfo roleInfo, OnExitListener onExitListener);

    /**
     * The host hands the plug-in the game's listeners and the activity it runs in.
     */
    public void setListeners(OnLoginListener login, OnPayListener pay, OnLogoutListener logout) {
        mOnLoginListener = login;
        mOnPayListener = pay;
        mOnSdkLogoutListener = logout;
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public boolean isLogin() {
        return mCurrentUser != null;
    }

    public void setCurrentUser(UserInfo userInfo) {
        mCurrentUser = userInfo;
    }

    public OnLogoutListener getOnSdkLogoutListener() {
        return mOnSdkLogoutListener;
    }

    protected void debug(String msg) {
        Log.d(TAG, msg);
    }

    protected void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    protected void notifyLoginSuccess(UserInfo userInfo) {
        if (mOnLoginListener != null) {
            mOnLoginListener.onLoginSuccess(userInfo);
        }
    }

    protected void notifyLoginFailed(String msg) {
        if (mOnLoginListener != null) {
            mOnLoginListener.onLoginFailed(msg);
        }
    }

    protected void notifyPaySuccess() {
        if (mOnPayListener != null) {
            mOnPayListener.onPaySuccess();
        }
    }

    protected void notifyPayFailed(String msg) {
        if (mOnPayListener != null) {
            mOnPayListener.onPayFailed(msg);
        }
    }

    /**
     * Stands in for the union server's token check: the token passes when both the user id and the
     * token are non-empty.
     */
    protected TokenVerifyResponse tokenVerify(Activity activity, String userId, Hashtable<String, Object> params) {
        String token = (String) params.get("token");
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            return new TokenVerifyResponse(false, "token校验失败", userId, token);
        }
        return new TokenVerifyResponse(true, "ok", userId, token);
    }

    protected UserInfo createUsdkUserInfo(TokenVerifyResponse resp) {
        return new UserInfo(resp.mUserId, resp.mToken);
    }

    public interface OnEventChainListener {
        void onExecute(boolean success, String message);
    }

    public static class TokenVerifyResponse {
        private final boolean mSuccess;
        private final String mRespMsg;
        private final String mUserId;
        private final String mToken;

        TokenVerifyResponse(boolean success, String respMsg, String userId, String token) {
            mSuccess = success;
            mRespMsg = respMsg;
            mUserId = userId;
            mToken = token;
        }

        public boolean isSuccess() {
            return mSuccess;
        }

        public String getRespMsg() {
            return mRespMsg;
        }
    }
}
