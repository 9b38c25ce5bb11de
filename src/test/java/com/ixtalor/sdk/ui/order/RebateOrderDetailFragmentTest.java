/*
 * Checks the rebate order detail fragment under Robolectric: header, detail rows and footer
 * contents, the back and resubmit callbacks, copy buttons, status-driven icons and labels, hiding
 * of empty fields, and amount formatting. show hosts a fresh fragment in a fresh activity each
 * time, and the helpers find views by resource name. The list's adapter puts the header at
 * position 0, the footer at the last position and one label and value row at each position
 * between.
 */
package com.ixtalor.sdk.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtalor.sdk.core.util.ResHelper;
import com.ixtalor.sdk.ui.data.model.RebateApplyList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RebateOrderDetailFragmentTest {
    private Activity activity;
    private RebateOrderDetailFragment fragment;

    /**
     * Every field is filled, so each row and block appears; tests blank single fields to check
     * hiding.
     */
    private static RebateApplyList sampleOrder(int status) {
        RebateApplyList data = new RebateApplyList();
        data.setGameName("星海传说");
        data.setTitle("首充返利");
        data.setRechargeMoney("12.349");
        data.setStatus(status);
        data.setShowAdminRemarks(true);
        data.setAdminRemarks("角色等级不足");
        data.setUpdateTime("2026-12-01 10:00");
        data.setNickname("小号一");
        data.setGameServer("一区");
        data.setRoleName("勇者");
        data.setRoleId("r1");
        data.setCreateTime("2026-11-30 09:00");
        data.setBtOrderNumber("BT20261130");
        data.setApplyProp("金币 x 100");
        data.setRemarks("请 尽快");
        return data;
    }

    private ListView show(RebateApplyList data) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        fragment = RebateOrderDetailFragment.with(data);
        // commitNow runs the transaction synchronously, so the view exists when this returns; the
        // activity and fragment fields are replaced on each call.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return (ListView) view("order_detail_list", fragment.getView());
    }

    private View view(String name, View root) {
        // Ids come from ResHelper by name in the activity's package.
        return root.findViewById(ResHelper.getId(activity, name));
    }

    private String text(String name, View root) {
        return ((TextView) view(name, root)).getText().toString();
    }

    private View header(ListView list) {
        // A null convertView makes the adapter build a new row each time.
        return list.getAdapter().getView(0, null, list);
    }

    private View footer(ListView list) {
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    private List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // Starts at 1 and stops before the last position to skip the header and the footer.
        for (int i = 1; i < adapter.getCount() - 1; i++) {
            View row = adapter.getView(i, null, list);
            rows.add(text("order_detail_item_label", row) + "=" + text("order_detail_item_value", row));
        }
        return rows;
    }

    @Test
    public void showsHeaderRowsAndFooterAndCallsBack() {
        RebateApplyList data = sampleOrder(2);
        ListView list = show(data);
        View header = header(list);
        assertEquals("星海传说", text("rebate_order_game_name", header));
        assertEquals("首充返利", text("rebate_order_title", header));
        // "12.349" cut to two decimals gives 12.34, not the rounded 12.35, with the currency
        // symbol in front.
        assertEquals("¥12.34", text("rebate_order_money", header));
        assertEquals("角色等级不足", text("rebate_order_detail_remarks_text", header));
        assertEquals(List.of("充值小号=小号一", "游戏区服=一区", "角色名称=勇者", "角色ID=r1", "创建时间=2026-11-30 09:00"), rows(list));
        View footer = footer(list);
        assertEquals("BT20261130", text("order_detail_no", footer));
        assertEquals("¥12.34", text("order_recharge_amount", footer));
        // Spaces are removed from the prop and remarks text.
        assertEquals("金币x100", text("order_prop_content", footer));
        assertEquals("请尽快", text("order_remarks_text", footer));

        List<Object> calls = new ArrayList<>();
        fragment.setOnBackCallback(() -> calls.add("back"));
        fragment.setOnResubmitApplyCallback(calls::add);
        ((ViewGroup) view("order_detail_toolbar", fragment.getView())).getChildAt(0).performClick();
        view("rebate_order_resubmit", fragment.getView()).performClick();
        assertEquals("back", calls.get(0));
        // The resubmit callback gets the same object that was passed to with.
        assertSame(data, calls.get(1));
    }

    @Test
    public void copyButtonsPutTextOnClipboardAndToast() {
        ListView list = show(sampleOrder(1));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String[][] buttons = {{"rebate_order_detail_copy", "角色等级不足"}, {"order_detail_copy", "BT20261130"},
                {"order_prop_copy", "金币x100"}, {"order_remarks_copy", "请尽快"}};
        for (String[] button : buttons) {
            // Buttons whose names begin with rebate live in the header; the others live in the
            // footer.
            View root = button[0].startsWith("rebate") ? header(list) : footer(list);
            view(button[0], root).performClick();
            // The copied text is the displayed text, with spaces already removed from the prop and
            // remarks.
            assertEquals(button[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void statusSetsIconLabelsAndResubmit() {
        String[] icons = {"pending", "wait_grant", "rejected", "grant"};
        // Statuses 0 and 4 expect empty labels; statuses 1 to 3 each have their own pair.
        String[][] labels = {{"", ""}, {"审核备注", "审核时间"}, {"驳回原因", "驳回时间"}, {"完成备注", "发放时间"}, {"", ""}};
        for (int status = 0; status < 5; status++) {
            ListView list = show(sampleOrder(status));
            View header = header(list);
            ImageView icon = (ImageView) view("rebate_order_status", header);
            // Status 4 shows no icon, so a null drawable maps to "none"; otherwise the resource
            // the drawable came from is read back by name.
            assertEquals(status < 4 ? "xt_icon_rebate_order_" + icons[status] : "none", icon.getDrawable() == null ? "none"
                    : activity.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()));
            assertEquals(labels[status][0], text("rebate_order_detail_remarks", header));
            assertEquals(labels[status][1], text("rebate_order_detail_completed_status", header));
            // Only status 2 shows the resubmit button.
            assertEquals(status == 2 ? View.VISIBLE : View.GONE, view("rebate_order_resubmit", fragment.getView()).getVisibility());
        }
    }

    @Test
    public void emptyFieldsDropRowsAndBlankRemarksHideBlocks() {
        RebateApplyList data = sampleOrder(0);
        // An empty nickname and a null role id each drop their row.
        data.setNickname("");
        data.setRoleId(null);
        // Remarks of only spaces count as empty and hide the footer remarks block.
        data.setRemarks("   ");
        // With showAdminRemarks false, the header hides both the remarks block and its time.
        data.setShowAdminRemarks(false);
        ListView list = show(data);
        assertEquals(List.of("游戏区服=一区", "角色名称=勇者", "创建时间=2026-11-30 09:00"), rows(list));
        assertEquals(View.GONE, view("order_remarks_container", footer(list)).getVisibility());
        assertEquals(View.GONE, view("rebate_order_detail_remarks_container", header(list)).getVisibility());
        assertEquals(View.GONE, view("rebate_order_detail_remarks_time", header(list)).getVisibility());
    }

    @Test
    public void amountIsCutDownAndOnlyFooterKeepsZeros() {
        RebateApplyList data = sampleOrder(0);
        // Worked case: "100" shows as "¥100" in the header with its trailing zeros dropped, and as
        // "¥100.00" in the footer, which keeps two decimals.
        data.setRechargeMoney("100");
        ListView list = show(data);
        assertEquals("¥100", text("rebate_order_money", header(list)));
        assertEquals("¥100.00", text("order_recharge_amount", footer(list)));
    }
}
