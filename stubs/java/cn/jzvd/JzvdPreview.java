// Stand-in for JiaoZiVideoPlayer with the maker's players (cn.jzvd, customised; not served):
// the maker's live-preview player, a JzvdStd.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JzvdPreview extends JzvdStd {

    public JzvdPreview(Context context) {
        super(context);
    }

    public JzvdPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
