/*
 * Restricts an EditText to amounts: the input type picks the decimal number keyboard, and a
 * TextWatcher rewrites each edit through formatMoney. The optional TextChangedCallBack gets the
 * before and on-change events for every edit, including the rewrite, but onAfterTextChanged only
 * once the text is already in its final form.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 金额输入框: digits and one decimal point, at most two decimals; ".5" becomes "0.5" and a
 * leading zero before another digit is dropped ("05" becomes "5")
 */
public class MoneyEditText extends AppCompatEditText {
    /** 小数位数 */
    private static final int DECIMAL_DIGITS = 2;

    private TextChangedCallBack mTextChangedCallBack;

    public interface TextChangedCallBack {
        void textChanged(CharSequence s, int start, int before, int count);

        void onBeforeTextChanged(CharSequence s, int start, int count, int after);

        void onAfterTextChanged(Editable s);
    }

    public MoneyEditText(Context context) {
        super(context);
        init();
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mTextChangedCallBack != null) {
                    mTextChangedCallBack.onBeforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mTextChangedCallBack != null) {
                    mTextChangedCallBack.textChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String money = formatMoney(text);
                // On the second pass the text is unchanged, which ends the loop.
                if (!money.equals(text)) {
                    // replacing the text runs this watcher again with the corrected text, which
                    // then reaches the callback
                    s.replace(0, s.length(), money);
                    return;
                }
                if (mTextChangedCallBack != null) {
                    mTextChangedCallBack.onAfterTextChanged(s);
                }
            }
        });
    }

    /**
     * The text with at most two decimals, a "0" before a leading point and no leading zero before
     * another digit.
     */
    private static String formatMoney(String text) {
        String money = text;
        int pointIndex = money.indexOf('.');
        if (pointIndex >= 0) {
            // a second point and everything after two decimals are dropped
            String decimals = money.substring(pointIndex + 1).replace(".", "");
            if (decimals.length() > DECIMAL_DIGITS) {
                decimals = decimals.substring(0, DECIMAL_DIGITS);
            }
            money = money.substring(0, pointIndex + 1) + decimals;
        }
        if (money.startsWith(".")) {
            // ".5" becomes "0.5" and a lone "." becomes "0.".
            money = "0" + money;
        }
        // Strips leading zeros one at a time while a digit follows: "007" becomes "7", "00.5"
        // becomes "0.5", and a single "0" or "0." is kept; an empty text passes through unchanged.
        while (money.length() > 1 && money.charAt(0) == '0' && money.charAt(1) != '.') {
            money = money.substring(1);
        }
        return money;
    }

    public void setTextChangedCallBack(TextChangedCallBack textChangedCallBack) {
        // May be null; the watcher checks it on every event.
        this.mTextChangedCallBack = textChangedCallBack;
    }
}
