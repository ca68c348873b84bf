/*
 * Binds a list row that embeds a nested RecyclerView of order products. bindViewHolder only stores
 * the list and the no-more-data label. The product list arrives through setData and is shown by
 * setDataContent, which builds a fresh layout manager and adapter for it. addAll, clear,
 * getDataList and the more-data toggles then act on that adapter and label.
 */
package com.prirevo.app.itembinder;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.CarveUpRecordListBean;
import com.prirevo.app.ui.adapter2.CarveUpRecordListAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

/**
 * 商品列表
 *
 */

public class CarveUpRecordListItemBinder extends BaseDataBinder<CarveUpRecordListBean.RecordsBean.OrderProductListBean, List<CarveUpRecordListBean.RecordsBean.OrderProductListBean>> {
    private RecyclerView rvCarveUpRecordList;
    private TextView tvNoMoreData;
    private CarveUpRecordListAdapter mAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.item_carve_up_record_list_view;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, CarveUpRecordListBean.RecordsBean.OrderProductListBean data) {
        rvCarveUpRecordList = holder.getView(R.id.rvCarveUpRecordList);
        tvNoMoreData = holder.getView(R.id.tvNoMoreData);
    }

    @Override
    public void setDataContent(List<CarveUpRecordListBean.RecordsBean.OrderProductListBean> data, BaseDataBinder baseItemBinder) {
        // Each non-empty call replaces the adapter, so earlier items are dropped rather than
        // appended; addAll is the way to append.
        if (ListUtil.isNotEmpty(data)) {
            ViewUtil.showViews(rvCarveUpRecordList);
            rvCarveUpRecordList.setLayoutManager(new LinearLayoutManager(rvCarveUpRecordList.getContext()));
            mAdapter = new CarveUpRecordListAdapter();
            rvCarveUpRecordList.setAdapter(mAdapter);
            mAdapter.addAll(data);
        } else {
            ViewUtil.goneViews(rvCarveUpRecordList);
            ViewUtil.showViews(tvNoMoreData);
        }
    }

    public void addAll(List<CarveUpRecordListBean.RecordsBean.OrderProductListBean> list) {
        // Does nothing until setDataContent has created the adapter, and ignores empty lists.
        if (mAdapter != null && ListUtil.isNotEmpty(list)) {
            mAdapter.addAll(list);
        }
    }

    public void clear() {
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    public List<CarveUpRecordListBean.RecordsBean.OrderProductListBean> getDataList() {
        if (mAdapter != null) {
            return mAdapter.getData();
        }
        // Returns null until a non-empty list has been shown.
        return null;
    }

    public void noMoreData() {
        ViewUtil.showViews(tvNoMoreData);
    }

    public void hasMoreData() {
        ViewUtil.goneViews(tvNoMoreData);
    }

}
