/*
 * Three helpers for HTML text: render it into an HtmlTextView, strip it to plain text, or wrap it
 * in a page for a WebView.
 */
package com.prirevo.app.util;

import android.text.Html;
import android.text.TextUtils;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 富文本工具
 */
public class HtmlTextUtil {

    /**
     * 在HtmlTextView里显示html文字，图片由MyHttpImageGetter加载
     */
    public static void setHtml(HtmlTextView textView, String html) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(html)) {
            // Clears old content so a reused view does not keep showing the previous item's text.
            textView.setText("");
            return;
        }
        textView.setHtml(html, new MyHttpImageGetter(textView));
    }

    /**
     * html转成纯文字（用于复制、分享文案）
     */
    public static String getHtmlText(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // trim drops the whitespace and line breaks left at the ends after block tags are
        // converted.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /**
     * 给WebView显示的富文本加上适配屏幕宽度的样式，图片按屏幕宽度等比缩放
     */
    public static String formatImageContent(String content) {
        // Content is inserted as is, and null becomes an empty body. For example, "<p>a</p>" ends
        // up between the body tags of a full page.
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;width:100%;height:auto;display:block;}body{margin:0;padding:0;}</style>"
                + "</head><body>" + (content == null ? "" : content) + "</body></html>";
    }
}
