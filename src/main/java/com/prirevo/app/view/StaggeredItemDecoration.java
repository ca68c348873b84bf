/*
 * Adjusts item offsets in a staggered grid: items in span 0 get no left offset, and items in any
 * other span are shifted left by the sw_px_6 dimension. The constructor ignores its context, and
 * both draw callbacks draw nothing.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.ResourceUtil;

//分栏需要
public class StaggeredItemDecoration extends RecyclerView.ItemDecoration {

    public StaggeredItemDecoration(Context context) {


    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The cast requires the RecyclerView to use a StaggeredGridLayoutManager; any other layout
        // params type throws ClassCastException.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        //获取间距
        int mItemDecorationSpace = ResourceUtil.getPx(R.dimen.sw_px_6);
        //瀑布流，也就是划分两列的时候
        if (params.getSpanIndex() == 0) {
            outRect.left = 0;
        } else {
            outRect.left = -mItemDecorationSpace;
        }
    }
}
