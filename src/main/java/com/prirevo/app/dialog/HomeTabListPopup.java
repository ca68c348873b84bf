/*
 * Shows home tabs in a four-column grid and reports a tapped tab's position and categoriesId to
 * the caller. onViewCreated creates the adapter, so setList must only be called after the content
 * view exists. setList copies the input into mList, which the grid displays and the click handler
 * reads back by position. The close icon and the background dismiss the popup.
 */
package com.prirevo.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.HomeOtherTabBean;
import com.prirevo.app.ui.adapter2.HomeTabListAdapter;
import com.prirevo.app.util.ButtonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calrolix.lib.base.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class HomeTabListPopup extends BasePopupWindow implements View.OnClickListener {
    private OnItemClickCallBack clickCallBack;
    private AppCompatImageView ivClosePopup;
    private ConstraintLayout clPopupBg;
    private TextView tvPopupTitle;
    private RecyclerView rvHomeTabList;
    private HomeTabListAdapter mHomeTabListAdapter;
    private List<HomeOtherTabBean> mList = new ArrayList<>();


    public HomeTabListPopup(Context context, OnItemClickCallBack onItemClickCallBack) {
        super(context);
        this.clickCallBack = onItemClickCallBack;

    }

    public void setList(List<HomeOtherTabBean> list) {
        // Because the list is cleared first, a null or empty input empties the grid.
        mList.clear();
        if (ListUtil.isNotEmpty(list)) {
            mList.addAll(list);
        }
        // The adapter is given mList itself, so position lookups in the click handler see the same
        // entries the grid shows.
        mHomeTabListAdapter.setList(mList);
    }

    @Override
    public void onViewCreated(View contentView) {
        ivClosePopup = contentView.findViewById(R.id.ivClosePopup);
        clPopupBg = contentView.findViewById(R.id.clPopupBg);
        tvPopupTitle = contentView.findViewById(R.id.tvPopupTitle);
        rvHomeTabList = contentView.findViewById(R.id.rvHomeTabList);
        mHomeTabListAdapter = new HomeTabListAdapter();
        rvHomeTabList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvHomeTabList.setAdapter(mHomeTabListAdapter);
        mHomeTabListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (clickCallBack != null) {
                    // Quick repeat taps on the same view id are dropped before any lookup.
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                    HomeOtherTabBean item = ListUtil.getItem(mList, position);
                    // The null check skips a position for which no item is found.
                    if (item != null) {
                        clickCallBack.itemClickCallBack(position, item.getCategoriesId());
                    }
                }
            }
        });
        ivClosePopup.setOnClickListener(this);
        clPopupBg.setOnClickListener(this);
        // The title gets a listener, so its taps are handled here, but onClick has no branch for
        // it, so they do nothing.
        tvPopupTitle.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_home_tab_list);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClosePopup) {
            dismiss();
        } else if (id == R.id.clPopupBg) {
            dismiss();
        }
    }

    public interface OnItemClickCallBack {
        void itemClickCallBack(int position, String categoriesId);
    }

}
