// Stand-in for AndroidPicker wheelpicker (com.github.gzuliyujiang.wheelpicker, not served):
// wheels (platform NumberPickers) for the date parts (dateMode 0: year, month, day; -1: none)
// and time parts (timeMode 0: hour, minute; 1: with seconds; -1: none), kept inside the range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;

import java.util.Calendar;

public class DatimeWheelLayout extends LinearLayout {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final String[] labels = new String[]{"", "", "", "", "", ""};
    private final Calendar selected = Calendar.getInstance();
    private Calendar start;
    private Calendar end;
    private int dateMode = 0;
    private int timeMode = 0;
    private int selectedTextColor = 0xFF000000;

    public DatimeWheelLayout(Context context) {
        this(context, null);
    }

    public DatimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        rebuild();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        for (NumberPicker wheel : wheels) {
            if (wheel != null && android.os.Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(selectedTextColor);
            }
        }
    }

    public void setDateMode(int dateMode) {
        this.dateMode = dateMode;
        rebuild();
    }

    public void setTimeMode(int timeMode) {
        this.timeMode = timeMode;
        rebuild();
    }

    /** The earliest and latest that can be picked, and what is picked first (start if null). */
    public void setRange(DatimeEntity startValue, DatimeEntity endValue, DatimeEntity defaultValue) {
        start = startValue == null ? null : startValue.toCalendar();
        end = endValue == null ? null : endValue.toCalendar();
        Calendar first = defaultValue != null ? defaultValue.toCalendar() : start;
        if (first != null) {
            selected.setTimeInMillis(first.getTimeInMillis());
        }
        show();
    }

    public void setDateLabel(String year, String month, String day) {
        labels[0] = year;
        labels[1] = month;
        labels[2] = day;
        show();
    }

    public void setTimeLabel(String hour, String minute, String second) {
        labels[3] = hour;
        labels[4] = minute;
        labels[5] = second;
        show();
    }

    /** The picked year, month (1-12), day, hour, minute and second. */
    public int[] getSelected() {
        return new int[]{selected.get(Calendar.YEAR), selected.get(Calendar.MONTH) + 1,
                selected.get(Calendar.DAY_OF_MONTH), selected.get(Calendar.HOUR_OF_DAY),
                selected.get(Calendar.MINUTE), timeMode == 1 ? selected.get(Calendar.SECOND) : 0};
    }

    private boolean shown(int index) {
        // Any date mode other than 0 shows no date wheels here, although the library's year-month
        // (1) and month-day (2) modes show two wheels; likewise time modes 2 and 3 (12-hour) show
        // no time wheels here.
        if (index < 3) {
            return dateMode == 0;
        }
        if (index < 5) {
            return timeMode == 0 || timeMode == 1;
        }
        return timeMode == 1;
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = null;
            if (!shown(i)) {
                continue;
            }
            final int index = i;
            NumberPicker wheel = new NumberPicker(getContext());
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setFormatter(value -> (value < 10 && index > 0 ? "0" + value : String.valueOf(value)) + labels[index]);
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> {
                selected.set(FIELDS[index], FIELDS[index] == Calendar.MONTH ? newValue - 1 : newValue);
                show();
            });
            wheels[i] = wheel;
            addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        setSelectedTextColor(selectedTextColor);
        show();
    }

    private void show() {
        if (start != null && selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int field = FIELDS[i];
            int min;
            int max;
            if (field == Calendar.YEAR) {
                min = start != null ? start.get(Calendar.YEAR) : selected.get(Calendar.YEAR) - 100;
                max = end != null ? end.get(Calendar.YEAR) : selected.get(Calendar.YEAR) + 100;
            } else if (field == Calendar.MONTH) {
                min = 1;
                max = 12;
            } else {
                min = selected.getActualMinimum(field);
                max = selected.getActualMaximum(field);
            }
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(field == Calendar.MONTH ? selected.get(field) + 1 : selected.get(field));
        }
    }
}
