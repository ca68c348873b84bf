/*
 * Tab item that inflates jsq_tab with a title text and a line view, showing the line while
 * selected and hiding it otherwise. Only the two-argument constructor, the one used for XML
 * inflation, reads the LineTabStyle attributes: index 1 sets the starting line visibility,
 * defaulting to shown, and index 2 the title. The other constructors leave both as the layout
 * defines them.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.ViewUtil;

public class JsqTab extends FrameLayout {
    private View vLineTabItemLine;
    private TextView tvLineTabItemTitle;

    public JsqTab(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public JsqTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public JsqTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        final TypedArray typedArray = context
                .obtainStyledAttributes(attrs, R.styleable.LineTabStyle);
        if (typedArray != null) {
            // Indexes 1 and 2 are positions in the LineTabStyle attribute array, so reordering its
            // entries changes what is read here.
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
        // Attaching to this FrameLayout lets the findViewById calls below find the line and title.
        LayoutInflater.from(context).inflate(R.layout.jsq_tab, this, true);

        vLineTabItemLine = findViewById(R.id.vLineTabItemLine);
        tvLineTabItemTitle = findViewById(R.id.tvLineTabItemTitle);
    }

    /**
     * Only the line's visibility changes; the title looks the same in both states.
     */
    public void setItemSelected(boolean selected) {
        if (selected) {
            ViewUtil.showViews(vLineTabItemLine);
        } else {
            ViewUtil.hideViews(vLineTabItemLine);
        }
    }
}
