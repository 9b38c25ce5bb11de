/*
 * Runs the plug-in as a host would, inside Robolectric, and prints each step's outcome: loading,
 * listener setup, login, role report, pay, logout and exit. It then shows the rebate order detail
 * fragment in a second activity and prints the header, each list row and the footer. Last, it
 * presses the footer's copy button and prints the clipboard text and the toast. Nothing is
 * asserted; results appear only on standard output.
 */
package com.elbeto.sdk.union.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elbeto.sdk.union.api.JzUnionSDK;
import com.elbeto.sdk.union.api.OnLoginListener;
import com.elbeto.sdk.union.api.OnPayListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;
import com.elbeto.sdk.union.bridge.UserInfo;
import com.ixtalor.sdk.core.util.ResHelper;
import com.ixtalor.sdk.open.XTSDKApi;
import com.ixtalor.sdk.ui.data.model.RebateApplyList;
import com.ixtalor.sdk.ui.order.RebateOrderDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: inside Robolectric it does the union host's part (loads the plug-in, hands it the
 * game's listeners, calls each job and prints what comes back), then shows the rebate order detail
 * screen. Run it with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        G3011SDKPlugin plugin = new G3011SDKPlugin(activity);
        JzUnionSDK.load(activity, plugin);
        plugin.setListeners(new OnLoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                System.out.println("game: login success, userId=" + userInfo.getUserId());
            }

            @Override
            public void onLoginFailed(String msg) {
                System.out.println("game: login failed, " + msg);
            }
        }, new OnPayListener() {
            @Override
            public void onPaySuccess() {
                System.out.println("game: pay success");
            }

            @Override
            public void onPayFailed(String msg) {
                System.out.println("game: pay failed, " + msg);
            }
        }, msg -> System.out.println("game: logout"));

        System.out.println("== login");
        plugin.login(activity);
        // login ends on a worker thread, which then posts the float window to the main thread
        long deadline = System.currentTimeMillis() + 5000;
        // Idling the main looper runs the queued float window post; the loop gives up after five
        // seconds, so a failed login does not hang the run.
        while (!XTSDKApi.with().isFloatWindowShown() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("logged in: " + plugin.isLogin() + ", float window: " + XTSDKApi.with().isFloatWindowShown());

        System.out.println("== report role");
        RoleInfo role = new RoleInfo();
        role.setServerId("s1");
        role.setServerName("一区");
        role.setRoleId("r1001");
        role.setRoleName("勇者");
        // The cached role fields reach both the uploaded role printed next and the order that pay
        // builds.
        plugin.onReportRoleInfo(role);
        System.out.println("uploaded: " + XTSDKApi.with().getLastRole());

        System.out.println("== pay");
        PayInfo payInfo = new PayInfo();
        // The price and order number come from this JSON; the role fields in the order come from
        // the report above.
        payInfo.setServerPayData("{\"productPrice\":600,\"cpNumber\":\"cp-20261212-1\"}");
        plugin.pay(activity, payInfo);
        System.out.println("order sent: " + XTSDKApi.with().getLastOrder());

        System.out.println("== logout");
        plugin.logout(activity);
        System.out.println("logged in: " + plugin.isLogin() + ", float window: " + XTSDKApi.with().isFloatWindowShown());

        System.out.println("== exit");
        // After exit this activity is finishing, and a new one is built below for the detail
        // screen.
        plugin.exit(activity, role, null);
        System.out.println("activity finishing: " + activity.isFinishing());

        System.out.println("== rebate order detail");
        RebateApplyList order = new RebateApplyList();
        order.setGameName("星海传说");
        order.setTitle("首充返利");
        order.setRechargeMoney("648.5");
        // Status 2 is the one the fragment test pairs with a visible resubmit button.
        order.setStatus(2);
        order.setShowAdminRemarks(true);
        order.setAdminRemarks("角色等级不足");
        order.setUpdateTime("2026-12-01 10:00");
        order.setGameServer("一区");
        order.setCreateTime("2026-11-30 09:00");
        order.setBtOrderNumber("BT20261130001");
        order.setApplyProp("金币 x 100");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RebateOrderDetailFragment fragment = RebateOrderDetailFragment.with(order);
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        screen.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        printTexts(fragment.getView());
        // The list is the root's second child; printTexts skips its children, which are read
        // through the adapter instead.
        ListView list = (ListView) ((ViewGroup) fragment.getView()).getChildAt(1);
        ListAdapter adapter = list.getAdapter();
        // Position 0 is the header, the last position is the footer, and the positions between are
        // the detail rows.
        for (int i = 0; i < adapter.getCount(); i++) {
            printTexts(adapter.getView(i, null, list));
        }
        // The copy button sits in the footer, the adapter's last position; clicking it copies the
        // order number and shows a toast.
        adapter.getView(adapter.getCount() - 1, null, list).findViewById(ResHelper.getId(screen, "order_detail_copy")).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        System.out.println("copied: " + clipboard.getPrimaryClip().getItemAt(0).getText() + ", toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void printTexts(View view) {
        // Views that are not visible are skipped with all their children, and so are list views,
        // whose rows are printed separately.
        if (view.getVisibility() != View.VISIBLE || view instanceof ListView) {
            return;
        }
        // Text views print their text; other groups are walked depth first.
        if (view instanceof TextView) {
            System.out.println("screen: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
