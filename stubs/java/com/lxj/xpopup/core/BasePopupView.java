// Stand-in for XPopup (com.lxj.xpopup, not served):
// a full-screen overlay added to the activity's content view; the subclass's layout is
// inflated on the first show and placed by the subclass.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private View implView;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }
            if (popupInfo.callback != null && popupInfo.callback.onBackPressed(this)) {
                return true;
            }
            if (popupInfo.dismissOnBackPressed) {
                dismiss();
            }
            return true;
        });
    }

    /** The layout of the popup's content. */
    protected abstract int getImplLayoutId();

    /** Called once, after the content was inflated. */
    protected void onCreate() {
    }

    /** The widest the content may be; 0 for no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Where the content sits in the overlay. */
    protected abstract int getContentGravity();

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || getParent() != null) {
            return this;
        }
        if (!created) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams params = new LayoutParams(implView.getLayoutParams() == null
                    ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : implView.getLayoutParams());
            int maxWidth = getMaxWidth();
            if (maxWidth > 0 && (params.width < 0 || params.width > maxWidth)) {
                params.width = maxWidth;
            }
            params.gravity = getContentGravity();
            implView.setClickable(true);
            addView(implView, params);
            created = true;
            onCreate();
        }
        // The shadow is set at once, the content shows without animation and onShow fires right
        // away, while the library animates in first.
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7f000000 : 0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        if (popupInfo.callback != null) {
            popupInfo.callback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            if (popupInfo.callback != null) {
                popupInfo.callback.onDismiss(this);
            }
        }
    }

    public boolean isShow() {
        return getParent() != null;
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
