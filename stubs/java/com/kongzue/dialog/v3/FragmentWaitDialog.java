// Stand-in for kongzue DialogV3 (com.kongzue.dialog, not served; the Fragment* classes are the maker's customised copy):
// the one wait dialog (spinner and message) shown at a time; the static dismiss() closes it.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.FragmentBaseDialog;

public class FragmentWaitDialog extends FragmentBaseDialog {

    private static FragmentWaitDialog current;

    private final String message;

    private FragmentWaitDialog(Context context, String message) {
        super(context);
        this.message = message;
        this.cancelable = false;
    }

    public static FragmentWaitDialog show(Context context, String message) {
        dismiss();
        current = new FragmentWaitDialog(context, message);
        current.showDialog();
        return current;
    }

    public static void dismiss() {
        if (current != null) {
            current.doDismiss();
            current = null;
        }
    }

    @Override
    protected View createView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(text);
        return layout;
    }

    public FragmentWaitDialog setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
        return this;
    }
}
