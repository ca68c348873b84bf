/*
 * Rounded, single-line text label that stores a value, which is also its displayed text, and an
 * item id. setItemSelected draws it according to the enable flag: an enabled label switches
 * between the ffeeee background with red text and the f5f5f5 background with black text, while a
 * disabled one is set not enabled with translucent grey text. setItemEnable stores the flag only,
 * so the look changes on the next setItemSelected call.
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

public class LabelItemView extends AppCompatTextView {
    private String value;
    /**
     * Defaults to true and is read only by setItemSelected.
     */
    private boolean enable = true;

    private String itemId;

    public LabelItemView(Context context) {
        super(context);
        init();
    }

    public LabelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LabelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.label_radius_12_f5f5f5);
        // This starting colour differs from the unselected black set in setItemSelected, so the
        // first call changes it.
        setTextColor(0xFF333333);
        // Sized in dip rather than sp, so the text does not follow the system font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        // Dropping font padding lets gravity centre the glyphs themselves within the minimum
        // height below.
        setIncludeFontPadding(false);
        setGravity(Gravity.CENTER);
        // Minimum height and width keep labels with short text at a common size.
        setMinHeight(ResourceUtil.getPx(R.dimen.sw_px_23));
        setMinWidth(ResourceUtil.getPx(R.dimen.sw_px_57));
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        // value and the visible text match only through this setter; calling setText directly
        // leaves value unchanged.
        this.value = value;
        setText(value);
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemEnable(boolean enable) {
        this.enable = enable;
    }

    public void setItemSelected(boolean selected) {
        if (enable) {
            if (selected) {
                setEnabled(true);
                setBackgroundResource(R.drawable.label_radius_12_ffeeee);
                setTextColor(0xFFFF0000);
            } else {
                setEnabled(true);
                setBackgroundResource(R.drawable.label_radius_12_f5f5f5);
                setTextColor(0xFF000000);
            }
        } else {
            // A disabled label keeps whatever background it had last; the 0x80 alpha makes the
            // grey text about half opaque.
            setEnabled(false);
            setTextColor(0x80999999);
        }
    }
}
