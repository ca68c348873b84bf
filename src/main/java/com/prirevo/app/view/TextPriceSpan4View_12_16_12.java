/*
 * A four-part price view that shows a selling price in tvSpan1 and tvSpan2 and a market price in
 * tvSpan3 and tvSpan4, each as a symbol followed by an amount. The constructor inflates a fixed
 * layout and binds the four text views, so the setters work right after construction. Both price
 * setters show "0" for an empty or null amount and run any other value through
 * StringUtil.replaceSurplusZero. Only the market-price pair can be struck through.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * 2份金额视图
 */
public class TextPriceSpan4View_12_16_12 extends FrameLayout {

    /**
     * Kept only so setView can get a LayoutInflater.
     */
    private Context context;

    //第1个TV
    private TextView tvSpan1;

    //第2个TV
    private TextView tvSpan2;

    //第3个TV
    private TextView tvSpan3;

    //第4个TV
    private TextView tvSpan4;

    public TextPriceSpan4View_12_16_12(Context context) {
        this(context, null);
    }

    public TextPriceSpan4View_12_16_12(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        int layoutId = R.layout.view_price_text_span4_12_16_12sp;
        setView(layoutId);
    }

    /**
     * @param layoutId 布局
     */
    private void setView(int layoutId) {
        // Inflated without attaching and then added as this FrameLayout's only child.
        View view = LayoutInflater.from(context).inflate(layoutId, this,
                false);
        addView(view);
        tvSpan1 = view.findViewById(R.id.tvSpan1);
        tvSpan2 = view.findViewById(R.id.tvSpan2);
        tvSpan3 = view.findViewById(R.id.tvSpan3);
        tvSpan4 = view.findViewById(R.id.tvSpan4);
    }


    /**
     * 设置文字
     */
    public void setSpanText(String tvSpan1Str, String tvSpan2Str, String tvSpan3Str, String tvSpan4Str) {
        ViewUtil.setText(tvSpan1, tvSpan1Str);
        ViewUtil.setText(tvSpan2, tvSpan2Str);
        ViewUtil.setText(tvSpan3, tvSpan3Str);
        ViewUtil.setText(tvSpan4, tvSpan4Str);
    }

    /**
     * 设置文字颜色
     *
     * @param color 颜色
     */
    public void setSpanTextColor(@ColorInt int color,@ColorInt int color2, @ColorInt int color3,@ColorInt int color4) {
        // The colors are applied in order: symbol and amount of the price, then symbol and amount
        // of the market price.
        ViewUtil.setTextColor(color, tvSpan1);
        ViewUtil.setTextColor(color2, tvSpan2);
        ViewUtil.setTextColor(color3, tvSpan3);
        ViewUtil.setTextColor(color4, tvSpan4);
    }

    /**
     * 设置 价格
     */
    public void setSpanPriceText(String priceStr, String marketPriceStr) {
        // The market price check is written the other way round but gives the same result: an
        // empty or null value shows "0".
        ViewUtil.setText(tvSpan1, "¥");
        ViewUtil.setText(tvSpan2, TextUtils.isEmpty(priceStr) ? "0" : StringUtil.replaceSurplusZero(priceStr));

        ViewUtil.setText(tvSpan3, "¥");
        ViewUtil.setText(tvSpan4, !TextUtils.isEmpty(marketPriceStr) ? StringUtil.replaceSurplusZero(marketPriceStr) : "0");

    }

    /**
     * 设置 价格
     */
    public void setSpanPriceText(String priceStr, boolean hasHas1FontSpacingPrice,
                                 String marketPriceStr, boolean hasHas1FontSpacingMarketPrice) {
        // Each flag chooses "¥ " or "¥" for its pair on its own, so ("", true, "", false) gives "¥
        // ", "0", "¥", "0".
        ViewUtil.setText(tvSpan1, hasHas1FontSpacingPrice ? "¥ " : "¥");
        ViewUtil.setText(tvSpan2, TextUtils.isEmpty(priceStr) ? "0" : StringUtil.replaceSurplusZero(priceStr));

        ViewUtil.setText(tvSpan3, hasHas1FontSpacingMarketPrice ? "¥ " : "¥");
        ViewUtil.setText(tvSpan4, !TextUtils.isEmpty(marketPriceStr) ? StringUtil.replaceSurplusZero(marketPriceStr) : "0");

    }


    /**
     * 设置 市场价文字删除线格式
     */
    public void setMarketPriceStrikeLine() {
        // Only the market-price pair is struck through. setFlags replaces each paint's whole flag
        // set with strike-through, and nothing here clears it.
        tvSpan3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvSpan4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
