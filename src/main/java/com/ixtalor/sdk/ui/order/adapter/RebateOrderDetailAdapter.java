/*
 * Supplies one list row per label and value pair. setDataChanged replaces the whole list and
 * refreshes the view, and getView fills a row layout found by resource name.
 */
package com.ixtalor.sdk.ui.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtalor.sdk.core.util.ResHelper;
import com.ixtalor.sdk.ui.data.model.OrderDetailItemText;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail rows of a rebate order: a label and its value each.
 */
public class RebateOrderDetailAdapter extends BaseAdapter {
    private final List<OrderDetailItemText> items = new ArrayList<>();

    public void setDataChanged(List<OrderDetailItemText> data) {
        // Copies the items into the adapter's own list, so later changes to the caller's list
        // reach the rows only on the next call.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public OrderDetailItemText getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id stays tied to a row only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as it is; only a missing one is inflated, with attach set to
        // false because the list adds the row itself.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(ResHelper.getLayout(parent.getContext(), "xt_item_rebate_order_detail_text"), parent, false);
        }
        // Both texts are set on every call, overwriting whatever a recycled row showed before.
        OrderDetailItemText item = getItem(position);
        ((TextView) view.findViewById(ResHelper.getId(parent.getContext(), "order_detail_item_label"))).setText(item.getLabel());
        ((TextView) view.findViewById(ResHelper.getId(parent.getContext(), "order_detail_item_value"))).setText(item.getValue());
        return view;
    }
}
