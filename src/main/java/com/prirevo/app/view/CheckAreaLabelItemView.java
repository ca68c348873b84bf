/*
 * Text label with three states: selected (ff8a36 background, white text), unselected (f9f9f9
 * background, dark gray text) and disabled. It also holds a display value and an item id for the
 * caller. Every constructor calls init, which applies the shared unselected look.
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

public class CheckAreaLabelItemView extends AppCompatTextView {
    private String value;
    private String itemId;
    /**
     * Only setItemSelected reads this flag, so changing it has no visible effect until that method
     * is called.
     */
    private boolean enable = true;

    public CheckAreaLabelItemView(Context context) {
        super(context);
        init();
    }

    public CheckAreaLabelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckAreaLabelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets the base style: single line, ellipsized at the end and centered, with minimum sizes
     * from the 34 and 108 dimensions.
     */
    private void init() {
        setBackgroundResource(R.drawable.label_radius_8_f9f9f9);
        setTextColor(0xFF333333);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setIncludeFontPadding(false);
        setGravity(Gravity.CENTER);
        setMinHeight(ResourceUtil.getPx(R.dimen.sw_px_34));
        setMinWidth(ResourceUtil.getPx(R.dimen.sw_px_108));
    }

    public String getValue() {
        return value;
    }

    /**
     * Stores the value and also shows it as the text, so getValue matches the label on screen.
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

    /**
     * 设置标签可选状态, 默认可选
     */
    public void setItemEnable(boolean enable) {
        this.enable = enable;
    }

    public void setItemSelected(boolean selected) {
        // When the item is not enabled, the selected argument is ignored.
        if (enable) {
            if (selected) {
                setEnabled(true);
                setBackgroundResource(R.drawable.label_radius_8_ff8a36);
                setTextColor(0xFFFFFFFF);
            } else {
                setEnabled(true);
                setBackgroundResource(R.drawable.label_radius_8_f9f9f9);
                setTextColor(0xFF333333);
            }
        } else {
            // The background is left unchanged, so a disabled item keeps whichever background was
            // set last. Only the text switches to a translucent gray.
            setEnabled(false);
            setTextColor(0x80999999);
        }
    }
}
