/*
 * Shows a vertical list of group-buy product records, or an empty tip when there are none.
 * bindViewHolder() only caches the row's views, and setDataContent() must run after it, because it
 * uses those views to pick the list or the tip. When there are records it builds a fresh adapter.
 * addAll(), clear() and getDataList() then work on that adapter for paging and refresh.
 */
package com.prirevo.app.itembinder;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.GroupPrdBean;
import com.prirevo.app.ui.adapter2.GroupDbPrdListAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class GroupDbListItemBinder extends BaseDataBinder<GroupPrdBean.RecordsBean, List<GroupPrdBean.RecordsBean>> {

    private static final String TAG = GroupDbListItemBinder.class.getSimpleName();

    /**
     * Filled in bindViewHolder(); setDataContent() would throw on null if it ran before any bind.
     */
    private RecyclerView rvGroupDbPrdList;
    private FrameLayout flGroupDbItem;
    private TextView tvDataEmptyTip;

    private GroupDbPrdListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.item_group_db_prd_list_view;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, GroupPrdBean.RecordsBean data) {
        rvGroupDbPrdList = holder.getView(R.id.rvGroupDbPrdList);
        flGroupDbItem = holder.getView(R.id.flGroupDbItem);
        tvDataEmptyTip = holder.getView(R.id.tvDataEmptyTip);
    }

    @Override
    public void setDataContent(List<GroupPrdBean.RecordsBean> recordsBeans, BaseDataBinder baseDataBinder) {

        LogUtils.i("setDataContent",TAG + " setDataContent2222...... flGroupDbItem " + flGroupDbItem);
        if (ListUtil.isNotEmpty(recordsBeans)) {

            ViewUtil.showViews(flGroupDbItem);

            ViewUtil.goneViews(tvDataEmptyTip);

            // A new layout manager and adapter are made on each non-empty call, replacing the old
            // adapter and its data.
            rvGroupDbPrdList.setLayoutManager(new LinearLayoutManager(flGroupDbItem.getContext()));

            mAdapter = new GroupDbPrdListAdapter();
            rvGroupDbPrdList.setAdapter(mAdapter);

            mAdapter.addAll(recordsBeans);

        } else {
            ViewUtil.goneViews(flGroupDbItem);

            ViewUtil.showViews(tvDataEmptyTip);
        }
    }

    /**
     * Adds nothing when no adapter exists yet, which is when no non-empty list has been shown, or
     * when the given list is empty.
     */
    public void addAll(List<GroupPrdBean.RecordsBean> recordsBeans) {
        if (mAdapter != null && ListUtil.isNotEmpty(recordsBeans)) {
            mAdapter.addAll(recordsBeans);
        }
    }

    public void clear() {
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    /**
     * Returns null, not an empty list, until setDataContent() has created an adapter.
     */
    public List<GroupPrdBean.RecordsBean> getDataList() {
        if (mAdapter != null) {
            return mAdapter.getData();
        }
        return null;
    }

}
