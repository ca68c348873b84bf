// Stand-in for AndroidPicker wheelpicker (com.github.gzuliyujiang.wheelpicker, not served):
// a date and a time, and points in time counted from now.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

public class DatimeEntity {
    private DateEntity date;
    private TimeEntity time;

    public DateEntity getDate() {
        return date;
    }

    public void setDate(DateEntity date) {
        this.date = date;
    }

    public TimeEntity getTime() {
        return time;
    }

    public void setTime(TimeEntity time) {
        this.time = time;
    }

    public static DatimeEntity now() {
        return from(Calendar.getInstance());
    }

    /** Now plus this many minutes. */
    public static DatimeEntity minuteOnFuture(int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, minutes);
        return from(calendar);
    }

    /** Now plus this many years. */
    public static DatimeEntity yearOnFuture(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return from(calendar);
    }

    /** The point in time as a Calendar (a missing part counts as its lowest value). */
    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        if (date != null) {
            calendar.set(date.getYear(), date.getMonth() - 1, date.getDay());
        }
        if (time != null) {
            calendar.set(Calendar.HOUR_OF_DAY, time.getHour());
            calendar.set(Calendar.MINUTE, time.getMinute());
            calendar.set(Calendar.SECOND, time.getSecond());
        }
        return calendar;
    }

    public static DatimeEntity from(Calendar calendar) {
        DateEntity date = new DateEntity();
        date.setYear(calendar.get(Calendar.YEAR));
        date.setMonth(calendar.get(Calendar.MONTH) + 1);
        date.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        TimeEntity time = new TimeEntity();
        time.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        time.setMinute(calendar.get(Calendar.MINUTE));
        time.setSecond(calendar.get(Calendar.SECOND));
        DatimeEntity entity = new DatimeEntity();
        entity.setDate(date);
        entity.setTime(time);
        return entity;
    }
}
