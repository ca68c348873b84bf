// Stand-in for JiaoZiVideoPlayer with the maker's players (cn.jzvd, customised; not served):
// the media engine a player drives (the app passes its own class to setUp); it draws into the
// surface the player hands it (setSurface) and reports back through the player's onPrepared /
// onStatePlaying / onCompletion / onError.
package cn.jzvd;

import android.view.Surface;

public abstract class JZMediaInterface {

    public final Jzvd jzvd;

    public JZMediaInterface(Jzvd jzvd) {
        this.jzvd = jzvd;
    }

    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    /** The player's video surface, or null when it is gone. */
    public abstract void setSurface(Surface surface);
}
