/*
 * Shows a horizontal strip of promotion items under a title bar that opens the promotion page when
 * tapped. The click handler is wired once in setView and does not depend on any data.
 * setPromotion9_9 builds a new adapter and a horizontal layout manager on every call, then shows
 * this view. If ListUtil.isNotEmpty rejects the list, the view is hidden instead.
 */
package com.prirevo.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.Promotion9_9Bean;
import com.prirevo.app.ui.adapter2.Promotion9_9Adapter;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class Promotion9_9View extends FrameLayout {

    private RecyclerView rvPromotion9_9;
    private ConstraintLayout clPromotion9_9Title;
    private LinearLayoutManager layoutManager;
    private Promotion9_9Adapter mAdapter;

    public Promotion9_9View(@NonNull Context context) {
        super(context);
        setView(context);
    }

    public Promotion9_9View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }


    private void setView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_promotion_9_9, this, false);
        addView(view);
        rvPromotion9_9 = view.findViewById(R.id.rvPromotion9_9);
        clPromotion9_9Title = view.findViewById(R.id.clPromotion9_9Title);
        // The title click goes through SingleClickListener instead of a plain OnClickListener, and
        // onSingleClick is the only place that calls PlatformUtil.goPromotion_9_9.
        clPromotion9_9Title.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goPromotion_9_9();
            }
        });
    }


    public void setPromotion9_9(List<Promotion9_9Bean.FocusContextDOSBean> list) {
        if (ListUtil.isNotEmpty(list)) {
            // The adapter is recreated on each call, so a repeated call with new items discards
            // the old adapter's state.
            mAdapter = new Promotion9_9Adapter();
            mAdapter.setList(list);
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvPromotion9_9.setLayoutManager(layoutManager);
            rvPromotion9_9.setAdapter(mAdapter);

            ViewUtil.showViews(this);
        } else {
            // On an empty list only visibility changes, so any adapter attached by an earlier call
            // stays on the RecyclerView while it is hidden.
            ViewUtil.goneViews(this);
        }
    }
}
