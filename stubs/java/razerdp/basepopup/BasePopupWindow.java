// Stand-in for BasePopup 2.x (razerdp.basepopup, the 2.x API the app uses: content from
// onCreateContentView(), then onViewCreated(); 3.x on Maven Central dropped it): a full-screen
// android.widget.PopupWindow with a dimmed background and the content placed by gravity.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    public enum GravityMode {
        RELATIVE_TO_ANCHOR, ALIGN_TO_ANCHOR_SIDE
    }

    /** Told when the popup has been dismissed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    /** Told when the popup is being shown. */
    public interface OnPopupWindowShowListener {
        void onShowing();
    }

    private final Context context;
    private final FrameLayout rootView;
    private final View contentView;
    private final PopupWindow popupWindow;
    private int popupGravity = Gravity.CENTER;
    private GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;
    private boolean outSideDismiss = true;
    private boolean backPressEnable = true;
    private Animation showAnimation;
    private Animation dismissAnimation;
    private OnDismissListener onDismissListener;
    private OnPopupWindowShowListener onPopupWindowShowListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        rootView = new FrameLayout(context);
        rootView.setBackground(new ColorDrawable(0x8f000000));
        contentView = onCreateContentView();
        if (contentView != null) {
            rootView.addView(contentView, contentLayoutParams());
        }
        rootView.setOnClickListener(v -> {
            if (outSideDismiss) {
                dismiss();
            }
        });
        if (contentView != null) {
            contentView.setClickable(true);
        }
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (!onBackPressed()) {
                    return false;
                }
                return true;
            }
            return false;
        });
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            onDismiss();
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        if (contentView != null) {
            onViewCreated(contentView);
        }
    }

    /** The content of the popup, made once in the constructor. */
    public abstract View onCreateContentView();

    /** Called once the content exists, to look up and bind its views. */
    public void onViewCreated(View contentView) {
    }

    /** Called after the popup is dismissed. */
    public void onDismiss() {
    }

    /** Back pressed while showing: true when handled; by default it dismisses the popup. */
    public boolean onBackPressed() {
        if (backPressEnable) {
            dismiss();
            return true;
        }
        return false;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, rootView, false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public View getContentView() {
        return contentView;
    }

    public BasePopupWindow setPopupGravity(int popupGravity) {
        this.popupGravity = popupGravity;
        applyGravity();
        return this;
    }

    public BasePopupWindow setPopupGravity(GravityMode gravityMode, int popupGravity) {
        this.gravityMode = gravityMode;
        return setPopupGravity(popupGravity);
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }

    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
        return this;
    }

    /** Blur needs RenderScript, which this stand-in does not use: the background stays a plain dim. */
    public BasePopupWindow setBlurBackgroundEnable(boolean blurBackgroundEnable) {
        return this;
    }

    public BasePopupWindow setClipChildren(boolean clipChildren) {
        rootView.setClipChildren(clipChildren);
        return this;
    }

    /** The drawable behind the content (the dim); null for none. */
    public BasePopupWindow setBackground(android.graphics.drawable.Drawable background) {
        rootView.setBackground(background);
        return this;
    }

    public BasePopupWindow setBackgroundColor(int backgroundColor) {
        rootView.setBackground(new ColorDrawable(backgroundColor));
        return this;
    }

    public BasePopupWindow setShowAnimation(Animation showAnimation) {
        this.showAnimation = showAnimation;
        return this;
    }

    public BasePopupWindow setDismissAnimation(Animation dismissAnimation) {
        this.dismissAnimation = dismissAnimation;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public BasePopupWindow setOnPopupWindowShowListener(OnPopupWindowShowListener onPopupWindowShowListener) {
        this.onPopupWindowShowListener = onPopupWindowShowListener;
        return this;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /** Shows the popup over the whole window of the activity it was made with. */
    public void showPopupWindow() {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        showAt(activity.getWindow().getDecorView());
    }

    /** Shows the popup for this anchor (its window). */
    public void showPopupWindow(View anchorView) {
        // The anchor only supplies the window to show in. The content is still placed by
        // popupGravity in the full-screen frame, and gravityMode is never read. BasePopup instead
        // positions the content relative to the anchor.
        showAt(anchorView);
    }

    /**
     * The popup goes away at once. dismissAnimation is stored but never played here, whereas
     * BasePopup runs it before the popup is dismissed.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void showAt(View parent) {
        if (popupWindow.isShowing() || parent == null) {
            return;
        }
        if (onPopupWindowShowListener != null) {
            onPopupWindowShowListener.onShowing();
        }
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        rootView.requestFocus();
        if (showAnimation != null && contentView != null) {
            contentView.startAnimation(showAnimation);
        }
    }

    private void applyGravity() {
        if (contentView != null) {
            contentView.setLayoutParams(contentLayoutParams());
        }
    }

    private FrameLayout.LayoutParams contentLayoutParams() {
        ViewGroup.LayoutParams current = contentView == null ? null : contentView.getLayoutParams();
        FrameLayout.LayoutParams params = current == null
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new FrameLayout.LayoutParams(current);
        params.gravity = popupGravity;
        return params;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
