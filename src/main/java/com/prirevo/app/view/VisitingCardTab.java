/*
 * Builds a tab item from an inflated layout that holds a title and an underline view. It shows
 * selection by switching the underline between VISIBLE and INVISIBLE, and INVISIBLE keeps the
 * underline's layout space so the tab does not change size. The two-argument constructor reads the
 * starting selection and title from the LineTabStyle attributes, and setItemSelected changes the
 * selection later.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirevo.app.R;

public class VisitingCardTab extends FrameLayout {

    private TextView tvLineTabItemTitle;
    private View vLineTabItemLine;

    public VisitingCardTab(Context context) {
        super(context);
        initView(context);
    }

    public VisitingCardTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Attributes are read after initView because their values are applied to the views it
        // looks up; a missing selection attribute defaults to true, so the underline starts
        // visible.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineTabStyle);
        if (null != typedArray) {
            // index 1: whether the tab starts selected
            if (typedArray.getBoolean(1, true)) {
                vLineTabItemLine.setVisibility(VISIBLE);
            } else {
                vLineTabItemLine.setVisibility(INVISIBLE);
            }
            // index 2: tab title
            String tabTitle = typedArray.getString(2);
            // An empty or absent title leaves the text the layout defines.
            if (!TextUtils.isEmpty(tabTitle)) {
                tvLineTabItemTitle.setText(tabTitle);
            }
            typedArray.recycle();
        }
    }

    public VisitingCardTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This constructor only inflates; no styled attributes are read here.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.visiting_tab, this, true);
        vLineTabItemLine = findViewById(R.id.vLineTabItemLine);
        tvLineTabItemTitle = findViewById(R.id.tvLineTabItemTitle);
    }

    public void setItemSelected(boolean isItemSelected) {
        if (isItemSelected) {
            vLineTabItemLine.setVisibility(VISIBLE);
        } else {
            vLineTabItemLine.setVisibility(INVISIBLE);
        }
    }
}
