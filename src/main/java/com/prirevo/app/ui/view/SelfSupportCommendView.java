/*
 * Renders a recommendation block: a cover image, a subtitle line and a horizontal list of
 * products. setSelfSupportReCommend is the only entry point; it fills the header and builds a
 * fresh adapter and layout manager for the RecyclerView. The block stays visible after inflation
 * until that call hides it for a null bean or an empty product list.
 */
package com.prirevo.app.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.SelfSupportReCommend;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.ui.adapter2.SelfSupportRecommendViewAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

/**
 * @packageName com.prirevo.app.ui.view
 * @describe 自营单品推荐
 *
 */
public class SelfSupportCommendView extends FrameLayout {
    private RecyclerView rvSelfSupportRecommend;
    private LinearLayoutManager layoutManager;
    private SelfSupportRecommendViewAdapter mAdapter;
    private AppCompatImageView ivSelfSupportRecommendTitle;
    private TextView tvSelfSupportRecommendTitle;

    public SelfSupportCommendView(Context context) {
        super(context);
        setView(context);
    }

    public SelfSupportCommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_self_support_recommend, this, false);
        addView(rootView);
        rvSelfSupportRecommend = rootView.findViewById(R.id.rvSelfSupportRecommend);
        ivSelfSupportRecommendTitle = rootView.findViewById(R.id.ivSelfSupportRecommendTitle);
        tvSelfSupportRecommendTitle = rootView.findViewById(R.id.tvSelfSupportRecommendTitle);
    }

    /**
     * The cover and subtitle are applied before the product list is checked. They are therefore
     * set even when the block ends up hidden for having no products.
     */
    public void setSelfSupportReCommend(SelfSupportReCommend selfSupportReCommend) {
        if (selfSupportReCommend == null) {
            ViewUtil.goneViews(this);
            return;
        }
        GlideUtil.load(getContext(), selfSupportReCommend.getCover(), ivSelfSupportRecommendTitle, R.drawable.bg_image_transparent);
        if (!TextUtils.isEmpty(selfSupportReCommend.getSubhead())) {
            ViewUtil.setText(tvSelfSupportRecommendTitle, selfSupportReCommend.getSubhead());
        } else {
            // A fixed subtitle is used when the bean's subhead is null or empty.
            ViewUtil.setText(tvSelfSupportRecommendTitle, "/ 精选好物 天天推荐");
        }
        List<SelfSupportReCommend.ProductsListBean> productsList = selfSupportReCommend.getProductsList();
        if (ListUtil.isNotEmpty(productsList)) {
            // Each call with products creates a new adapter and a new horizontal
            // LinearLayoutManager and replaces the previous ones on the RecyclerView.
            mAdapter = new SelfSupportRecommendViewAdapter();
            mAdapter.setList(productsList);
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSelfSupportRecommend.setLayoutManager(layoutManager);
            rvSelfSupportRecommend.setAdapter(mAdapter);
            ViewUtil.showViews(this);
        } else {
            ViewUtil.goneViews(this);
        }
    }

}
