/*
 * Tab item like JsqTab that inflates jsq_tab333 and also colours its title: setItemSelected shows
 * the line with red text or hides it with black text. The two-argument constructor reads the
 * LineTabStyle attributes, index 1 for the starting line visibility with shown as default and
 * index 2 for the title, but sets no colour, so the title keeps the layout's colour until
 * setItemSelected is first called.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.ViewUtil;

public class JsqTab333 extends FrameLayout {
    private View vLineTabItemLine;
    private TextView tvLineTabItemTitle;

    public JsqTab333(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public JsqTab333(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public JsqTab333(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        final TypedArray typedArray = context
                .obtainStyledAttributes(attrs, R.styleable.LineTabStyle);
        if (typedArray != null) {
            // Index 1 is a position in the LineTabStyle attribute array; a missing value counts as
            // selected.
            final boolean isSelected = typedArray.getBoolean(1, true);
            if (isSelected) {
                ViewUtil.showViews(vLineTabItemLine);
            } else {
                ViewUtil.hideViews(vLineTabItemLine);
            }
            String lineTabItemTitle = typedArray.getString(2);
            ViewUtil.setText(tvLineTabItemTitle, lineTabItemTitle);
            // Recycled once both values are read; the TypedArray must not be used after this.
            typedArray.recycle();
        }

    }


    private void initView(Context context) {
        // Both views are looked up inside the inflated jsq_tab333 layout, so it must define both
        // ids.
        LayoutInflater.from(context).inflate(R.layout.jsq_tab333, this, true);
        vLineTabItemLine = findViewById(R.id.vLineTabItemLine);
        tvLineTabItemTitle = findViewById(R.id.tvLineTabItemTitle);
    }

    /**
     * Line visibility and title colour always change together, so the two stay consistent after
     * any call.
     */
    public void setItemSelected(boolean selected) {
        if (selected) {
            ViewUtil.showViews(vLineTabItemLine);
            ViewUtil.setTextColor(Color.RED,tvLineTabItemTitle);
        } else {
            ViewUtil.setTextColor(Color.BLACK,tvLineTabItemTitle);
            ViewUtil.hideViews(vLineTabItemLine);
        }
    }
}
