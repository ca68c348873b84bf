/*
 * Shows a horizontal strip of sale items under a header whose logo, background, title image and
 * title text are fixed in setView to the blue JD set. Tapping the "more" text first logs a page
 * event, then opens the JD sale page. setPromotionSale builds a new PromotionSaleViewAdapter and
 * horizontal layout manager on each call and shows the view. When ListUtil.isNotEmpty rejects the
 * list, it hides the view instead. PromotionSaleView has the same structure and adapter but a
 * different layout, header resources, text, log page name and navigation call.
 */
package com.prirevo.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.PromotionSaleBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.ui.adapter2.PromotionSaleViewAdapter;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class PromotionJdSaleView extends FrameLayout {

    private RecyclerView rvPromotionSale;
    private LinearLayoutManager layoutManager;
    private PromotionSaleViewAdapter mAdapter;
    private AppCompatImageView ivPromotionTitle;
    private ConstraintLayout clBgPromotion;
    private AppCompatImageView ivPromotionLogo;
    private TextView tvPromotionTitle;
    private TextView tvMorePromotionSale;

    public PromotionJdSaleView(@NonNull Context context) {
        super(context);
        setView(context);
    }

    public PromotionJdSaleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }


    private void setView(Context context) {
        // The layout is inflated without attaching to the root and then added as this
        // FrameLayout's only child, so the lookups below search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_promotion_jd_sale, this, false);
        addView(view);
        rvPromotionSale = view.findViewById(R.id.rvPromotionSale);
        ivPromotionTitle = view.findViewById(R.id.ivPromotionTitle);
        clBgPromotion = view.findViewById(R.id.clBgPromotion);
        ivPromotionLogo = view.findViewById(R.id.ivPromotionLogo);
        tvPromotionTitle = view.findViewById(R.id.tvPromotionTitle);
        tvMorePromotionSale = view.findViewById(R.id.tvMorePromotionSale);


        // The header styling comes from fixed drawables and text, not from the list, so every
        // instance looks the same whatever items it later receives.
        GlideUtil.load(getContext(), R.drawable.img_promotion_blue_logo2, ivPromotionLogo);
        clBgPromotion.setBackgroundResource(R.drawable.r10_promotion_sale_blue);
        ivPromotionTitle.setBackgroundResource(R.drawable.ic_promotion_jd);
        tvPromotionTitle.setText("京东历史最低");
        // The "more" tap is the only navigation in this view, and item taps are left to the
        // adapter.
        tvMorePromotionSale.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                // The page log is recorded before navigating, so the event is written even if the
                // new page opens over this one.
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PROMOTION_JD);
                PlatformUtil.goPromotionJdSale("京爆榜");
            }
        });
    }


    public void setPromotionSale(List<PromotionSaleBean.FocusContextDOSBean> list) {
        if (ListUtil.isNotEmpty(list)) {
            // Each call creates a fresh adapter, so items from an earlier call are replaced rather
            // than appended.
            mAdapter = new PromotionSaleViewAdapter();
            mAdapter.setList(list);
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvPromotionSale.setLayoutManager(layoutManager);
            rvPromotionSale.setAdapter(mAdapter);

            ViewUtil.showViews(this);
        } else {
            // On an empty list only visibility changes, and any previously attached adapter is
            // left in place while the view is hidden.
            ViewUtil.goneViews(this);
        }
    }
}
