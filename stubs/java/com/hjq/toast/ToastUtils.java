// Stand-in for hjq Toast (com.hjq.toast, not served; showBlackToast/showWhiteToast are the maker's
// additions): shows the text as a platform Toast on the main thread, dark or light.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    private static Context context;
    private static Toast current;

    private ToastUtils() {
    }

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static void show(CharSequence text) {
        show(text, Color.parseColor("#CC000000"), Color.WHITE);
    }

    public static void show(int id) {
        show(context().getResources().getText(id));
    }

    public static void show(Object object) {
        show(object == null ? "null" : object.toString());
    }

    public static void showBlackToast(String text) {
        show(text, Color.BLACK, Color.WHITE);
    }

    public static void showWhiteToast(String text) {
        show(text, Color.WHITE, Color.BLACK);
    }

    public static void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    private static void show(final CharSequence text, final int backgroundColor, final int textColor) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(text, backgroundColor, textColor));
            return;
        }
        Context appContext = context();
        cancel();
        Toast toast = Toast.makeText(appContext, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        TextView view = new TextView(appContext);
        view.setText(text);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * appContext.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(padding);
        view.setBackground(background);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        current = toast;
        toast.show();
    }

    /** The application given to init(), or the running application when init() was not called yet. */
    private static Context context() {
        if (context == null) {
            try {
                Object application = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                context = ((Application) application).getApplicationContext();
            } catch (ReflectiveOperationException e) {
                // This stub throws only when the running application can't be found this way,
                // while the hjq library throws IllegalStateException whenever a toast is shown
                // before init() was called.
                throw new IllegalStateException("ToastUtils.init(Application) has not been called", e);
            }
        }
        return context;
    }
}
