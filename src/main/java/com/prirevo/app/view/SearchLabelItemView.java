/*
 * A rounded text label for search options that holds a display value and an id and shows one of
 * three looks: normal, selected or disabled. The constructors apply the normal look through init.
 * setItemEnable only stores a flag, and setItemSelected reads it to pick a look, so the flag must
 * be set before setItemSelected for it to take effect.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.ResourceUtil;

public class SearchLabelItemView extends androidx.appcompat.widget.AppCompatTextView {
    private String itemId;

    public String getValue() {
        return value;
    }

    /**
     * Displays the same string it stores, so getValue returns the text set here.
     */
    public void setValue(String value) {
        this.value = value;
        setText(value);
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    private String value;
    private boolean enable = true;


    public SearchLabelItemView(Context context) {
        super(context);
        init();
    }

    public SearchLabelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchLabelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setBackgroundResource(R.drawable.label_radius_18_f5f5f5);
        this.setTextColor(0xFF333333);
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // A single line with an end ellipsis keeps long labels to one row; minimum height and
        // width come from dimension resources.
        this.setSingleLine();
        this.setEllipsize(TextUtils.TruncateAt.END);
        this.setIncludeFontPadding(false);
        this.setGravity(Gravity.CENTER);
        this.setMinHeight(ResourceUtil.getPx(R.dimen.sw_px_35));
        this.setMinWidth(ResourceUtil.getPx(R.dimen.sw_px_50));
    }


    public void setItemEnable(boolean enable) {
        this.enable = enable;
    }

    public void setItemSelected(boolean isSelected) {
        if (enable) {
            if (isSelected) {
                setEnabled(true);
                this.setBackgroundResource(R.drawable.label_radius_18_ffeeee);
                this.setTextColor(0xFFFF0000);
            } else {
                setEnabled(true);
                this.setBackgroundResource(R.drawable.label_radius_18_f5f5f5);
                this.setTextColor(0xFF000000);
            }
        } else {
            setEnabled(false);
            this.setTextColor(0X80999999);
        }
    }

}
