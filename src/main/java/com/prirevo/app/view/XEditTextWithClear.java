/*
 * Text field that shows a clear icon as its right compound drawable while it has focus and holds
 * text, and empties itself when a touch is released over that icon. A text watcher and a focus
 * listener both call updateClearIcon, so the icon follows every edit and every focus change.
 * isClearIconVisible reads the icon back from the drawable slot and keeps no separate flag.
 */
package com.prirevo.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框: while it has focus and text, a clear icon shows at the end; tapping the icon
 * empties the field
 */
public class XEditTextWithClear extends AppCompatEditText {

    private Drawable mClearDrawable;

    public XEditTextWithClear(Context context) {
        super(context);
        init();
    }

    public XEditTextWithClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XEditTextWithClear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (mClearDrawable != null) {
            // The icon is a square of 1.2 times the text size; for example, 40 px text gives a 48
            // px icon. Its bounds must be set here because setCompoundDrawables draws each
            // drawable with the bounds it already has.
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A view holds one focus listener, so a later call to setOnFocusChangeListener replaces
        // this one and the icon no longer reacts to focus.
        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateClearIcon();
            }
        });
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged; only the right slot, index
        // 2, is switched.
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    /**
     * 清除按钮是否显示
     */
    public boolean isClearIconVisible() {
        return getCompoundDrawables()[2] != null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconVisible()) {
            // The hit zone starts one icon width before the right padding and runs to the view's
            // right edge, so the padding area counts as well. Consuming the up event there keeps
            // the base class from treating it as a normal tap.
            int iconStart = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= iconStart && event.getX() <= getWidth()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
