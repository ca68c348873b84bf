/*
 * Shows a vertical list of payment channels and hides itself when there are none. The constructors
 * inflate the layout and look up the RecyclerView. setPayChannelList then builds a fresh adapter
 * around the caller's click callback and attaches it. setRedPacketNum later edits one row's
 * package number in place, and it has no effect until setPayChannelList has been given a non-empty
 * list.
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
import com.prirevo.app.bean.model.PayChannelListBean;
import com.prirevo.app.ui.adapter2.PayChannelAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class PayChannelView extends FrameLayout {

    private RecyclerView rvPayChannelList;
    private LinearLayoutManager layoutManager;
    private PayChannelAdapter mAdapter;

    public PayChannelView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PayChannelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot false and then calling addView makes the inflated root this
        // FrameLayout's child, so findViewById can search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_pay_channel, this, false);
        addView(view);
        rvPayChannelList = view.findViewById(R.id.rvPayChannelList);
    }


    public void setPayChannelList(List<PayChannelListBean> list, PayChannelAdapter.ClickPayChannelCallBack callBack) {
        if (ListUtil.isNotEmpty(list)) {
            // Each call builds a new adapter and layout manager, so rows bound from an earlier
            // list are replaced wholesale rather than merged.
            mAdapter = new PayChannelAdapter(callBack);
            mAdapter.setList(list);
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvPayChannelList.setLayoutManager(layoutManager);
            rvPayChannelList.setAdapter(mAdapter);
            ViewUtil.showViews(this);
        } else {
            ViewUtil.goneViews(this);
        }
    }

    public void setRedPacketNum(int pos, long packageNumber) {
        // mAdapter is null until the first non-empty list arrives, and hasPosition rejects an
        // index outside the adapter's data, so a bad pos is ignored. notifyItemChanged rebinds
        // only that one row, for example pos 2 updates only the third channel.
        if (mAdapter != null
                && ListUtil.hasPosition(mAdapter.getData(), pos)) {
            mAdapter.getData().get(pos).setPackageNumber(packageNumber);
            mAdapter.notifyItemChanged(pos);
        }
    }
}
