/*
 * Lays out a row of text tabs inside a horizontal scroll view, inflated from a per-item layout and
 * styled as selected or normal from the colour, line and size settings held in the fields.
 * setTabView builds every tab, marks the chosen one and posts a scroll that centres it. The inner
 * TabViewLinearLayout then wires each child's clicks, restyles all tabs on a click, tells the
 * listener and centres the clicked tab. lastView is shared by both paths, so a click on the tab
 * that is already selected is ignored. The setters only store values, so they take effect on tabs
 * built or restyled afterwards.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.TextViewSpace;

import java.util.List;

/**
 * 描述 HorizontalScrollView 实现的通用tab
 */
public class CommonTabLayout extends HorizontalScrollView {

    /**
     * 选中颜色
     */
    private int selectColor = 0xffff0000;

    /**
     * 未选中颜色
     */
    private int normalColor = 0xff333333;

    /**
     * 横线 选中时背景
     */
    private int selectLineBackground;

    /**
     * 横线 未选中时背景
     */
    private int normalLineBackground;

    private int lineViewPaddingTop;

    /**
     * 内容包裹控件
     */
    private TabViewLinearLayout tab;

    /**
     * Layout inflated for each tab. It must contain views with the ids tabLayoutText,
     * tabLayoutTextBig, flCustomViewTabLine and viewTabLine, because they are looked up and used
     * without null checks.
     */
    private int itemLayoutRes;
    /**
     * 上一个选中的View, 避免重复点击的问题
     */
    private View lastView;
    private OnTabClickListener tabClickListener;
    /**
     * 是否在选中item 时 直接吧字体加大一号
     */
    private boolean showBigTitle;
    /**
     * 是否显示横线
     */
    private boolean showViewLine;
    private int itemPaddingBottom;
    private int itemPaddingTop;

    public CommonTabLayout(Context context) {
        super(context);
        initTabView(context);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initTabView(context);


    }

    private Context mContext;

    private void initTabView(Context context) {
        // Defaults that need resources are set here. normalLineBackground is left at 0, which
        // makes setBackgroundResource clear the line's background on unselected tabs. The single
        // TabViewLinearLayout is the scroll view's only child, which scrollToFocus relies on.
        setHorizontalFadingEdgeEnabled(false);
        setHorizontalScrollBarEnabled(false);
        selectLineBackground = R.drawable.bg_radius_4_red;
        itemLayoutRes = R.layout.common_tab_item;
        showViewLine = true;
        itemPaddingTop = ResourceUtil.getPx(R.dimen.sw_px_10);
        itemPaddingBottom = ResourceUtil.getPx(R.dimen.sw_px_10);
        lineViewPaddingTop = ResourceUtil.getPx(R.dimen.sw_px_10);
        tab = new TabViewLinearLayout(context);
        this.mContext = context;
        addView(tab);
    }

    /**
     * 设置选中字体颜色
     */
    public CommonTabLayout setSelectColor(int color) {
        this.selectColor = color;
        return this;
    }


    public CommonTabLayout setItemLayoutRes(int itemLayoutRes) {
        this.itemLayoutRes = itemLayoutRes;
        return this;
    }

    public CommonTabLayout showViewLine(boolean is) {
        this.showViewLine = is;
        return this;
    }




    public CommonTabLayout setItemPaddingTop(int itemPaddingTop) {
        this.itemPaddingTop = itemPaddingTop;
        return this;
    }

    public CommonTabLayout setItemPaddingBottom(int itemPaddingBottom) {
        this.itemPaddingBottom = itemPaddingBottom;
        return this;
    }

    public CommonTabLayout setLineViewPaddingTop(int lineViewPaddingTop) {
        this.lineViewPaddingTop = lineViewPaddingTop;
        return this;
    }

    public CommonTabLayout setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public CommonTabLayout setShowBigTitle(boolean showBigTitle) {
        this.showBigTitle = showBigTitle;
        return this;
    }

    public CommonTabLayout setTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
        return this;
    }

    /**
     * 选中时 横线的颜色
     */
    public CommonTabLayout setSelectLineBackground(int selectLineBackground) {
        this.selectLineBackground = selectLineBackground;
        return this;
    }

    /**
     * 未选中时 横线的颜色
     */
    public CommonTabLayout setNormalLineBackground(int normalLineBackground) {
        this.normalLineBackground = normalLineBackground;
        return this;
    }

    /**
     * 显示Tab文字
     */
    public CommonTabLayout setTabView(List<String> tabString, int selectedPosition) {
        // Old tabs are dropped first, so repeated calls replace the row instead of appending to
        // it.
        this.tab.removeAllViews();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < tabString.size(); i++) {
            View tabView = View.inflate(mContext, itemLayoutRes, null);
            tabView.setLayoutParams(params);
            TextViewSpace itemText = tabView.findViewById(R.id.tabLayoutText);
            TextViewSpace itemBigText = tabView.findViewById(R.id.tabLayoutTextBig);
            FrameLayout viewTabLine = tabView.findViewById(R.id.flCustomViewTabLine);
            tabView.setPadding(0, itemPaddingTop, 0, itemPaddingBottom);
            viewTabLine.setPadding(0, lineViewPaddingTop, 0, 0);
            // Both texts start hidden, so only the branch below decides which one shows.
            ViewUtil.goneViews(itemBigText);
            ViewUtil.goneViews(itemText);
            if (showViewLine) {
                ViewUtil.showViews(viewTabLine);
            } else {
                ViewUtil.goneViews(viewTabLine);
            }
            View tabLineView = tabView.findViewById(R.id.viewTabLine);
            ViewUtil.setText(itemText, tabString.get(i));
            ViewUtil.setText(itemBigText, tabString.get(i));

            itemText.setLetterSpacing(2.33f);
            itemBigText.setLetterSpacing(2.33f);

            ViewUtil.goneViews(itemBigText);
            ViewUtil.goneViews(itemText);
            // For the selected tab with showBigTitle on, only the big text shows; otherwise the
            // normal text shows. Unselected tabs always show the normal text and, with
            // showBigTitle, pass the big text to hideViews instead of goneViews.
            if (selectedPosition == i) {
                // Remembered so that a later click on this same tab is ignored by onClick.
                lastView = tabView;
                itemText.setTextColor(selectColor);
                itemBigText.setTextColor(selectColor);
                tabLineView.setBackgroundResource(selectLineBackground);
                if (showBigTitle) {
                    ViewUtil.goneViews(itemText);
                    ViewUtil.showViews(itemBigText);
                } else {
                    ViewUtil.showViews(itemText);
                }

            } else {
                itemText.setTextColor(normalColor);
                itemBigText.setTextColor(normalColor);
                tabLineView.setBackgroundResource(normalLineBackground);
                ViewUtil.showViews(itemText);
                if (showBigTitle) {
                    ViewUtil.hideViews(itemBigText);
                }
            }
            if (null != tab) {
                tab.addView(tabView);
            }

            // This runs on every pass; the scroll is posted so it reads the tab's place and width
            // after layout.
            post(new Runnable() {
                @Override
                public void run() {
                    scrollToFocus(selectedPosition);
                }
            });

        }
        return this;
    }

    /**
     * 让tab视图自动调整到中间位置
     */
    public void scrollToFocus(int selectedIndex) {
        LinearLayout layout = (LinearLayout) getChildAt(0);
        // 获得点击的子控件
        View view = layout.getChildAt(selectedIndex);
        // An index outside the row, such as -1 or one past the last tab, gives no child and so no
        // scroll.
        if (view == null) {
            return;
        }
        // 获得屏幕宽度
        int screenMiddle = DisplayUtil.getScreenWidth();
        // 点击控件的宽度
        int viewWidth = view.getWidth();
        //需要滚动的坐标
        int whereToScrollX = view.getLeft() - (screenMiddle / 2) + (viewWidth / 2);
        // Moves the tab's centre to the middle of the screen width. With a screen 1080 px wide, a
        // tab at left 600 and width 200 gives 600 - 540 + 100 = 160. Early tabs give negative
        // values, which smoothScrollTo keeps within the scroll range.
        smoothScrollTo(whereToScrollX, 0);
    }


    /**
     * 点击tab 的监听事件
     */
    public interface OnTabClickListener {
        /**
         * 点击tab时返回索引
         *
         * @param position 索引
         */
        void onTabClick(int position);
    }


    /**
     * Holds the tab views and handles their clicks, reading the outer layout's colours, flags,
     * listener and lastView directly.
     */
    class TabViewLinearLayout extends LinearLayout implements View.OnClickListener {

        public TabViewLinearLayout(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Listeners are attached on each measure pass rather than when tabs are added, so tabs
            // added by setTabView become clickable once they are measured.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // The index is the child's position in this row, which matches the index of the string
            // it was built from.
            int index = indexOfChild(v);
            // A click on the tab already selected neither notifies the listener nor restyles
            // anything.
            if (lastView == v) {
                return;
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                TextViewSpace itemText = child.findViewById(R.id.tabLayoutText);
                TextViewSpace itemBigText = child.findViewById(R.id.tabLayoutTextBig);
                FrameLayout viewTabLine = child.findViewById(R.id.flCustomViewTabLine);
                View tabLineView = child.findViewById(R.id.viewTabLine);
                if (showViewLine) {
                    ViewUtil.showViews(viewTabLine);
                } else {
                    ViewUtil.goneViews(viewTabLine);
                }
                ViewUtil.goneViews(itemBigText);
                ViewUtil.goneViews(itemText);
                // Only the clicked tab takes the selected style; every other tab is reset to the
                // normal colour and line.
                if (index == i) {
                    // The listener is told before the tab's colours change, and the centring
                    // scroll runs only when a listener is set.
                    if (null != tabClickListener) {
                        tabClickListener.onTabClick(index);
                        scrollToFocus(index);
                    }
                    itemText.setTextColor(selectColor);
                    itemBigText.setTextColor(selectColor);
                    tabLineView.setBackgroundResource(selectLineBackground);
                    if (showBigTitle) {
                        ViewUtil.showViews(itemBigText);
                    } else {
                        ViewUtil.showViews(itemText);
                    }
                } else {
                    itemText.setTextColor(normalColor);
                    itemBigText.setTextColor(normalColor);
                    tabLineView.setBackgroundResource(normalLineBackground);
                    ViewUtil.showViews(itemText);
                    if (showBigTitle) {
                        ViewUtil.hideViews(itemBigText);
                    }
                }
            }
            // Recorded after restyling, so the next click on this tab is skipped.
            lastView = v;
        }
    }
}
