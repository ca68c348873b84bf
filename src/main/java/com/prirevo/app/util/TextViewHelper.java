/*
 * Builds SpannableStrings that place an image at the start of a text. setLeftImage prefixes two
 * spaces to the content and swaps the first space for a platform icon picked by type code or name.
 * getTextWithSpace reserves a transparent gap in the content that matches the length of a label,
 * and shows or hides the separate label TextView to match.
 */
package com.prirevo.app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.view.MyImageSpan;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class TextViewHelper {


    /**
     * 设置复制文本-平台图标
     *
     * @param companyType
     * @param content
     * @return
     */
    public static SpannableString setLeftImage(Context context, int companyType, String content) {
        // A null content becomes an empty string, so the result is never shorter than two chars;
        // "abc" becomes "  abc", the icon covers index 0, and the second space gives the gap
        // before the text.
        SpannableString spannableString = new SpannableString("  " + (content == null ? "" : content));
        Drawable drawable;
        int width = ResourceUtil.getPx(R.dimen.sw_px_15);
        int height = ResourceUtil.getPx(R.dimen.sw_px_15);
        // Codes 1 through 5 each pick a 15×15 icon; any other code, 0 or negative included, falls
        // to the default.
        if (companyType == 1) {
            drawable = context.getResources().getDrawable(R.drawable.ic_jd);
        } else if (companyType == 2) {
            drawable = context.getResources().getDrawable(R.drawable.ic_pdd);
        } else if (companyType == 4) {
            drawable = context.getResources().getDrawable(R.drawable.ic_wph_prd);
        } else if (companyType == 5) {
            drawable = context.getResources().getDrawable(R.drawable.ic_dy_prd);
        } else if (companyType == 3) {
            drawable = context.getResources().getDrawable(R.drawable.ic_tb);
        } else {
            // Only the fallback icon uses a 26×14 size, so its width differs from the others.
            drawable = context.getResources().getDrawable(R.drawable.ic_self_prd);
            width = ResourceUtil.getPx(R.dimen.sw_px_26);
            height = ResourceUtil.getPx(R.dimen.sw_px_14);
        }
        // 设置图片大小
        drawable.setBounds(0, 0, width, height);
        // 用图片替换首个字符
        MyImageSpan span = new MyImageSpan(drawable);
        // The span covers exactly one char, the first space; the second space stays as visible
        // text.
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设置复制文本-平台图标
     *
     * @param companyType
     * @param content
     * @return
     */
    public static SpannableString setLeftImage(Context context, String companyType, String content) {
        SpannableString spannableString = new SpannableString("  " + (content == null ? "" : content));
        Drawable drawable;
        int width = ResourceUtil.getPx(R.dimen.sw_px_15);
        int height = ResourceUtil.getPx(R.dimen.sw_px_15);
        // The String overload matches exact lowercase names; null or any other name, including
        // different casing, gets the fallback icon. It has no branch for the code 5 icon.
        if ("jd".equals(companyType)) {
            drawable = context.getResources().getDrawable(R.drawable.ic_jd);
        } else if ("pdd".equals(companyType)) {
            drawable = context.getResources().getDrawable(R.drawable.ic_pdd);
        } else if ("wph".equals(companyType)) {
            drawable = context.getResources().getDrawable(R.drawable.ic_wph_prd);
        } else if ("taobao".equals(companyType)) {
            drawable = context.getResources().getDrawable(R.drawable.ic_tb);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.ic_self_prd);
            width = ResourceUtil.getPx(R.dimen.sw_px_26);
            height = ResourceUtil.getPx(R.dimen.sw_px_14);
        }
        // 设置图片大小
        drawable.setBounds(0, 0, width, height);
        // 用图片替换首个字符
        MyImageSpan span = new MyImageSpan(drawable);
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 获取带自定义标示的文本样式
     *
     * @param context
     * @param textView
     * @param showText
     * @param contentText
     * @return
     */
    public static SpannableString getTextWithSpace(Context context, TextView textView, String showText, String contentText) {
        // Empty content wins over everything: it returns an empty string and leaves the label
        // view's visibility unchanged.
        if (TextUtils.isEmpty(contentText)) {
            return new SpannableString("");
        }
        if (TextUtils.isEmpty(showText)) {
            // With no label, the label view is hidden and the content is returned with no gap.
            ViewUtil.goneViews(textView);
            return new SpannableString(contentText);
        } else {
            ViewUtil.showViews(textView);
            ViewUtil.setText(textView, showText);
            // The int length is concatenated as text: label "新品" (length 2) and content "abc" give
            // "2abc", and the span then hides the "2".
            SpannableString spannableString = new SpannableString(showText.length() + contentText);
            Drawable drawable = context.getResources().getDrawable(R.drawable.bg_image_transparent);
            // The transparent image is sw_px_13 wide per label char, so a 2-char label reserves
            // 2×sw_px_13 pixels, leaving room for the label view drawn over the start of the text.
            drawable.setBounds(0, 0, showText.length() * ResourceUtil.getPx(R.dimen.sw_px_13), ResourceUtil.getPx(R.dimen.sw_px_15));
            MyImageSpan span = new MyImageSpan(drawable);
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

}
