/*
 * Shows a horizontal row of images given as a list of strings. The view is created in code, and
 * setDataList hides the whole view for an empty list. Otherwise it shows the view and binds a new
 * adapter and layout manager on every call.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.ui.adapter2.HomeImageItemAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

/**
 * 首页图片
 */
public class HomeImageItemView extends FrameLayout {

    private RecyclerView rvHomeImageItem;
    private HomeImageItemAdapter mAdapter;

    public HomeImageItemView(@NonNull Context context) {
        super(context);
        setView();
    }

    private void setView() {
        // The layout is inflated without a parent and then added to this FrameLayout, which
        // becomes its parent.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_image_item, null, false);
        addView(view);
        rvHomeImageItem = view.findViewById(R.id.rvHomeImageItem);
    }

    public void setDataList(List<String> data) {
        // An empty list hides this entire view, and the previous adapter stays attached.
        if (ListUtil.isEmpty(data)) {
            ViewUtil.goneViews(this);
            return;
        }
        ViewUtil.showViews(this);
        // A new adapter is created on every call instead of updating the existing one, so scroll
        // position is not kept between calls.
        mAdapter = new HomeImageItemAdapter();
        mAdapter.setList(data);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvHomeImageItem.setLayoutManager(manager);
        rvHomeImageItem.setAdapter(mAdapter);
    }
}
