/*
 * Shows two prices side by side in four text views taken from one inflated layout: a currency sign
 * and amount for the first price in the first two spans, then a sign and amount for the second
 * price in the last two. Callers either push raw strings and colours into the four spans, or pass
 * two price strings and let the price setters add the signs. Those setters turn an empty price
 * into "0" and pass any other value through StringUtil.replaceSurplusZero. The bold setters wrap
 * only the first sign and amount with ThinBoldSpan, and setMarketPriceStrikeLine strikes through
 * the second pair.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * 作用 4段span 左右 12  中间 18  12
 */
public class TextPriceSpan4View_12_18_12 extends FrameLayout {

    private Context context;
    /**
     * Filled once by setView from the inflated layout; every setter writes to these views, so they
     * are only usable after construction has finished.
     */
    private TextView tvSpan1, tvSpan2, tvSpan3, tvSpan4;

    public TextPriceSpan4View_12_18_12(Context context) {
        // Delegates with null attributes so code-built and XML-built instances inflate the same
        // layout.
        this(context, null);
    }

    public TextPriceSpan4View_12_18_12(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned before setView because the inflation step reads this field rather than the
        // constructor argument.
        this.context = context;
        setView(R.layout.view_price_text_span4_12_18_12sp);
    }

    private void setView(int rid) {
        // Inflated against this FrameLayout without attaching, then added explicitly, so the
        // layout root gets params generated for this parent.
        View contentView = LayoutInflater.from(context).inflate(rid, this, false);
        addView(contentView);

        tvSpan1 = contentView.findViewById(R.id.tvSpan1);
        tvSpan2 = contentView.findViewById(R.id.tvSpan2);
        tvSpan3 = contentView.findViewById(R.id.tvSpan3);
        tvSpan4 = contentView.findViewById(R.id.tvSpan4);
    }

    /**
     * 设置文字
     */
    public void setSpanText(String span1, String span2, String span3, String span4) {
        ViewUtil.setText(tvSpan1, span1);
        ViewUtil.setText(tvSpan2, span2);
        ViewUtil.setText(tvSpan3, span3);
        ViewUtil.setText(tvSpan4, span4);
    }

    /**
     * 设置文字颜色
     */
    public void setSpanTextColor(int textColor1, int textColor2, int textColor3, int textColor4) {
        ViewUtil.setTextColor(textColor1, tvSpan1);
        ViewUtil.setTextColor(textColor2, tvSpan2);
        ViewUtil.setTextColor(textColor3, tvSpan3);
        ViewUtil.setTextColor(textColor4, tvSpan4);
    }

    /**
     * 设置文字
     */
    public void setSpanPriceText(String price1, String price2) {
        String price4;
        ViewUtil.setText(tvSpan1, "¥");
        // Null and empty both count as empty, so a missing price shows as "0" rather than a blank;
        // e.g. price1 null gives "¥" in the first span and "0" in the second.
        if (TextUtils.isEmpty(price1)) {
            price1 = "0";
        } else {
            price1 = StringUtil.replaceSurplusZero(price1);
        }
        ViewUtil.setText(tvSpan2, price1);

        ViewUtil.setText(tvSpan3, "¥");
        if (!TextUtils.isEmpty(price2)) {
            price4 = StringUtil.replaceSurplusZero(price2);
        } else {
            price4 = "0";
        }
        ViewUtil.setText(tvSpan4, price4);
    }

    /**
     * 设置文字
     */
    public void setSpanPriceBoldText(String price1, String price2) {
        String price4;
        Context context = getContext();
        ViewUtil.setText(tvSpan1, ThinBoldSpan.getDefaultSpanString(context, "¥"));
        // Only a non-empty price gets the ThinBoldSpan wrapper; an empty one shows as a plain "0"
        // without the span.
        tvSpan2.setText(TextUtils.isEmpty(price1) ? "0" : ThinBoldSpan.getDefaultSpanString(context, StringUtil.replaceSurplusZero(price1)));
        ViewUtil.setText(tvSpan3, "¥");
        if (!TextUtils.isEmpty(price2)) {
            price4 = StringUtil.replaceSurplusZero(price2);
        } else {
            price4 = "0";
        }
        ViewUtil.setText(tvSpan4, price4);
    }


    /**
     * 设置文字
     */
    public void setSpanPriceText(String price1, boolean hasSpace1, String price2, boolean hasSpace2) {
        String price4;
        // With hasSpace1 true the sign becomes "¥ ", putting a gap between the sign and the
        // amount; hasSpace2 does the same for the second sign.
        ViewUtil.setText(tvSpan1, hasSpace1 ? "¥ " : "¥");
        if (TextUtils.isEmpty(price1)) {
            price1 = "0";
        } else {
            price1 = StringUtil.replaceSurplusZero(price1);
        }
        ViewUtil.setText(tvSpan2, price1);

        ViewUtil.setText(tvSpan3, hasSpace2 ? "¥ " : "¥");
        if (!TextUtils.isEmpty(price2)) {
            price4 = StringUtil.replaceSurplusZero(price2);
        } else {
            price4 = "0";
        }
        ViewUtil.setText(tvSpan4, price4);
    }


    /**
     * 设置文字
     */
    public void setSpanPriceBoldText(String price1, boolean hasSpace1, String price2, boolean hasSpace2) {
        String price4;
        // Both branches wrap the sign in ThinBoldSpan, so only the spacing changes with hasSpace1;
        // the second sign below stays plain text.
        ViewUtil.setText(tvSpan1, hasSpace1 ? ThinBoldSpan.getDefaultSpanString(context, "¥ ") : ThinBoldSpan.getDefaultSpanString(context, "¥"));
        tvSpan2.setText(TextUtils.isEmpty(price1) ? "0" : ThinBoldSpan.getDefaultSpanString(getContext(), StringUtil.replaceSurplusZero(price1)));

        ViewUtil.setText(tvSpan3, hasSpace2 ? "¥ " : "¥");
        if (!TextUtils.isEmpty(price2)) {
            price4 = StringUtil.replaceSurplusZero(price2);
        } else {
            price4 = "0";
        }
        ViewUtil.setText(tvSpan4, price4);
    }

    /**
     * 设置市场价加删除线
     */
    public void setMarketPriceStrikeLine() {
        // The flag is set on each view's own paint, so the line also covers any text put into the
        // third and fourth spans later.
        tvSpan3.getPaint().setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
        tvSpan4.getPaint().setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
    }
}
