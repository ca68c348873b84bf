/*
 * Static string helpers for checks, null-tolerant access and joining, masking of phone numbers and
 * names, and trimming of trailing zeros from numbers. Nickname masking works in two steps:
 * getEmojiStr maps every UTF-16 unit that isNoEmojiCharacter rejects to EMOJI_SEPARATOR.
 * getLiveWsShowName1Star then reads that mapped copy to see whether an emoji sits at the start or
 * end before choosing cut points on the original name. The zero-trimming methods share one path: a
 * NumberValidationUtils check, then BigDecimal through a US NumberFormat. Most methods turn null
 * or empty input into an empty string or "0" instead of throwing.
 */
package com.calrolix.lib.base.util;

import android.text.TextUtils;
import android.util.SparseArray;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class StringUtil {
    /**
     * 字符串拼接时的 分隔符
     */
    private static final String EMOJI_SEPARATOR = "¥¥em¥¥";

    /**
     * Scans from the last char to the first; Character.isDigit also accepts non-ASCII Unicode
     * digits, and null or "" gives false.
     */
    public static boolean isNumeric(String str) {
        if(TextUtils.isEmpty(str)){
            return false;
        }
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }



    /**
     * True for all-digit strings of 11 or more chars; there is no upper limit, so a 12-digit
     * string passes too.
     */
    public static boolean isPhoneNum11(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        return isNumeric(phone) && phone.length() >= 11;
    }


    /**
     * Returns the element at position, or "" when the array is null, too short or holds null
     * there; e.g. getString(2, "a", "b") gives "".
     */
    public static String getString(int position, String... params){
        if(params == null){
            return "";
        }
        return params.length > position && params[position] != null ? params[position] : "";
    }

    public static int getStringLength(String phone){
        if(TextUtils.isEmpty(phone)){
            return 0;
        }
        return phone.length();
    }

    /**
     * position is used as a SparseArray key, not an index; an absent key yields SparseArray's
     * null, while a null or empty array yields "".
     */
    public static String getString(int position, SparseArray<String> params){
        if(params == null || params.size() <= 0){
            return "";
        }
        return params.get(position);
    }

    /**
     * Null or empty gives "", otherwise String.trim, so a blank input such as "  " also ends as
     * "".
     */
    public static String trim(String phone){
        if(TextUtils.isEmpty(phone)){
            return "";
        }
        return phone.trim();
    }

    /**
     * A null first argument counts as equal only to "", so equals(null, "") is true and
     * equals(null, null) is false.
     */
    public static boolean equals(String phone, String oldPhone){
        return phone == null ? "".equals(oldPhone) : phone.equals(oldPhone);
    }

    /**
     * Joins the parts in order and skips null or empty ones, so concat("a", null, "b") gives "ab".
     */
    public static String concat(String... phones){
        if(phones == null || phones.length <= 0){
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for(String phone : phones){
            if(!TextUtils.isEmpty(phone)){
                stringBuilder.append(phone);
            }
        }
        return stringBuilder.toString();
    }

    public static boolean notEquals(String phone, String oldPhone){
        return !equals(phone, oldPhone);
    }

    /**
     * 手机号转换成*****
     *
     * @param str 手机号
     */
    public static String phoneReplaceWithStar(String str) {
        // Longer than 7 keeps the first 3 and last 4 chars around four stars, e.g. "13812345678"
        // gives "138****5678"; 7 or fewer come back unchanged.
        if (TextUtils.isEmpty(str)) {
            return "";
        } else if (str.length() > 7) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(str.substring(0, 3)).append("****")
                    .append(str.substring(str.length() - 4));
            return stringBuffer.toString();
        } else {
            return str;
        }
    }

    /**
     * Longer than 4 returns only the last 4 chars, e.g. "13812345678" gives "5678"; otherwise the
     * whole string.
     */
    public static String phoneEnd4Num(String str){
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int length = str.length();
        if(length > 4){
            return str.substring(str.length()-4);
        }else {
            return str;
        }

    }
    /**
     * 字符串中间替换为四个星
     *
     * @param str   字符串
     * @param start 保留的开头字符数
     * @param lengh 保留的末尾字符数 0：末尾不保留
     */
    public static String get4StarString(String str, int start, int lengh) {
        // Lengths 1 to 4 ignore start and lengh: length 1 appends the stars, and lengths 2 to 4
        // keep the first and last char ("abc" gives "a****c"). Longer strings use the bounds only
        // when both are in range, e.g. "abcdef", 2, 2 gives "ab****ef"; otherwise the string is
        // returned as is.
        if (TextUtils.isEmpty(str)) {
            return "";
        }else if(str.length() == 1){
            return str + "****";
        } else if(str.length() == 2 || str.length() == 3 || str.length() == 4){
            return str.substring(0, 1) + "****" +str.substring(str.length() - 1);
        }else if (start < str.length() && start >= 0 && lengh < str.length() && lengh >= 0) {
            return str.substring(0, start) + "****" + str.substring(str.length() - lengh);
        } else {
            return str;
        }
    }

    /**
     * 展示用的名字
     *
     * @param userPhone 用户手机号，仅用于日志
     * @param chatName  昵称
     * @param phone     手机号，无昵称时显示后四位
     * @param isSelf    是否是自己
     * @return 用户名
     */
    public static String getLiveWsShowName1Star(String userPhone, String chatName, String phone, boolean isSelf) {
        // Starts empty and is filled by whichever masking branch matches the name below.
        String result = "";
        LogUtils.e("result1", chatName + " userPhone " + userPhone + " phone " + phone);
        // An own nickname is shown unmasked; with an empty nickname the self flag has no effect
        // and the phone branch runs.
        if (isSelf && !TextUtils.isEmpty(chatName)) {
            LogUtils.d("result1", "  自己 " + chatName);
            return chatName;
        }
        if (!TextUtils.isEmpty(chatName)) {
            String emojiStr = getEmojiStr(chatName);
            if (TextUtils.isEmpty(emojiStr)) {
                return result;
            }
            // Lengths here count UTF-16 units, so one emoji counts as 2. The separator checks on
            // the mapped copy tell whether the first or last chars belong to an emoji, so the cut
            // keeps the whole pair.
            if (emojiStr.contains(EMOJI_SEPARATOR)) {//包含emoji 表情
                if (chatName.length() == 2) {
                    try {
                        result = chatName.substring(0, 2) + "**";
                    } catch (Exception e) {

                    }
                }
                // For an emoji followed by "ab", the copy starts but does not end with the
                // separator, so the second branch gives the emoji + "**" + "b".
                if (chatName.length() == 4) {
                    //length4 emoji index[0] and index[3]
                    if (emojiStr.startsWith(EMOJI_SEPARATOR) && emojiStr.endsWith(EMOJI_SEPARATOR)) {//1 and 4
                        result = chatName.substring(0, 2) + "**";
                    } else if (emojiStr.startsWith(EMOJI_SEPARATOR)) {// 1
                        result = chatName.substring(0, 2) + "**" + chatName.substring(3);
                    } else if (emojiStr.endsWith(EMOJI_SEPARATOR)) {// 4
                        result = chatName.substring(0, 1) + "**" + chatName.substring(2);
                    } else { // 2 3
                        result = chatName.substring(0, 1) + "**" + chatName.substring(3);
                    }
                }
                if (chatName.length() == 3) {
                    if (emojiStr.startsWith(EMOJI_SEPARATOR)) {//1
                        result = chatName.substring(0, 2) + "**";
                    } else if (emojiStr.endsWith(EMOJI_SEPARATOR)) {//3
                        result = chatName.substring(0, 1) + "**";
                    }
                }
                // Keeps 2 trailing chars when an emoji ends the name and 1 otherwise; e.g. "xyz"
                // followed by an emoji gives "x**" plus the emoji.
                if (chatName.length() > 4) {
                    String last2 = chatName.substring(chatName.length() - 2);
                    String last1 = chatName.substring(chatName.length() - 1);

                    if (emojiStr.startsWith(EMOJI_SEPARATOR) && emojiStr.endsWith(EMOJI_SEPARATOR)) {//1 and last
                        result = chatName.substring(0, 2) + "**" + last2;
                    } else if (emojiStr.startsWith(EMOJI_SEPARATOR)) { //1
                        result = chatName.substring(0, 2) + "**" + last1;
                    } else if (emojiStr.endsWith(EMOJI_SEPARATOR)) {//last
                        result = chatName.substring(0, 1) + "**" + last2;
                    } else {//中间
                        result = chatName.substring(0, 1) + "**" + last1;
                    }
                }

                LogUtils.i("result1", "  result1 " + result);
            } else { //不包含 emoji 表情
                // Plain names: "a" gives "a**", "ab" gives "a**" and "abcde" gives "a**e".
                if (chatName.length() == 1) {
                    result = chatName + "**";
                } else if (chatName.length() == 2) {
                    result = chatName.substring(0, 1) + "**";
                } else {
                    result = chatName.substring(0, 1) + "**" + chatName.substring(chatName.length() - 1);
                }
            }
        } else {
            // Without a nickname the phone's last 4 chars are shown, a shorter phone is shown in
            // full, and with no phone a fixed fallback label is used.
            if (!TextUtils.isEmpty(phone)) {
                if (phone.length() >= 4) {
                    return phone.substring(phone.length() - 4);
                }
                return phone;
            }
            return "游客";
        }

        return result;

    }

    /**
     * Builds one entry per UTF-16 unit: each char isNoEmojiCharacter accepts is copied, and each
     * other char, such as either half of a surrogate pair, becomes EMOJI_SEPARATOR.
     */
    public static String getEmojiStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        int index = 0;
        int length = str.length();
        while (index < length) {
            char character = str.charAt(index);
            if (isNoEmojiCharacter(character)) {
                stringBuilder.append(character);
            } else {
                stringBuilder.append(EMOJI_SEPARATOR);
            }
            index++;
        }
        return stringBuilder.toString();
    }

    /**
     * 去掉浮点型后的多余0
     */
    public static String replaceSurplusZero(String data) {
        // Empty gives "" and a non-number passes through unchanged; a formatting failure only
        // prints the stack trace and returns the input.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        //不是数字直接返回
        if (!NumberValidationUtils.isRealNumber(data)) {
            return data;
        }

        try {
            BigDecimal bigDecimal = new BigDecimal(data);
            // NumberFormat uses Locale.US and keeps at most 3 fraction digits, so
            // "1.23450" gives "1.235" rounded, not just trimmed. The ',' grouping is stripped and
            // '.' stays the decimal sign whatever the device locale.
            data = NumberFormat.getInstance(Locale.US).format(bigDecimal).replaceAll(",", "");
        } catch (Exception e) {
            e.printStackTrace();

        }

        return data;
    }

    /**
     * 去掉浮点型后的多余0
     * 不是数字时返回 "0"
     */
    public static String replaceSurplusZeroPrice(String data) {
        // Unlike replaceSurplusZero, empty or non-numeric input ends as "0"; the second check runs
        // on the already formatted output.
        data = replaceSurplusZero(data);

        if (TextUtils.isEmpty(data)) {
            return "0";
        }

        if (!NumberValidationUtils.isRealNumber(data)) {
            return "0";
        }

        return data;
    }

    //务必返回字符串
    public static String priceSurplusZero(String data){
        // Empty gives "0", but a non-number is returned unchanged. A number is formatted here and
        // again inside replaceSurplusZero, e.g. "2.50000" becomes "2.5" and then stays "2.5".
        if(TextUtils.isEmpty(data)){
            return "0";
        }
        if (!NumberValidationUtils.isRealNumber(data)){
            return data;
        }
        try {
            BigDecimal bigDecimal = new BigDecimal(data);
            data = NumberFormat.getInstance(Locale.US).format(bigDecimal).replaceAll(",", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

       return replaceSurplusZero(data);
    }


    /**
     * Accepts 0x0, tab, LF, CR and the listed ranges; surrogate units 0xD800 to 0xDFFF lie outside
     * them and give false.
     */
    public static boolean isNoEmojiCharacter(char character) {
        return (character == 0x0) || (character == 0x9)
                || (character == 0xA) || (character == 0xD)
                || ((character >= 0x20) && (character <= 0xD7FF))
                || ((character >= 0xE000) && (character <= 0xFFFD))
                || ((character >= 0x10000) && (character <= 0x10FFFF));
    }
}
