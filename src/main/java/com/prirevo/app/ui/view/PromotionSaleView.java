/*
 * Shows a horizontal strip of sale items under a header whose logo, background, title image and
 * title text are fixed in setView to the yellow Taobao set. Tapping the "more" text logs a page
 * event and then opens the sale page with a type code and a label. setPromotionSale builds a new
 * PromotionSaleViewAdapter and horizontal layout manager on each call and shows the view. When
 * ListUtil.isNotEmpty rejects the list, it hides the view instead. PromotionJdSaleView has the
 * same structure and adapter but different resources, text, log page name and navigation call.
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

public class PromotionSaleView extends FrameLayout {

    private RecyclerView rvPromotionSale;
    private LinearLayoutManager layoutManager;
    private PromotionSaleViewAdapter mAdapter;
    private AppCompatImageView ivPromotionTitle;
    private ConstraintLayout clBgPromotion;
    private AppCompatImageView ivPromotionLogo;
    private TextView tvPromotionTitle;
    private TextView tvMorePromotionSale;

    public PromotionSaleView(@NonNull Context context) {
        super(context);
        setView(context);
    }

    public PromotionSaleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }


    private void setView(Context context) {
        // The layout is inflated without attaching to the root and then added as this
        // FrameLayout's only child, so the lookups below search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_promotion_sale, this, false);
        addView(view);
        rvPromotionSale = view.findViewById(R.id.rvPromotionSale);
        ivPromotionTitle = view.findViewById(R.id.ivPromotionTitle);
        clBgPromotion = view.findViewById(R.id.clBgPromotion);
        ivPromotionLogo = view.findViewById(R.id.ivPromotionLogo);
        tvPromotionTitle = view.findViewById(R.id.tvPromotionTitle);
        tvMorePromotionSale = view.findViewById(R.id.tvMorePromotionSale);


        // The header styling comes from fixed drawables and text, not from the list, so it stays
        // the same whatever items arrive later.
        GlideUtil.load(getContext(), R.drawable.img_promotion_yellow_logo, ivPromotionLogo);
        clBgPromotion.setBackgroundResource(R.drawable.r10_promotion_sale_yellow);
        ivPromotionTitle.setBackgroundResource(R.drawable.ic_promotion_tao_bao);
        tvPromotionTitle.setText("好货汇聚1折起");
        // The "more" tap is the only navigation in this view, and taps on items are left to the
        // adapter.
        tvMorePromotionSale.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                // The page log is recorded before navigating, and the navigation call passes the
                // string "2" along with the label.
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PROMOTION_TB);
                PlatformUtil.goPromotionSale("2", "聚划算");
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
            // On an empty list only visibility changes, and any previously attached adapter stays
            // attached while the view is hidden.
            ViewUtil.goneViews(this);
        }
    }
}
