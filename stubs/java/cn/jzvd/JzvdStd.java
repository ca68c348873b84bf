// Stand-in for JiaoZiVideoPlayer with the maker's players (cn.jzvd, customised; not served):
// the standard player: the video area with a cover image (thumbImageView) shown until it plays.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class JzvdStd extends Jzvd {

    public ImageView thumbImageView;

    public JzvdStd(Context context) {
        super(context);
        init(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Only the cover image is made in this stub, unlike JiaoZiVideoPlayer's JzvdStd, which
        // inflates a layout with start button, seek bar and title.
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        thumbImageView.setVisibility(View.GONE);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        if (thumbImageView != null) {
            thumbImageView.setVisibility(View.VISIBLE);
        }
    }
}
