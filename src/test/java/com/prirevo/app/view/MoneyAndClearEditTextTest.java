/*
 * Checks two custom EditText widgets built on an AppCompat-themed context. MoneyEditText rewrites
 * any text it is given into an amount with at most two decimals and reports only the corrected
 * text through onAfterTextChanged. XEditTextWithClear shows its clear icon only when it has both
 * text and focus, and a tap near its right end empties it.
 */
package com.prirevo.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ContextThemeWrapper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The amount fields of recharge, withdraw and red envelope screens, and the search fields with a
 * clear button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MoneyAndClearEditTextTest {

    private Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light);
    }

    @Test
    public void moneyKeepsTwoDecimalsAndReportsOnlyTheCorrectedAmount() {
        MoneyEditText et = new MoneyEditText(themed());
        final List<String> after = new ArrayList<>();
        et.setTextChangedCallBack(new MoneyEditText.TextChangedCallBack() {
            @Override
            public void textChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onBeforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onAfterTextChanged(Editable s) {
                after.add(s.toString());
            }
        });
        // Each setText is corrected before the assertion reads it: the third decimal is cut, so
        // 12.345 becomes 12.34.
        et.setText("12.345");
        assertEquals("12.34", et.getText().toString());
        // .5 gains a leading zero, 05 loses its leading zero, and in 1.2.3 the second dot is
        // dropped, giving 1.23.
        et.setText(".5");
        assertEquals("0.5", et.getText().toString());
        et.setText("05");
        assertEquals("5", et.getText().toString());
        et.setText("1.2.3");
        assertEquals("1.23", et.getText().toString());
        // Exactly four callbacks, one per setText, each carrying the corrected value; the raw
        // input never appears.
        assertEquals("[12.34, 0.5, 5, 1.23]", after.toString());
    }

    @Test
    public void clearButtonShowsWithTextAndFocusAndEmptiesTheField() {
        XEditTextWithClear et = new XEditTextWithClear(themed());
        // A 600 x 120 box puts the field's right edge at x 600, so the tap at x 590 lands 10 px
        // inside it.
        et.setLayoutParams(new ViewGroup.LayoutParams(600, 120));
        et.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        et.layout(0, 0, 600, 120);
        et.setText("口红");
        // Text alone is not enough; the icon appears only once the field also has focus.
        assertFalse(et.isClearIconVisible());
        et.requestFocus();
        assertTrue(et.isClearIconVisible());

        long now = SystemClock.uptimeMillis();
        // The DOWN and UP share the down time now, with the UP 50 ms later, at the same point
        // vertically centred in the 120 px height.
        et.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 590, 60, 0));
        et.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 590, 60, 0));
        assertEquals("", et.getText().toString());
        // The emptied field hides the icon again.
        assertFalse(et.isClearIconVisible());
    }
}
