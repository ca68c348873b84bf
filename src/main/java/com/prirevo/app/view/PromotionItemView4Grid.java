/*
 * Builds a four-cell promotion block. The first cell shows PromotionSecKillBean items in a
 * horizontal RecyclerView; the other three cells are fixed entries that open promotion pages
 * through PlatformUtil. setView inflates the layout, looks up the child views in initView, sets
 * the root to screen width, and attaches the click handlers. notifyGridView1 then fills the first
 * cell, and notifyGridView234 asks the adapter to redraw one of its items.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.NotifyHomeWeekInfo;
import com.prirevo.app.bean.model.PromotionSecKillBean;
import com.prirevo.app.ui.adapter2.PromotionSecKillGridAdapter;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class PromotionItemView4Grid extends FrameLayout {

    private ConstraintLayout clPromotionView4Gird;
    private ConstraintLayout sl4GridView1;
    private ConstraintLayout sl4GridView2;
    private ConstraintLayout sl4GridView3;
    private ConstraintLayout sl4GridView4;

    private LinearLayout ll4GridView1Title;
    private RecyclerView rv4GridView1;
    private AppCompatImageView iv4GridView2;
    private AppCompatImageView iv4GridView3;
    private AppCompatImageView iv4GridView4;

    private View click4GridView2;
    private View click4GridView3;
    private View click4GridView4;

    /**
     * Holds the items shown in the first cell. The adapter receives this same list through
     * setList, and notifyGridView234 checks indexes against it.
     */
    private List<PromotionSecKillBean> dataList = new ArrayList<>();

    public PromotionItemView4Grid(@NonNull Context context) {
        super(context);
        setView(context);
    }

    public PromotionItemView4Grid(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }


    /**
     * Null until the first non-empty notifyGridView1 call, which creates a new adapter each time;
     * notifyGridView234 checks for null.
     */
    private PromotionSecKillGridAdapter mAdapter;

    private void setView(Context context) {
        // Inflating with this as root attaches the layout, so the findViewById calls in initView
        // search it.
        LayoutInflater.from(context).inflate(R.layout.view_promotion_item_4grid, this);

        // initView must run before the listeners below, which use the views it assigns.
        initView();
        // The root ConstraintLayout is sized to the full screen width reported by DisplayUtil.
        ViewUtil.resetViewWidth(clPromotionView4Gird, DisplayUtil.getScreenWidth());
        // The title logs a page visit through LogStatisticsUtils, then opens the list page through
        // ARouterUtils.
        ll4GridView1Title.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PROMOTION_SEC_KILL);
                ARouterUtils.navigation("/app/yyl/MorePromotionSecKillActivity");
            }
        });
        // Each of the three fixed cells opens its own promotion page through PlatformUtil;
        // SingleClickListener decides when a tap counts.
        click4GridView2.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goPromotionJdSale("京爆榜");
            }
        });
        click4GridView3.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goPromotionSale("2", "聚划算");
            }
        });
        click4GridView4.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goPromotion_9_9();
            }
        });
    }

    public void notifyGridView1(List<PromotionSecKillBean> data, final String particularTime, final String btnText) {
        // Null or empty data returns early, keeping the previous items and adapter.
        if (ListUtil.isEmpty(data)) {
            return;
        }
        dataList.clear();
        // ListUtil.subList decides how many items are kept, starting at index 0 up to index 2.
        dataList.addAll(ListUtil.subList(data, 0, 2));
        // A fresh adapter and layout manager replace any from an earlier call.
        mAdapter = new PromotionSecKillGridAdapter();
        mAdapter.setList(dataList);
        LinearLayoutManager linearLayoutManagerF = new LinearLayoutManager(getContext());
        linearLayoutManagerF.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv4GridView1.setLayoutManager(linearLayoutManagerF);
        rv4GridView1.setAdapter(mAdapter);
    }

    public void notifyGridView234(int positionGrid, NotifyHomeWeekInfo encryItem) {
        // Positions outside dataList are ignored. Only the adapter is told to redraw that item;
        // dataList itself is not changed here.
        if (dataList.size() > positionGrid) {
            if (null != mAdapter) {
                mAdapter.notifyItemChanged(positionGrid);
            }
        }
    }

    /**
     * Casts assume the layout's element types; a mismatch fails here with a ClassCastException.
     */
    private void initView() {
        clPromotionView4Gird = (ConstraintLayout) findViewById(R.id.clPromotionView4Gird);
        sl4GridView1 = (ConstraintLayout) findViewById(R.id.sl4GridView1);
        ll4GridView1Title = (LinearLayout) findViewById(R.id.ll4GridView1Title);
        rv4GridView1 = (RecyclerView) findViewById(R.id.rv4GridView1);
        sl4GridView2 = (ConstraintLayout) findViewById(R.id.sl4GridView2);
        click4GridView2 = findViewById(R.id.click4GridView2);
        iv4GridView2 = (AppCompatImageView) findViewById(R.id.iv4GridView2);

        sl4GridView3 = (ConstraintLayout) findViewById(R.id.sl4GridView3);
        click4GridView3 = findViewById(R.id.click4GridView3);
        iv4GridView3 = (AppCompatImageView) findViewById(R.id.iv4GridView3);

        sl4GridView4 = (ConstraintLayout) findViewById(R.id.sl4GridView4);
        click4GridView4 = findViewById(R.id.click4GridView4);
        iv4GridView4 = (AppCompatImageView) findViewById(R.id.iv4GridView4);
    }
}
