/*
 * A horizontal tab row built from item_detail_tab layouts, each holding a title and an underline.
 * The selected tab gets the ff3400 title color and a visible underline, and the others get _999999
 * and a hidden underline. setPosition, called before setTabView, picks the initially styled tab.
 * Clicks go through the inner row, which reports the index to an optional listener and restyles
 * every tab. lastView is shared by the click handler and both setSelectedTab methods to ignore
 * repeated clicks on the current tab.
 */
package com.calrolix.lib.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrolix.lib.base.ItemView;
import com.calrolix.lib.base.R;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class DetailTab extends LinearLayout {
    private Context mContext;
    private TabViewLinearLayout tab;
    private View lastView;
    private OnTabClickListener tabClickListener;
    private int mPosition;
    private ItemView currentItemView;

    public ItemView getCurrentItemView() {
        return currentItemView;
    }

    /**
     * mContext is assigned inside setTabViewLinear, so both constructors leave it set before
     * setTabView inflates items with it.
     */
    public DetailTab(Context context) {
        super(context);
        setTabViewLinear(context);
    }

    public DetailTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setTabViewLinear(context);
    }

    protected void setTabViewLinear(Context context) {
        tab = new TabViewLinearLayout(context);
        mContext = context;
        addView(tab);
    }

    class TabViewLinearLayout extends LinearLayout implements View.OnClickListener {

        public TabViewLinearLayout(Context context) {
            super(context);
            setOrientation(LinearLayout.HORIZONTAL);
            setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Click listeners are attached during every measure pass, so tabs added by setTabView
            // become clickable once the row has been measured.
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A click on the tab already stored in lastView is ignored and not reported. lastView
            // is null until a click or a setSelectedTab call, so the tab styled by setTabView
            // still reports its first click.
            if (lastView == v) {
                return;
            }
            int index = indexOfChild(v);
            if (null != tabClickListener) {
                tabClickListener.onTabClick(v, index);
            }
            for (int i = 0; i < getChildCount(); i++) {
                // Every child is cast to ConstraintLayout and must contain both item IDs, as the
                // items inflated by setTabView do.
                ConstraintLayout constraintLayout = (ConstraintLayout) getChildAt(i);
                TextView textView = constraintLayout.findViewById(R.id.tvDetailTabTitle);
                View lineView = constraintLayout.findViewById(R.id.vDetailTabLine);
                if (index == i) {
                    textView.setTextColor(ResourceUtil.getColor(R.color.ff3400));
                    ViewUtil.showViews(lineView);
                } else {
                    textView.setTextColor(ResourceUtil.getColor(R.color._999999));
                    ViewUtil.hideViews(lineView);
                }
            }
            lastView = v;
        }
    }


    /**
     * Appends one item per name without removing earlier ones, and tabNames must be non-null.
     * mPosition is read here, so setPosition has to be called first for it to take effect.
     */
    public DetailTab setTabView(List<String> tabNames) {
        //添加item子项
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < tabNames.size(); i++) {
            //添加容器
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate(mContext, R.layout.item_detail_tab, null);
            //获取item视图
            TextView textView = constraintLayout.findViewById(R.id.tvDetailTabTitle);
            View lineView = constraintLayout.findViewById(R.id.vDetailTabLine);
            //设置条目内容
            ViewUtil.setText(textView, tabNames.get(i));
            // Unselected titles keep the text color from the item layout; only their underline is
            // hidden.
            if (mPosition == i) {
                textView.setTextColor(ResourceUtil.getColor(R.color.ff3400));
                ViewUtil.showViews(lineView);
            } else {
                ViewUtil.hideViews(lineView);
            }
            if (tab != null) {
                tab.addView(constraintLayout, layoutParams);
            }
        }
        return this;
    }

    public DetailTab setPosition(int position) {
        mPosition = position;
        return this;
    }

    /**
     * Restyles the tabs and stores the selected one in lastView without notifying
     * tabClickListener, so a later click on that tab is ignored. A position outside the children
     * leaves every tab unselected and lastView unchanged.
     */
    public void setSelectedTab(int position) {
        if (tab != null) {
            for (int i = 0; i < tab.getChildCount(); i++) {
                ConstraintLayout constraintLayout = (ConstraintLayout) tab.getChildAt(i);
                TextView textView = constraintLayout.findViewById(R.id.tvDetailTabTitle);
                View lineView = constraintLayout.findViewById(R.id.vDetailTabLine);
                if (position == i) {
                    lastView = constraintLayout;
                    textView.setTextColor(ResourceUtil.getColor(R.color.ff3400));
                    ViewUtil.showViews(lineView);
                } else {
                    textView.setTextColor(ResourceUtil.getColor(R.color._999999));
                    ViewUtil.hideViews(lineView);
                }
            }
        }
    }

    /**
     * @param position 位置
     * @param model    外部引用 currentItemView
     */
    public void setSelectedTab(int position, ItemView model) {
        // The model is compared by reference: when the same model is passed again nothing changes,
        // even for another position. For example, calls with model A at position 0 and then model
        // A at position 2 keep tab 0 selected.
        if (model != currentItemView) {
            if (tab != null) {
                for (int i = 0; i < tab.getChildCount(); i++) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) tab.getChildAt(i);
                    TextView textView = constraintLayout.findViewById(R.id.tvDetailTabTitle);
                    View lineView = constraintLayout.findViewById(R.id.vDetailTabLine);
                    if (position == i) {
                        lastView = constraintLayout;
                        textView.setTextColor(ResourceUtil.getColor(R.color.ff3400));
                        ViewUtil.showViews(lineView);
                    } else {
                        textView.setTextColor(ResourceUtil.getColor(R.color._999999));
                        ViewUtil.hideViews(lineView);
                    }
                }
            }
            currentItemView = model;
        }
    }

    public DetailTab setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
        return this;
    }

    public interface OnTabClickListener {
        void onTabClick(View view, int index);
    }
}
