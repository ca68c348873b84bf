/*
 * A popup with eight fan-level options. Each tap maps the tapped view's id to a level number,
 * reports it through the callback and recolours the options so that only the tapped one is red.
 * The callback is given in the constructor, and the popup dismisses itself only when that callback
 * is present. setClickTextColor is public, so a caller can also mark an option as selected without
 * a tap.
 */
package com.prirevo.app.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prirevo.app.R;

import razerdp.basepopup.BasePopupWindow;

public class FansLevelPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView tvLevel0;
    private TextView tvLevel1;
    private TextView tvLevel_01;
    private TextView tvLevel2;
    private TextView tvLevel3;
    private TextView tvLevel4;
    private TextView tvLevel5;
    private TextView tvLevel6;
    /**
     * Set only through the constructor and may be null. In that case a tap only changes the
     * colours and the popup stays open.
     */
    private OnItemClickCallBack clickCallBack;

    public FansLevelPopup(Context context, OnItemClickCallBack clickCallBack) {
        super(context);
        this.clickCallBack = clickCallBack;
    }

    @Override
    public void onViewCreated(View contentView) {
        tvLevel0 = contentView.findViewById(R.id.tvLevel0);
        tvLevel1 = contentView.findViewById(R.id.tvLevel1);
        tvLevel_01 = contentView.findViewById(R.id.tvLevel_01);
        tvLevel2 = contentView.findViewById(R.id.tvLevel2);
        tvLevel3 = contentView.findViewById(R.id.tvLevel3);
        tvLevel4 = contentView.findViewById(R.id.tvLevel4);
        tvLevel5 = contentView.findViewById(R.id.tvLevel5);
        tvLevel6 = contentView.findViewById(R.id.tvLevel6);
        tvLevel0.setOnClickListener(this);
        tvLevel1.setOnClickListener(this);
        tvLevel_01.setOnClickListener(this);
        tvLevel2.setOnClickListener(this);
        tvLevel3.setOnClickListener(this);
        tvLevel4.setOnClickListener(this);
        tvLevel5.setOnClickListener(this);
        tvLevel6.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_my_fans);
    }

    /**
     * The ids map to levels as follows: tvLevel0 through tvLevel6 give 0 through 6, and tvLevel_01
     * gives -1. The callback and dismiss run first, and the recolouring still runs afterwards on
     * the same views. An id that is not listed does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLevel0:
                clickCallBack(0);
                setClickTextColor(tvLevel0);
                break;
            case R.id.tvLevel1:

                clickCallBack(1);
                setClickTextColor(tvLevel1);
                break;
            case R.id.tvLevel2:

                clickCallBack(2);
                setClickTextColor(tvLevel2);
                break;
            case R.id.tvLevel3:

                clickCallBack(3);
                setClickTextColor(tvLevel3);
                break;
            case R.id.tvLevel4:

                clickCallBack(4);
                setClickTextColor(tvLevel4);
                break;
            case R.id.tvLevel5:

                clickCallBack(5);
                setClickTextColor(tvLevel5);
                break;
            case R.id.tvLevel6:

                clickCallBack(6);
                setClickTextColor(tvLevel6);
                break;
            case R.id.tvLevel_01:

                clickCallBack(-1);
                setClickTextColor(tvLevel_01);
                break;
        }
    }

    /**
     * Resets all eight options to grey (0xFF999999), then turns the given view red. Passing null
     * leaves every option grey.
     */
    public void setClickTextColor(TextView tvView) {
        tvLevel6.setTextColor(0xFF999999);
        tvLevel5.setTextColor(0xFF999999);
        tvLevel4.setTextColor(0xFF999999);
        tvLevel3.setTextColor(0xFF999999);
        tvLevel2.setTextColor(0xFF999999);
        tvLevel1.setTextColor(0xFF999999);
        tvLevel_01.setTextColor(0xFF999999);
        tvLevel0.setTextColor(0xFF999999);
        if (tvView != null) {
            tvView.setTextColor(0xffff0000);
        }
    }

    /**
     * Reports the level and dismisses only when a callback exists. Without one, this does nothing.
     */
    private void clickCallBack(int index) {
        if (clickCallBack != null) {
            clickCallBack.itemClickCallBack(index);
            dismiss();
        }
    }


    public interface OnItemClickCallBack {

        void itemClickCallBack(int level);
    }
}
