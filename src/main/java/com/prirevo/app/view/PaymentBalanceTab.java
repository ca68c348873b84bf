/*
 * Inflates a layout holding a title text and an underline view into this frame, and switches
 * between a selected look (darker title, visible underline) and an unselected look (lighter title,
 * hidden underline). The two-argument constructor reads the starting selection, title and
 * underline color from the LineTabStyle attributes, and setItemSelected applies the same two looks
 * later. initView must run before any styling, because it looks up both child views.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirevo.app.R;

public class PaymentBalanceTab extends FrameLayout {

    /**
     * Underline color: red unless the XML attribute at index 3 supplies one, and assigned only in
     * the two-argument constructor.
     */
    private int lineBackgroundColor = Color.RED;
    /**
     * Title colors for the unselected and selected states, given as opaque ARGB grays.
     */
    private int TEXT_COLOR_NORMAL = 0xff666666;
    private int TEXT_COLOR_SELECTED = 0xff333333;

    /**
     * Both child views are looked up in initView and stay null until it runs.
     */
    private View vLineTabItemLine;
    private TextView tvLineTabItemTitle;

    public PaymentBalanceTab(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PaymentBalanceTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineTabStyle);
        // With no attribute given, the tab starts selected, since getBoolean(1, true) falls back
        // to true.
        boolean isSelected = true;
        String title = null;
        if (typedArray != null) {
            // attribute indices: 1 = selected, 2 = title, 3 = line color
            isSelected = typedArray.getBoolean(1, true);
            if (isSelected) {
                tvLineTabItemTitle.setTextColor(TEXT_COLOR_SELECTED);
                vLineTabItemLine.setVisibility(View.VISIBLE);
            } else {
                tvLineTabItemTitle.setTextColor(TEXT_COLOR_NORMAL);
                // INVISIBLE rather than GONE keeps the underline's space, so the tab's height
                // doesn't change between states.
                vLineTabItemLine.setVisibility(View.INVISIBLE);
            }

            title = typedArray.getString(2);
            // A missing or empty title leaves whatever text the inflated layout already holds.
            if (!TextUtils.isEmpty(title)) {
                tvLineTabItemTitle.setText(title);
            }

            lineBackgroundColor = typedArray.getColor(3, Color.RED);
            vLineTabItemLine.setBackgroundColor(lineBackgroundColor);
            // recycle must come after the last attribute read, because the array can't be used
            // afterwards.
            typedArray.recycle();
        }

    }

    /**
     * This constructor doesn't read LineTabStyle, so the tab keeps the layout's own title,
     * underline visibility and color.
     */
    public PaymentBalanceTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated views become direct children of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.payment_balance_tab, this, true);
        vLineTabItemLine = findViewById(R.id.vLineTabItemLine);
        tvLineTabItemTitle = findViewById(R.id.tvLineTabItemTitle);
    }

    /**
     * Uses the same styling as the constructor's attribute branch and leaves the underline color
     * unchanged.
     */
    public void setItemSelected(boolean isSelected) {
        if (isSelected) {
            tvLineTabItemTitle.setTextColor(TEXT_COLOR_SELECTED);
            vLineTabItemLine.setVisibility(View.VISIBLE);
        } else {
            tvLineTabItemTitle.setTextColor(TEXT_COLOR_NORMAL);
            vLineTabItemLine.setVisibility(View.INVISIBLE);
        }
    }
}
