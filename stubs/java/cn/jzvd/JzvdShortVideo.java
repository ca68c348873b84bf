// Stand-in for JiaoZiVideoPlayer with the maker's players (cn.jzvd, customised; not served):
// the maker's full-page short-video player, a JzvdStd.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JzvdShortVideo extends JzvdStd {

    public JzvdShortVideo(Context context) {
        super(context);
    }

    public JzvdShortVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
