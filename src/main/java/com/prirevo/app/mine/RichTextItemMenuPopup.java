/*
 * Context menu for a single TextWeight element in the rich text editor, with three actions: add
 * image, replace text and delete. setOnItemCallBack stores both the listener and the element it
 * works on. Each action passes that stored element to the matching listener method, hides the
 * keyboard and closes the menu. Tapping the outer frame only closes the menu.
 */
package com.prirevo.app.mine;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.scwen.editor.weight.TextWeight;

import razerdp.basepopup.BasePopupWindow;

public class RichTextItemMenuPopup extends BasePopupWindow implements View.OnClickListener {
    private FrameLayout flRichTextMenuDialog;
    private RelativeLayout rl_add_image, rl_replace_text, rl_delete;
    private OnItemCallBack mOnItemCallBack;
    private TextWeight textWeight;

    public RichTextItemMenuPopup(Context context) {
        super(context);
    }

    /**
     * Ignores the color passed in and always uses 0x4D000000, which is black with an alpha of 0x4D
     * (77 of 255, about 30% opacity).
     */
    @Override
    public BasePopupWindow setBackgroundColor(int backgroundColor) {
        return super.setBackgroundColor(0x4D000000);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_rich_text_menu_dialog);
    }

    @Override
    public void onViewCreated(View contentView) {
        flRichTextMenuDialog = contentView.findViewById(R.id.flRichTextMenuDialog);
        // Closes the menu without calling any listener method.
        flRichTextMenuDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rl_add_image = contentView.findViewById(R.id.rl_add_image);
        rl_replace_text = contentView.findViewById(R.id.rl_replace_text);
        rl_delete = contentView.findViewById(R.id.rl_delete);

        rl_add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When setOnItemCallBack has not been called, this action and the other two do
                // nothing and the menu stays open.
                if (mOnItemCallBack != null) {
                    mOnItemCallBack.addImage(textWeight);
                    // The keyboard is hidden through the tapped view after the listener has run.
                    KeyboardUtil.hideKeyboard(v);
                    dismiss();
                }
            }
        });

        rl_replace_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemCallBack != null) {
                    mOnItemCallBack.replaceText(textWeight);
                    KeyboardUtil.hideKeyboard(v);
                    dismiss();
                }
            }
        });

        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemCallBack != null) {
                    mOnItemCallBack.deleteText(textWeight);
                    KeyboardUtil.hideKeyboard(v);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Call this before the user can tap an action. Whatever textWeight is stored here is what
     * every action receives, even if it is null.
     */
    public void setOnItemCallBack(OnItemCallBack mOnItemCallBack, TextWeight textWeight) {
        this.mOnItemCallBack = mOnItemCallBack;
        this.textWeight = textWeight;
    }


    public interface OnItemCallBack {
        void addImage(TextWeight textWeight);

        void replaceText(TextWeight textWeight);

        void deleteText(TextWeight textWeight);
    }
}
