// Stand-in for the rich editor (com.scwen.editor, not served; RichEditerText/RichText are the maker's):
// an image block (loaded with Glide); while editing a tap reports ImageActionListener 2
// (preview) and a long tap 1 (replace).
package com.scwen.editor.weight;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageWeight extends Weight {

    public static final int ACTION_REPLACE = 1;
    public static final int ACTION_PREVIEW = 2;

    private final ImageView imageView;
    private String path;
    private String url;

    public ImageWeight(Context context, String url, boolean editable, final ImageActionListener listener) {
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (editable) {
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAction(ACTION_PREVIEW, this);
                }
            });
            imageView.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onAction(ACTION_REPLACE, this);
                }
                return true;
            });
        }
        replacePath(url, url);
    }

    /** Shows the image at path and keeps url as the address written to the HTML. */
    public void replacePath(String path, String url) {
        this.path = path;
        this.url = url;
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public View getView() {
        return imageView;
    }

    @Override
    public String toHtml() {
        return "<img src=\"" + Html.escapeHtml(url == null ? "" : url) + "\"/>";
    }
}
