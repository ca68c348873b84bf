/*
 * Converts between date-time text, Date objects and epoch milliseconds, and turns timestamps into
 * relative Chinese display labels such as minutes ago, yesterday or a weekday name. The public
 * methods are static; most build a new SimpleDateFormat per call from the pattern constants, parse
 * or format, and on failure either print the stack trace or stay silent before returning a
 * fallback (empty string, zero, null, false or the input unchanged). The relative-label methods
 * share one path: parse the text, compare it with the device clock through the private helpers
 * getDays, isToday, isYestYesterday, isTomorrow, isThisWeek, isThisYear and minutesAgo, then pick
 * a label. Formatting uses the default time zone throughout and the default locale unless
 * Locale.CHINA is passed.
 */
package com.calrolix.aljs.res;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 */
public class DateUtil {

    /**
     * Pattern constants shared by the methods below; the hyphenated ones are what most parsing
     * methods expect, and the ones containing Chinese characters are display formats.
     */
    public final static String dateFormatYM = "yyyy-MM";
    public final static String dateFormatYMmDesc = "yyyy年MM月";
    public final static String dateFormatMmDdHM = "MM月dd日 HH:mm";
    public final static String dateFormatYyMmDdHM = "yyyy-MM-dd HH:mm";
    public final static String dateFormatYyMmDdHMS = "yyyy-MM-dd HH:mm:ss";
    public final static String dateFormatHMS = "HH:mm:ss";
    public final static String dateFormatHM = "HH:mm";
    public final static String dateFormatYyMmDd = "yyyy-MM-dd";
    public final static String dateFormatMmDd = "MM月dd日";

    /**
     * One day-only formatter per thread, because SimpleDateFormat keeps mutable state during parse
     * and format; friendly_time formats both now and the given time with it so that getDays
     * compares calendar days rather than exact instants.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };


    /**
     * 取得当前时间
     */
    public final static String getCurrentDateText() {
        // Stays empty if anything in the try block throws.
        String nowTime = "";
        try {
            Calendar today = Calendar.getInstance(TimeZone.getDefault());
            // Seconds precision; isOver3Minutes, isOver1Hour and isOver24Hours reparse this text,
            // so their notion of now is truncated to whole seconds.
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormatYyMmDdHMS);
            nowTime = formatter.format(today.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowTime;
    }

    /**
     * 取得当前时间
     */
    public final static String getCurrentDateText1() {
        String nowTime = "";
        try {
            Calendar today = Calendar.getInstance(TimeZone.getDefault());
            // Minute precision, the same shape that toDate1, getTimeDiffer and isOverTime parse.
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormatYyMmDdHM);
            nowTime = formatter.format(today.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowTime;
    }

    /**
     * 取得当前时间
     */
    public final static String getCurrentDateText2() {
        String nowTime = "";
        try {
            Calendar today = Calendar.getInstance(TimeZone.getDefault());
            // Date only, the shape parseDateYMD and dateToMillisYYMMDD accept.
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormatYyMmDd);
            nowTime = formatter.format(today.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowTime;
    }

    public final static String getCurrentTimeText() {
        String nowTime = "";
        try {
            Calendar today = Calendar.getInstance(TimeZone.getDefault());
            // Time of day with seconds, the shape compareTime parses.
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormatHMS);
            nowTime = formatter.format(today.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowTime;
    }

    /**
     * 判断两个字符串类型的时间的大小（字符串格式yyyy-MM-dd HH:mm:ss类型）
     */
    public static int compareDate(String s1, String s2) {
        // Both strings must use the full seconds pattern; the result is 1, -1 or 0 by comparing
        // milliseconds.
        DateFormat df = new SimpleDateFormat(dateFormatYyMmDdHMS);
        try {
            Date dt1 = df.parse(s1);
            Date dt2 = df.parse(s2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a parse failure, so unparseable input reports 0 just like equal
        // times.
        return 0;
    }

    /**
     * 判断两个字符串类型的时间的大小（字符串格式HH:mm:ss类型）
     */
    public static int compareTime(String s1, String s2) {
        // With no date part both values land on the same epoch day, so only time of day is
        // compared, e.g. "23:00:00" against "08:15:00" gives 1.
        DateFormat df = new SimpleDateFormat(dateFormatHMS);
        try {
            Date dt1 = df.parse(s1);
            Date dt2 = df.parse(s2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 判断两个字符串类型的时间的大小（字符串格式HH:mm类型）
     */
    public static int compareTime1(String s1, String s2) {
        // Minute precision; DateFormat.parse(String) does not need to consume the whole text, so
        // "08:15:30" is read as 08:15.
        DateFormat df = new SimpleDateFormat(dateFormatHM);
        try {
            Date dt1 = df.parse(s1);
            Date dt2 = df.parse(s2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取传人的时间往前推30秒的时间，返回格式为yyyy-MM-dd HH:mm:ss
     */
    public final static String getSecondWithTime(String time) {
        // The same formatter parses the input and formats the result, so output has the input's
        // pattern.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormatYyMmDdHMS);
        Date date = null;
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unparseable input yields an empty string rather than null.
        if (date == null) {
            return "";
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.add carries into minutes, hours and days, e.g. 00:00:10 becomes 23:59:40 on
            // the previous day.
            calendar.add(Calendar.SECOND, -30);
            return formatter.format(calendar.getTime());
        }
    }

    /**
     * 时间格式转换
     *
     * @return *分钟前/上午HH:mm/昨天/前天/*天前/yyyy-MM-dd，无法比较时返回原字符串
     */
    public static String friendly_time(String date) {
        // Null and empty input both give an empty string.
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        String original = date;
        // A minute-precision string such as "... 14:30" fails isValid and gets ":00" appended so
        // toDate's seconds pattern can read it; getHourMin also depends on that trailing seconds
        // field.
        if (!isValid(date)) {
            date = date + ":00";
        }
        Date time;
        if ((time = toDate(date)) == null) {
            return "Unknown";
        }
        // The label starts as the caller's original text and stays so when days is negative, which
        // happens for a later calendar day or when getDays fails with -1.
        String ftime = original;
        Calendar cal = Calendar.getInstance();

        // Both instants are reduced to day strings so that, for example, 23:50 yesterday counts as
        // one day back even though only minutes have passed.
        String curDate = dateFormat.get().format(cal.getTime());
        String paramDate = dateFormat.get().format(time);

        // 判断是否是同一天
        int days = getDays(curDate, paramDate);
        if (days == 0) {
            // Whole hours elapsed, truncated; under one hour the label is minutes with a floor of
            // 1, so 30 seconds gives "1分钟前" and 42 minutes gives "42分钟前", otherwise a
            // period-of-day word plus HH:mm.
            int hour = ((int) ((cal.getTimeInMillis() - time.getTime()) / 3600000));
            if (hour == 0)
                ftime = Math.max((cal.getTimeInMillis() - time.getTime()) / 60000, 1) + "分钟前";
            else
                ftime = getAM_PM(time) + getHourMin(date);
        } else if (days == 1) {
            // One and two days back keep the clock time; three to ten days show only the count,
            // and anything older shows the bare date.
            ftime = "昨天" + getHourMin(date);
        } else if (days == 2) {
            ftime = "前天" + getHourMin(date);
        } else if (days > 2 && days <= 10) {
            ftime = days + "天前";
        } else if (days > 10) {
            ftime = dateFormat.get().format(time);
        }
        return ftime;
    }

    public static String friendly_time2(String date) {
        // A local per-call ThreadLocal with the same pattern hides the static field; the logic
        // matches friendly_time except that the branches for three or more days also append HH:mm.
        ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {

            @Override
            public SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy-MM-dd");
            }
        };
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        String original = date;
        if (!isValid(date)) {
            date = date + ":00";
        }
        Date time;
        if ((time = toDate(date)) == null) {
            return "Unknown";
        }
        String ftime = original;
        Calendar cal = Calendar.getInstance();

        String curDate = dateFormat.get().format(cal.getTime());
        String paramDate = dateFormat.get().format(time);

        // 判断是否是同一天
        int days = getDays(curDate, paramDate);
        if (days == 0) {
            int hour = ((int) ((cal.getTimeInMillis() - time.getTime()) / 3600000));
            if (hour == 0)
                ftime = Math.max((cal.getTimeInMillis() - time.getTime()) / 60000, 1) + "分钟前";
            else
                ftime = getAM_PM(time) + getHourMin(date);
        } else if (days == 1) {
            ftime = "昨天" + getHourMin(date);
        } else if (days == 2) {
            ftime = "前天" + getHourMin(date);
        } else if (days > 2 && days <= 10) {
            // e.g. five days back at 14:30 gives "5天前14:30".
            ftime = days + "天前" + getHourMin(date);
        } else if (days > 10) {
            ftime = dateFormat.get().format(time) + " " + getHourMin(date);
        }
        return ftime;
    }

    /**
     * 将字符串转位日期类型
     */
    public static Date toDate(String sdate) {
        try {
            // A new ThreadLocal is created on each call, so every call parses with a fresh
            // formatter.
            ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {

                @Override
                public SimpleDateFormat initialValue() {
                    return new SimpleDateFormat(dateFormatYyMmDdHMS);
                }
            };
            // Needs the full seconds pattern; a ParseException becomes null, which friendly_time
            // turns into "Unknown".
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 将字符串转位日期类型
     *
     * @param sdate 格式：yyyy-MM-dd HH:mm
     */
    public static Date toDate1(String sdate) {
        try {
            ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {

                @Override
                public SimpleDateFormat initialValue() {
                    // Accepts minute precision; extra trailing text after the minutes is ignored
                    // by DateFormat.parse.
                    return new SimpleDateFormat("yyyy-MM-dd HH:mm");
                }
            };
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 比较日期上相差多少天
     */
    private static int getDays(String curDate, String paramDate) {
        int iDays;
        try {
            // Both inputs are day-only strings, so the difference is between two local midnights,
            // divided by 86,400,000 ms; today against three days ago gives 3 and a later paramDate
            // gives a negative count.
            SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");

            Date date = myFormatter.parse(curDate);
            Date mydate = myFormatter.parse(paramDate);
            long day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
            iDays = (int) day;
        } catch (Exception e) {
            e.printStackTrace();
            // The -1 on failure makes friendly_time fall through all branches and keep the
            // original text.
            return -1;
        }
        return iDays;

    }

    private static String getAM_PM(Date date) {
        try {
            String am_pm = "";
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            // Four six-hour bands of HOUR_OF_DAY: 0–5 凌晨, 6–11 上午, 12–17 下午, 18–23 晚上; e.g. 19:40
            // gives 晚上. Since HOUR_OF_DAY runs 0–23, one band always applies.
            if (hour >= 0 && hour < 6)
                am_pm = "凌晨";
            else if (hour >= 6 && hour < 12)
                am_pm = "上午";
            else if (hour >= 12 && hour < 18)
                am_pm = "下午";
            else if (hour >= 18 && hour < 24)
                am_pm = "晚上";
            return am_pm;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getHourMin(String date) {
        try {
            if (!TextUtils.isEmpty(date)) {
                // Takes the text between the first space and the last colon, so "... 14:30:00"
                // yields "14:30"; a minute-only string would yield just the hour, which is why
                // friendly_time pads seconds first.
                int hour = date.indexOf(" ") + 1;
                int min = date.lastIndexOf(":");
                if (hour != -1) {
                    return date.substring(hour, min);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty input or a substring failure both give an empty string.
        return "";
    }

    /**
     * 给定时间和现在时间相比是否超过3分钟
     *
     * @return 超过时间段时间返回true 否则false
     */
    public static boolean isOver3Minutes(String time) {
        try {
            SimpleDateFormat d = new SimpleDateFormat(dateFormatYyMmDdHMS);
            // Now goes through text formatting and back so both sides carry whole-second
            // precision.
            String currentTime = getCurrentDateText();
            Date startDate = d.parse(currentTime);
            Date paramDate = d.parse(time);
            long millionSeconds = startDate.getTime() - paramDate.getTime();
            // A time in the future never counts as overdue.
            if (millionSeconds < 0) {
                return false;
            }
            // Strictly more than three minutes: 180,000 ms is exactly 3.0 and returns false,
            // 181,000 ms returns true.
            if (((millionSeconds * 1.0) / (1000 * 60)) > 3) {
                // 超过这个时间时间
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any parse failure, including null input, returns false.
            return false;
        }
    }

    /**
     * 当前时间 和 给定时间比较 是否超过 一小时
     *
     * @return true 超过 false 不超过
     */
    public static boolean isOver1Hour(String time) {
        try {
            SimpleDateFormat d = new SimpleDateFormat(dateFormatYyMmDdHMS);
            String currentTime = getCurrentDateText();
            Date startDate = d.parse(currentTime);
            Date paramDate = d.parse(time);
            long millionSeconds = startDate.getTime() - paramDate.getTime();
            if (millionSeconds < 0) {
                return false;
            }
            // 3.6 * 1,000,000 is 3,600,000 ms per hour; exactly one hour returns false.
            if (((millionSeconds * 1.0) / (3.6 * 1000000)) > 1) {
                // 超过这个时间
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 当前时间 和 给定时间比较 是否超过 24 小时
     *
     * @return true 超过 false 不超过
     */
    public static boolean isOver24Hours(String time) {
        try {
            SimpleDateFormat d = new SimpleDateFormat(dateFormatYyMmDdHMS);
            String currentTime = getCurrentDateText();
            Date startDate = d.parse(currentTime);
            Date paramDate = d.parse(time);
            long millionSeconds = startDate.getTime() - paramDate.getTime();
            if (millionSeconds < 0) {
                return false;
            }
            // Same hour unit; exactly 86,400,000 ms (24.0 hours) returns false.
            if (((millionSeconds * 1.0) / (3.6 * 1000000)) > 24) {
                // 超过这个时间
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检测该字符串是否为正确的日期时间格式,格式：yyyy-MM-dd HH:mm:ss
     *
     * @return true 符合 ，false 不符合
     */
    public static boolean isValid(String strDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(dateFormatYyMmDdHMS);
            // Round trip check: the lenient parser accepts more than the pattern, so the text is
            // valid only if reformatting reproduces it exactly; a month of 13 rolls into the next
            // year, unpadded fields reformat with leading zeros, and trailing text is dropped, so
            // all of these return false.
            return strDate.equals(format.format(format.parse(strDate)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 求stime1-stime2 相差的时间。
     *
     * @return -1 ：stime1早于stime2，其他表示相差的分钟数 格式：yyyy-MM-dd HH:mm
     */
    public static long getTimeDiffer(String stime1, String stime2) {
        // Both inputs use minute precision.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = df.parse(stime1);
            Date dt2 = df.parse(stime2);
            long time1 = dt1.getTime();
            long time2 = dt2.getTime();
            // Any earlier stime1 returns -1 regardless of the gap; otherwise whole minutes
            // truncated, e.g. 10:05 minus 09:20 on the same day gives 45.
            if (time1 < time2) {
                return -1;
            } else {
                return (time1 - time2) / (60 * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parse failure gives 0, the same value as equal times.
        return 0;
    }

    /**
     * 判断给定时间是否超时 （与当前系统时间比较） 格式：yyyy-MM-dd HH:mm
     */
    public static boolean isOverTime(String time) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = formatter.parse(time);
            Calendar today = Calendar.getInstance(TimeZone.getDefault());
            Date date1 = today.getTime();
            // True only when the parsed minute lies strictly before now; equal or later, or
            // unparseable, gives false.
            if (date.getTime() < date1.getTime()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 毫秒转时间字符串 格式：yyyy-MM-dd HH:mm:ss
     */
    public static final String getCurrentTime(long time) {
        try {
            // Formats in the default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatYyMmDdHMS);
            Date date = new Date(time);
            return dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null is returned only when formatting throws.
        return null;
    }

    /**
     * 获取时间的 longtime 格式：yyyy-MM-dd HH:mm:ss
     */
    public static final long getCurrentTime(String time) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatYyMmDdHMS);
            return dateFormat.parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zero on failure, which is also the epoch instant.
        return 0;
    }

    /**
     * 增加12小时
     */
    public static String getOver12HoursTime(long time) {
        try {
            SimpleDateFormat formater = new SimpleDateFormat(dateFormatYyMmDdHMS);
            // Adds a fixed 43,200,000 ms; the int product fits well below Integer.MAX_VALUE before
            // widening to long.
            Date date = new Date(time + (60 * 60 * 12 * 1000));
            return formater.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 时间格式 转化
     *
     * @return 格式Y.M.d
     */
    public static String parseTime2PointYdm(String time) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(dateFormatYyMmDdHMS);
            // Reformats a full date-time to dotted date, e.g. "... 14:30:00" keeps only year,
            // month and day; failure returns the input.
            Date date = format.parse(time);
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy.MM.dd");
            return format2.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Keeps only HH:mm of a full date-time string; failure returns the input unchanged.
     */
    public static String parseTimeHm(String time) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(dateFormatYyMmDdHMS);
            Date date = format.parse(time);
            SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
            return format2.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 格式规范化 yyyy-MM-dd -->yyyy-MM-dd
     *
     * @return 格式：yyyy-MM-dd
     */
    public static String parseDateYMD(String paramTime) {
        String result = "";
        SimpleDateFormat formater = new SimpleDateFormat(dateFormatYyMmDd);
        try {
            // Parsing and reformatting with the same pattern normalises lenient input: unpadded
            // month or day come back zero-padded, a day of 32 rolls into the next month, and
            // trailing text is dropped.
            SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatYyMmDd);
            // 转换
            result = dateFormat.format(formater.parse(paramTime));
        } catch (Exception e) {
            e.printStackTrace();
            result = paramTime;
        }
        return result;
    }

    /**
     * 格式规范化 yyyy-MM-dd HH:mm:ss -->yyyy-MM-dd HH:mm:ss
     *
     * @return 格式：yyyy-MM-dd HH:mm:ss
     */
    public static String parseDateYMDHMS(String paramTime) {
        String result = "";
        SimpleDateFormat formater = new SimpleDateFormat(dateFormatYyMmDdHMS);
        try {
            // Same normalisation as parseDateYMD at seconds precision; failure returns the input.
            SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatYyMmDdHMS);
            // 转换
            result = dateFormat.format(formater.parse(paramTime));
        } catch (Exception e) {
            e.printStackTrace();
            result = paramTime;
        }
        return result;
    }

    /**
     * 格式规范化 MM月dd日 HH:mm -->MM月dd日 HH:mm
     *
     * @return 格式：MM月dd日 HH:mm
     */
    public static String parseDateMDHM(String paramTime) {
        String result = "";
        SimpleDateFormat formater = new SimpleDateFormat(dateFormatMmDdHM);
        try {
            // The pattern has no year, so parsing uses 1970, a non-leap year; "02月29日 08:00"
            // therefore rolls over to "03月01日 08:00".
            SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatMmDdHM);
            // 转换
            result = dateFormat.format(formater.parse(paramTime));
        } catch (Exception e) {
            e.printStackTrace();
            result = paramTime;
        }
        return result;
    }

    /**
     * <p>
     * milliseconds 转日期
     *
     * @return 格式：yyyy-MM-dd
     */
    public static String millisToYmdDate(long milliseconds) {
        String result = "";
        try {
            // Locale.CHINA fixes the locale while the time zone stays the default; any exception
            // is swallowed and leaves the empty string.
            SimpleDateFormat format = new SimpleDateFormat(dateFormatYyMmDd, Locale.CHINA);
            Date date = new Date(milliseconds);
            result = format.format(date);
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * <p>
     * milliseconds 转日期
     *
     * @return 格式：yyyy-MM
     */
    public static String millisToYmDate(long milliseconds) {
        String result = "";
        try {
            // Year and month only, e.g. for month headings.
            SimpleDateFormat format = new SimpleDateFormat(dateFormatYM, Locale.CHINA);
            Date date = new Date(milliseconds);
            result = format.format(date);
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * <p>
     * milliseconds 转日期
     *
     * @return 格式：yyyy.MM.dd
     */
    public static String millisToYmdDatePoint(long milliseconds) {
        String result = "";
        try {
            // Dotted date form, matching parseTime2PointYdm's output.
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
            Date date = new Date(milliseconds);
            result = format.format(date);
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * <p>
     * milliseconds 转日期
     *
     * @return 格式：mm:ss
     */
    public static String millisToMsDate(long milliseconds) {
        String result = "";
        try {
            // Reads minute and second fields of the instant, so 125,000 ms gives "02:05" in a zone
            // offset by whole hours; an hour or more wraps because hours are not shown.
            SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.CHINA);
            Date date = new Date(milliseconds);
            result = format.format(date);
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * <p>
     * milliseconds 转日期
     *
     * @return 格式：HH:mm
     */
    public static String millisToHmDate(long milliseconds) {
        String result = "";
        try {
            // Clock time of the instant in the default zone.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
            Date date = new Date(milliseconds);
            result = format.format(date);
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * <p>
     * 日期 转 milliseconds
     *
     * @param data 格式：yyyy-MM-dd HH:mm 或 yyyy-MM-dd HH:mm:ss
     */
    public static long dateToMillis(String data) {
        long result = 0;
        if (TextUtils.isEmpty(data)) {
            return result;
        }
        // Only lengths 16 and 19 select a pattern; other lengths keep an empty pattern.
        String format = "";
        if (data.length() == 16) {
            format = dateFormatYyMmDdHM;
        } else if (data.length() == 19) {
            format = dateFormatYyMmDdHMS;
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            // The ParsePosition overload returns null instead of throwing; calling getTime on null
            // throws, which the catch absorbs, leaving 0.
            result = dateFormat.parse(data, new ParsePosition(0)).getTime();
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * <p>
     * 日期 转 milliseconds
     *
     * @param data 格式：yyyy-MM-dd
     */
    public static long dateToMillisYYMMDD(String data) {
        long result = 0;
        if (TextUtils.isEmpty(data)) {
            return result;
        }
        String format = dateFormatYyMmDd;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            // Gives local midnight of that day; text after the date is ignored because parsing
            // stops where the pattern ends.
            result = dateFormat.parse(data, new ParsePosition(0)).getTime();
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * <p>
     * 将毫秒转换成时间 1小时20分钟
     */
    public static String secondToTime(long mseconds) {
        StringBuffer buffer = new StringBuffer();
        long hours;
        long days;
        long min;
        // Input is milliseconds; e.g. 90,000,000 ms gives days 1, hours 25 − 24 = 1 and minutes 0,
        // so "1天1小时0分钟".
        if (mseconds >= (1000 * 60 * 60)) {
            if (mseconds >= (1000 * 60 * 60 * 24)) {
                days = mseconds / (1000 * 60 * 60 * 24);
                hours = mseconds / (1000 * 60 * 60) - days * 24;
                buffer.append(days + "天");
            } else {
                hours = mseconds / (1000 * 60 * 60);
                days = 0;
            }
            // Milliseconds left after removing whole days and hours, turned into whole minutes on
            // the next lines.
            min = mseconds - hours * 60 * 60 * 1000 - days * 24 * 60 * 60 * 1000;
            buffer.append(hours + "小时");
            buffer.append(min / (1000 * 60) + "分钟");
        } else {
            // Under an hour only minutes are shown, truncated: 125,000 ms gives "2分钟" and 30,000
            // ms gives "0分钟".
            buffer.append(mseconds / (1000 * 60) + "分钟");
        }

        return buffer.toString();
    }

    /**
     * <p>
     * 将秒转换成时间 00:00:00 或 00:00
     */
    public static String convertSecondsToTime(long mseconds) {
        // Zero and negative values both give "00:00".
        if (mseconds <= 0) {
            return "00:00";
        }

        String timeStr = "";
        int hour = 0;
        int minute = 0;
        int second = 0;
        // The argument holds seconds and is narrowed to int.
        int seconds = (int) mseconds;
        // Under an hour the output is MM:SS, e.g. 125 seconds gives "02:05".
        minute = seconds / 60;
        if (minute < 60) {
            second = seconds % 60;
            timeStr = unitFormat(minute) + ":" + unitFormat(second);
        } else {
            hour = minute / 60;
            // 100 hours or more is capped at the fixed maximum string.
            if (hour > 99) {
                return "99:59:59";
            }
            minute = minute % 60;
            // Seconds left after hours and minutes, e.g. 3,725 gives hour 1, minute 2, second 5,
            // so "01:02:05".
            second = (int) (mseconds - hour * 3600 - minute * 60);
            timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
        }
        return timeStr;
    }

    private static String unitFormat(int i) {
        String retStr = null;
        // Pads only 0–9 to two digits, e.g. 7 gives "07" while 123 stays "123".
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * 微信时间显示方式
     */
    public static String dateFormatTime1Wx(Date date) {

        long time = date.getTime();

        // Checks run in order: another year shows the full date, then today, yesterday, the
        // weekday case, and otherwise month-day with time.
        if (isThisYear(date)) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            if (isToday(date)) {
                // Whole minutes truncated; one minute or less, including a later time today that
                // gives a negative count, shows "刚刚", and under sixty shows the count.
                int minutesAgo = minutesAgo(time);
                if (minutesAgo < 60) {
                    if (minutesAgo <= 1) {
                        return "刚刚";
                    }
                    return minutesAgo + "分钟前";
                }
                return format.format(date);
            } else if (isYestYesterday(date)) {
                return "昨天 " + format.format(date);
            } else if (isThisWeek(date)) {
                String week = null;
                // Date.getDay() is 0 for Sunday through 6 for Saturday; the seven checks cover
                // every value, so week is always assigned.
                if (date.getDay() == 1) {
                    week = "周一";
                }
                if (date.getDay() == 2) {
                    week = "周二";
                }
                if (date.getDay() == 3) {
                    week = "周三";
                }
                if (date.getDay() == 4) {
                    week = "周四";
                }
                if (date.getDay() == 5) {
                    week = "周五";
                }
                if (date.getDay() == 6) {
                    week = "周六";
                }
                if (date.getDay() == 0) {
                    week = "周日";
                }
                return week + " " + format.format(date);

            } else {
                SimpleDateFormat format2 = new SimpleDateFormat("MM-dd HH:mm");
                return format2.format(date);
            }
        } else {
            SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return format3.format(date);
        }

    }

    public static String dateFormatTime4FansDynamic(String original_time) {
        // 转化时间格式
        if (TextUtils.isEmpty(original_time))
            return "";
        // The ParsePosition overload signals failure by returning null, checked below, rather than
        // by throwing.
        ParsePosition pos = new ParsePosition(0);
        String time = original_time;
        if ("".equals(time.trim()))
            return "";
        try {
            String sdf = "";
            // Trimmed length 16 selects minute precision; every other length tries the seconds
            // pattern.
            if (time.trim().length() == 16)
                sdf = "yyyy-MM-dd HH:mm";
            else
                sdf = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sfd = new SimpleDateFormat(sdf);
            Date dt2 = sfd.parse(time, pos);
            if (null == dt2) {
                return original_time;
            }
            // M and d are unpadded, e.g. "3月5日 14:30", and the year appears only outside the
            // current year.
            if (isThisYear(dt2)) {
                sfd = new SimpleDateFormat("M月d日 HH:mm");
            } else {
                sfd = new SimpleDateFormat("yyyy年M月d日 HH:mm");
            }
            time = sfd.format(dt2);
        } catch (Exception e) {
        }
        return time;
    }

    public static String dateFormatDate4FansFlowRadar(String original_time) {
        // 转化日期格式
        if (TextUtils.isEmpty(original_time))
            return "";
        ParsePosition pos = new ParsePosition(0);
        String time = original_time;
        if ("".equals(time.trim()))
            return "";
        try {
            String sdf = "";
            // Trimmed length 10 selects the date-only pattern; others try the full seconds
            // pattern.
            if (time.trim().length() == 10)
                sdf = "yyyy-MM-dd";
            else
                sdf = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sfd = new SimpleDateFormat(sdf);
            Date dt2 = sfd.parse(time, pos);
            if (null == dt2) {
                return original_time;
            }
            // Date only, unpadded, with the year only outside the current year.
            if (isThisYear(dt2)) {
                sfd = new SimpleDateFormat("M月d日");
            } else {
                sfd = new SimpleDateFormat("yyyy年M月d日");
            }
            time = sfd.format(dt2);
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * 微信时间显示方式
     */
    public static String longFormatTime1Wx(long timeToL) {

        // Same cascade as dateFormatTime1Wx, starting from epoch milliseconds instead of a Date.
        Date date = new Date();
        date.setTime(timeToL);
        if (isThisYear(date)) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            if (isToday(date)) {
                int minutesAgo = minutesAgo(timeToL);
                if (minutesAgo < 60) {
                    if (minutesAgo <= 1) {
                        return "刚刚";
                    }
                    return minutesAgo + "分钟前";
                }
                return format.format(date);
            } else if (isYestYesterday(date)) {
                return "昨天 " + format.format(date);
            } else if (isThisWeek(date)) {
                String week = null;
                if (date.getDay() == 1) {
                    week = "周一";
                }
                if (date.getDay() == 2) {
                    week = "周二";
                }
                if (date.getDay() == 3) {
                    week = "周三";
                }
                if (date.getDay() == 4) {
                    week = "周四";
                }
                if (date.getDay() == 5) {
                    week = "周五";
                }
                if (date.getDay() == 6) {
                    week = "周六";
                }
                if (date.getDay() == 0) {
                    week = "周日";
                }
                return week + " " + format.format(date);

            } else {
                SimpleDateFormat format2 = new SimpleDateFormat("MM-dd HH:mm");
                return format2.format(date);
            }
        } else {
            SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return format3.format(date);
        }

    }

    public static String formatDate4LivePreView(String original_time) {
        // 转化时间格式
        if (TextUtils.isEmpty(original_time))
            return "";
        ParsePosition pos = new ParsePosition(0);
        String time = original_time;
        if ("".equals(time.trim()))
            return "";
        try {
            String sdf = "";
            if (time.trim().length() == 16)
                sdf = "yyyy-MM-dd HH:mm";
            else
                sdf = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sfd = new SimpleDateFormat(sdf);
            Date dt2 = sfd.parse(time, pos);
            if (null == dt2) {
                return original_time;
            }
            // Today and tomorrow are checked before the year check so they get "今天" or "明天" with
            // HH:mm instead of a date.
            if (isToday(dt2)) {
                sfd = new SimpleDateFormat("HH:mm");
                String hm = sfd.format(dt2);
                return "今天 " + hm;
            }

            if (isTomorrow(dt2)) {
                sfd = new SimpleDateFormat("HH:mm");
                String hm = sfd.format(dt2);
                return "明天 " + hm;
            }

            if (isThisYear(dt2)) {
                sfd = new SimpleDateFormat("MM月dd日 HH:mm");
            } else {
                sfd = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            }
            time = sfd.format(dt2);
        } catch (Exception e) {
        }
        return time;
    }

    public static String formatDate4AddLivePrepare(String original_time) {
        // 转化时间格式
        if (TextUtils.isEmpty(original_time))
            return "";
        ParsePosition pos = new ParsePosition(0);
        String time = original_time;
        if ("".equals(time.trim()))
            return "";
        try {
            String sdf = "";
            if (time.trim().length() == 16)
                sdf = "yyyy-MM-dd HH:mm";
            else
                sdf = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sfd = new SimpleDateFormat(sdf);
            Date dt2 = sfd.parse(time, pos);
            if (null == dt2) {
                return original_time;
            }

            // Same parsing as formatDate4LivePreView but with no today or tomorrow labels; month
            // and day are zero-padded.
            if (isThisYear(dt2)) {
                sfd = new SimpleDateFormat("MM月dd日 HH:mm");
            } else {
                sfd = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            }
            time = sfd.format(dt2);
        } catch (Exception e) {
        }
        return time;
    }

    public static String formatDate4LivePc(String original_time) {
        // 转化日期格式
        if (TextUtils.isEmpty(original_time))
            return "";
        ParsePosition pos = new ParsePosition(0);
        String time = original_time;
        if ("".equals(time.trim()))
            return "";
        try {
            String sdf = "";
            if (time.trim().length() == 16)
                sdf = "yyyy-MM-dd HH:mm";
            else
                sdf = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sfd = new SimpleDateFormat(sdf);
            Date dt2 = sfd.parse(time, pos);
            if (null == dt2) {
                return original_time;
            }

            // Date only, zero-padded, with the year only outside the current year.
            if (isThisYear(dt2)) {
                sfd = new SimpleDateFormat("MM月dd日");
            } else {
                sfd = new SimpleDateFormat("yyyy年MM月dd日");
            }
            time = sfd.format(dt2);
        } catch (Exception e) {
        }
        return time;
    }

    public static String formatDate4LivePlayback(String original_time) {
        // 转化时间格式
        if (TextUtils.isEmpty(original_time))
            return "";
        ParsePosition pos = new ParsePosition(0);
        String time = original_time;
        if ("".equals(time.trim()))
            return "";
        try {
            String sdf = "";
            if (time.trim().length() == 16)
                sdf = "yyyy-MM-dd HH:mm";
            else
                sdf = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sfd = new SimpleDateFormat(sdf);
            Date dt2 = sfd.parse(time, pos);
            if (null == dt2) {
                return original_time;
            }

            // Normalises either input shape to minute precision, dropping any seconds.
            sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            time = sfd.format(dt2);
        } catch (Exception e) {
        }
        return time;
    }

    private static int minutesAgo(long timeL) {
        long currentTimeMillis = System.currentTimeMillis();
        // Whole minutes truncated toward zero; a future timeL gives a negative count.
        return (int) ((currentTimeMillis - timeL) / 1000 / 60);
    }

    @SuppressWarnings("deprecation")
    private static boolean isToday(Date date) {
        Date date2 = new Date();
        // Compares local fields: getYear counts from 1900, getMonth is 0-based and getDate is the
        // day of the month.
        return date.getYear() == date2.getYear() && date.getMonth() == date2.getMonth()
                && date.getDate() == date2.getDate();
    }

    @SuppressWarnings("deprecation")
    private static boolean isYestYesterday(Date date) {
        Date date2 = new Date();
        // Requires the same year and month with a day of month one less than today, e.g. the 14th
        // when today is the 15th.
        return date.getYear() == date2.getYear() && date.getMonth() == date2.getMonth()
                && date.getDate() + 1 == date2.getDate();
    }

    @SuppressWarnings("deprecation")
    private static boolean isTomorrow(Date date) {
        Date date2 = new Date();
        // Same year and month with a day of month one more than today.
        return date.getYear() == date2.getYear() && date.getMonth() == date2.getMonth()
                && date.getDate() - 1 == date2.getDate();
    }

    @SuppressWarnings("deprecation")
    private static boolean isThisWeek(Date date) {
        Date date2 = new Date();
        // Requires the same year and month, a day of month 1 to 6 before today, and date2.getDay()
        // − date.getDay() < date2.getDay(), which reduces to date.getDay() > 0, so a Sunday never
        // matches; e.g. today Thursday the 18th and Tuesday the 16th gives true.
        return date.getYear() == date2.getYear() && date.getMonth() == date2.getMonth()
                && date2.getDay() - date.getDay() < date2.getDay() && date2.getDate() - date.getDate() > 0
                && date2.getDate() - date.getDate() < 7;
    }

    @SuppressWarnings("deprecation")
    private static boolean isThisYear(Date date) {
        Date date2 = new Date();
        // Only the calendar year in the default zone is compared.
        return date.getYear() == date2.getYear();

    }

    /**
     * 功能：给定秒数换算为XX小时XX分XX秒
     *
     * @param second 秒数
     * @return 以中文输出的几小时几分几秒
     */
    public static String secToHms(int second) {
        // e.g. 3,725 gives 1 hour, 2 minutes and 5 seconds, so "1小时2分5秒"; zero parts are skipped
        // except seconds, so 3,600 gives "1小时0秒" and 0 gives "0秒".
        int hour = second / 3600; // 总共多少小时
        int temp = second - hour * 3600;
        int minute = temp / 60; // 多少分钟
        int sec = temp - minute * 60;

        StringBuffer buffer = new StringBuffer();
        if (hour > 0)
            buffer.append(hour + "小时");
        if (minute > 0)
            buffer.append(minute + "分");
        if (sec > 0)
            buffer.append(sec + "秒");
        if (sec == 0)
            buffer.append("0秒");
        return buffer.toString();
    }
}
