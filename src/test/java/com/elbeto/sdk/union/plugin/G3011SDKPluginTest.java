/*
 * Drives the plug-in through login, payment, role reporting, logout, exit and channel notices
 * inside Robolectric, and records what the game's listeners receive. Login results arrive on
 * another thread, so they go to a blocking queue that the test waits on, while pay and logout
 * results go to thread-safe lists. The XTSDKApi object exposes the channel's callbacks and the
 * last order and role sent, so tests feed channel events in and read results back.
 */
package com.elbeto.sdk.union.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elbeto.sdk.union.api.JzUnionSDK;
import com.elbeto.sdk.union.api.OnLoginListener;
import com.elbeto.sdk.union.api.OnPayListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;
import com.elbeto.sdk.union.bridge.UserInfo;
import com.ixtalor.sdk.open.XTSDKApi;
import com.ixtalor.sdk.open.data.AuthResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class G3011SDKPluginTest {
    /**
     * A blocking queue lets the test wait for a login result made on another thread and read
     * results in arrival order.
     */
    private final BlockingQueue<String> logins = new LinkedBlockingQueue<>();
    private final List<String> pays = new CopyOnWriteArrayList<>();
    private final List<String> logouts = new CopyOnWriteArrayList<>();
    private final XTSDKApi api = XTSDKApi.with();
    private Activity activity;
    private G3011SDKPlugin plugin;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new G3011SDKPlugin(activity);
        JzUnionSDK.load(activity, plugin);
        plugin.setListeners(new OnLoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                logins.add("success:" + userInfo.getUserId());
            }

            @Override
            public void onLoginFailed(String msg) {
                logins.add("failed:" + msg);
            }
        }, new OnPayListener() {
            @Override
            public void onPaySuccess() {
                pays.add("success");
            }

            @Override
            public void onPayFailed(String msg) {
                pays.add("failed:" + msg);
            }
        }, msg -> logouts.add("logout"));
    }

    @After
    public void tearDown() {
        // Puts the recharge result back to 0, under which pay reports a failure, so a value one
        // test sets does not carry into the next.
        api.setRechargeResult(0);
    }

    private String nextLogin() throws InterruptedException {
        // Waits up to five seconds and returns null on timeout, which then fails the caller's
        // check.
        return logins.poll(5, TimeUnit.SECONDS);
    }

    private String login() throws InterruptedException {
        plugin.login(activity);
        String result = nextLogin();
        // the float window is shown from a post to the main thread after the game hears success
        long deadline = System.currentTimeMillis() + 5000;
        // Robolectric runs posted main-thread tasks only when the looper is idled, so this loop
        // pumps it until the window shows or five seconds pass.
        while (!api.isFloatWindowShown() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void loginReachesSuccessAndShowsFloatWindow() throws InterruptedException {
        assertTrue(login().startsWith("success:"));
        assertTrue(plugin.isLogin());
        assertTrue(api.isFloatWindowShown());
    }

    @Test
    public void realNameAndTokenFailuresFailLogin() throws InterruptedException {
        login();
        // With the user cleared, each real-name result below produces a login failure, read back
        // in the order the results were sent.
        plugin.setCurrentUser(null);
        api.getOnRealNameAuthCallbacks().onCallback(new AuthResult(-1, "1", "t"));
        api.getOnRealNameAuthCallbacks().onCallback(new AuthResult(0, "1", "t"));
        api.getOnRealNameAuthCallbacks().onCallback(new AuthResult(2, "1", "t"));
        // The queue is first in, first out, so the three messages match statuses -1, 0 and 2 in
        // turn.
        assertEquals("failed:登录失败（实名失败）", nextLogin());
        assertEquals("failed:登录失败（未实名认证）", nextLogin());
        assertEquals("failed:登录失败（实名完成，但达到防沉迷限制）", nextLogin());
        // Status 1 with an empty last value fails with a separate message.
        api.getOnRealNameAuthCallbacks().onCallback(new AuthResult(1, "1", ""));
        assertEquals("failed:token校验失败", nextLogin());
        assertFalse(plugin.isLogin());
    }

    @Test
    public void secondAuthWhileLoggedInLogsOut() throws InterruptedException {
        login();
        // A second successful login while logged in fires the logout listener exactly once.
        assertTrue(login().startsWith("success:"));
        assertEquals(1, logouts.size());
    }

    @Test
    public void payBuildsOrderWithCachedRoleAndReportsResult() {
        RoleInfo role = new RoleInfo();
        role.setServerId("s1");
        role.setServerName("一区");
        role.setRoleId("r1");
        role.setRoleName("勇者");
        // Reporting the role first caches the server and role, which pay then copies into the
        // order.
        plugin.onReportRoleInfo(role);
        PayInfo payInfo = new PayInfo();
        // The JSON supplies only the price and cpNumber; the product name and description in the
        // order are fixed text.
        payInfo.setServerPayData("{\"productPrice\":600,\"cpNumber\":\"cp-1\"}");
        plugin.pay(activity, payInfo);
        assertEquals("OrderBody{productName=游戏充值, productDesc=游戏充值, productPrice=600, gameServerId=s1, "
                + "gameServerName=一区, roleId=r1, roleName=勇者, cpNumber=cp-1}", api.getLastOrder().toString());
        // Under the default result 0 the first pay failed; result 1 makes the second succeed, so
        // the list holds a failure, then a success.
        api.setRechargeResult(1);
        plugin.pay(activity, payInfo);
        assertEquals(List.of("failed:支付失败", "success"), pays);
    }

    @Test
    public void emptyOrBadServerPayDataFailsPayment() {
        PayInfo payInfo = new PayInfo();
        // Missing server pay data fails with its own message; text that is not JSON fails with
        // another, so only its prefix is checked.
        plugin.pay(activity, payInfo);
        payInfo.setServerPayData("not json");
        plugin.pay(activity, payInfo);
        assertEquals("failed:server pay data is null", pays.get(0));
        assertTrue(pays.get(1).startsWith("failed:"));
    }

    @Test
    public void reportRoleUploadsDefaults() {
        RoleInfo role = new RoleInfo();
        role.setRoleId("r1");
        plugin.onReportRoleInfo(role);
        // Fields left unset come out as empty strings, zeros, an "unknown" profession and a fixed
        // reincarnation level.
        assertEquals("RoleBody{serverId=, serverName=, roleId=r1, roleName=, roleLevel=, roleVipLevel=0, roleGold=0, "
                + "roleDiamond=0, roleProfession=unknown, reincarnationLevel=1转, combat=0, extend=}", api.getLastRole().toString());
    }

    @Test
    public void logoutClearsUserAndTellsGame() throws InterruptedException {
        login();
        plugin.logout(activity);
        assertFalse(plugin.isLogin());
        assertFalse(api.isFloatWindowShown());
        // The account switch callback notifies the game again, giving a second logout on top of
        // the one from logout itself.
        api.getOnSecondAccountSwitchCallbacks().onResult(new AuthResult(1, "2", "t"));
        assertEquals(2, logouts.size());
    }

    @Test
    public void exitFinishesActivityThroughConfirmCallback() throws InterruptedException {
        login();
        // With null second and third arguments, exit still reaches the path that finishes the
        // activity.
        plugin.exit(activity, null, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void channelNoticesAreLoggedAndForwarded() throws InterruptedException {
        login();
        // ShadowLog collects log output, so the test finds both the anti-addiction notice and the
        // request code in it.
        api.getOnAntiAddictionCallbacks().onCallback(2);
        plugin.onActivityResult(activity, 7, Activity.RESULT_OK, null);
        String logs = ShadowLog.getLogs().toString();
        assertTrue(logs.contains("超过限定防沉迷时间"));
        assertTrue(logs.contains("requestCode=7"));
    }
}
