package com.calrolix.alimarket.shortvideo.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 整页滑动的短视频列表适配器（配合 VideoPlayRecyclerView）：滑到新的一页并停稳时回调 onPageSelected
 */
public abstract class VideoPlayAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * @param position 停稳的页
     * @param itemView 这一页的根 View
     */
    public abstract void onPageSelected(int position, View itemView);
}
