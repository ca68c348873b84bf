/*
 * Shows the weekly order ranking card, made of a title, a description and a horizontal
 * RecyclerView of products. setData copies the products into dataList, builds a fresh
 * HomeWeekAdapter over them and hides the card when the list is empty. notifyItem later overwrites
 * one product in dataList and asks the adapter to rebind that row, so it only acts after a setData
 * call with a non-empty list.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.HomeWeekBean;
import com.prirevo.app.bean.NotifyHomeWeekInfo;
import com.prirevo.app.ui.adapter2.HomeWeekAdapter;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description：一周下单榜
 */
public class HomeItemViewWeek extends FrameLayout {

    /**
     * This is the view's own copy of the products passed to setData; notifyItem indexes into it
     * and edits its entries in place.
     */
    private List<HomeWeekBean.ProductsListBean> dataList = new ArrayList<>();

    private LinearLayout llWeekView;
    private LinearLayout llWeekTitle;
    private TextView tvWeekTitle;
    private TextView tvWeekDesc;

    private RecyclerView rvWeekGoods;
    /**
     * Null until the first setData call with a non-empty list; notifyItem checks this before using
     * it.
     */
    private HomeWeekAdapter mAdapter;

    public HomeItemViewWeek(@NonNull Context context) {
        super(context);
        setView(context);
    }

    public HomeItemViewWeek(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        // Inflating with this view as root attaches the layout directly to this FrameLayout.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_home_item_week, this);
        llWeekView = contentView.findViewById(R.id.llWeekView);

        llWeekTitle = contentView.findViewById(R.id.llWeekTitle);
        tvWeekTitle = contentView.findViewById(R.id.tvWeekTitle);
        tvWeekDesc = contentView.findViewById(R.id.tvWeekDesc);
        rvWeekGoods = contentView.findViewById(R.id.rvWeekGoods);
        llWeekTitle.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

            }
        });

        //修改宽度
        int maxWidth = DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_20);
        // The card width is the screen width less sw_px_20; for example, on a 1080 px screen with
        // sw_px_20 at 40 px the card is 1040 px wide.
        ViewUtil.resetViewWidth(llWeekView, maxWidth);
    }

    public void setData(List<HomeWeekBean.ProductsListBean> list, String title, String desc) {
        // A list that ListUtil reports as empty hides the card and returns before dataList or the
        // adapter change, so notifyItem still works on the old rows.
        if (ListUtil.isEmpty(list)) {
            ViewUtil.goneViews(llWeekView);
            return;
        }
        // A blank title or description keeps whatever text the view already shows, whether from
        // the layout or an earlier call.
        if (!TextUtils.isEmpty(title)) {
            tvWeekTitle.setText(title);
        }
        if (!TextUtils.isEmpty(desc)) {
            tvWeekDesc.setText(desc);
        }
        dataList.clear();
        dataList.addAll(list);
        ViewUtil.showViews(llWeekView);
        // Each call creates a new adapter and layout manager, so the RecyclerView is rebuilt
        // rather than updated.
        mAdapter = new HomeWeekAdapter();
        mAdapter.setList(dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvWeekGoods.setLayoutManager(layoutManager);
        rvWeekGoods.setAdapter(mAdapter);
    }

    public void notifyItem(int position, NotifyHomeWeekInfo weekInfo) {
        // Returns when position is past the end of dataList or no adapter exists yet; for example,
        // with 3 products position 3 is ignored.
        if (dataList.size() <= position||mAdapter==null) {
            return;
        }

        HomeWeekBean.ProductsListBean bean = dataList.get(position);
        bean.setId(weekInfo.getId());
        bean.setName(weekInfo.getName());
        bean.setMarketPrice(weekInfo.getMarketPrice());
        bean.setMinPrice(weekInfo.getMinPrice());
        bean.setMaxPrice(weekInfo.getMaxPrice());
        bean.setProductImg(weekInfo.getProductImg());
        bean.setProviderId(weekInfo.getProviderId());

        // Only the changed row is rebound, not the whole list.
        mAdapter.notifyItemChanged(position);
    }
}
