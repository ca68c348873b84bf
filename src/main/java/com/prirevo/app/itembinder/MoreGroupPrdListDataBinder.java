/*
 * Shows group-buy product records in a two-column grid, or an empty tip when there are none.
 * bindViewHolder() caches the grid, its container and the tip, and setDataContent() must come
 * after it to pick which one shows. A new adapter is built on each non-empty call. addAll(),
 * removeEmptyItem(), clear() and getDataList() forward to it for paging and refresh, and do
 * nothing before it exists.
 */
package com.prirevo.app.itembinder;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.GroupPrdBean;
import com.prirevo.app.ui.adapter2.MoreGroupPrdListAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class MoreGroupPrdListDataBinder extends BaseDataBinder<GroupPrdBean.RecordsBean, List<GroupPrdBean.RecordsBean>> {

    private static final String TAG = MoreGroupPrdListDataBinder.class.getSimpleName();

    private RecyclerView rvMoreGroupPrdList;
    private FrameLayout flMoreGroupItem;
    private TextView tvDataEmptyTip;

    private MoreGroupPrdListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.item_more_group_prd_list_view;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, GroupPrdBean.RecordsBean data) {
        rvMoreGroupPrdList = holder.getView(R.id.rvMoreGroupPrdList);
        flMoreGroupItem = holder.getView(R.id.flMoreGroupItem);
        tvDataEmptyTip = holder.getView(R.id.tvDataEmptyTip);
    }

    @Override
    public void setDataContent(List<GroupPrdBean.RecordsBean> recordsBeanList, BaseDataBinder baseDataBinder) {

        LogUtils.i("setDataContent",TAG + " setDataContent2222...... flMoreGroupItem " + flMoreGroupItem);
        if (ListUtil.isNotEmpty(recordsBeanList)) {

            ViewUtil.showViews(flMoreGroupItem);

            ViewUtil.goneViews(tvDataEmptyTip);

            // Two-column grid built from the container's context; a fresh layout manager and
            // adapter replace any earlier ones.
            rvMoreGroupPrdList.setLayoutManager(new GridLayoutManager(flMoreGroupItem.getContext(), 2));

            mAdapter = new MoreGroupPrdListAdapter();
            rvMoreGroupPrdList.setAdapter(mAdapter);

            mAdapter.addAll(recordsBeanList);

        } else {
            ViewUtil.goneViews(flMoreGroupItem);

            ViewUtil.showViews(tvDataEmptyTip);
        }
    }

    /**
     * Skips both a missing adapter and an empty incoming page, so callers may pass an empty result
     * without a check.
     */
    public void addAll(List<GroupPrdBean.RecordsBean> recordsBeans) {
        if (mAdapter != null && ListUtil.isNotEmpty(recordsBeans)) {
            mAdapter.addAll(recordsBeans);
        }
    }

    /**
     * Forwards to the adapter, which does the removing; before any adapter exists this does
     * nothing.
     */
    public void removeEmptyItem(){
        if (mAdapter != null) {
            mAdapter.removeEmptyItem();
        }
    }

    public void clear() {
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    /**
     * Returns null until setDataContent() has shown a non-empty list.
     */
    public List<GroupPrdBean.RecordsBean> getDataList() {
        if (mAdapter != null) {
            return mAdapter.getData();
        }
        return null;
    }

}
