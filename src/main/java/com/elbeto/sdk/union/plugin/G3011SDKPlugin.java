/*
 * Adapts the XTSDKApi channel SDK to the union plugin contract of AbsSDKPlugin. Login is a chain:
 * initChannelSDK registers the SDK once and tracks progress in mSDKInitState. Init success
 * installs the anti-addiction, real-name and logout handlers and resumes the stored login
 * listener, which shows the privacy dialog and then calls SDK login. A real-name result of 1
 * passes uid and token to tokenCheck, which verifies them off the main thread, stores the user and
 * reports success. Role reports are cached so pay can fill in missing server and role values, and
 * SDK result codes for recharge and logout are turned into union notifications.
 */
package com.elbeto.sdk.union.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elbeto.sdk.union.api.JzUnionSDK;
import com.elbeto.sdk.union.api.OnExitListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;
import com.elbeto.sdk.union.bridge.AbsSDKPlugin;
import com.elbeto.sdk.union.bridge.UserInfo;
import com.ixtalor.sdk.open.XTSDKApi;
import com.ixtalor.sdk.open.api.OnAntiAddictionCallbacks;
import com.ixtalor.sdk.open.api.OnAuthCallbacks;
import com.ixtalor.sdk.open.api.OnAuthorizeCallbacks;
import com.ixtalor.sdk.open.api.OnInitCallbacks;
import com.ixtalor.sdk.open.api.OnLogoutCallbacks;
import com.ixtalor.sdk.open.api.OnRealNameAuthCallbacks;
import com.ixtalor.sdk.open.api.OnRechargeResultCallbacks;
import com.ixtalor.sdk.open.api.OnSecondAccountSwitchCallbacks;
import com.ixtalor.sdk.open.api.OnUserPlayerCharactersCallbacks;
import com.ixtalor.sdk.open.data.AuthResult;
import com.ixtalor.sdk.open.data.OrderBody;
import com.ixtalor.sdk.open.data.RoleBody;

import java.util.Hashtable;

import org.json.JSONObject;

/**
 * Holds one plugin's state: the init state, four cached role values and the pending login
 * listener. The SDK callbacks are final fields, so each registration hands the SDK the same
 * handler objects.
 */
public class G3011SDKPlugin extends AbsSDKPlugin {
    public G3011SDKPlugin(Context context) {
        super(context);
    }

    /**
     * Goes from UN_INIT to INIT_ING in initChannelSDK(Activity), then to INIT_SUCCESS or INIT_FAIL
     * in mOnInitCallbacks. While INIT_ING, a new login only replaces the stored listener and waits
     * for the pending init result.
     */
    private SDKInitState mSDKInitState = SDKInitState.UN_INIT;
    /**
     * 本地缓存的区服id
     */
    private String mCacheServerId;
    /**
     * 本地缓存的区服名
     */
    private String mCacheServerName;
    /**
     * 本地缓存的角色id
     */
    private String mCacheRoleId;
    /**
     * 本地缓存的角色名
     */
    private String mCacheRoleName;

    @Override
    public void onApplicationCreate(Application application) {
    }

    @Override
    public void onUSDKInit() {

        debug("onUSDKInit");

    }

    @Override
    public void onCreate(Activity activity) {
        debug("onCreate");

    }

    @Override
    public void onStart(Activity activity) {
        debug("onStart");

    }

    @Override
    public void onRestart(Activity activity) {
        debug("onRestart");

    }

    @Override
    public void onPause(Activity activity) {
        debug("onPause");

    }

    @Override
    public void onResume(Activity activity) {
        debug("onResume");

    }

    @Override
    public void onStop(Activity activity) {
        debug("onStop");

    }

    @Override
    public void onDestroy(final Activity activity) {
        debug("onDestroy");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        debug("onNewIntent");

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        debug("onActivityResult");
        // Unlike the other lifecycle hooks, which only log, this one forwards the result to the
        // channel SDK.
        XTSDKApi.with().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        debug("onRequestPermissionsResult");

    }

    @Override
    public void onBackPressed(Activity activity) {
        debug("onBackPressed");
    }

    @Override
    public void login(final Activity activity) {
        debug("login");
        // If init fails, its message goes straight to notifyLoginFailed and the privacy dialog is
        // never shown.
        initChannelSDK(activity, new OnEventChainListener() {
            @Override
            public void onExecute(boolean success, String message) {
                if (success) {
                    // Login goes ahead whether the user grants or denies; a decline the SDK
                    // reports later arrives in onDeclinePrivacyAgreement of mOnAuthCallbacks.
                    XTSDKApi.with().showPrivacyAgreementDialog(activity, new OnAuthorizeCallbacks() {

                        @Override
                        public void onGranted() {
                            //同意授权后执行登录方法
                            XTSDKApi.with().login(mOnAuthCallbacks);

                        }

                        @Override
                        public void onDenied() {
                            //拒绝授权同样执行登录方法
                            XTSDKApi.with().login(mOnAuthCallbacks);
                        }
                    });
                } else {
                    notifyLoginFailed(message);
                }
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        debug("logout");
        // The outcome is handled by mOnLogoutCallbacks, which setLogout registers after init
        // succeeds; this method notifies nobody itself.
        XTSDKApi.with().logout();
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo) {
        debug("pay");

        String serverPayData = payInfo.getServerPayData();
        // serverPayData must be a JSON object string; when it is null or empty, the payment fails
        // before anything reaches the SDK.
        if (TextUtils.isEmpty(serverPayData)) {
            notifyPayFailed("server pay data is null");
            return;
        }

        try {
            JSONObject job = new JSONObject(serverPayData);

            // optInt gives 0 when productPrice is missing or not numeric, and optString gives ""
            // for a missing cpNumber. For example {"productPrice":600,"cpNumber":"A1"} gives price
            // 600 and cpNumber "A1".
            int price = job.optInt("productPrice");
            String cpNumber = job.optString("cpNumber");
            String productName;
            if (!TextUtils.isEmpty(payInfo.getProductName())) {
                productName = payInfo.getProductName();
            } else {
                productName = "游戏充值";
            }

            // CP未传区服/角色信息时用缓存的代替
            String serverId;
            // Each of the four values uses the cache only when the pay value is empty and the
            // cache is not. For example, serverId "" with cached "s1" gives "s1", while "s2" with
            // cached "s1" keeps "s2". When both are empty, the empty pay value is sent.
            if (TextUtils.isEmpty(payInfo.getServerId()) && !TextUtils.isEmpty(mCacheServerId)) {
                debug("CP支付传的区服id为空，用缓存的区服id代替");
                serverId = mCacheServerId;
            } else {
                serverId = payInfo.getServerId();
            }

            String serverName;
            if (TextUtils.isEmpty(payInfo.getServerName()) && !TextUtils.isEmpty(mCacheServerName)) {
                debug("CP支付传的区服名为空，用缓存的区服名代替");
                serverName = mCacheServerName;
            } else {
                serverName = payInfo.getServerName();
            }

            String roleId;
            if (TextUtils.isEmpty(payInfo.getRoleId()) && !TextUtils.isEmpty(mCacheRoleId)) {
                debug("CP支付传的角色id为空，用缓存的角色id代替");
                roleId = mCacheRoleId;
            } else {
                roleId = payInfo.getRoleId();
            }

            String roleName;
            if (TextUtils.isEmpty(payInfo.getRoleName()) && !TextUtils.isEmpty(mCacheRoleName)) {
                debug("CP支付传的角色名为空，用缓存的角色名代替");
                roleName = mCacheRoleName;
            } else {
                roleName = payInfo.getRoleName();
            }

            // The description is always the fixed text; only the name falls back to it when the
            // game gives no product name.
            OrderBody order = new OrderBody();
            order.setProductName(productName);  //商品名称
            order.setProductDesc("游戏充值");   //商品描述
            order.setProductPrice(price);      //商品支付金额
            order.setGameServerId(serverId);    //游戏服务器ID
            order.setGameServerName(serverName);  //游戏服务器名称
            order.setRoleId(roleId);          //角色ID
            order.setRoleName(roleName);        //角色名称
            order.setCpNumber(cpNumber);        //游戏透传参数

            // The result comes back through mOnRechargeResultCallbacks; an exception thrown here
            // is turned into a pay failure by the catch below.
            XTSDKApi.with().recharge(order, mOnRechargeResultCallbacks);   //发起支付

        } catch (Exception e) {
            e.printStackTrace();
            debug("pay->catch->" + e.getMessage());
            // Malformed JSON also ends here; the exception message is passed on, or a generic
            // failure text when the message is empty.
            notifyPayFailed(!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "支付失败.");
        }

    }

    @Override
    public void onReportRoleInfo(RoleInfo roleInfo) {

        // Every non-null report overwrites all four cache fields, even with empty values, so an
        // empty role id reported later also removes pay's fallback for it.
        if (roleInfo != null) {
            debug("G3011SDKPlugin.onReportRoleInfo->"+roleInfo.getType());
            mCacheServerId = roleInfo.getServerId();
            mCacheServerName = roleInfo.getServerName();
            mCacheRoleId = roleInfo.getRoleId();
            mCacheRoleName = roleInfo.getRoleName();
            debug("缓存角色信息->cacheServerId=" + mCacheServerId + ",cacheServerName=" + mCacheServerName + ",cacheRoleId=" + mCacheRoleId + ",cacheRoleName=" + mCacheRoleName);
        }
        // reportRoleInfo returns at once on null, so a null report neither changes the cache nor
        // uploads anything.
        reportRoleInfo(roleInfo);
    }


    @Override
    public void exit(final Activity activity, RoleInfo roleInfo, OnExitListener onExitListener) {
        debug("退出");
        // The exit-game callback registered in setLogout responds by calling the SDK's exit().
        XTSDKApi.with().showExitGameAlertDialog();
    }

    // 初始化渠道SDK回调
    private final OnInitCallbacks mOnInitCallbacks = new OnInitCallbacks() {

        // Registered by initChannelSDK(Activity). The handlers are installed before INIT_SUCCESS
        // is set and before the login chain resumes, so they are in place when results arrive.
        @Override
        public void onInitSuccess() {
            debug("XTApiManager.init->onInitSuccess");
            setAntiAddiction(); //防沉迷回调
            setCertification(); //实名认证回调
            setLogout();        //注销登出回调(包括切换小号/确认退出游戏)
            mSDKInitState = SDKInitState.INIT_SUCCESS;
            if (mOnLoginEventChainListener != null) {
                mOnLoginEventChainListener.onExecute(true, "渠道SDK初始化成功");
            }

        }

        @Override
        public void onInitFailure(String msg) {
            debug("XTApiManager.init->onInitFailure->msg:" + msg);
            // INIT_FAIL is not treated as in progress, so the next login call registers with the
            // SDK again.
            mSDKInitState = SDKInitState.INIT_FAIL;
            if (mOnLoginEventChainListener != null) {
                mOnLoginEventChainListener.onExecute(false, "渠道SDK初始化失败->" + msg);
            }
        }
    };

    /**
     * 登录事件链监听
     */
    private OnEventChainListener mOnLoginEventChainListener;
    // 渠道登录回调
    private final OnAuthCallbacks mOnAuthCallbacks = new OnAuthCallbacks() {

        @Override
        public void onAuthSuccess(AuthResult result) {
            // A second auth success while a user is stored triggers a logout through JzUnionSDK
            // instead of a new login.
            if (isLogin()) {//如果当前登录状态为已登录,则直接进行注销登录操作
                JzUnionSDK.logout(getCurrentActivity());
                return;
            }

            // Otherwise only the uid is logged; the user is stored and success reported only by
            // tokenCheck, after a real-name result of 1.
            debug("XTApiManager.login->onAuthSuccess->uid:" + result.getUid());
        }

        @Override
        public void onAuthFailure(String msg) {
            debug("XTApiManager.login->onAuthFailure->msg:" + msg);
            notifyLoginFailed(msg);
        }

        @Override
        public void onDeclinePrivacyAgreement() {
            debug("XTApiManager.login->onDeclinePrivacyAgreement");
            notifyLoginFailed("已拒绝SDK授权与隐私协议");
        }

    };

    // 实名认证回调
    private final OnRealNameAuthCallbacks mOnRealNameAuthCallbacks = new OnRealNameAuthCallbacks() {

        @Override
        public void onCallback(AuthResult result) {
            // -1:实名失败;0:未实名认证;1:实名完成;2:实名完成但达到防沉迷限制
            int code = result.getCode();
            // Only code 1 continues login. Codes -1, 0 and 2 each report a distinct failure, and
            // any other code is ignored.
            switch (code) {
                case -1:
                    debug("XTApiManager->实名认证回调：实名失败");
                    notifyLoginFailed("登录失败（实名失败）");
                    break;
                case 0:
                    debug("XTApiManager->实名认证回调：未实名认证");
                    notifyLoginFailed("登录失败（未实名认证）");
                    break;
                case 1:
                    // The uid and token from this real-name result are the ones sent for server
                    // verification.
                    String uid = result.getUid();
                    String token = result.getToken();
                    debug("XTApiManager->实名认证回调：实名成功->userid:" + uid);

                    //验证登录态
                    tokenCheck(uid, token);

                    break;
                case 2:
                    debug("XTApiManager->实名认证回调：实名完成，但达到防沉迷限制");
                    notifyLoginFailed("登录失败（实名完成，但达到防沉迷限制）");
                default:
                    break;
            }


        }

    };

    // 注销回调
    private final OnLogoutCallbacks mOnLogoutCallbacks = new OnLogoutCallbacks() {
        @Override
        public void onCallback(int code) {
            debug("XTApiManager.logout->onCallback->code:" + code);

            // Code -1 only logs; code 1 clears the user, hides the float window and tells the
            // game; any other code is ignored.
            if (code == -1) {// 注销失败
                debug("XTApiManager->注销失败");
                return;
            }

            if (code == 1) {// 注销成功
                if (isLogin()) {
                    // Once the user is cleared, a later onAuthSuccess is no longer handled as a
                    // second login.
                    setCurrentUser(null);
                }
                XTSDKApi.with().showFloatWindow(false);
                if (getOnSdkLogoutListener() != null) {
                    debug("XTApiManager->注销成功->通知游戏登出");
                    getOnSdkLogoutListener().onLogout(null);
                } else {
                    debug("XTApiManager->注销成功->getOnSdkLogoutListener() is null");
                }
                return;
            }
        }

    };

    // 支付结果回调
    private final OnRechargeResultCallbacks mOnRechargeResultCallbacks = new OnRechargeResultCallbacks() {

        @Override
        public void onResult(int code) {
            debug("XTApiManager.recharge->onCallback->code:" + code);

            // Every code other than 1, unknown ones included, is reported as a failure with the
            // same message.
            if (code == 1) {//支付成功 1
                notifyPaySuccess();
                return;
            }
            //支付失败
            notifyPayFailed("支付失败");
        }
    };

    // 上传角色信息回调
    private final OnUserPlayerCharactersCallbacks mOnUserPlayerCharactersCallbacks = new OnUserPlayerCharactersCallbacks() {
        @Override
        public void onSuccess() {
            debug("XTApiManager.setUserPlayerCharacters->onSuccess->角色信息上传成功");
        }

        // Upload results are only logged; the game is told of neither success nor failure.
        @Override
        public void onFailure(String msg) {
            debug("XTApiManager.setUserPlayerCharacters->onFailure->角色信息上传失败->" + msg);
        }
    };

    /**
     * tokenVerify runs on a new thread. On success the user is stored, login success is reported,
     * and the float window is shown on the UI thread because it is UI work. A null response, a
     * failed response or any exception all end in notifyLoginFailed.
     */
    private void tokenCheck(final String userId, final String token) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Hashtable<String, Object> params = new Hashtable<>();
                    params.put("user_id", userId);
                    params.put("token", token);
                    TokenVerifyResponse resp = tokenVerify(getCurrentActivity(), userId, params);
                    if (resp != null) {
                        if (resp.isSuccess()) {
                            UserInfo userInfo = createUsdkUserInfo(resp);
                            // The user is stored before notifyLoginSuccess, so it is already
                            // current when the game reacts.
                            setCurrentUser(userInfo);
                            notifyLoginSuccess(userInfo);
                            // 登录校验成功后在主线程显示悬浮窗
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    XTSDKApi.with().showFloatWindow(true);
                                }
                            });
                        } else {
                            // The server's response message is forwarded as the failure reason.
                            notifyLoginFailed(resp.getRespMsg());
                        }
                    } else {
                        notifyLoginFailed("登录失败.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyLoginFailed("登录失败.");
                }
            }
        }).start();
    }

    /**
     * Turns a RoleInfo into a RoleBody for the SDK, replacing missing server and role values with
     * empty strings so null never reaches the body.
     */
    private void reportRoleInfo(RoleInfo roleInfo) {

        if (roleInfo == null) {
            return;
        }

        String serverId;
        if (!TextUtils.isEmpty(roleInfo.getServerId())) {
            serverId = roleInfo.getServerId();
        } else {
            serverId = "";
        }

        String serverName;
        if (!TextUtils.isEmpty(roleInfo.getServerName())) {
            serverName = roleInfo.getServerName();
        } else {
            serverName = "";
        }

        String roleId;
        if (!TextUtils.isEmpty(roleInfo.getRoleId())) {
            roleId = roleInfo.getRoleId();
        } else {
            roleId = "";
        }

        String roleName;
        if (!TextUtils.isEmpty(roleInfo.getRoleName())) {
            roleName = roleInfo.getRoleName();
        } else {
            roleName = "";
        }

        String roleLevel;
        if (!TextUtils.isEmpty(roleInfo.getRoleLevel())) {
            roleLevel = roleInfo.getRoleLevel();
        } else {
            roleLevel = "";
        }

        String rolePower;
        // A missing power becomes "0" instead of "", unlike the other fields.
        if (!TextUtils.isEmpty(roleInfo.getRolePower())) {
            rolePower = roleInfo.getRolePower();
        } else {
            rolePower = "0";
        }

        // VIP level, gold, diamond, profession, reincarnation level and extend are not taken from
        // RoleInfo; fixed values are always sent for them.
        RoleBody body = new RoleBody();
        body.setServerId(serverId);//服务器id
        body.setServerName(serverName);//服务器名称
        body.setRoleId(roleId);//角色id
        body.setRoleName(roleName);//角色名称
        body.setRoleLevel(roleLevel);//角色等级
        body.setRoleVipLevel("0");//角色VIP等级
        body.setRoleGold("0");//游戏币
        body.setRoleDiamond("0");//钻石
        body.setRoleProfession("unknown");//角色职业
        body.setReincarnationLevel("1转");//转生等级
        body.setCombat(rolePower);//当前战力
        body.setExtend("");//扩展字段

        XTSDKApi.with().setUserPlayerCharacters(body, mOnUserPlayerCharactersCallbacks);

    }

    /**
     * There are three outcomes. After INIT_SUCCESS the listener runs at once with success. During
     * INIT_ING it returns, and the pending callback calls the stored listener. From UN_INIT or
     * INIT_FAIL registration starts.
     */
    private void initChannelSDK(Activity activity, OnEventChainListener listener) {
        mOnLoginEventChainListener = listener;
        if (mSDKInitState == SDKInitState.INIT_SUCCESS) {
            if (listener != null) {
                listener.onExecute(true, "渠道SDK已初始化成功");
            }
            return;
        }
        if (mSDKInitState == SDKInitState.INIT_ING) {
            debug("渠道SDK正在初始化，请稍候");
            return;
        }
        initChannelSDK(activity);
    }

    private void initChannelSDK(Activity activity) {
        debug("XTApiManager.init");
        // INIT_ING is set before register, so a login that arrives before the init callback does
        // not register a second time.
        mSDKInitState = SDKInitState.INIT_ING;
        XTSDKApi.with().register(activity, "config.json", mOnInitCallbacks);
    }

    /**
     * Each anti-addiction code from 0 to 3 is only logged and does not change login state; other
     * codes are ignored.
     */
    private void setAntiAddiction() {
        //设置防沉迷回调
        XTSDKApi.with().setOnAntiAddictionCallbacks(new OnAntiAddictionCallbacks() {
            @Override
            public void onCallback(int code) {
                switch (code) {
                    case 0:
                        debug("XTApiManager->防沉迷回调：用户满足防沉迷限制不做处理");
                        break;
                    case 1:
                        debug("XTApiManager->防沉迷回调：限制用户游戏收益");
                        break;
                    case 2:
                        debug("XTApiManager->防沉迷回调：超过限定防沉迷时间，用户下线");
                        break;
                    case 3:
                        debug("XTApiManager->防沉迷回调：疲劳时间，用户下线！");
                        break;
                }
            }
        });
    }


    private void setCertification() {
        //设置实名认证回调
        XTSDKApi.with().setOnRealNameAuthCallbacks(mOnRealNameAuthCallbacks);
    }

    /**
     * Registers the logout, account-switch and exit-game handlers. An account switch tells the
     * game it was logged out, but unlike code 1 in mOnLogoutCallbacks it keeps the stored user and
     * the float window.
     */
    private void setLogout() {
        XTSDKApi.with().setOnLogoutCallbacks(mOnLogoutCallbacks);
        XTSDKApi.with().setOnSecondAccountSwitchCallbacks(new OnSecondAccountSwitchCallbacks() {
            @Override
            public void onResult(AuthResult result) {
                debug("XTApiManager->切换小号回调：" + result);
                if (getOnSdkLogoutListener() != null) {
                    getOnSdkLogoutListener().onLogout(null);
                }
            }


        });
        XTSDKApi.with().setOnExitGameCallbacks(() -> {// 退出游戏
            XTSDKApi.with().exit();
        });

    }

    /**
     * UN_INIT is the starting value; initChannelSDK handles INIT_FAIL the same way as UN_INIT, so
     * a retry is allowed.
     */
    public enum SDKInitState {
        UN_INIT, INIT_ING, INIT_SUCCESS, INIT_FAIL
    }

}
