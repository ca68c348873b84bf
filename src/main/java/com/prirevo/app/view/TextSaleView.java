/*
 * Shows a two-part sales label in two text views taken from an inflated layout; callers set the
 * text and colour of each part and can strike both parts through. Both views are looked up once in
 * setView, so every setter relies on the layout containing tvSpan1 and tvSpan2.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * 作用 销量
 */
public class TextSaleView extends FrameLayout {

    private Context context;
    private TextView tvSpan1, tvSpan2;

    public TextSaleView(Context context) {
        this(context, null);
    }

    public TextSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stored before setView because inflation reads this field.
        this.context = context;
        setView(R.layout.view_sale_text_span);
    }

    private void setView(int rid) {
        View contentView = LayoutInflater.from(context).inflate(rid, this, false);
        addView(contentView);

        tvSpan1 = contentView.findViewById(R.id.tvSpan1);
        tvSpan2 = contentView.findViewById(R.id.tvSpan2);
    }

    /**
     * 设置文字
     */
    public void setSpanText(String span1, String span2) {
        ViewUtil.setText(tvSpan1, span1);
        ViewUtil.setText(tvSpan2, span2);
    }

    /**
     * 设置文字颜色
     */
    public void setSpanTextColor(int textColor1, int textColor2) {
        ViewUtil.setTextColor(textColor1, tvSpan1);
        ViewUtil.setTextColor(textColor2, tvSpan2);
    }

    /**
     * 设置市场价加删除线
     */
    public void setPriceStrikeLine() {
        // The flag lives on each view's paint, so it also applies to text set afterwards.
        tvSpan1.getPaint().setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
        tvSpan2.getPaint().setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
    }
}
