/*
 * Singleton helpers that turn off a RecyclerView's item animations and refresh an adapter in full.
 */
package com.prirevo.app.util;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;

public class RecyclerViewUtil {
    private static final RecyclerViewUtil ourInstance = new RecyclerViewUtil();

    public static RecyclerViewUtil getInstance() {
        return ourInstance;
    }

    private RecyclerViewUtil() {
    }

    /**
     * 关闭RecyclerView默认动画
     */
    public void closeDefaultAnimator(RecyclerView recycler) {
        if (recycler == null) return;
        // The animator is dereferenced and cast below, so it must be non-null and a
        // DefaultItemAnimator, which is also a SimpleItemAnimator.
        recycler.getItemAnimator().setAddDuration(0);
        recycler.getItemAnimator().setChangeDuration(0);
        recycler.getItemAnimator().setMoveDuration(0);
        recycler.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 整体刷新列表数据
     */
    public void notifyItemRangeChanged(RecyclerView.Adapter adapter, List mList) {
        if (adapter == null) return;
        // Notifies every item as changed rather than a single range.
        adapter.notifyDataSetChanged();
    }
}
