/*
 * Adds swipe-to-reveal menus to a RecyclerView. A small touch mode machine, shared by
 * onInterceptTouchEvent and onTouchEvent, decides whether a gesture drags a row, taps a menu
 * button, only closes the open menu, or goes to normal scrolling. Menus are built for a row when
 * it is first dragged and are kept in mMenuView and the two menu fields until another row is
 * dragged or that row is recycled. A row is opened by setting its translationX, and dispatchDraw
 * paints the revealed buttons behind it. itemRect computes one button's rectangle, which is used
 * both for drawing and for hit tests.
 */
package com.prirevo.app.swipe.recyclerview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView whose rows can be swiped sideways to reveal menu buttons. The buttons come from the
 * {@link SwipeMenuCreator} (asked with the row's view type when the row is first swiped) and are
 * drawn behind the row; a tap on one goes to the {@link OnItemMenuClickListener} with the row's
 * adapter position. Swiping left reveals the right menu, swiping right the left menu. Only one row
 * is open at a time; a tap elsewhere or a scroll closes it.
 */
public class SwipeRecyclerView extends RecyclerView {
    /** 左侧菜单 */
    public static final int LEFT_DIRECTION = 1;
    /** 右侧菜单 */
    public static final int RIGHT_DIRECTION = -1;

    /**
     * Touch modes of the current gesture, set on ACTION_DOWN or by startDrag and cleared on up or
     * cancel. NONE leaves the touch to RecyclerView, DRAG moves the row, MENU_CLICK waits for an
     * up over a button, and CONSUME swallows the rest of a gesture that only closed the menu.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_MENU_CLICK = 2;
    private static final int MODE_CONSUME = 3;
    /**
     * Length in ms of the open and close animations.
     */
    private static final int ANIMATION_DURATION = 200;

    private SwipeMenuCreator mSwipeMenuCreator;
    private OnItemMenuClickListener mOnItemMenuClickListener;
    private final int mTouchSlop;
    private final Paint mMenuPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch rectangle written by itemRect and read right after by findMenuItem and dispatchDraw;
     * it holds no state between calls.
     */
    private final Rect mItemRect = new Rect();

    /** the row whose menus are built (open, opening or closing) */
    private View mMenuView;
    /**
     * The menus of mMenuView. createMenus and clearMenu always set these together with mMenuView.
     */
    private SwipeMenu mLeftMenu;
    private SwipeMenu mRightMenu;
    /**
     * Set true only when settle opens a side, and false as soon as a close starts. A row can
     * therefore still be shifted while this is false.
     */
    private boolean mIsOpen;
    private ValueAnimator mAnimator;

    private int mMode = MODE_NONE;
    private float mDownX;
    private float mDownY;
    /**
     * The row's offset when the drag began, so dragging an open row continues from where it sits.
     */
    private float mDragStartTranslation;
    /**
     * The child under the finger at ACTION_DOWN; null over empty space, and then no drag can
     * start.
     */
    private View mTouchView;

    public SwipeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        addRecyclerListener(new RecyclerListener() {
            @Override
            public void onViewRecycled(@NonNull ViewHolder holder) {
                // A recycled view is bound to another item later, so its offset is cleared here,
                // before it can reappear shifted.
                holder.itemView.setTranslationX(0);
                if (holder.itemView == mMenuView) {
                    // The menus were built for the old item's view type, so they are dropped along
                    // with the row.
                    clearMenu();
                }
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING) {
                    // Closes the open menu as soon as the user starts scrolling the list.
                    smoothCloseMenu();
                }
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        this.mSwipeMenuCreator = swipeMenuCreator;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        this.mOnItemMenuClickListener = listener;
    }

    /**
     * Folds the open menu back (animated).
     */
    public void smoothCloseMenu() {
        // Cleared before the animation runs, so the next ACTION_DOWN already treats the menu as
        // closed.
        mIsOpen = false;
        if (mMenuView != null) {
            animateTranslation(mMenuView, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mMode = MODE_NONE;
                mTouchView = findChildViewUnder(x, y);
                // Only while a menu is open. A tap on a button becomes MENU_CLICK, and a tap on
                // another row closes the menu and swallows the gesture. A tap on the open row
                // itself falls through, so that row can be dragged again.
                if (mIsOpen && mMenuView != null) {
                    if (findMenuItem(x, y) != null) {
                        mMode = MODE_MENU_CLICK;
                        return true;
                    }
                    if (mTouchView != mMenuView) {
                        // a tap outside the open row only closes the menu
                        smoothCloseMenu();
                        mMode = MODE_CONSUME;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the rest of the gesture from the children and sends it to
                // onTouchEvent in DRAG mode.
                if (mMode == MODE_NONE && startDrag(x, y)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        int action = e.getActionMasked();
        // When no child took the down, later moves skip onInterceptTouchEvent and arrive here, so
        // the drag has to be started from here as well.
        if (mMode == MODE_NONE && action == MotionEvent.ACTION_MOVE && startDrag(x, y)) {
            return true;
        }
        switch (mMode) {
            case MODE_DRAG:
                if (action == MotionEvent.ACTION_MOVE) {
                    // Example: start offset 0, down at x 300, finger now at 200 gives -100. The
                    // clamp then limits the offset to the range from -rightWidth to leftWidth, so
                    // a side with no buttons (width 0) cannot be revealed.
                    float translation = mDragStartTranslation + x - mDownX;
                    int leftWidth = mLeftMenu.getWidth();
                    int rightWidth = mRightMenu.getWidth();
                    translation = Math.max(-rightWidth, Math.min(leftWidth, translation));
                    mMenuView.setTranslationX(translation);
                    // The menu is painted by this view's dispatchDraw, so this view must redraw,
                    // not just the row.
                    invalidate();
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    settle();
                    mMode = MODE_NONE;
                }
                return true;
            case MODE_MENU_CLICK:
                if (action == MotionEvent.ACTION_UP) {
                    mMode = MODE_NONE;
                    // Only a finger that stayed within the touch slop on both axes clicks. The
                    // button is looked up at the up point.
                    if (Math.abs(x - mDownX) < mTouchSlop && Math.abs(y - mDownY) < mTouchSlop) {
                        clickMenuItem(x, y);
                    }
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    mMode = MODE_NONE;
                }
                return true;
            case MODE_CONSUME:
                // Swallows every event until the gesture ends.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    mMode = MODE_NONE;
                }
                return true;
            default:
                // Ordinary gestures, including list scrolling, go to RecyclerView.
                return super.onTouchEvent(e);
        }
    }

    /**
     * Starts dragging the touched row when the finger has moved sideways past the touch slop
     * towards a side that has a menu (or the row is already open).
     */
    private boolean startDrag(float x, float y) {
        float dx = x - mDownX;
        float dy = y - mDownY;
        // A drag needs a sideways move past the slop that is larger than the vertical move.
        // Example with slop 8: dx 12, dy 5 starts a drag; dx 12, dy 15 does not.
        if (mSwipeMenuCreator == null || mTouchView == null || Math.abs(dx) <= mTouchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        // Swiping a different row snaps the previous one shut without animation and builds menus
        // for the new one.
        if (mTouchView != mMenuView) {
            if (mMenuView != null) {
                mMenuView.setTranslationX(0);
            }
            if (!createMenus(mTouchView)) {
                return false;
            }
        }
        // Any offset counts as open, including one that is still animating.
        boolean open = mMenuView.getTranslationX() != 0;
        // A closed row dragged left needs right-side buttons, and dragged right needs left-side
        // buttons. An open row can be dragged either way so it can be pushed shut.
        if (!open && !(dx < 0 ? mRightMenu.hasMenuItems() : mLeftMenu.hasMenuItems())) {
            return false;
        }
        // Stops a running open or close animation so it does not fight the finger.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mDragStartTranslation = mMenuView.getTranslationX();
        mMode = MODE_DRAG;
        if (getParent() != null) {
            // Keeps ancestors from taking the sideways gesture for themselves.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private boolean createMenus(View child) {
        int adapterPosition = getChildAdapterPosition(child);
        // Without an adapter position (for example, a row not yet laid out or already removed)
        // there is no view type to pass, so no menus are built.
        if (adapterPosition == NO_POSITION || getAdapter() == null) {
            return false;
        }
        SwipeMenu leftMenu = new SwipeMenu();
        SwipeMenu rightMenu = new SwipeMenu();
        mSwipeMenuCreator.onCreateMenu(leftMenu, rightMenu, getAdapter().getItemViewType(adapterPosition));
        mMenuView = child;
        mLeftMenu = leftMenu;
        mRightMenu = rightMenu;
        // New menus always start closed.
        mIsOpen = false;
        return true;
    }

    /**
     * Opens the menu that is more than half revealed, else closes.
     */
    private void settle() {
        float translation = mMenuView.getTranslationX();
        int rightWidth = mRightMenu.getWidth();
        int leftWidth = mLeftMenu.getWidth();
        // Opens a side only when more than half of it is revealed. Example: right width 160,
        // offset -90: 90 > 80, so the row animates to -160; at offset -70 it closes instead.
        if (translation < 0 && -translation > rightWidth / 2f) {
            mIsOpen = true;
            animateTranslation(mMenuView, -rightWidth);
        } else if (translation > 0 && translation > leftWidth / 2f) {
            mIsOpen = true;
            animateTranslation(mMenuView, leftWidth);
        } else {
            // Everything else closes, including an offset of 0.
            smoothCloseMenu();
        }
    }

    private void animateTranslation(final View view, float target) {
        // Only one animator runs at a time, so two animations never set the offset against each
        // other.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(view.getTranslationX(), target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationX((Float) animation.getAnimatedValue());
                // Redraws this view so the revealed part of the menu follows the moving row.
                invalidate();
            }
        });
        mAnimator.start();
    }

    private void clearMenu() {
        // Leaves the row's translation alone; the recycle listener resets it separately.
        mMenuView = null;
        mLeftMenu = null;
        mRightMenu = null;
        mIsOpen = false;
    }

    private void clickMenuItem(float x, float y) {
        int[] found = findMenuItem(x, y);
        if (found == null || mOnItemMenuClickListener == null) {
            return;
        }
        // The position is read at click time, so it reflects changes to the adapter made while the
        // menu was open.
        int adapterPosition = getChildAdapterPosition(mMenuView);
        if (adapterPosition != NO_POSITION) {
            mOnItemMenuClickListener.onItemClick(new SwipeMenuBridge(this, found[0], found[1]), adapterPosition);
        }
    }

    /**
     * @return {direction, index} of the revealed menu button under the point, or null
     */
    private int[] findMenuItem(float x, float y) {
        if (mMenuView == null) {
            return null;
        }
        float translation = mMenuView.getTranslationX();
        // A row with no offset shows no buttons, so nothing can be hit.
        if (translation == 0) {
            return null;
        }
        // A negative offset means the row moved left, which reveals the right menu.
        int direction = translation < 0 ? RIGHT_DIRECTION : LEFT_DIRECTION;
        List<SwipeMenuItem> items = (direction == RIGHT_DIRECTION ? mRightMenu : mLeftMenu).getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            itemRect(direction, i, items);
            // The touch point is truncated to whole pixels before the test.
            if (mItemRect.contains((int) x, (int) y)) {
                return new int[]{direction, i};
            }
        }
        return null;
    }

    /**
     * Puts the bounds of button index of the menu revealed on the given side into mItemRect.
     */
    private void itemRect(int direction, int index, List<SwipeMenuItem> items) {
        View row = mMenuView;
        int width = 0;
        for (SwipeMenuItem item : items) {
            width += item.getWidth();
        }
        // Buttons are placed from the row's layout bounds, not its shifted bounds, so they stay
        // still while the row slides over them. Example: row right 1080, buttons 160 and 200 wide:
        // total 360, so the first button starts at 720 and the second at 880.
        int left = direction == RIGHT_DIRECTION ? row.getRight() - width : row.getLeft();
        for (int i = 0; i < index; i++) {
            left += items.get(i).getWidth();
        }
        SwipeMenuItem item = items.get(index);
        int rowTop = row.getTop();
        int rowBottom = row.getBottom();
        int height = item.getHeight();
        int top = rowTop;
        int bottom = rowBottom;
        // Only buttons shorter than the row are placed by gravity; MATCH_PARENT and taller heights
        // fill the row. Example: a row from 0 to 200 with a centred height of 100 gives top 50 and
        // bottom 150.
        if (height > 0 && height < rowBottom - rowTop) {
            // Only the vertical part of the gravity counts. The default CENTER_VERTICAL, like any
            // value other than TOP or BOTTOM, is centred.
            int verticalGravity = item.getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            if (verticalGravity == Gravity.TOP) {
                bottom = rowTop + height;
            } else if (verticalGravity == Gravity.BOTTOM) {
                top = rowBottom - height;
            } else {
                top = rowTop + (rowBottom - rowTop - height) / 2;
                bottom = top + height;
            }
        }
        mItemRect.set(left, top, left + item.getWidth(), bottom);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // the menu is drawn first, so the row drawn over it covers all but the revealed part
        if (mMenuView != null && mMenuView.getParent() == this && mMenuView.getTranslationX() != 0) {
            // Reached only while the row is still a child of this view and shifted. The side drawn
            // follows the sign of the offset, as it does in findMenuItem.
            int direction = mMenuView.getTranslationX() < 0 ? RIGHT_DIRECTION : LEFT_DIRECTION;
            List<SwipeMenuItem> items = (direction == RIGHT_DIRECTION ? mRightMenu : mLeftMenu).getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                itemRect(direction, i, items);
                mMenuPaint.setColor(item.getBackgroundColor());
                canvas.drawRect(mItemRect, mMenuPaint);
                if (item.getText() != null) {
                    mTextPaint.setColor(item.getTextColor());
                    // Centres the text vertically. Example: ascent -20 and descent 5 put the
                    // baseline 7.5 px below the rectangle's centre.
                    float baseline = mItemRect.exactCenterY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
                    canvas.drawText(item.getText(), mItemRect.exactCenterX(), baseline, mTextPaint);
                }
            }
        }
        super.dispatchDraw(canvas);
    }
}
