/*
 * Hosts a nested two-column RecyclerView of PddRecommendItemViewHolder cards built from a list of
 * PlatformRecommendData. Data may arrive before or after the row is bound: setData applies it at
 * once when the inherited alreadyOnBindView flag is set, and otherwise keeps it in mDataContent
 * for onBindViewHolder to apply.
 */
package com.prirevo.app.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PlatformRecommendData;
import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class PddRecommendViewHolder extends RVBaseItemView {
    private Context context;
    /**
     * Pending list held until the first bind; cleared once data is applied directly.
     */
    private List<PlatformRecommendData> mDataContent;
    private RecyclerView rvPlatformRecommend;
    private BaseRVAdapter mBaseAdapter;

    public PddRecommendViewHolder(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    public int getItemType() {
        return 22;
    }


    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_platform_detail_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        rvPlatformRecommend = holder.getView(R.id.rvPlatformRecommend);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        rvPlatformRecommend.setLayoutManager(gridLayoutManager);
        // The layout manager is set before the pending list is applied, because setDataContent
        // only sets the adapter.
        if (mDataContent != null) {
            setDataContent(mDataContent);
        }
    }

    public void setData(List<PlatformRecommendData> dataList) {
        // A null or empty list is ignored, so any cards already shown stay in place.
        if (ListUtil.isEmpty(dataList)) {
            return;
        }

        if (alreadyOnBindView) {
            mDataContent = null;
            setDataContent(dataList);
        } else {
            mDataContent = dataList;
        }

    }

    private void setDataContent(List<PlatformRecommendData> dataList) {
        List<PddRecommendItemViewHolder> data = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            data.add(new PddRecommendItemViewHolder(dataList.get(i), context));
        }

        // A new BaseRVAdapter is created on each call, which replaces the old one and its items
        // rather than appending to them.
        mBaseAdapter = new BaseRVAdapter();
        rvPlatformRecommend.setAdapter(mBaseAdapter);
        mBaseAdapter.addAll(data);
    }

    @Override
    public void onDetachedCallBack() {

    }
}
