/*
 * Shows followed live rooms in a two-column grid and hides the grid when there are none.
 * bindViewHolder() caches the RecyclerView, and setDataContent() then makes a new adapter with the
 * click callback and fills it. refreshAdapter() later takes out a room by id from that same
 * adapter's data and hides the grid once it is empty.
 */
package com.prirevo.app.itembinder;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.LiveRoomListBean;
import com.prirevo.app.callback.OnListItemClickCallBack;
import com.prirevo.app.ui.adapter2.LiveAttentionAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class LiveAttentionDataBinder extends BaseDataBinder<LiveRoomListBean.LiveRoomListInfo.RecordsBean, List<LiveRoomListBean.LiveRoomListInfo.RecordsBean>> {

    private LiveAttentionAdapter mAdapter;

    private RecyclerView rvLiveAttention;

    /**
     * Click callback from the constructor, handed to each adapter that setDataContent() creates.
     */
    private OnListItemClickCallBack mItemClickCallBack;

    public LiveAttentionDataBinder(OnListItemClickCallBack itemClickCallBack) {
        this.mItemClickCallBack = itemClickCallBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_attention_view;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, LiveRoomListBean.LiveRoomListInfo.RecordsBean data) {
        rvLiveAttention = holder.getView(R.id.rvLiveAttention);
    }

    @Override
    public void setDataContent(List<LiveRoomListBean.LiveRoomListInfo.RecordsBean> records, BaseDataBinder baseDataBinder) {
        if (ListUtil.isNotEmpty(records)) {

            ViewUtil.showViews(rvLiveAttention);

            rvLiveAttention.setLayoutManager(new GridLayoutManager(rvLiveAttention.getContext(), 2));

            mAdapter = new LiveAttentionAdapter(mItemClickCallBack);
            rvLiveAttention.setAdapter(mAdapter);

            mAdapter.setList(records);
        } else {
            ViewUtil.goneViews(rvLiveAttention);
        }
    }

    /**
     * Does nothing before an adapter exists or when its data is empty; liveId must not be null,
     * since equals() is called on it.
     */
    public void refreshAdapter(String liveId){
        if (mAdapter == null){
            return;
        }

        // The adapter's own list is edited in place, so the adapter sees each removal at once.
        List<LiveRoomListBean.LiveRoomListInfo.RecordsBean> dataList = mAdapter.getData();

        if (ListUtil.isEmpty(dataList)) {
            return;
        }

        List<LiveRoomListBean.LiveRoomListInfo.RecordsBean> followLiveRoomList = dataList;

        for (int i = 0; i < followLiveRoomList.size(); i++) {

            if (liveId.equals(followLiveRoomList.get(i).getLiveId())) {
                followLiveRoomList.remove(i);
                // Notifies the removal, then refreshes positions from i on so shifted rows rebind;
                // with five rooms and a match at index 1, four remain and rows from index 1 are
                // refreshed.
                mAdapter.notifyItemRemoved(i);
                mAdapter.notifyItemRangeChanged(i,followLiveRoomList.size());

                // Hiding the grid after the last removal leaves no empty block in the page.
                if (followLiveRoomList.size() <= 0){
                    ViewUtil.goneViews(rvLiveAttention);
                }
            }

        }

    }

}
