/*
 * Member-detail header that inflates its own layout and shows one count; empty input is shown as
 * 0. Each constructor delegates to the three-argument one, which builds the layout.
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

public class HeaderHandbagMemberDetail extends FrameLayout {
    private ViewGroup mMainLayout;
    private TextView tvHandbagNum;

    public HeaderHandbagMemberDetail(@NonNull Context context) {
        this(context, null);
    }

    public HeaderHandbagMemberDetail(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderHandbagMemberDetail(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        checkMainLayout();
    }

    private void checkMainLayout() {
        // Inflated without attaching and then added, so the root gets layout params suited to this
        // FrameLayout.
        mMainLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.header_handbag_member_detail, this, false);
        tvHandbagNum = mMainLayout.findViewById(R.id.tvHandbagNum);
        addView(mMainLayout);
    }

    public void setHandbagNum(String num) {
        // Null or empty input shows "0"; otherwise the string is displayed unchanged.
        tvHandbagNum.setText(TextUtils.isEmpty(num) ? "0" : num);
    }
}
