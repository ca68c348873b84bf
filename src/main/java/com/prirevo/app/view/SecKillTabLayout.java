/*
 * A horizontal strip of equally weighted tabs built from PromotionSecKillTabBean items, each
 * showing a time title and a status label. setTabView clears and rebuilds every child and
 * highlights the tab whose index equals mSelectedPosition, so setSelectedPosition must come before
 * setTabView to affect the first highlight. lastView tracks the highlighted tab: clicking another
 * tab resets the old one, highlights the new one and reports its index. The inner tab view reads
 * the outer colour fields whenever it changes look.
 */
package com.prirevo.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PromotionSecKillTabBean;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class SecKillTabLayout extends LinearLayout {


    private int selectedTextColor = 0xffff0000;
    private int normalTextColor = 0xffffffff;
    /**
     * Index to highlight on the next rebuild; clicks update it only when a listener is set.
     */
    private int mSelectedPosition;
    private int itemTitle;
    private OnTabClickListener tabClickListener;
    /**
     * The currently highlighted tab, or null before any tab has been highlighted.
     */
    private TabViewLinearLayout lastView;

    public SecKillTabLayout(Context context) {
        super(context);
        initTabView(context);
    }

    public SecKillTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabView(context);
    }


    private void initTabView(Context context) {
        this.setOrientation(HORIZONTAL);
    }

    /**
     * Colours are stored before building, so each new tab's first look already uses them.
     */
    public SecKillTabLayout setTabView(List<PromotionSecKillTabBean> list, int itemLayout, int selectedTextColor, int normalTextColor) {
        this.selectedTextColor = selectedTextColor;
        this.normalTextColor = normalTextColor;
        setTabView(list, itemLayout);
        return this;
    }


    public SecKillTabLayout setTabView(List<PromotionSecKillTabBean> list, int itemLayout) {
        this.removeAllViews();
        // An empty list leaves the strip with no tabs.
        if (ListUtil.isEmpty(list)) {
            return this;
        }
        // One LayoutParams with weight 1 is shared by every tab, so with three tabs each gets an
        // equal third of the width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        lp.weight = 1;
        for (int i = 0; i < list.size(); i++) {
            PromotionSecKillTabBean bean = list.get(i);
            final TabViewLinearLayout viewLinearLayout = new TabViewLinearLayout(getContext(), itemLayout, bean);
            final int position = i;
            viewLinearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the tab that is already highlighted does nothing, and no callback
                    // fires.
                    if (lastView == v) {
                        return;
                    }
                    if (lastView != null) {
                        lastView.setViewNormal();
                    }
                    lastView = (TabViewLinearLayout) v;
                    viewLinearLayout.setViewSelected();
                    if (tabClickListener != null) {
                        // With no listener the highlight still moves but mSelectedPosition keeps
                        // its old value, so a later rebuild highlights the old index.
                        mSelectedPosition = position;
                        tabClickListener.onTabClick(position);
                    }
                }
            });
            // If mSelectedPosition matches no index, no new tab is highlighted.
            if (mSelectedPosition == i) {
                lastView = viewLinearLayout;
                viewLinearLayout.setViewSelected();
            } else {
                viewLinearLayout.setViewNormal();
            }
            this.addView(viewLinearLayout, lp);
        }
        return this;
    }

    public SecKillTabLayout setTabView(List<PromotionSecKillTabBean> list) {
        setTabView(list, R.layout.tab_sec_kill_tab_item);
        return this;
    }

    public SecKillTabLayout setSelectedPosition(int position) {
        mSelectedPosition = position;
        return this;
    }

    public SecKillTabLayout setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
        return this;
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    @SuppressLint("ResourceType")
    class TabViewLinearLayout extends LinearLayout {

        private View rootView;
        private TextView tabItemText;
        private TextView tabItemTitle;

        public TabViewLinearLayout(Context context, int layout, PromotionSecKillTabBean bean) {
            super(context);
            this.setOrientation(HORIZONTAL);
            // The layout is inflated without attaching, which keeps its own root params, and then
            // added; it must contain tabItemTitle and tabItemText.
            rootView = LayoutInflater.from(context).inflate(layout, this, false);
            this.addView(rootView);
            tabItemTitle = rootView.findViewById(R.id.tabItemTitle);
            tabItemText = rootView.findViewById(R.id.tabItemText);
            ViewUtil.setText(tabItemTitle, bean.itemTitleTime);
            // Statuses 0, 1 and 2 each set a fixed label; any other value leaves the text as
            // inflated.
            switch (bean.secKillStatus) {
                case 0:
                    ViewUtil.setText(tabItemText, "已开抢");
                    break;
                case 1:
                    ViewUtil.setText(tabItemText, "抢购中");
                    break;
                case 2:
                    ViewUtil.setText(tabItemText, "即将开抢");
                    break;
            }
        }

        public void setViewSelected() {
            tabItemText.setTextColor(selectedTextColor);
            tabItemText.setBackgroundResource(R.drawable.bg_radius_20_white);
        }

        public void setViewNormal() {
            tabItemText.setTextColor(normalTextColor);
            // Resource 0 removes the background.
            tabItemText.setBackgroundResource(0);
        }

    }

}
