// Stand-in for the rich editor (com.scwen.editor, not served; RichEditerText/RichText are the maker's):
// the read-only view of rich HTML: its text paragraphs and images, one under the other.
package com.scwen.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.scwen.editor.weight.ImageActionListener;
import com.scwen.editor.weight.ImageWeight;
import com.scwen.editor.weight.TextActionListener;
import com.scwen.editor.weight.TextWeight;
import com.scwen.editor.weight.Weight;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichText extends LinearLayout {

    private static final Pattern IMAGE = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']*)[\"'][^>]*>", Pattern.CASE_INSENSITIVE);

    protected final List<Weight> weights = new ArrayList<>();
    protected final boolean editable;
    protected ImageActionListener imageActionListener;
    protected TextActionListener textActionListener;

    public RichText(Context context) {
        this(context, null);
    }

    public RichText(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    protected RichText(Context context, AttributeSet attrs, boolean editable) {
        super(context, attrs);
        this.editable = editable;
        setOrientation(VERTICAL);
    }

    /** Replaces the content with the text paragraphs and images of this HTML. */
    public void parseHtml(String html) {
        weights.clear();
        removeAllViews();
        String source = html == null ? "" : html;
        Matcher matcher = IMAGE.matcher(source);
        int start = 0;
        while (matcher.find()) {
            addText(source.substring(start, matcher.start()));
            add(weights.size(), new ImageWeight(getContext(), android.text.Html.fromHtml(matcher.group(1),
                    android.text.Html.FROM_HTML_MODE_LEGACY).toString(), editable, imageActionListener));
            start = matcher.end();
        }
        addText(source.substring(start));
        if (weights.isEmpty() && editable) {
            add(0, new TextWeight(getContext(), "", true, textActionListener));
        }
    }

    private void addText(String htmlPart) {
        String text = android.text.Html.fromHtml(htmlPart, android.text.Html.FROM_HTML_MODE_LEGACY).toString().trim();
        if (!text.isEmpty()) {
            add(weights.size(), new TextWeight(getContext(), text, editable, textActionListener));
        }
    }

    protected void add(int index, Weight weight) {
        weights.add(index, weight);
        addView(weight.getView(), index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
