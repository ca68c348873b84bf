/*
 * Wraps a RecyclerView of live room records and shows or hides itself according to the list given
 * to setDataList.
 */
package com.prirevo.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.LiveRoomListBean;
import com.prirevo.app.ui.adapter2.LivePcPrepareListAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class LivePcPrepareListView extends FrameLayout {
    private RecyclerView rvLivePcPrepare;
    private LivePcPrepareListAdapter mAdapter;
    private LinearLayoutManager layoutManager;

    public LivePcPrepareListView(@NonNull Context context) {
        super(context);
        setView(context);
    }

    public LivePcPrepareListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        // Inflated without attaching and then added, so the root gets this FrameLayout's layout
        // params.
        View childView = LayoutInflater.from(context).inflate(R.layout.view_live_pc_prepare_list,this,false);
        addView(childView);
        rvLivePcPrepare = childView.findViewById(R.id.rvLivePcPrepare);

    }

    /**
     * Each non-empty call builds a new adapter and layout manager and swaps them in, so rows are
     * replaced, not merged. A list that ListUtil reports as empty hides this whole view, not just
     * the RecyclerView, and leaves the previous adapter in place.
     */
    public void setDataList(List<LiveRoomListBean.LiveRoomListInfo.RecordsBean> list){
        if(ListUtil.isNotEmpty(list)){
            mAdapter = new LivePcPrepareListAdapter();
            mAdapter.setList(list);
            layoutManager = new LinearLayoutManager(getContext());
            rvLivePcPrepare.setLayoutManager(layoutManager);


            rvLivePcPrepare.setAdapter(mAdapter);
            // Shown again here because an earlier empty call may have hidden it.
            ViewUtil.showViews(this);
        }else {
            ViewUtil.goneViews(this);
        }
    }

}
