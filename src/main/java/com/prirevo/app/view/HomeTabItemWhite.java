/*
 * Draws one home tab, made of a text label and a curved underline image shown when the tab is
 * selected. blackStyle chooses between dark grey text with a red underline and white text with a
 * white underline. It is set in one constructor, stays false in the attribute constructors, and
 * can be changed later through setItemBlackStyle, which recolours both the text and the underline.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.ImageUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.TextViewSpace;

public class HomeTabItemWhite extends FrameLayout {
    private AppCompatImageView viewLineSelected;//tab 选中下面的线
    private TextViewSpace tabLayoutText;
    /**
     * False unless the two-argument constructor or setItemBlackStyle sets it.
     */
    private boolean blackStyle;

    public HomeTabItemWhite(@NonNull Context context, boolean blackStyle) {
        super(context);
        // Assigned before initView so that the first colours use it.
        this.blackStyle = blackStyle;
        initView(context);
    }

    public HomeTabItemWhite(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public HomeTabItemWhite(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_home_tab_white, this, true);
        viewLineSelected = contentView.findViewById(R.id.viewLineSelected);
        tabLayoutText = contentView.findViewById(R.id.tabLayoutText);
        tabLayoutText.setLetterSpacing(2.33f);
        ViewUtil.setTextColor(blackStyle ? 0xFF333333 : Color.WHITE, tabLayoutText);
        // The same drawable is tinted on each recolouring: red in black style and white otherwise.
        Drawable defaultDrawable = getResources().getDrawable(R.drawable.ic_tab_curved);
        viewLineSelected.setImageDrawable(ImageUtil.tintDrawable(defaultDrawable, ColorStateList.valueOf(blackStyle ? Color.RED : Color.WHITE)));
    }

    public void setItemSelected(boolean selected) {
        if (selected) {
            // The text colour is the same in both branches; only the underline's tint and
            // visibility differ.
            ViewUtil.setTextColor(blackStyle ? 0xFF333333 : Color.WHITE, tabLayoutText);
            Drawable defaultDrawable = getResources().getDrawable(R.drawable.ic_tab_curved);
            viewLineSelected.setImageDrawable(ImageUtil.tintDrawable(defaultDrawable, ColorStateList.valueOf(blackStyle ? Color.RED : Color.WHITE)));
            ViewUtil.showViews(viewLineSelected);
        } else {
            ViewUtil.setTextColor(blackStyle ? 0xFF333333 : Color.WHITE, tabLayoutText);
            ViewUtil.hideViews(viewLineSelected);
        }
    }

    /**
     * Takes the selection state as an argument because the view does not store it.
     */
    public void setItemBlackStyle(boolean selected, boolean blackStyle) {
        this.blackStyle = blackStyle;
        ViewUtil.setTextColor(blackStyle ? 0xFF333333 : Color.WHITE, tabLayoutText);
        Drawable defaultDrawable = getResources().getDrawable(R.drawable.ic_tab_curved);
        viewLineSelected.setImageDrawable(ImageUtil.tintDrawable(defaultDrawable, ColorStateList.valueOf(blackStyle ? Color.RED : Color.WHITE)));
        if (selected) {
            ViewUtil.showViews(viewLineSelected);
            return;
        }
        ViewUtil.hideViews(viewLineSelected);
    }

    public void setItemText(String itemText) {
        ViewUtil.setText(tabLayoutText, itemText);
    }
}
