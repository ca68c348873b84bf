/*
 * Shows the home-page subsidy strip: a background, a title icon and a horizontal list of items,
 * with a tap on the header opening BillionsSubsidiesActivity. The view starts hidden. setData
 * shows it only for a non-empty list and stores the title passed on to the activity. notifyItem
 * later changes one already-loaded item in place, so it works only after setData has supplied data
 * and an adapter.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.BillionsSubsidiesInfo;
import com.prirevo.app.bean.NotifyBillionsSubsidiesBean;
import com.prirevo.app.ui.activity.BillionsSubsidiesActivity;
import com.prirevo.app.ui.adapter2.HomeBillionsSubsidiesAdapter;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 百亿补贴view
 */
public class HomeBillionsSubsidiesView extends FrameLayout {
    private List<BillionsSubsidiesInfo> dataList = new ArrayList<>();
    /****************** views *********************/
    private FrameLayout flHomeBillionsSubsidies;
    private RecyclerView rvHomeBillionsSubsidies;
    private AppCompatImageView bgHomeBillionsSubsidies;
    private HomeBillionsSubsidiesAdapter mAdapter;
    private HGifImageView ic_billions_subsidies;
    /**
     * 标题，跳转百亿补贴页面时传入
     */
    private String title;

    public HomeBillionsSubsidiesView(Context context) {
        super(context);
        setView(context);
    }

    public HomeBillionsSubsidiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    /**
     * 初始化 view
     */
    private void setView(Context context) {
        // Hidden from construction until setData receives a non-empty list.
        ViewUtil.goneViews(this);

        View view = LayoutInflater.from(context).inflate(R.layout.view_home_billions_subsidies, this, false);
        addView(view);

        // recycler view
        rvHomeBillionsSubsidies = view.findViewById(R.id.rvHomeBillionsSubsidies);
        // bg
        bgHomeBillionsSubsidies = view.findViewById(R.id.bgHomeBillionsSubsidies);
        // icon
        ic_billions_subsidies = view.findViewById(R.id.ic_billions_subsidies);
        BitmapUtil.setImageBitmap(bgHomeBillionsSubsidies, R.drawable.bg_billions_subsidies);
        // click
        flHomeBillionsSubsidies = view.findViewById(R.id.flHomeBillionsSubsidies);
        flHomeBillionsSubsidies.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_BILLIONS_SUBSIDIES);
                // Passes the title from the most recent non-empty setData call to the subsidy
                // page.
                BillionsSubsidiesActivity.start(getContext(), title);
            }
        });
    }

    /**
     * 设置 数据
     */
    public void setData(List<BillionsSubsidiesInfo> dataList, String title, String titleIcon) {
        // An empty or null list hides the view and returns, leaving the previous title, items and
        // adapter untouched.
        if (ListUtil.isEmpty(dataList)) {
            ViewUtil.goneViews(HomeBillionsSubsidiesView.this);
            return;
        }

        this.title = title;

        ic_billions_subsidies.display(titleIcon, R.drawable.ic_billions_subsidies, null);

        this.dataList.clear();
        this.dataList.addAll(dataList);
        ViewUtil.showViews(HomeBillionsSubsidiesView.this);

        // Each call builds a new adapter and layout manager, replacing whatever the list showed
        // before.
        mAdapter = new HomeBillionsSubsidiesAdapter();
        mAdapter.setList(this.dataList);

        // 设置布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHomeBillionsSubsidies.setLayoutManager(linearLayoutManager);
        rvHomeBillionsSubsidies.setAdapter(mAdapter);
    }

    public void notifyItem(int position, NotifyBillionsSubsidiesBean moduleBean) {
        // Updates only when the position is inside the loaded list and setData has already created
        // an adapter.
        if (this.dataList.size() > position && mAdapter != null) {
            BillionsSubsidiesInfo info = this.dataList.get(position);
            // Copies the json, desc and type fields onto the existing item, then redraws just that
            // row instead of the whole list.
            info.setJson(moduleBean.getJson());
            info.setDesc(moduleBean.getDesc());
            info.setType(moduleBean.getType());
            mAdapter.notifyItemChanged(position);
        }
    }
}
