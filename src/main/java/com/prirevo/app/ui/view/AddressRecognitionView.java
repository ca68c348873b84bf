/*
 * Holds a paste box for an address together with clear, recognise and fold controls. The recognise
 * controls are shown only while the paste box has focus, and input is cut to MAX_LENGTH
 * characters. A recognise tap passes the trimmed text to the listener set through
 * setOnAddressRecognitionListener, which does the recognition itself.
 */
package com.prirevo.app.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.prirevo.app.R;
import com.prirevo.app.util.ButtonUtil;
import com.hjq.toast.ToastUtils;

public class AddressRecognitionView extends FrameLayout implements View.OnClickListener {
    private static final int MAX_LENGTH = 120;//最大输入字符

    private Group groupRecognitionAddress;//识别地址控件组
    private TextView tvClearText, tvRecognitionAddress;
    private EditText etAddressPaste;//地址粘贴框
    private LinearLayout llAddressPasteArrow;//展开/收起箭头
    private ConstraintLayout clAddressPaste;//粘贴框
    /**
     * Stays null until setOnAddressRecognitionListener is called.
     */
    private OnAddressRecognitionListener mOnAddressRecognitionListener;

    public AddressRecognitionView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AddressRecognitionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with this view as parent but not attached, then added, so its
        // root layout params are built for this FrameLayout.
        View childView = LayoutInflater.from(context).inflate(R.layout.view_address_recognition,this,false);
        addView(childView);
        groupRecognitionAddress =  childView.findViewById(R.id.groupRecognitionAddress);
        etAddressPaste =  childView.findViewById(R.id.etAddressPaste);
        tvClearText =  childView.findViewById(R.id.tvClearText);
        tvRecognitionAddress =  childView.findViewById(R.id.tvRecognitionAddress);
        llAddressPasteArrow =  childView.findViewById(R.id.llAddressPasteArrow);
        clAddressPaste = childView.findViewById(R.id.clAddressPaste);

        llAddressPasteArrow.setOnClickListener(this);
        tvRecognitionAddress.setOnClickListener(this);
        tvClearText.setOnClickListener(this);
        etAddressPaste.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus alone controls the recognise group, so leaving the box hides those buttons
                // even when text remains.
                if(hasFocus){
                    groupRecognitionAddress.setVisibility(VISIBLE);
                }else {
                    groupRecognitionAddress.setVisibility(GONE);
                }
            }
        });

        //设置最大输入
        etAddressPaste.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content= s.toString();
                // Pasting 150 characters shows the toast and keeps the first 120. The setText call
                // fires this watcher again, but 120 is not over the limit, so it stops there.
                if(content.length() > MAX_LENGTH) {
                    ToastUtils.show("最多支持"+MAX_LENGTH+"个字");
                    etAddressPaste.setText(content.substring(0,MAX_LENGTH));
                    etAddressPaste.requestFocus();
                    // Puts the cursor after the kept text so typing continues at the end.
                    etAddressPaste.setSelection(etAddressPaste.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tvClearText){
            //清除粘贴的地址数据
            etAddressPaste.setText("");
        }else if(v.getId() == R.id.tvRecognitionAddress){
            // Taps that come close together are dropped, keyed on this button's id, so the
            // recognition callback is not fired twice.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            //粘贴智能识别地址
            if(mOnAddressRecognitionListener != null){
                // The text is trimmed before it is handed on. With no listener set, the tap does
                // nothing.
                mOnAddressRecognitionListener.onRecognitionApi(etAddressPaste.getText().toString().trim());
            }
        }else if(v.getId() == R.id.llAddressPasteArrow){
            if(clAddressPaste.getVisibility() == VISIBLE){
                //隐藏粘贴框
                clAddressPaste.setVisibility(GONE);
            }else {
                //显示粘贴框
                clAddressPaste.setVisibility(VISIBLE);
                //获得焦点键盘弹起
                etAddressPaste.requestFocus();
                etAddressPaste.setSelection(etAddressPaste.getText().length());
            }
        }
    }

    public interface OnAddressRecognitionListener{
        void onRecognitionApi(String content);
    }

    /**
     * Replaces any earlier listener; passing null makes the recognise button do nothing.
     */
    public void setOnAddressRecognitionListener(OnAddressRecognitionListener itemClickListener) {
        mOnAddressRecognitionListener = itemClickListener;

    }
}
