// Stand-in for JiaoZiVideoPlayer with the maker's players (cn.jzvd, customised; not served):
// the maker's small list-item player, a JzvdStd.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JzvdStdSmall extends JzvdStd {

    public JzvdStdSmall(Context context) {
        super(context);
    }

    public JzvdStdSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
