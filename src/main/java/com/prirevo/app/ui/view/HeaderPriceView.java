/*
 * Header item that shows a name and a number from one inflated layout, both set together through
 * setPriceItemInfo. The constructors chain to the three-argument one, which inflates and attaches
 * the layout.
 */
package com.prirevo.app.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirevo.app.R;

public class HeaderPriceView extends FrameLayout {
    private ViewGroup mMainLayout;
    private TextView tvNum, tvName;

    public HeaderPriceView(@NonNull Context context) {
        this(context, null);
    }

    public HeaderPriceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderPriceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        checkMainLayout();
    }

    private void checkMainLayout() {
        mMainLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.header_price_item_view, this, false);
        tvName = mMainLayout.findViewById(R.id.tvName);
        tvNum = mMainLayout.findViewById(R.id.tvNum);
        addView(mMainLayout);
    }

    /**
     * Argument order is the number first, then the name.
     */
    public void setPriceItemInfo(String num, String name) {
        // An empty name clears the label, while an empty number shows "0", so the value slot never
        // goes blank.
        tvName.setText(TextUtils.isEmpty(name) ? "" : name);
        tvNum.setText(TextUtils.isEmpty(num) ? "0" : num);
    }
}
