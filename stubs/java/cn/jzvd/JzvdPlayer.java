// Stand-in for JiaoZiVideoPlayer with the maker's players (cn.jzvd, customised; not served):
// the maker's playback player, a JzvdStd whose control buttons report to OnClickBtnListener.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class JzvdPlayer extends JzvdStd {

    /** Told when one of the player's buttons is clicked. */
    public interface OnClickBtnListener {
        void onClickBtn(View v);
    }

    private OnClickBtnListener onClickBtnListener;

    public JzvdPlayer(Context context) {
        super(context);
    }

    public JzvdPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickBtnListener(OnClickBtnListener onClickBtnListener) {
        this.onClickBtnListener = onClickBtnListener;
    }

    /** Reports a click on one of the player's buttons. */
    protected void onButtonClick(View button) {
        if (onClickBtnListener != null) {
            onClickBtnListener.onClickBtn(button);
        }
    }
}
