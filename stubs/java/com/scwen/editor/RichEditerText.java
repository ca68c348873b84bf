// Stand-in for the rich editor (com.scwen.editor, not served; RichEditerText/RichText are the maker's):
// the editing view of rich HTML: text blocks and image blocks that report taps, images
// inserted after a text block, blocks removed, and the content written back as HTML.
package com.scwen.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.EditText;

import com.scwen.editor.weight.ImageActionListener;
import com.scwen.editor.weight.ImageWeight;
import com.scwen.editor.weight.TextActionListener;
import com.scwen.editor.weight.TextWeight;
import com.scwen.editor.weight.Weight;

import java.util.ArrayList;
import java.util.List;

public class RichEditerText extends RichText {

    public RichEditerText(Context context) {
        this(context, null);
    }

    public RichEditerText(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    public void setImageActionListener(ImageActionListener imageActionListener) {
        this.imageActionListener = imageActionListener;
    }

    public void setTextActionListener(TextActionListener textActionListener) {
        this.textActionListener = textActionListener;
    }

    /** Puts an image after the text block that owns this EditText (at the end if none does). */
    public void insertImage(String url, EditText afterEditText) {
        int index = weights.size();
        for (int i = 0; i < weights.size(); i++) {
            Weight weight = weights.get(i);
            if (weight instanceof TextWeight && ((TextWeight) weight).getEditText() == afterEditText) {
                index = i + 1;
                break;
            }
        }
        add(index, new ImageWeight(getContext(), url, true, imageActionListener));
    }

    public void removeWeight(Weight weight) {
        if (weights.remove(weight)) {
            removeView(weight.getView());
        }
    }

    /** The position of this image among the images, and the addresses of all images. */
    public Pair<Integer, List<String>> getIndexAndPaths(ImageWeight imageWeight) {
        List<String> paths = new ArrayList<>();
        int index = 0;
        for (Weight weight : weights) {
            if (weight instanceof ImageWeight) {
                if (weight == imageWeight) {
                    index = paths.size();
                }
                paths.add(((ImageWeight) weight).getUrl());
            }
        }
        return new Pair<>(index, paths);
    }

    public String toHtml() {
        StringBuilder html = new StringBuilder();
        for (Weight weight : weights) {
            html.append(weight.toHtml());
        }
        return html.toString();
    }
}
