/*
 * Shows recommended live rooms in a vertical list, or hides the whole row when there are none.
 * bindViewHolder() caches the inner RecyclerView and the row's root view, which setDataContent()
 * then uses.
 */
package com.prirevo.app.itembinder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.RecommendLiveInfo;
import com.prirevo.app.ui.adapter2.LiveRecommendAttentionAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class LiveRecommendAttentionDataBinder extends BaseDataBinder<RecommendLiveInfo, List<RecommendLiveInfo>> {

    private RecyclerView rvLiveRecommendAttention;

    /**
     * Row root view, so an empty list hides the whole item rather than just the inner list.
     */
    private View itemView;

    @Override
    public int getLayoutId() {
        return R.layout.item_live_recommend_attention_view;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, RecommendLiveInfo data) {
        rvLiveRecommendAttention = holder.getView(R.id.rvLiveRecommendAttention);
        itemView = holder.itemView;
    }

    @Override
    public void setDataContent(List<RecommendLiveInfo> recommendLiveInfoList, BaseDataBinder baseDataBinder) {
        if (ListUtil.isNotEmpty(recommendLiveInfoList)) {

            ViewUtil.showViews(itemView);

            rvLiveRecommendAttention.setLayoutManager(new LinearLayoutManager(rvLiveRecommendAttention.getContext()));

            // The adapter is kept only in a local variable; each call builds a new one and nothing
            // later reads it.
            LiveRecommendAttentionAdapter adapter = new LiveRecommendAttentionAdapter();
            rvLiveRecommendAttention.setAdapter(adapter);

            adapter.setList(recommendLiveInfoList);
        } else {
            ViewUtil.goneViews(itemView);
        }
    }

}
