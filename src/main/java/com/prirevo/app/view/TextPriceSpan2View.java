/*
 * A two-part text view built from a fixed layout, mostly used to show a currency symbol in tvSpan1
 * and an amount in tvSpan2. The constructor inflates the layout and looks up both text views, so
 * every setter can be called right after construction. The price setters replace an empty or null
 * amount with "0" and pass any other value through StringUtil.replaceSurplusZero.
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
 * 两段文字的金额视图
 */
public class TextPriceSpan2View extends FrameLayout {

    /**
     * Kept only so setView can get a LayoutInflater.
     */
    private Context context;

    private TextView tvSpan1;

    private TextView tvSpan2;

    public TextPriceSpan2View(Context context) {
        this(context, null);
    }

    public TextPriceSpan2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        //默认布局
        int layoutId = R.layout.view_price_text_span2_12_16sp;
        setView(layoutId);
    }

    /**
     * @param layoutId 布局
     */
    private void setView(int layoutId) {
        // Inflated without attaching and then added, so the layout's root is the single child of
        // this FrameLayout.
        View view = LayoutInflater.from(context).inflate(layoutId, this,
                false);
        addView(view);

        tvSpan1 = view.findViewById(R.id.tvSpan1);
        tvSpan2 = view.findViewById(R.id.tvSpan2);
    }

    /**
     * 设置文字
     */
    public void setSpanText(String tvSpan1Str, String tvSpan2Str) {
        ViewUtil.setText(tvSpan1, tvSpan1Str);
        ViewUtil.setText(tvSpan2, tvSpan2Str);
    }

    /**
     * 设置文字颜色
     *
     * @param color 颜色
     */
    public void setSpanTextColor(@ColorInt int color,@ColorInt int color2) {
        // The first color goes to the symbol part and the second to the amount part.
        ViewUtil.setTextColor(color, tvSpan1);
        ViewUtil.setTextColor(color2, tvSpan2);
    }

    /**
     * 设置 价格
     */
    public void setSpanPriceText(String priceStr) {
        ViewUtil.setText(tvSpan1, "¥");
        // An empty or null price gives "¥" and "0"; anything else is shown after
        // replaceSurplusZero.
        ViewUtil.setText(tvSpan2, TextUtils.isEmpty(priceStr) ? "0" : StringUtil.replaceSurplusZero(priceStr));
    }

    /**
     * 设置价格 1 字 空隙
     */
    public void setSpanPriceText1Space(String priceStr) {
        // Same as setSpanPriceText except that the symbol has one trailing space.
        ViewUtil.setText(tvSpan1, "¥ ");
        ViewUtil.setText(tvSpan2, TextUtils.isEmpty(priceStr) ? "0" : StringUtil.replaceSurplusZero(priceStr));
    }
    /**
     * 设置文字删除线格式
     */
    public void setPriceStrikeLine() {
        // setFlags replaces the whole paint flag set with strike-through rather than adding to it,
        // and no method here removes it again.
        tvSpan1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvSpan2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
