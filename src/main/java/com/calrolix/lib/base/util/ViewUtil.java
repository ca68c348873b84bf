/*
 * Static helpers that apply visibility, enabled, clickable, text, color, size and background
 * changes to Android views, where most methods do nothing when the target view or array is null.
 * The price setters build display strings from a currency symbol and a value passed through
 * ParseUtil or StringUtil, and all of them end in one of the setText overloads. The adaptive-size
 * methods shrink a TextView's pixel text size one step at a time until the measured text fits a
 * given width, then set the text through setText or one of the price setters.
 */
package com.calrolix.lib.base.util;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * view操作的相关方法
 *
 */
public class ViewUtil {

    /**
     * gone view
     *
     * @param views
     */
    public static void goneViews(View... views) {
        // A null or empty array is skipped, and so is each null element, so nullable view
        // references can be passed directly. GONE also removes the view's space from the layout,
        // unlike hideViews.
        if (views != null && views.length > 0) {
            for (View v : views) {
                if (v != null) {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Writes all four margins into the given params object and replaces the previous values; null
     * params are ignored.
     */
    public static void setMargin(RecyclerView.LayoutParams params, int left, int top, int right, int bottom) {
        if (null != params) {
            params.leftMargin = left;
            params.topMargin = top;
            params.rightMargin = right;
            params.bottomMargin = bottom;
        }
    }

    /**
     * set view enabled
     */
    public static void setEnabled(View... views) {
        // Same null handling as goneViews; this only enables, and setDisEnabled is the counterpart
        // that disables.
        if (views != null && views.length > 0) {
            for (View v : views) {
                if (v != null) {
                    v.setEnabled(true);
                }
            }
        }
    }

    /**
     * set view visibility
     *
     * @param view
     * @param visibility
     */
    public static void setVisibility(View view, int visibility) {
        // The value is passed through unchanged, so any View visibility constant works; a null
        // view is ignored.
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * set view clickable
     *
     * @param views
     */
    public static void setClickable(View... views) {
        if (views != null && views.length > 0) {
            for (View v : views) {
                if (v != null) {
                    v.setClickable(true);
                }
            }
        }
    }

    /**
     * get text to string
     *
     * @param textView
     * @return
     */
    public static String getText(TextView textView) {
        // A null view yields an empty string instead of null, so callers can compare or parse the
        // result without checking.
        if (textView == null) {
            return "";
        }
        return textView.getText().toString();
    }

    /**
     * the view is visible
     * visibility==View.VISIBLE
     *
     * @param view
     * @return
     */
    public static boolean isVisible(View view) {
        // Both INVISIBLE and GONE count as not visible, and a null view returns false; the
        // visibility of ancestors is not checked.
        if (view == null) {
            return false;
        }
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * set views disClickable
     *
     * @param views
     */
    public static void setDisClickable(View... views) {
        if (views != null && views.length > 0) {
            for (View v : views) {
                if (v != null) {
                    v.setClickable(false);
                }
            }
        }
    }

    /**
     * set views disable
     *
     * @param views
     */
    public static void setDisEnabled(View... views) {
        if (views != null && views.length > 0) {
            for (View v : views) {
                if (v != null) {
                    v.setEnabled(false);
                }
            }
        }
    }

    /**
     * set views invisibility
     *
     * @param views
     */
    public static void hideViews(View... views) {
        if (views != null && views.length > 0) {
            for (View v : views) {
                if (v != null) {
                    // INVISIBLE hides the view but keeps its space in the layout, unlike
                    // goneViews.
                    v.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * set views visibility
     *
     * @param views
     */
    public static void showViews(View... views) {
        if (views != null && views.length > 0) {
            for (View v : views) {
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * set text for textview
     *
     * @param textView
     * @param text
     */
    public static void setText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        // Null is replaced with an empty string, so the view is cleared.
        if (text == null) {
            text = "";
        }
        textView.setText(text);
    }

    /**
     * Only null controls visibility: null text makes the view GONE, while any non-null string, an
     * empty one included, makes it VISIBLE and is set as-is.
     */
    public static void setTextEmptyGone(TextView textView, String text) {
        if (null == textView) {
            return;
        }
        if (null == text) {
            goneViews(textView);
        } else {
            showViews(textView);
            textView.setText(text);
        }
    }

    /**
     * set text for textview by prefix and suffix
     *
     * @param textView
     * @param prefix
     * @param suffix
     */
    public static void setText(TextView textView, String prefix, String suffix) {
        if (textView == null) {
            return;
        }
        // Either part may be null and is then treated as empty; for example, prefix null and
        // suffix "kg" gives "kg".
        if (prefix == null) {
            prefix = "";
        }
        if (suffix == null) {
            suffix = "";
        }
        textView.setText(prefix.concat(suffix));
    }

    public static void setTextFromHtml(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        // Html.fromHtml parses the markup into styled text; null becomes empty text.
        if (text == null) {
            text = "";
        }
        textView.setText(Html.fromHtml(text));
    }

    public static void setTextColor(int color, TextView... textView) {
        if (textView != null && textView.length > 0) {
            for (TextView v : textView) {
                if (v != null) {
                    v.setTextColor(color);
                }
            }
        }
    }

    /**
     * set textView STRIKE style
     *
     * @param textView
     */
    public static void setTextStrikeFlags(TextView... textView) {
        if (textView != null && textView.length > 0) {
            for (TextView v : textView) {
                if (v != null) {
                    // The strike-through flag is added to the existing paint flags.
                    v.getPaint().setFlags(v.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        }
    }

    /**
     * @param textView
     * @param value
     */
    public static void setText(TextView textView, int value) {
        if (textView == null) {
            return;
        }
        // The int is turned into a string first, because passing it straight to
        // TextView.setText(int) would look it up as a string resource ID.
        textView.setText(String.valueOf(value));
    }

    public static void setPriceDoubleText(TextView textView, String value) {
        if (textView == null) {
            return;
        }
        // Null, empty and exactly "0.00" all show "0.00" without parsing. Any other string,
        // including "0" or "0.0", goes through ParseUtil.parseDouble2Scale, and the result is
        // shown via String.valueOf.
        if ("0.00".equals(value) || TextUtils.isEmpty(value)) {
            setText(textView, "0.00");
        } else {
            setText(textView, String.valueOf(ParseUtil.parseDouble2Scale(value)));
        }
    }

    public static void setPriceDoubleTextRmb(TextView textView, String value) {
        if (textView == null) {
            return;
        }
        if ("0.00".equals(value) || TextUtils.isEmpty(value)) {
            // Same rule as the plain version, but the result is concatenated after "¥ ", so empty
            // input shows "¥ 0.00".
            setText(textView, "¥ 0.00");
        } else {
            setText(textView, "¥ " + ParseUtil.parseDouble2Scale(value));
        }
    }

    public static void setPriceDoubleText(TextView textView, double value) {
        if (textView == null) {
            return;
        }
        // The double overload always parses and has no shortcut for zero.
        setText(textView, String.valueOf(ParseUtil.parseDouble2Scale(value)));
    }

    public static void setPriceText(TextView mText, String formatText) {
        if (mText == null) {
            return;
        }
        // TextUtils.isEmpty treats null like empty, so both show "¥ 0", with the integer 0
        // formatted by %s. Other input goes through StringUtil.replaceSurplusZeroPrice and is
        // placed after "¥ ".
        setText(mText, String.format("¥ %s", TextUtils.isEmpty(formatText) ? 0 : StringUtil.replaceSurplusZeroPrice(formatText)));
    }

    //价格没有空格
    public static void setPriceTextNoRmb(TextView mText, String formatText) {
        if (mText == null) {
            return;
        }
        // Same as setPriceText without the currency symbol: null or empty gives "0".
        setText(mText, String.format("%s", TextUtils.isEmpty(formatText) ? 0 : StringUtil.replaceSurplusZeroPrice(formatText)));
    }

    //价格没有空格
    public static void setPriceTextNoSpace(TextView mText, String formatText) {
        if (mText == null) {
            return;
        }
        // Same as setPriceText but with no space after the symbol; for example, null gives "¥0".
        setText(mText, String.format("¥%s", TextUtils.isEmpty(formatText) ? 0 : StringUtil.replaceSurplusZeroPrice(formatText)));
    }

    public static void setPriceText(TextView mText, String prefix, String formatText) {
        if (mText == null) {
            return;
        }
        // A null prefix and a null value are both made empty first; for example, prefix "Total "
        // with value null gives "Total ¥ 0".
        if (prefix == null) {
            prefix = "";
        }
        if (formatText == null) {
            formatText = "";
        }
        setText(mText, prefix + String.format("¥ %s", TextUtils.isEmpty(formatText) ? 0 : StringUtil.replaceSurplusZeroPrice(formatText)));
    }

    public static void setPriceTextNoSpace(TextView mText, String prefix, String formatText) {
        if (mText == null) {
            return;
        }
        if (prefix == null) {
            prefix = "";
        }
        if (formatText == null) {
            formatText = "";
        }
        // Same rules as the prefixed setPriceText without the space: a null prefix with a null
        // value gives "¥0".
        setText(mText, prefix + String.format("¥%s", TextUtils.isEmpty(formatText) ? 0 : StringUtil.replaceSurplusZeroPrice(formatText)));
    }

    public static void setPriceText(TextView mText, long formatText) {
        if (mText == null) {
            return;
        }
        // Unlike the String overloads, the long is formatted first, and the whole "¥ ..." string,
        // symbol included, goes through replaceSurplusZeroPrice; for example, 12 becomes "¥ 12"
        // before that call.
        setText(mText, StringUtil.replaceSurplusZeroPrice(String.format("¥ %s", formatText)));
    }

    /**
     * 设置textView
     *
     * @param textView
     * @param value
     */
    public static void setText(TextView textView, SpannableString value) {
        if (textView == null) {
            return;
        }
        // A null span clears the view instead of being passed on.
        if (value == null) {
            textView.setText("");
        } else {
            textView.setText(value);
        }

    }

    /**
     * 设置view大小
     *
     * @param view
     * @param witdth
     * @param height
     */
    public static void setViewWidthHeight(View view, int witdth, int height) {
        if (view == null) {
            return;
        }
        // If the view has no layout params, the resulting exception is caught and only printed, so
        // the view keeps its size. setLayoutParams is called so that the new size starts a new
        // layout pass.
        try {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = witdth;
            lp.height = height;
            view.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置view width
     *
     * @param view
     * @param witdth
     */
    public static void resetViewWidth(View view, int witdth) {
        if (view == null) {
            return;
        }
        // Only the width field of the view's current params object is written; missing params are
        // caught the same way as in setViewWidthHeight.
        try {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = witdth;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * set edittext max text length
     *
     * @param editText
     * @param max
     */
    public static void setTextLengthFilter(EditText editText, int max) {
        // setFilters replaces the whole filter array, so any filters set on the EditText before
        // are dropped and only the length filter stays.
        if (null != editText) {
            editText.setFilters(new InputFilter[]{
                    new MaxTextLengthFilter(editText, max)});
        }
    }

    /**
     * set imageview bitmap
     *
     * @param view
     * @param bitmap
     */
    public static void setImageBitmap(AppCompatImageView view, Bitmap bitmap) {
        // A null bitmap leaves the current image in place instead of clearing it.
        if (view != null && bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    /**
     * set imageview background bitmap
     *
     * @param view
     * @param bitmap
     */
    public static void setBackgroundResource(AppCompatImageView view, Bitmap bitmap) {
        if (view != null && bitmap != null) {
            // The bitmap is wrapped in a new BitmapDrawable on each call; a null bitmap leaves the
            // background unchanged.
            view.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
    }

    /**
     * set view background bitmap
     *
     * @param view
     * @param bitmap
     */
    public static void setBackground(View view, Bitmap bitmap) {
        if (view != null && bitmap != null) {
            view.setBackground(new BitmapDrawable(bitmap));
        }
    }

    /**
     * 设置的文字自适应大小，保持和规定view的单行显示
     *
     * @param textView
     * @param text
     * @param maxWidth 规定的view宽度
     */
    public static void adaptTextSize(TextView textView, String text, float maxWidth) {
        if (textView == null) {
            return;
        }
        // A non-positive width or empty text skips measuring and just sets the text, so the
        // current size stays.
        if (maxWidth <= 0) {
            setText(textView, text);
            return;
        }
        if (TextUtils.isEmpty(text)) {
            setText(textView, text);
            return;
        }
        // Text size drops by 1px per step until the text fits, the size reaches 9px or below, or 51
        // steps have run. The floor check also stops when the starting size is a fractional
        // number of pixels. The reduced size stays on the view for later calls.
        float len = textView.getPaint().measureText(text);
        int i = 0;
        // 这个数字控制字体大小最多调整的次数
        final int N = 50;
        // For example, if width scales with size, a 40px size whose text measures 220 against a
        // maxWidth of 200 shrinks to 36px after 4 steps, since 36/40 × 220 = 198.
        while (len > maxWidth && i <= N) {
            if (textView.getTextSize() <= 9) {
                break;
            }
            i++;
            // getTextSize returns pixels, so setting the size in COMPLEX_UNIT_PX makes each step
            // exactly 1px. setTextSize updates the view's paint, so the next measureText sees the
            // new size.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() - 1);
            len = textView.getPaint().measureText(text);
        }
        setText(textView, text);
    }

    /**
     * 设置的文字自适应大小，保持和规定view的单行显示（这是针对价格的文本处理）
     *
     * @param textView
     * @param text
     * @param maxWidth 规定的view宽度
     */
    public static void adaptPriceTextSize(TextView textView, String text, float maxWidth) {
        if (textView == null) {
            return;
        }
        // Same early exits as adaptTextSize, but the text is shown through setPriceText, so empty
        // text appears as "¥ 0".
        if (maxWidth <= 0) {
            setPriceText(textView, text);
            return;
        }
        if (TextUtils.isEmpty(text)) {
            setPriceText(textView, text);
            return;
        }
        // The width is measured for the bare value, while the string setPriceText finally shows
        // carries the "¥ " symbol and the zero trimming, so its width can differ from what was
        // measured.
        float len = textView.getPaint().measureText(text);
        int i = 0;
        // 这个数字控制字体大小最多调整的次数
        final int N = 50;
        while (len > maxWidth && i <= N) {
            // The floor here is 6px instead of the 9px in adaptTextSize, so price text can shrink
            // further.
            if (textView.getTextSize() <= 6) {
                break;
            }
            i++;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() - 1);
            len = textView.getPaint().measureText(text);
        }
        setPriceText(textView, text);
    }

    /**
     * Same as adaptPriceTextSize, but the result is shown by setPriceTextNoSpace, with no space
     * after the symbol.
     */
    public static void adaptPriceTextSizeNoSpace(TextView textView, String text, float maxWidth) {
        if (textView == null) {
            return;
        }
        if (maxWidth <= 0) {
            setPriceTextNoSpace(textView, text);
            return;
        }
        if (TextUtils.isEmpty(text)) {
            setPriceTextNoSpace(textView, text);
            return;
        }
        float len = textView.getPaint().measureText(text);
        int i = 0;
        // 这个数字控制字体大小最多调整的次数
        final int N = 50;
        while (len > maxWidth && i <= N) {
            if (textView.getTextSize() <= 6) {
                break;
            }
            i++;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() - 1);
            len = textView.getPaint().measureText(text);
        }
        setPriceTextNoSpace(textView, text);
    }

    /**
     * 设置view宽高
     *
     * @param view
     * @param width
     * @param height
     */
    public static void setSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        // Returns when the view has no layout params; otherwise width and height are written into
        // the existing params object.
        if (view.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
    }

}
