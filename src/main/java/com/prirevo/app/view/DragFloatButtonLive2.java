/*
 * Shows this view in its own WindowManager window that the user can drag and that then slides to a
 * screen edge. showFloat adds the window at the last remembered position, or at a default near the
 * bottom right, and dismissFloatView removes it. Touches move the window by changing the shared
 * layout params and calling updateWindowManager, which also records the position for the next
 * showFloat. On release, welt picks a target and a ValueAnimator slides one axis there. The two
 * show*Btn methods switch which icon is visible and which listener callback a tap reaches.
 */
package com.prirevo.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.luck.picture.lib.tools.ScreenUtils;

/**广播前拖动的按钮*/
public class DragFloatButtonLive2 extends RelativeLayout {
    private static final String TAG = "DragFloatButtonLive";

    private Context mContext;
    private WindowManager mWindowManager;
    /**
     * One set of window layout params shared by showFloat, the touch handler, welt's animation and
     * updateWindowManager; its x and y are the window's offset from the screen's top-left.
     */
    private WindowManager.LayoutParams mFloatBallParams;

    private AppCompatImageView ic_add_short_video;
    private AppCompatImageView iv_start_live;

    /**
     * Raw screen position where the finger went down and the window position at that moment; each
     * move sets the window to the start position plus the finger's displacement.
     */
    private int inputStartX = 0, inputStartY = 0, viewStartX = 0, viewStartY = 0, inMovingX = 0, inMovingY = 0;

    /**
     * Set by welt: when true the snap animates x toward a side edge, when false it animates y
     * toward the top or bottom.
     */
    private boolean moveVertical;
    /**
     * Becomes true once the current gesture moves past slop and stays true until the next
     * ACTION_DOWN; while true the touch handler consumes events so no click fires.
     */
    private boolean isDrag;

    private int mScreenWidth;

    /**
     * Last known window position, saved by updateWindowManager and showFloat so that a later
     * showFloat restores it; -1 in x means no position has been saved yet.
     */
    private int mFloatBallParamsX = -1;
    private int mFloatBallParamsY;
    private ValueAnimator mValueAnimator;
    /**
     * Movement threshold in pixels, set to 3 in the constructor; welt also uses it as the minimum
     * x for snapping to the top or bottom.
     */
    private int slop;
    private boolean mIsShow;
    private int mPaddingBottom;
    private int mPaddingRight;

    public boolean isShow() {
        return mIsShow;
    }

    public DragFloatButtonLive2(Context context) {
        this(context, null);
    }

    public DragFloatButtonLive2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatButtonLive2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        // Inflating with this view as root attaches the layout's children, so the two icons can be
        // found right after.
        inflate(context, R.layout.drag_float_button_live, this);

        iv_start_live = findViewById(R.id.iv_start_live);
        ic_add_short_video = findViewById(R.id.ic_add_short_video);

        // Only prepares the params and gets the WindowManager; nothing is on screen until
        // showFloat.
        initFloatBallParams(mContext);
        mScreenWidth = ScreenUtils.getScreenWidth(context);
        mPaddingBottom = ResourceUtil.getPx(R.dimen.sw_px_80);
        mPaddingRight = ResourceUtil.getPx(R.dimen.sw_px_10);
        slop = 3;
    }

    private void initFloatBallParams(Context context) {
        mFloatBallParams = new WindowManager.LayoutParams();
        // Not focusable leaves key input with the app's own window, not touch modal lets touches
        // outside this small window reach windows behind it, and watch-outside-touch reports those
        // outside touches to this view as ACTION_OUTSIDE.
        mFloatBallParams.flags = mFloatBallParams.flags
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        mFloatBallParams.dimAmount = 0.2f; // 设置灰度
        mFloatBallParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mFloatBallParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // With LEFT|TOP gravity, x and y are plain pixel offsets from the top-left, which the drag
        // math and welt rely on.
        mFloatBallParams.gravity = (Gravity.LEFT | Gravity.TOP);
        mFloatBallParams.format = PixelFormat.RGBA_8888;
        mFloatBallParams.alpha = 1.0f;
        mFloatBallParams.x = 0;
        mFloatBallParams.y = 0;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling a running snap first stops its update listener from overwriting the
                // position the drag is about to take over.
                if (mValueAnimator != null && mValueAnimator.isRunning()) {
                    mValueAnimator.cancel();
                }
                setPressed(true);
                isDrag = false;
                inputStartX = (int) event.getRawX();
                inputStartY = (int) event.getRawY();
                viewStartX = mFloatBallParams.x;
                viewStartY = mFloatBallParams.y;
                break;

            case MotionEvent.ACTION_MOVE:
                inMovingX = (int) event.getRawX();
                inMovingY = (int) event.getRawY();

                int diffX = inMovingX - inputStartX;
                int diffY = inMovingY - inputStartY;
                int currentX = viewStartX + diffX;
                int currentY = viewStartY + diffY;
                // Without a usable screen size the gesture never becomes a drag, so it falls
                // through to normal click handling.
                if (ScreenUtils.getScreenHeight(mContext) <= 0 || mScreenWidth <= 0) {
                    isDrag = false;
                } else {
                    // Movement beyond slop on either axis moves the window, so a purely
                    // horizontal or purely vertical drag also counts.
                    if (isDrag || (Math.abs(inMovingX - inputStartX) > slop || Math.abs(inMovingY - inputStartY) > slop)) {
                        isDrag = true;
                        mFloatBallParams.x = currentX; //移动控件的X轴，y轴是控件左上角在父布局中的距离
                        mFloatBallParams.y = currentY;
                        updateWindowManager();
                    } else {
                        isDrag = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A drag skipped super.onTouchEvent, so the pressed state set on ACTION_DOWN has
                // to be cleared here; without a drag, super handles the release and performs the
                // click.
                if (isDrag) {
                    setPressed(false);
                }
                // Every release, drag or tap, snaps the window to an edge.
                welt(false);
                break;
        }
        // Returning true while dragging keeps events away from super, which is what stops a click
        // after a drag; a 2 px jitter leaves isDrag false, so that tap still clicks.
        return isDrag || super.onTouchEvent(event);
    }

    //判断悬浮球是否在边缘
    private boolean isLeftSide() {
        return getX() == 0;
    }

    /**
     * view移动到边缘的最大值
     */
    private boolean isRightSide() {
        int right = mScreenWidth - getWidth();
        return getX() == right;
    }

    /**
     * 贴边
     */
    private void welt(boolean noAnimate) {
        int startX;
        int startY = mFloatBallParams.y;
        int destX = 0;
        int destY = 0;
        int btnHeight = getHeight();

        startX = mFloatBallParams.x;

        // Lowest y that the bottom snap uses: screen height minus button height plus sw_px_10.
        int detalY = ScreenUtils.getScreenHeight(mContext) - btnHeight + ResourceUtil.getPx(R.dimen.sw_px_10);
        moveVertical = false;
        // Three cases: above one button height, y snaps to sw_px_40; below detalY, y snaps to
        // detalY; otherwise x snaps to the nearer side edge. Both top and bottom cases need x >=
        // slop, so a window whose x is below slop always takes the side snap.
        if (mFloatBallParams.y < btnHeight && mFloatBallParams.x >= slop) {
            destY = ResourceUtil.getPx(R.dimen.sw_px_40);
            destX = startX;
        } else if (mFloatBallParams.y > detalY && mFloatBallParams.x >= slop) {
            destY = detalY;
            destX = startX;
        } else {
            moveVertical = true;
            // Compares the window's left with where its left would be if centred; for a screen
            // 1080 wide and a view 100 wide that is 490, so x = 300 snaps to 0 and x = 600 snaps
            // to 980.
            if (mFloatBallParams.x < mScreenWidth / 2 - getWidth() / 2) {
                destX = 0;
            } else {
                destX = mScreenWidth - getWidth();
            }
            destY = startY;
        }

        int distance;
        if (moveVertical) {
            mValueAnimator = ValueAnimator.ofInt(mFloatBallParams.x, destX);
            distance = destX - mFloatBallParams.x;
        } else {
            mValueAnimator = ValueAnimator.ofInt(mFloatBallParams.y, destY);
            distance = destY - mFloatBallParams.y;
        }
        // Duration is one millisecond per pixel of travel, so the x = 300 case runs 300 ms; a zero
        // distance gives a zero-length animation.
        mValueAnimator.setDuration(Math.abs(distance));

        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                Integer value = (Integer) animator.getAnimatedValue();
                //更新悬浮球控件位置
                if (moveVertical) {
                    mFloatBallParams.x = value;
                } else {
                    mFloatBallParams.y = value;
                }
                // Whichever axis is animating, y is capped on every frame at screen height minus
                // mPaddingBottom minus sw_px_40 plus sw_px_120, before the window is updated.
                int detalY = ScreenUtils.getScreenHeight(mContext) - mPaddingBottom - ResourceUtil.getPx(R.dimen.sw_px_40);
                if (mFloatBallParams.y > detalY + ResourceUtil.getPx(R.dimen.sw_px_120)) {
                    mFloatBallParams.y = detalY + ResourceUtil.getPx(R.dimen.sw_px_120);
                }
                updateWindowManager();
            }
        });
        mValueAnimator.setInterpolator(new AccelerateInterpolator());
        mValueAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A snap still running after detach would keep calling updateViewLayout for this view, so
        // it is cancelled here.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name; if that resource doesn't
        // exist the id is 0 and the method returns 0.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Hides the view but leaves its window attached, unlike dismissFloatView.
     */
    public void goneFloatBtn() {
        ViewUtil.goneViews(DragFloatButtonLive2.this);
    }

    public void showStartLiveBtn() {
        ViewUtil.showViews(DragFloatButtonLive2.this);

        // Each show method replaces the click listener, so only the callback for the icon now
        // visible can be reached; clicks arrive only when the touch was not a drag.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDragButtonLiveClickListener != null) {
                    mOnDragButtonLiveClickListener.onStartLiveClick(DragFloatButtonLive2.this);
                }
            }
        });

        ViewUtil.showViews(iv_start_live);

        ViewUtil.goneViews(ic_add_short_video);
    }

    public void showAddShortVideoBtn() {
        ViewUtil.showViews(DragFloatButtonLive2.this);

        ViewUtil.goneViews(iv_start_live);

        ViewUtil.showViews(ic_add_short_video);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDragButtonLiveClickListener != null) {
                    mOnDragButtonLiveClickListener.onAddShortVideoClick(DragFloatButtonLive2.this);
                }
            }
        });

    }

    public void showFloat() {
        mIsShow = true;
        // The first call finds x still -1, places the window at screen width minus mPaddingRight
        // and near the bottom, and saves that as the remembered position.
        if (mFloatBallParamsX != -1 && mFloatBallParamsY != -1) {
            mFloatBallParams.x = mFloatBallParamsX;
            mFloatBallParams.y = mFloatBallParamsY;
        } else {
            mFloatBallParams.x = mScreenWidth - mPaddingRight;
            mFloatBallParams.y = ScreenUtils.getScreenHeight(mContext) - mPaddingBottom - ResourceUtil.getPx(R.dimen.sw_px_40);
            mFloatBallParamsX = mFloatBallParams.x;
            mFloatBallParamsY = mFloatBallParams.y;
        }
        // Adds this view as a new window; the snap that follows moves it from the restored or
        // default spot to an edge.
        mWindowManager.addView(this, mFloatBallParams);
        welt(true);
    }

    public void dismissFloatView() {
        // Removes the window at once instead of on a later frame; mIsShow tells callers whether
        // showFloat or this method ran last.
        mIsShow = false;
        mWindowManager.removeViewImmediate(DragFloatButtonLive2.this);
    }

    public void updateWindowManager() {
        // Pushes the current params to the window and remembers the position, so the next
        // showFloat reopens where the user left it.
        mWindowManager.updateViewLayout(DragFloatButtonLive2.this, mFloatBallParams);
        mFloatBallParamsX = mFloatBallParams.x;
        mFloatBallParamsY = mFloatBallParams.y;
    }

    /**
     * Callbacks for taps on the button; which one fires depends on whether showStartLiveBtn or
     * showAddShortVideoBtn ran last.
     */
    public interface OnDragButtonLiveClickListener {
        void onStartLiveClick(View view);

        void onAddShortVideoClick(View view);
    }

    private OnDragButtonLiveClickListener mOnDragButtonLiveClickListener;

    public void setOnDragButtonLiveClickListener(OnDragButtonLiveClickListener listener) {
        mOnDragButtonLiveClickListener = listener;
    }
}
