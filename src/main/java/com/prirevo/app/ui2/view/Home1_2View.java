/*
 * Custom FrameLayout that inflates view_home_1_2 into itself and keeps its tvTitle text view; the
 * one- and two-argument constructors pass null attributes and a zero style to the three-argument
 * one, which stores the context and runs initView.
 */
package com.prirevo.app.ui2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirevo.app.R;

public class Home1_2View extends FrameLayout {

    private Context context;

    private TextView tvTitle;

    public Home1_2View(@NonNull Context context) {
        this(context, null);
    }

    public Home1_2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Home1_2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Passing this as root attaches the inflated views as children, so findViewById can find
     * tvTitle straight afterward.
     */
    private void initView() {
        inflate(context, R.layout.view_home_1_2, this);
        tvTitle = findViewById(R.id.tvTitle);
    }

}
