// Stand-in for JiaoZiVideoPlayer with the maker's players (cn.jzvd, customised; not served):
// the player's state machine and the one current player: setUp keeps the data source,
// startVideo makes this player current and runs its media engine (without one, the device
// reports playing at once) on the surface of the player's video area (a TextureView),
// pause/resume/release follow the activity, Back leaves full screen.
package cn.jzvd;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.lang.reflect.Constructor;

public class Jzvd extends FrameLayout {

    /** Told about the playback states. */
    public interface OnJzPlayListener {
        void onPlayError();

        void onPlayPreparing();

        void onPlayStarting();

        void onPlayReset();
    }

    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;
    public static final int SCREEN_TINY = 2;

    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    /** The player that plays now, or null. */
    public static Jzvd CURRENT_JZVD;
    /** Set when the user paused (or left the page) on purpose: the next resume does not play. */
    public static boolean IS_CLICK_PAUSE = false;

    public int state = STATE_IDLE;
    public int screen = SCREEN_NORMAL;
    public JZDataSource jzDataSource;
    public Class<? extends JZMediaInterface> mediaInterfaceClass;
    public JZMediaInterface mediaInterface;
    /** The video area: its surface is handed to the media engine. */
    public TextureView textureView;
    private OnJzPlayListener onJzPlayListener;

    public Jzvd(Context context) {
        super(context);
        addTextureView(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextureView(context);
    }

    private void addTextureView(Context context) {
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (mediaInterface != null) {
                    mediaInterface.setSurface(new Surface(surface));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (mediaInterface != null) {
                    mediaInterface.setSurface(null);
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, String title, int screen) {
        setUp(new JZDataSource(url, title), screen, null);
    }

    public void setUp(JZDataSource jzDataSource, int screen, Class<? extends JZMediaInterface> mediaInterfaceClass) {
        this.jzDataSource = jzDataSource;
        this.screen = screen;
        this.mediaInterfaceClass = mediaInterfaceClass;
        onStateNormal();
    }

    public void setOnJzPlayListener(OnJzPlayListener onJzPlayListener) {
        this.onJzPlayListener = onJzPlayListener;
    }

    public void startVideo() {
        if (jzDataSource == null || jzDataSource.getCurrentUrl() == null) {
            onError(0, 0);
            return;
        }
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.reset();
        }
        CURRENT_JZVD = this;
        onStatePreparing();
        mediaInterface = createMediaInterface();
        if (mediaInterface != null) {
            mediaInterface.prepare();
            if (textureView.isAvailable()) {
                mediaInterface.setSurface(new Surface(textureView.getSurfaceTexture()));
            }
        } else {
            onPrepared();
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public void reset() {
        if (mediaInterface != null) {
            mediaInterface.release();
            mediaInterface = null;
        }
        if (CURRENT_JZVD == this) {
            CURRENT_JZVD = null;
        }
        onStateNormal();
        if (onJzPlayListener != null) {
            onJzPlayListener.onPlayReset();
        }
    }

    /** The media engine is ready: start it. */
    public void onPrepared() {
        if (mediaInterface != null) {
            mediaInterface.start();
        }
        onStatePlaying();
    }

    public void onStatePreparing() {
        state = STATE_PREPARING;
        if (onJzPlayListener != null) {
            onJzPlayListener.onPlayPreparing();
        }
    }

    public void onStatePlaying() {
        state = STATE_PLAYING;
        if (onJzPlayListener != null) {
            onJzPlayListener.onPlayStarting();
        }
    }

    public void onStatePause() {
        state = STATE_PAUSE;
    }

    public void onStateNormal() {
        state = STATE_NORMAL;
    }

    /** The media engine reached the end: a looping source starts again. */
    public void onCompletion() {
        if (jzDataSource != null && jzDataSource.looping && mediaInterface != null) {
            mediaInterface.seekTo(0);
            mediaInterface.start();
            return;
        }
        state = STATE_AUTO_COMPLETE;
    }

    public void onError(int what, int extra) {
        state = STATE_ERROR;
        if (onJzPlayListener != null) {
            onJzPlayListener.onPlayError();
        }
    }

    public void gotoFullscreen() {
        screen = SCREEN_FULLSCREEN;
    }

    public void gotoNormalScreen() {
        screen = SCREEN_NORMAL;
    }

    private JZMediaInterface createMediaInterface() {
        if (mediaInterfaceClass == null) {
            return null;
        }
        try {
            Constructor<? extends JZMediaInterface> constructor = mediaInterfaceClass.getConstructor(Jzvd.class);
            return constructor.newInstance(this);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Back while a player is full screen returns it to normal: true when Back was used so. */
    public static boolean backPress() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.screen == SCREEN_FULLSCREEN) {
            CURRENT_JZVD.gotoNormalScreen();
            return true;
        }
        return false;
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    /** The page goes away: a playing video pauses. */
    public static void goOnPlayOnPause() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.state == STATE_PLAYING) {
            if (CURRENT_JZVD.mediaInterface != null) {
                CURRENT_JZVD.mediaInterface.pause();
            }
            CURRENT_JZVD.onStatePause();
        }
    }

    /** The page comes back: a paused video plays again unless the user paused it on purpose. */
    public static void goOnPlayOnResume() {
        if (IS_CLICK_PAUSE) {
            IS_CLICK_PAUSE = false;
            return;
        }
        if (CURRENT_JZVD != null && CURRENT_JZVD.state == STATE_PAUSE) {
            if (CURRENT_JZVD.mediaInterface != null) {
                CURRENT_JZVD.mediaInterface.start();
            }
            CURRENT_JZVD.onStatePlaying();
        }
    }
}
