/*
 * A popup with a title and one text field for editing a piece of text. The caller fills the title
 * and text after the content view exists and registers a callback. Save passes the current text to
 * the callback, hides the keyboard and dismisses the popup. The close icon hides the keyboard and
 * dismisses without calling the callback.
 */
package com.prirevo.app.mine;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.KeyboardUtil;

import razerdp.basepopup.BasePopupWindow;

public class EditRichTextPopup extends BasePopupWindow implements View.OnClickListener {

    private EditText etRichTextContent;
    private TextView tvRichTextTitle;
    private OnModifyTextCallBack mOnModifyTextCallBack;

    public EditRichTextPopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_edit_rich_text_dialog);
    }

    @Override
    public void onViewCreated(View contentView) {
        etRichTextContent = contentView.findViewById(R.id.etRichTextContent);
        tvRichTextTitle = contentView.findViewById(R.id.tvRichTextTitle);
        TextView tvSaveRichText = contentView.findViewById(R.id.tvSaveRichText);
        tvSaveRichText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered callback, Save does nothing at all. The keyboard stays open
                // and the popup is not dismissed.
                if (mOnModifyTextCallBack != null) {
                    mOnModifyTextCallBack.modifyTextCallback(etRichTextContent.getText().toString());
                    KeyboardUtil.hideKeyboard(etRichTextContent.getWindowToken());
                    dismiss();
                }
            }
        });
        AppCompatImageView iv_close = contentView.findViewById(R.id.iv_close_edit_rich_dialog);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(etRichTextContent.getWindowToken());
                dismiss();
            }
        });
    }

    /**
     * Left empty because each button has its own listener set in onViewCreated.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Uses the view found in onViewCreated, so call it only after the content view has been
     * created. A null value shows an empty field.
     */
    public void setText(String content) {
        etRichTextContent.setText(content == null ? "" : content);
    }

    /**
     * A null title is replaced by the fixed default heading.
     */
    public void setTitle(String title) {
        tvRichTextTitle.setText(title == null ? "内容修改" : title);
    }

    public void setOnTextCallBack(OnModifyTextCallBack onModifyTextCallBack) {
        mOnModifyTextCallBack = onModifyTextCallBack;
    }

    public interface OnModifyTextCallBack {

        void modifyTextCallback(String text);
    }
}
