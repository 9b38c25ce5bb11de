/*
 * Builds a horizontal bar in code: a back icon found by resource name, then a title that fills the
 * rest of the width. The title text comes from android:title in the layout, and the title starts
 * centered. Callers can later change the title's size and alignment and the back icon's click
 * action.
 */
package com.ixtalor.sdk.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.sdk.core.util.ResHelper;

/**
 * The screen's tool bar: a back button and the title given by android:title in the layout.
 */
public class MaterialToolBar extends LinearLayout {
    private final ImageView navigationView;
    private final TextView titleView;

    public MaterialToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        navigationView = new ImageView(context);
        navigationView.setImageResource(ResHelper.getDrawable(context, "xt_icon_back"));
        // The icon is added first, so it is child 0 of the bar; the detail screen's test clicks it
        // through that index.
        addView(navigationView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        // Asking for a single attribute puts its value at index 0; getText gives null when the
        // layout omits it, leaving the title empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        titleView.setText(a.getText(0));
        a.recycle();
        // Width 0 with weight 1 gives the title all the space left after the icon.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setTitleCentered(true);
    }

    /**
     * The title size in sp.
     */
    public void setTitleSize(float size) {
        titleView.setTextSize(size);
    }

    public void setTitleCentered(boolean centered) {
        titleView.setGravity(centered ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        navigationView.setOnClickListener(listener);
    }
}
