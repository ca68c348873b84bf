/*
 * Builds a tab item from an inflated layout with a title and an underline. When selected, the
 * title turns red and the underline shows; when deselected, the title turns dark grey and the
 * underline goes INVISIBLE, which keeps its space. The two-argument constructor sets the starting
 * selection, title and underline color from the LineTabStyle attributes. setItemSelected changes
 * the selection afterwards and records it for isItemSelected.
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

import com.prirevo.app.R;

public class WithdrawTab extends FrameLayout {

    /**
     * Default underline color; the two-argument constructor replaces it with the styled value,
     * which falls back to the same red.
     */
    private int lineBackgroundColor = Color.RED;

    private TextView tvLineTabItemTitle;
    private View vLineTabItemLine;

    public WithdrawTab(Context context) {
        super(context);
        initView(context);
    }

    public WithdrawTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Read after initView because the values go to the views it finds; a missing selection
        // attribute defaults to true.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineTabStyle);
        if (null != typedArray) {
            // index 1: whether the tab starts selected
            if (typedArray.getBoolean(1, true)) {
                tvLineTabItemTitle.setTextColor(Color.RED);
                vLineTabItemLine.setVisibility(VISIBLE);
            } else {
                tvLineTabItemTitle.setTextColor(0xFF333333);
                vLineTabItemLine.setVisibility(INVISIBLE);
            }
            // index 2: tab title
            String tabTitle = typedArray.getString(2);
            if (!TextUtils.isEmpty(tabTitle)) {
                tvLineTabItemTitle.setText(tabTitle);
            }
            // index 3: underline color
            lineBackgroundColor = typedArray.getColor(3, Color.RED);
            // The color is applied whatever the selected state is, so selection only changes the
            // underline's visibility.
            vLineTabItemLine.setBackgroundColor(lineBackgroundColor);
            typedArray.recycle();
        }
    }

    public WithdrawTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This constructor only inflates, so the layout's own title and underline color stay as
        // they are.
        initView(context);
    }
    /**
     * Set only by setItemSelected, so it stays false until that is called, even when the selection
     * attribute made the tab look selected.
     */
    private boolean isItemSelected;

    public boolean isItemSelected() {
        return isItemSelected;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.withdraw_tab, this, true);
        vLineTabItemLine = findViewById(R.id.vLineTabItemLine);
        tvLineTabItemTitle = findViewById(R.id.tvLineTabItemTitle);
    }

    public void setItemSelected(boolean isItemSelected) {
        this.isItemSelected = isItemSelected;
        if (isItemSelected) {
            tvLineTabItemTitle.setTextColor(Color.RED);
            vLineTabItemLine.setVisibility(VISIBLE);
        } else {
            tvLineTabItemTitle.setTextColor(0xFF333333);
            vLineTabItemLine.setVisibility(INVISIBLE);
        }
    }
}
