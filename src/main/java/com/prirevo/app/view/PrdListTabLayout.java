/*
 * Horizontal row of pill-shaped text tabs held in an inner TabViewLinearLayout. setTabView
 * inflates one item per title and appends it to the inner row. The item at mSelectedPosition gets
 * white text on the red drawable, and the rest get gray text on the light drawable. The inner row
 * handles clicks: each measure pass sets it as the click listener of every child, and onClick
 * reports the tapped index to the outer listener and then restyles every tab. The selected
 * position must be set before setTabView. The listener is read at click time, so it can be set at
 * any point.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.TextViewSpace;

import java.util.List;

public class PrdListTabLayout extends LinearLayout {
    private Context mContext;
    private int mSelectedPosition;
    private View lastView;
    /**
     * Inner row that holds the tab items and receives their clicks; it is created once in
     * setTabViewLinear.
     */
    private TabViewLinearLayout tab;
    private OnTabClickListener tabClickListener;

    public PrdListTabLayout(Context context) {
        super(context);
        setTabViewLinear(context);
    }

    public PrdListTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setTabViewLinear(context);
    }

    protected void setTabViewLinear(Context context) {
        setHorizontalScrollBarEnabled(false);
        tab = new TabViewLinearLayout(context);
        // Setting mContext here as well gives the one-argument constructor a context for the
        // inflate in setTabView.
        mContext = context;
        addView(tab);
    }

    public PrdListTabLayout setTabView(List<String> list) {
        // All items share this one LayoutParams object, each with a right margin of sw_px_15.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_15);
        // Items are appended rather than replaced, so a second call adds its titles after the
        // existing tabs.
        for (int i = 0; i < list.size(); i++) {
            // Inflated with no parent, the item's root must be a LinearLayout, because both this
            // cast and onClick depend on it.
            LinearLayout layout = (LinearLayout) inflate(mContext, R.layout.prd_list_tablayout_item, null);
            TextViewSpace tv = layout.findViewById(R.id.orderTabLayoutText);
            ViewUtil.setText(tv, list.get(i));
            // Letter spacing is measured in ems, so 0.13 adds 13% of the text size between
            // characters.
            tv.setLetterSpacing(0.13f);
            // This sets only the starting look, since later highlighting comes from onClick and
            // setSelectedPosition doesn't restyle existing tabs.
            if (mSelectedPosition == i) {
                tv.setTextColor(0xffffffff);
                tv.setBackground(ResourceUtil.getDrawable(R.drawable.bg_radius_18_ff0000));
            } else {
                tv.setTextColor(0xff666666);
                tv.setBackground(ResourceUtil.getDrawable(R.drawable.bg_radius_18_f5f5f5));
            }
            if (tab != null) {
                tab.addView(layout, layoutParams);
            }
        }
        return this;
    }

    public PrdListTabLayout setSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
        return this;
    }

    public PrdListTabLayout setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
        return this;
    }

    public interface OnTabClickListener {
        void onTabClick(int tab);
    }


    class TabViewLinearLayout extends LinearLayout implements OnClickListener {
        public TabViewLinearLayout(Context context) {
            super(context);
            setOrientation(LinearLayout.HORIZONTAL);
            setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // The index comes from child order, which matches the title list order because items
            // are only appended.
            int num = indexOfChild(view);
            // The listener is told the tapped index before the tabs are restyled.
            if (tabClickListener != null) {
                tabClickListener.onTabClick(num);
            }
            // For example, tapping the third tab gives num 2, so child 2 turns white on red and
            // all the others turn gray on the light background.
            for (int i = 0; i < getChildCount(); i++) {
                LinearLayout linearLayout = (LinearLayout) getChildAt(i);
                TextViewSpace tvItem = linearLayout.findViewById(R.id.orderTabLayoutText);
                if (num == i) {
                    tvItem.setTextColor(0xffffffff);
                    tvItem.setBackground(ResourceUtil.getDrawable(R.drawable.bg_radius_18_ff0000));
                } else {
                    tvItem.setTextColor(0xff666666);
                    tvItem.setBackground(ResourceUtil.getDrawable(R.drawable.bg_radius_18_f5f5f5));
                }
            }
            lastView = view;
        }
    }
}
