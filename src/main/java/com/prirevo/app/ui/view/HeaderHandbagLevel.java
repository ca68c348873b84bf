/*
 * Header view that inflates the level layout and sets the level icon from the current user's rule
 * id. All constructors chain to the three-argument one, which does the inflation.
 */
package com.prirevo.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.util.NewBagUtil;
import com.prirevo.app.view.SingleClickListener;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.livelib.live.login.TCUserMgr;

public class HeaderHandbagLevel extends FrameLayout {
    private ViewGroup mMainLayout;
    private TextView tvHandbagFansNum,tvHandbagCurrentLevel;
    private AppCompatImageView icon_handbag_level;

    public HeaderHandbagLevel(@NonNull Context context) {
        this(context, null);
    }

    public HeaderHandbagLevel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderHandbagLevel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        checkMainLayout();
    }

    private void checkMainLayout() {
        // Inflated against this view but not attached; addView below attaches it with params built
        // for this FrameLayout.
        mMainLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.header_handbag_level, this, false);
        tvHandbagFansNum = mMainLayout.findViewById(R.id.tvHandbagFansNum);
        tvHandbagCurrentLevel = mMainLayout.findViewById(R.id.tvHandbagCurrentLevel);
        icon_handbag_level = mMainLayout.findViewById(R.id.icon_handbag_level);
        tvHandbagCurrentLevel.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

            }
        });
        addView(mMainLayout);
        // The icon is chosen only here, when the view is built. The rule id string is parsed to an
        // int and mapped through NewBagUtil.getLevelRes, so a later change of rule id shows only
        // in a newly built view.
        icon_handbag_level.setImageResource(NewBagUtil.getLevelRes(ParseUtil.parseInt(TCUserMgr.getInstance().getNewBagRuleId())));
    }

}
