// Stand-in for the rich editor (com.scwen.editor, not served; RichEditerText/RichText are the maker's):
// a text block: an EditText while editing (a tap on it reports TextActionListener), plain
// text when read-only.
package com.scwen.editor.weight;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class TextWeight extends Weight {

    private final TextView textView;

    public TextWeight(Context context, String content, boolean editable, final TextActionListener listener) {
        textView = editable ? new EditText(context) : new TextView(context);
        textView.setText(content);
        if (editable) {
            textView.setFocusable(false);
            textView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAction(this);
                }
            });
        }
    }

    public String getContent() {
        return textView.getText().toString();
    }

    /** The EditText of the block (null when read-only). */
    public EditText getEditText() {
        return textView instanceof EditText ? (EditText) textView : null;
    }

    public void replaceText(String text) {
        textView.setText(text);
    }

    @Override
    public View getView() {
        return textView;
    }

    @Override
    public String toHtml() {
        return "<p>" + Html.escapeHtml(getContent()) + "</p>";
    }
}
