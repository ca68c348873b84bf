/*
 * Lays out the icons passed to the constructor in a five-column grid. Because it has no (Context,
 * AttributeSet) constructor, it can only be created in code, not inflated from XML.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.ui.adapter2.HomeIconAdapter;

import java.util.List;

public class HomeIconGridView extends FrameLayout {

    private RecyclerView rvHomeIcon;
    private List<HomeIconInfo> indexIcons;

    public HomeIconGridView(@NonNull Context context, List<HomeIconInfo> indexIcons) {
        super(context);
        this.indexIcons = indexIcons;
        setView();
    }

    private void setView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_icon_grid, this);
        rvHomeIcon = findViewById(R.id.rvHomeIcon);
        // Fixed at five columns, so twelve icons give two full rows and a third row of two.
        rvHomeIcon.setLayoutManager(new GridLayoutManager(getContext(), 5));
        setIcon();
    }

    /**
     * Builds a new adapter from the stored icon list and replaces the current one.
     */
    public void setIcon() {
        HomeIconAdapter adapter = new HomeIconAdapter();
        adapter.setList(indexIcons);
        rvHomeIcon.setAdapter(adapter);
    }
}
