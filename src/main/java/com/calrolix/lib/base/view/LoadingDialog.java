/*
 * An AlertDialog in the TranslucentDialog style whose content is the loading_dialog layout, with a
 * ProgressView set up with a color resource on creation. The cancelable flag, false by default,
 * only decides whether a touch outside the dialog closes it.
 */
package com.calrolix.lib.base.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.calrolix.lib.base.R;
import com.kongzue.dialog.util.view.ProgressView;

public class LoadingDialog extends AlertDialog {
    private boolean cancel = false;

    public LoadingDialog(Context context) {
        super(context, R.style.TranslucentDialog);
    }

    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.TranslucentDialog);
        this.cancel = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        ProgressView dialogProgress = findViewById(R.id.progress_bar);
        dialogProgress.setup(R.color.cpb_endColor);
        setCanceledOnTouchOutside(cancel);
    }
}
