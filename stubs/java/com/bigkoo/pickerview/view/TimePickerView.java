// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served):
// wheels for the enabled parts of a date and time (year, month, day, hours, minutes, seconds)
// within the range; returnData() hands the picked Date to the listener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type != null && i < options.type.length && options.type[i]) {
                final int index = i;
                wheels[i] = addWheel();
                if (options.timeLabels != null && options.timeLabels[i] != null) {
                    final String label = options.timeLabels[i];
                    wheels[i].setFormatter(value -> value + label);
                }
                wheels[i].setOnValueChangedListener((picker, oldValue, newValue) -> {
                    selected.set(FIELDS[index], FIELDS[index] == Calendar.MONTH ? newValue - 1 : newValue);
                    clampAndShow();
                });
            }
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        clampAndShow();
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(new Date(selected.getTimeInMillis()), getClickView());
        }
    }

    /** Keeps the picked time inside the range and puts each wheel's bounds and value right. */
    private void clampAndShow() {
        if (options.startDate != null && selected.before(options.startDate)) {
            selected.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && selected.after(options.endDate)) {
            selected.setTimeInMillis(options.endDate.getTimeInMillis());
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
                min = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
                max = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
            } else if (field == Calendar.MONTH) {
                // The month wheel always offers 1 to 12, and the day and time wheels the full
                // range of the current month or day, even in the range's first or last year. A
                // pick outside the range is moved to its bound afterwards, whereas
                // Android-PickerView narrows those wheels to the range.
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
