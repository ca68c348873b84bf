/*
 * Holds three text views from an inflated layout and lets callers set each one's text and colour,
 * or swap the whole layout at run time. Each setView call replaces the three references, so the
 * setters always act on the views of the layout inflated last.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * 作用 三个span
 */
public class TextSpan3View extends FrameLayout {

    private Context context;
    private TextView tvSpan1, tvSpan2, tvSpan3;

    public TextSpan3View(Context context) {
        super(context);
        setView(context, R.layout.view_text_span3);
    }

    public TextSpan3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context, R.layout.view_text_span3);
    }

    private void setView(Context context, int rid) {
        // Kept so intViewRes can inflate a new layout later without needing a context argument.
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(rid, this, false);
        addView(contentView);

        tvSpan1 = contentView.findViewById(R.id.tvSpan1);
        tvSpan2 = contentView.findViewById(R.id.tvSpan2);
        tvSpan3 = contentView.findViewById(R.id.tvSpan3);
    }

    /**
     * 切换样式
     */
    public void intViewRes(int rid) {
        // Old views are dropped first so only one layout is shown; the new layout must contain
        // tvSpan1 to tvSpan3, and text and colours set before the swap are not carried over.
        removeAllViews();
        setView(context, rid);
    }

    /**
     * 设置文字
     */
    public void setSpanText(String span1, String span2, String span3) {
        ViewUtil.setText(tvSpan1, span1);
        ViewUtil.setText(tvSpan2, span2);
        ViewUtil.setText(tvSpan3, span3);
    }

    /**
     * 设置文字颜色
     */
    public void setSpanTextColor(int textColor1, int textColor2, int textColor3) {
        ViewUtil.setTextColor(textColor1, tvSpan1);
        ViewUtil.setTextColor(textColor2, tvSpan2);
        ViewUtil.setTextColor(textColor3, tvSpan3);
    }
}
