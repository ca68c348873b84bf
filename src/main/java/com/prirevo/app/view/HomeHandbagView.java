/*
 * Shows a horizontal handbag product list with a title, an icon and a background image, and starts
 * hidden until setData receives products. setData copies the products into dataList and binds a
 * new adapter to them. notifyItem later patches one of those beans in place and refreshes only its
 * row, so it needs setData to have run first. Tapping the container opens the handbag product
 * index.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.prirevo.app.bean.HomeHandbagInfo;
import com.prirevo.app.bean.NotifyHomeHandbagInfo;
import com.prirevo.app.ui.adapter2.HomeHandbagAdapter;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeHandbagView extends FrameLayout {

    private RecyclerView rvHomeHandbag;
    private AppCompatImageView bgHomeHandbag;
    private HGifImageView ivHomeHandbag;
    private TextView tvHomeHandbagDesc;
    private ConstraintLayout clHomeHandbag;
    private String title;

    public HomeHandbagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    public HomeHandbagView(@NonNull Context context) {
        super(context);
        setView(context);
    }

    private HomeHandbagAdapter mAdapter;
    /**
     * Owned copy of the products from the last non-empty setData. notifyItem reads and patches its
     * entries by position.
     */
    private List<HomeHandbagInfo.ProductsListBean> dataList = new ArrayList<>();

    private void setView(final Context context) {
        // The whole view is hidden from construction, and only setData with a non-empty list makes
        // it visible.
        ViewUtil.goneViews(this);
        View view = LayoutInflater.from(context).inflate(com.prirevo.app.R.layout.view_home_handbag, this, false);
        addView(view);
        rvHomeHandbag = view.findViewById(R.id.rvHomeHandbag);
        bgHomeHandbag = view.findViewById(R.id.bgHomeHandbag);
        BitmapUtil.setImageBitmap(bgHomeHandbag, R.drawable.bg_billions_subsidies);
        ivHomeHandbag = view.findViewById(R.id.ivHomeHandbag);
        tvHomeHandbagDesc = view.findViewById(R.id.tvHomeHandbagDesc);
        clHomeHandbag = view.findViewById(R.id.clHomeHandbag);
        clHomeHandbag.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goHandbagPrdIndex(context, title);
            }
        });
    }

    /**
     * 设置数据源，更新 UI
     */
    public void setData(final List<HomeHandbagInfo.ProductsListBean> list, final String title, final String icon) {
        // An empty list hides the view and returns early, so dataList and the adapter keep their
        // previous contents.
        if (ListUtil.isEmpty(list)) {
            ViewUtil.goneViews(this);
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            ViewUtil.setText(tvHomeHandbagDesc, title);
        }
        // The icon's visibility follows the load result: it is hidden on error and shown on
        // completion, so a failed icon leaves no empty gap.
        ivHomeHandbag.display(icon, R.drawable.bg_image_transparent, new HGifImageView.DisplayCallBack() {
            @Override
            public void onError() {
                ViewUtil.goneViews(ivHomeHandbag);
            }

            @Override
            public void onCompleted(Drawable drawable) {
                ViewUtil.showViews(ivHomeHandbag);
            }
        });
        // The caller's list is copied, so later changes to it do not reach the adapter. The bean
        // objects themselves are shared, though.
        dataList.clear();
        dataList.addAll(list);
        ViewUtil.showViews(this);
        mAdapter = new HomeHandbagAdapter();
        mAdapter.setList(this.dataList);
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHomeHandbag.setLayoutManager(manager);
        rvHomeHandbag.setAdapter(mAdapter);
    }

    /**
     * 更新一行
     */
    public void notifyItem(int pos, NotifyHomeHandbagInfo info) {
        // Only the upper bound is checked, so pos must be non-negative. With three products, pos 1
        // updates the second row and pos 3 does nothing.
        if (dataList.size() > pos && mAdapter != null) {
            HomeHandbagInfo.ProductsListBean bean = dataList.get(pos);
            bean.setId(info.getId());
            bean.setName(info.getName());
            bean.setMarketPrice(info.getMarketPrice());
            bean.setMinPrice(info.getMinPrice());
            bean.setMaxPrice(info.getMaxPrice());
            bean.setProductImg(info.getProductImg());
            bean.setProviderId(info.getProviderId());
            mAdapter.notifyItemChanged(pos);
        }
    }

}
