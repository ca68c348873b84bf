/*
 * Implements a floating button that lives in its own WindowManager window and can be dragged
 * anywhere on screen. showFloat adds the view to the window at its last remembered position (or
 * near the bottom-right corner the first time), and dismissFloatView removes it. Touch events move
 * the window by changing mFloatBallParams and calling updateWindowManager, which also remembers
 * the position for the next show. On release, welt animates the window to the nearest top, bottom,
 * left or right edge. A tap that is not a drag falls through to the click listener chosen by
 * showStartLiveBtn or showAddShortVideoBtn.
 */
package com.prirevo.app.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.luck.picture.lib.tools.ScreenUtils;

/**
 * 悬浮按钮
 */
public class DragFloatButtonLive extends RelativeLayout {
    private static final String TAG = "DragFloatButtonLive";
    private Context mContext;
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN; the drag distance is measured from
     * here.
     */
    private int inputStartX = 0;
    private int inputStartY = 0;
    /**
     * Window position at ACTION_DOWN, so each move places the window relative to where it started
     * rather than adding up small steps.
     */
    private int viewStartX = 0;
    private int viewStartY = 0;
    private int inMovingX = 0;
    private int inMovingY = 0;

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mFloatBallParams;
    private boolean isDrag;
    private int mScreenWidth;
    /**
     * -1 means no position has been remembered yet; showFloat then falls back to the default
     * corner.
     */
    private int mFloatBallParamsX = -1;
    private int mFloatBallParamsY;
    private int slop;
    private AppCompatImageView iv_start_live;
    private AppCompatImageView ic_add_short_video;
    private int mPaddingBottom;
    private int mPaddingRight;


    private OnDragButtonLiveClickListener mOnDragButtonLiveClickListener;
    private ValueAnimator mValueAnimator;
    /**
     * When true, welt animates x to a side edge; when false it animates y to the top or bottom
     * edge.
     */
    private boolean moveVertical;
    private boolean mIsShow;

    public boolean isShow() {
        return mIsShow;
    }


    public interface OnDragButtonLiveClickListener {
        void onStartLiveClick(View view);

        void onAddShortVideoClick(View view);
    }

    public DragFloatButtonLive(Context context) {
        this(context, null);
    }

    public DragFloatButtonLive(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatButtonLive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        inflate(mContext, R.layout.drag_float_button_live, this);
        iv_start_live = findViewById(R.id.iv_start_live);
        ic_add_short_video = findViewById(R.id.ic_add_short_video);

        //初始化float  view 的params
        initFloatBallParams(mContext);

        //屏幕的宽度
        mScreenWidth = ScreenUtils.getScreenWidth(context);

        mPaddingBottom = ResourceUtil.getPx(R.dimen.sw_px_65);
        mPaddingRight = ResourceUtil.getPx(R.dimen.sw_px_10);

        // Drag threshold in raw pixels: movement of 3 px or less on both axes still counts as a
        // tap.
        slop = 3;

    }

    /**
     * 初始化悬浮按钮的params
     */
    private void initFloatBallParams(Context context) {
        // These params are the live window position; touch handling and the animator both write x
        // and y here before calling updateWindowManager.
        mFloatBallParams = new WindowManager.LayoutParams();
        mFloatBallParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH//监听外部的touch事件
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL//窗口外的touch事件交给后面的窗口
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        mFloatBallParams.dimAmount = 0.2f;


        mFloatBallParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mFloatBallParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // With LEFT|TOP gravity, x and y are the window's top-left corner in screen pixels.
        mFloatBallParams.gravity = Gravity.LEFT | Gravity.TOP;
        mFloatBallParams.format = PixelFormat.RGBA_8888;
        mFloatBallParams.alpha = 1.0f;
        mFloatBallParams.x = 0;
        mFloatBallParams.y = 0;

        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running edge-snap animation so it does not overwrite the position the
                // finger is now setting.
                if (mValueAnimator != null && mValueAnimator.isRunning()) {
                    mValueAnimator.cancel();
                }
                setPressed(true);

                isDrag = false;
                //表示第一次
                inputStartX = (int) event.getRawX();
                inputStartY = (int) event.getRawY();
                viewStartX = mFloatBallParams.x;
                viewStartY = mFloatBallParams.y;
                break;
            case MotionEvent.ACTION_MOVE:
                //绝对值的位置
                inMovingX = (int) event.getRawX();
                inMovingY = (int) event.getRawY();

                // For example, a window at x=500 touched at raw x=520 and moved to raw x=600 goes
                // to 500 + 600 - 520 = 580.
                int xOffSet = viewStartX + inMovingX - inputStartX;
                int yOffSet = viewStartY + inMovingY - inputStartY;
                //获取是否可以移动
                if (ScreenUtils.getScreenHeight(mContext) > 0
                        && mScreenWidth > 0) {
                    // Movement beyond slop on either axis moves the window, so a purely
                    // horizontal or purely vertical drag also counts.
                    if (Math.abs(inMovingX - inputStartX) > slop
                            || Math.abs(inMovingY - inputStartY) > slop) {
                        //可以移动
                        isDrag = true;
                        mFloatBallParams.x = xOffSet;
                        mFloatBallParams.y = yOffSet;
                        updateWindowManager();
                    } else {
                        isDrag = false;
                    }
                } else {
                    isDrag = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // During a drag the pressed state is cleared here, because super.onTouchEvent is
                // skipped below and would not clear it.
                if (isDrag) {
                    setPressed(false);
                }
                // Runs on every release, taps included, so the button always ends on an edge.
                welt();
                break;
            default:
                break;
        }

        //是否拖动，不执行相应的功能，否则拦截不拖动的动作
        return isDrag || super.onTouchEvent(event);
    }


    private boolean isLeftSide() {
        return getX() == 0;
    }

    private boolean isRightSide() {

        return getX() == mScreenWidth - getWidth();
    }

    /**
     * 吸边，边缘吸附
     */
    private void welt() {
        // Only one axis is animated: the y target is used for the top and bottom cases, the x
        // target otherwise.
        int destX = mFloatBallParams.x;
        int destY = mFloatBallParams.y;

        moveVertical = false;
        int mDragSlop = slop;
        // Snaps to the top when the window is within one button height of the top and is not
        // hugging a side edge, i.e. x lies between slop and screen width - button width - slop.
        if (mFloatBallParams.y < getHeight() && (mFloatBallParams.x >= mDragSlop
                && mFloatBallParams.x <= mScreenWidth - getWidth() - mDragSlop)) {
            destY = 0;
        } else if (mFloatBallParams.y > (ScreenUtils.getScreenHeight(mContext) - getHeight() * 2)
                && (mFloatBallParams.x >= mDragSlop
                && mFloatBallParams.x <= mScreenWidth - getWidth() - mDragSlop)) {
            // Bottom snap applies within two button heights of the bottom edge, with the same
            // side-edge exclusion as the top case.
            destY = ScreenUtils.getScreenHeight(mContext) - getHeight();
        } else {
            moveVertical = true;
            // Picks the nearer side by the button's centre; with a 1080 px screen and a 100 px
            // button, x below 490 goes to 0 and anything else goes to 980.
            if (mFloatBallParams.x < (mScreenWidth / 2 - getWidth() / 2)) {
                //如果在側邊的，移動到左邊
                destX = 0;

            } else {
                destX = mScreenWidth - getWidth();
            }
        }
        if (moveVertical) {
            mValueAnimator = ValueAnimator.ofInt(
                    mFloatBallParams.x, destX);
            //属性动画
            mValueAnimator.setDuration(Math.abs(destX - mFloatBallParams.x));
        } else {
            mValueAnimator = ValueAnimator.ofInt(
                    mFloatBallParams.y, destY);
            //属性动画
            mValueAnimator.setDuration(Math.abs(destY - mFloatBallParams.y));
        }

        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer aniamtedValue = (Integer) animation.getAnimatedValue();
                if (moveVertical) {
                    mFloatBallParams.x = aniamtedValue;
                } else {
                    mFloatBallParams.y = aniamtedValue;
                }

                // Each frame caps y so the window stays at least paddingBottom + paddingRight +
                // sw_px_25 above the bottom of the screen, whichever axis is being animated.
                int destY = ScreenUtils.getScreenHeight(mContext) - mPaddingBottom - mPaddingRight - ResourceUtil.getPx(R.dimen.sw_px_25);
                if (mFloatBallParams.y > destY) {
                    mFloatBallParams.y = destY;
                }
                updateWindowManager();
            }
        });

        mValueAnimator.setInterpolator(new AccelerateInterpolator());
        mValueAnimator.start();

    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled here so the update listener does not keep calling updateViewLayout on a view
        // that is no longer in the window.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Reads the platform's status_bar_height dimension by name and returns 0 if the resource
        // is not found.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void showStartLiveBtn() {
        // Each show method replaces the single click listener, so a tap reports only the mode that
        // was set last.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDragButtonLiveClickListener != null) {
                    mOnDragButtonLiveClickListener.onStartLiveClick(DragFloatButtonLive.this);
                }
            }
        });
        ViewUtil.showViews(iv_start_live);
        ViewUtil.goneViews(ic_add_short_video);
    }

    public void showAddShortVideoBtn() {
        ViewUtil.goneViews(iv_start_live);
        ViewUtil.showViews(ic_add_short_video);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDragButtonLiveClickListener != null) {
                    mOnDragButtonLiveClickListener.onAddShortVideoClick(DragFloatButtonLive.this);
                }
            }
        });
    }

    public void showFloat() {
        mIsShow = true;
        // mFloatBallParamsY starts at 0, so only the -1 in mFloatBallParamsX marks a first show.
        if (mFloatBallParamsX != -1 && mFloatBallParamsY != -1) {
            mFloatBallParams.x = mFloatBallParamsX;
            mFloatBallParams.y = mFloatBallParamsY;
        } else {
            // The first show starts at the bottom-right corner, inset by the padding values; welt
            // then moves it to an edge.
            mFloatBallParams.x = mScreenWidth - mPaddingRight;
            mFloatBallParams.y = ScreenUtils.getScreenHeight(mContext) - mPaddingBottom - mPaddingRight;

            mFloatBallParamsX = mFloatBallParams.x;
            mFloatBallParamsY = mFloatBallParams.y;
        }

        // Adds this view as a new window; it pairs with dismissFloatView, which removes it.
        mWindowManager.addView(this, mFloatBallParams);
        welt();
    }

    public void dismissFloatView() {
        mIsShow = false;
        // Removes the window at once; the last position stays in mFloatBallParamsX and
        // mFloatBallParamsY for the next showFloat.
        mWindowManager.removeViewImmediate(this);
    }

    public void updateWindowManager() {
        mWindowManager.updateViewLayout(this, mFloatBallParams);
        // Every move and animation frame records the position, so a dismissed button reappears
        // where it was left.
        mFloatBallParamsX = mFloatBallParams.x;
        mFloatBallParamsY = mFloatBallParams.y;
    }

    public void setOnDragButtonLiveClickListener(OnDragButtonLiveClickListener listener) {
        mOnDragButtonLiveClickListener = listener;
    }
}
