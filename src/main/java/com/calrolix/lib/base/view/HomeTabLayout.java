/*
 * A horizontally scrolling, centered row of tabs built from home_tablayout_item, each holding two
 * TextViewSpace labels with the same text. Only one label is shown per tab, chosen by whether it
 * matches mSelectedPosition. setSelectedPosition is read by setTabView, which clears and rebuilds
 * the whole row. Clicks are passed to an optional listener as a child index.
 */
package com.calrolix.lib.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrolix.lib.base.R;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class HomeTabLayout extends HorizontalScrollView {
    private Context mContext;
    private TabViewLinearLayout tab;
    private View lastView;
    private OnTabClickListener tabClickListener;
    private int mSelectedPosition;

    public HomeTabLayout(Context context) {
        super(context);
        setTabViewLinear(context);
    }

    public HomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setTabViewLinear(context);
    }

    protected void setTabViewLinear(Context context) {
        // The scroll bar is turned off, so the row scrolls without an indicator.
        setHorizontalScrollBarEnabled(false);
        tab = new TabViewLinearLayout(context);
        mContext = context;
        addView(tab);
    }

    class TabViewLinearLayout extends LinearLayout implements View.OnClickListener {

        public TabViewLinearLayout(Context context) {
            super(context);
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER);
            setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Every click is reported, repeats on the same tab included, and nothing is restyled
            // here. To show a new selection, call setSelectedPosition and then setTabView, which
            // rebuilds all items.
            int index = indexOfChild(v);
            if (null != tabClickListener) {
                tabClickListener.onTabClick(index);
            }
            lastView = v;
        }
    }


    public HomeTabLayout setTabView(List<String> tabNames) {
        // Existing items are removed, so each call rebuilds the row from tabNames alone.
        this.tab.removeAllViews();
        //添加item子项
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The right margin follows every item, the last one included.
        layoutParams.setMargins(0, 0, ResourceUtil.getPx(R.dimen.sw_px_10), 0);
        for (int i = 0; i < tabNames.size(); i++) {
            //添加容器
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate(mContext, R.layout.home_tablayout_item, null);
            //获取item视图
            TextViewSpace textUnSelected = constraintLayout.findViewById(R.id.tabLayoutText);
            TextViewSpace textSelected = constraintLayout.findViewById(R.id.tabLayoutTextSelected);
            //设置条目内容
            ViewUtil.setText(textUnSelected, tabNames.get(i));
            ViewUtil.setText(textSelected, tabNames.get(i));
            // Both labels get the same letter spacing as well as the same text; per tab, only
            // their visibility differs.
            textUnSelected.setLetterSpacing(2.33f);
            textSelected.setLetterSpacing(2.33f);
            // The hidden label is made INVISIBLE, so it still takes its layout space.
            if (mSelectedPosition == i) {
                ViewUtil.hideViews(textUnSelected);
                ViewUtil.showViews(textSelected);
            } else {
                ViewUtil.hideViews(textSelected);
                ViewUtil.showViews(textUnSelected);
            }
            if (tab != null) {
                tab.addView(constraintLayout, layoutParams);
            }
        }
        return this;
    }

    public HomeTabLayout setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        return this;
    }

    public HomeTabLayout setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
        return this;
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }
}
