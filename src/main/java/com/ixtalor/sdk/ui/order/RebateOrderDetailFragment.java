/*
 * Shows one rebate application as a scrolling detail page and leaves back navigation and
 * resubmission to the host through callbacks. The host builds it with with(), which stores the
 * application in the arguments. initData later reads it back, wraps a ListView of label/value rows
 * in an inflated header and footer, and wires the resubmit button. The header holds the game, the
 * truncated amount, a status icon and status-dependent labels for the admin remark and its time.
 * The footer holds the order number, amount, requested props and user remarks, each with a copy
 * button that calls TextHelper.plainText and shows a success toast from its callback. initView
 * must run before initData, because initData fills the views that initView stores in fields.
 */
package com.ixtalor.sdk.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtalor.sdk.core.base.BaseFragment;
import com.ixtalor.sdk.core.callback.OnConsumer;
import com.ixtalor.sdk.core.image.ImageManagerImpl;
import com.ixtalor.sdk.core.util.BigDecimalHelper;
import com.ixtalor.sdk.core.util.ResHelper;
import com.ixtalor.sdk.core.util.TextHelper;
import com.ixtalor.sdk.core.util.ToastHelper;
import com.ixtalor.sdk.core.widget.MaterialToolBar;
import com.ixtalor.sdk.ui.data.model.OrderDetailItemText;
import com.ixtalor.sdk.ui.data.model.RebateApplyList;
import com.ixtalor.sdk.ui.order.adapter.RebateOrderDetailAdapter;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class RebateOrderDetailFragment extends BaseFragment {

    /**
     * with() writes the application under this key and initData reads it back with the same key.
     */
    private static final String EXTRA_REBATE_ORDER = "rebate_order";

    /**
     * Created once with the fragment; initData is the only place that gives it rows, taken from
     * getOrderDetailTextList.
     */
    private final RebateOrderDetailAdapter adapter = new RebateOrderDetailAdapter();

    /**
     * Either callback may stay null, since both click handlers check for null. The handlers read
     * the field at click time, so a setter still takes effect if it is called after initData.
     */
    private Runnable onBackCallback;
    private OnConsumer<RebateApplyList> onResubmitApplyCallback;
    private ListView listView;
    private TextView submitButton;

    /**
     * initData dereferences the application it reads from the arguments, so the fragment needs
     * arguments built here rather than by the bare constructor.
     */
    public static RebateOrderDetailFragment with(RebateApplyList data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_REBATE_ORDER, data);
        RebateOrderDetailFragment fragment = new RebateOrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnBackCallback(Runnable onBackCallback) {
        this.onBackCallback = onBackCallback;
    }

    public void setOnResubmitApplyCallback(OnConsumer<RebateApplyList> onResubmitApplyCallback) {
        this.onResubmitApplyCallback = onResubmitApplyCallback;
    }

    @Override
    protected String getLayoutResName() {
        return "xt_fragment_rebate_order_detail";
    }

    @Override
    protected void initView(View view) {
        MaterialToolBar toolBar = (MaterialToolBar) findViewById(view, "order_detail_toolbar");
        toolBar.setTitleSize(16.0f);
        toolBar.setTitleCentered(false);
        // Only calls the host's callback; the fragment does nothing else on back, so closing the
        // page is up to the host.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackCallback != null) {
                    onBackCallback.run();
                }
            }
        });
        // Kept in fields because initData, which runs after initView, adds the header, footer,
        // adapter and button state to them.
        listView = (ListView) findViewById(view, "order_detail_list");
        submitButton = (TextView) findViewById(view, "rebate_order_resubmit");
    }

    @Override
    protected void initData() {
        // Bundle.EMPTY keeps getParcelable from being called on a null reference when no arguments
        // were set.
        Bundle bundle = getArguments() != null ? getArguments() : Bundle.EMPTY;
        RebateApplyList data = bundle.getParcelable(EXTRA_REBATE_ORDER);
        // Header and footer are added before setAdapter, which ListView on older Android versions
        // requires. The adapter's rows appear between them.
        listView.addHeaderView(createHeaderView(data));
        listView.addFooterView(createFooterView(data));
        listView.setAdapter(adapter);
        adapter.setDataChanged(getOrderDetailTextList(data));

        // Only rejected applications (status 2) can be resubmitted
        submitButton.setVisibility(data.getStatus() == 2 ? View.VISIBLE : View.GONE);
        // The listener captures data, so a resubmit click hands the host the same application this
        // page shows.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onResubmitApplyCallback != null) {
                    onResubmitApplyCallback.accept(data);
                }
            }
        });
    }

    /**
     * Inflated with a null parent, so ListView supplies the layout params when it adds the view.
     * The remark block and its time row both follow isShowAdminRemarks. setOrderHeaderDetail runs
     * last to set the status icon and the labels beside the remark and the time.
     */
    private View createHeaderView(RebateApplyList data) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(ResHelper.getLayout(getActivity(), "xt_item_rebate_order_detail_header"), null);
        TextView gameName = (TextView) findViewById(view, "rebate_order_game_name");
        gameName.setText(TextHelper.isNotEmpty(data.getGameName()) ? data.getGameName() : "");

        ImageView gameLogo = (ImageView) findViewById(view, "rebate_order_game_logo");
        ImageManagerImpl.with().bind(gameLogo, data.getIcon());

        TextView orderTitle = (TextView) findViewById(view, "rebate_order_title");
        orderTitle.setText(data.getTitle());

        TextView orderMoney = (TextView) findViewById(view, "rebate_order_money");
        String currencySymbol = BigDecimalHelper.getCurrencySymbol();
        // Two decimals with RoundingMode.DOWN truncate, so a stored 12.349 shows as 12.34 and is
        // never rounded up to 12.35.
        String money = BigDecimalHelper.formatAmount(BigDecimalHelper.format(data.getRechargeMoney()), 2, RoundingMode.DOWN);
        orderMoney.setText(getOrderAmount(currencySymbol, money));

        ImageView orderStatus = (ImageView) findViewById(view, "rebate_order_status");

        LinearLayout orderRemarkContainer = (LinearLayout) findViewById(view, "rebate_order_detail_remarks_container");
        orderRemarkContainer.setVisibility(data.isShowAdminRemarks() ? View.VISIBLE : View.GONE);
        TextView remarkStatus = (TextView) findViewById(view, "rebate_order_detail_remarks");

        TextView orderRemark = (TextView) findViewById(view, "rebate_order_detail_remarks_text");
        orderRemark.setText(data.getAdminRemarks());

        LinearLayout remarkTimeContainer = (LinearLayout) findViewById(view, "rebate_order_detail_remarks_time");
        remarkTimeContainer.setVisibility(data.isShowAdminRemarks() ? View.VISIBLE : View.GONE);

        // Copies the admin remark from data at click time. The toast appears only when plainText
        // runs the callback.
        TextView remarkCopyButton = (TextView) findViewById(view, "rebate_order_detail_copy");
        remarkCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextHelper.plainText(data.getAdminRemarks(), new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.show("复制成功!");
                    }
                });
            }
        });

        TextView completedStatus = (TextView) findViewById(view, "rebate_order_detail_completed_status");
        TextView completedTime = (TextView) findViewById(view, "rebate_order_detail_completed_time");
        // The label beside this time is set by status in setOrderHeaderDetail, so the same
        // updateTime is shown under a different heading for each stage.
        completedTime.setText(data.getUpdateTime());
        setOrderHeaderDetail(orderStatus, remarkStatus, completedStatus, data);
        return view;
    }

    /**
     * The symbol is drawn at 60% size and the digits at full size. With symbol "$" and money
     * "12.34", content is "$12.34", the small span covers indexes 0 to 1 and the full-size span
     * covers 1 to 6. Inclusive-inclusive flags make text inserted at a span edge take that span's
     * size.
     */
    private SpannableString getOrderAmount(String currencySymbol, String money) {
        String content = currencySymbol + money;
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, currencySymbol.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.0f), currencySymbol.length(), content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Status 0 shows the pending icon with empty labels. Statuses 1, 2 and 3 set the wait-grant,
     * rejected and grant icons, each with its own remark and time labels. Any other value clears
     * both labels, and resource id 0 removes the image.
     */
    private void setOrderHeaderDetail(ImageView status, TextView remarkStatus, TextView completedStatus, RebateApplyList data) {
        Context context = getActivity();
        switch (data.getStatus()) {
            case 0: {
                remarkStatus.setText("");
                completedStatus.setText("");
                status.setImageResource(ResHelper.getDrawable(context, "xt_icon_rebate_order_pending"));
                break;
            }
            case 1: {
                remarkStatus.setText("审核备注");
                completedStatus.setText("审核时间");
                status.setImageResource(ResHelper.getDrawable(context, "xt_icon_rebate_order_wait_grant"));
                break;
            }
            case 2: {
                remarkStatus.setText("驳回原因");
                completedStatus.setText("驳回时间");
                status.setImageResource(ResHelper.getDrawable(context, "xt_icon_rebate_order_rejected"));
                break;
            }
            case 3: {
                remarkStatus.setText("完成备注");
                completedStatus.setText("发放时间");
                status.setImageResource(ResHelper.getDrawable(context, "xt_icon_rebate_order_grant"));
                break;
            }
            default: {
                remarkStatus.setText("");
                completedStatus.setText("");
                status.setImageResource(0);
                break;
            }
        }
    }

    /**
     * Rows keep a fixed order: nickname, server, role name, role ID and create time. A field is
     * skipped when TextHelper reports it empty, so the list holds zero to five rows and the
     * remaining rows keep their relative order.
     */
    public List<OrderDetailItemText> getOrderDetailTextList(RebateApplyList data) {
        List<OrderDetailItemText> itemTextList = new ArrayList<>();
        if (TextHelper.isNotEmpty(data.getNickname())) {
            itemTextList.add(OrderDetailItemText.create("充值小号", data.getNickname()));
        }
        if (TextHelper.isNotEmpty(data.getGameServer())) {
            itemTextList.add(OrderDetailItemText.create("游戏区服", data.getGameServer()));
        }
        if (TextHelper.isNotEmpty(data.getRoleName())) {
            itemTextList.add(OrderDetailItemText.create("角色名称", data.getRoleName()));
        }
        if (TextHelper.isNotEmpty(data.getRoleId())) {
            itemTextList.add(OrderDetailItemText.create("角色ID", data.getRoleId()));
        }
        if (TextHelper.isNotEmpty(data.getCreateTime())) {
            itemTextList.add(OrderDetailItemText.create("创建时间", data.getCreateTime()));
        }
        return itemTextList;
    }

    /**
     * Inflated with a null parent like the header. The order number and its copy button read
     * getBtOrderNumber directly, without an emptiness check.
     */
    private View createFooterView(RebateApplyList data) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(ResHelper.getLayout(getActivity(), "xt_item_rebate_order_detail_footer"), null);

        TextView orderNo = (TextView) findViewById(view, "order_detail_no");
        orderNo.setText(data.getBtOrderNumber());

        TextView orderNoCopyButton = (TextView) findViewById(view, "order_detail_copy");
        orderNoCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextHelper.plainText(data.getBtOrderNumber(), new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.show("复制成功!");
                    }
                });
            }
        });

        TextView rechargeAmount = (TextView) findViewById(view, "order_recharge_amount");
        // When recharge money is empty, the amount text is left as the layout defines it.
        // Otherwise it is parsed, formatted to two decimals rounding down, and prefixed with the
        // currency symbol.
        if (TextHelper.isNotEmpty(data.getRechargeMoney())) {
            Number amount = BigDecimalHelper.format(data.getRechargeMoney());
            String amountText = BigDecimalHelper.formatAmount(amount, 2, true, RoundingMode.DOWN);
            rechargeAmount.setText(String.format("%s%s", BigDecimalHelper.getCurrencySymbol(), amountText));
        }

        TextView propContent = (TextView) findViewById(view, "order_prop_content");
        TextView propCopyButton = (TextView) findViewById(view, "order_prop_copy");
        // replaceAll removes every run of ASCII spaces anywhere in the string, not just at the
        // ends. For example, " 10 gold  coins " becomes "10goldcoins". trim then strips any
        // remaining leading or trailing characters up to U+0020, such as tabs or newlines. A null
        // or empty value gives "".
        String applyProp = TextHelper.isNotEmpty(data.getApplyProp()) ? data.getApplyProp().replaceAll(" +", "").trim() : "";
        // An empty result leaves propContent with whatever text the layout gives it.
        if (TextHelper.isNotEmpty(applyProp)) {
            propContent.setText(applyProp);
        }

        // Copies the normalized applyProp built above, not the raw getApplyProp value.
        propCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextHelper.plainText(applyProp, new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.show("复制成功!");
                    }
                });
            }
        });

        LinearLayout remarksContainer = (LinearLayout) findViewById(view, "order_remarks_container");
        TextView remarksText = (TextView) findViewById(view, "order_remarks_text");
        TextView remarksCopyButton = (TextView) findViewById(view, "order_remarks_copy");
        // Same space removal as the props. A remark made only of spaces becomes "" and hides the
        // whole remarks container.
        String remarks = TextHelper.isNotEmpty(data.getRemarks()) ? data.getRemarks().replaceAll(" +", "").trim() : "";
        if (TextHelper.isNotEmpty(remarks)) {
            remarksContainer.setVisibility(View.VISIBLE);
            remarksText.setText(remarks);
        } else {
            remarksContainer.setVisibility(View.GONE);
        }

        // Copies the normalized remark string, the same text shown in remarksText.
        remarksCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextHelper.plainText(remarks, new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.show("复制成功!");
                    }
                });
            }
        });
        return view;
    }
}
