// Stand-in for kongzue DialogV3 (com.kongzue.dialog, not served; the Fragment* classes are the maker's customised copy):
// a message dialog with a title, a message and one button that closes it.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {

    private final String title;
    private final String message;
    private final String okButton;

    private MessageDialog(Context context, String title, String message, String okButton) {
        super(context);
        this.title = title;
        this.message = message;
        this.okButton = okButton;
    }

    /**
     * show accepts any Context in this stub, unlike DialogV3, whose MessageDialog.show takes an
     * AppCompatActivity.
     */
    public static MessageDialog show(Context context, String title, String message, String okButton) {
        MessageDialog messageDialog = new MessageDialog(context, title, message, okButton);
        messageDialog.showDialog();
        return messageDialog;
    }

    @Override
    protected View createView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        layout.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        layout.addView(messageView);
        Button ok = new Button(context);
        ok.setText(okButton);
        ok.setOnClickListener(v -> doDismiss());
        layout.addView(ok);
        return layout;
    }

    public MessageDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }
}
