/*
 * Caps an EditText's text length as an InputFilter. Insertions that would exceed the limit are
 * trimmed or rejected, and a toast is shown when input is cut.
 */
package com.calrolix.lib.base.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class MaxTextLengthFilter implements InputFilter {
    private int mMaxLength;
    private EditText editText;
    /**
     * 最大输入的长度
     */
    public MaxTextLengthFilter(EditText editText, int maxLength) {
        mMaxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 获取当前可以输入的长度(最大长度减去已经输入的长度)
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if (keep < (end-start)){
            // The toast appears only while the field is enabled and focused.
            if (editText!=null&&editText.isEnabled() && editText.isFocused()){
                ToastUtils.getInstance().show("最多只能输入"+mMaxLength+"个字");
            }
        }
        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null; // 可以输入已输入的文本长度
        } else {
            return source.subSequence(start, start + keep);
        }
    }
}
