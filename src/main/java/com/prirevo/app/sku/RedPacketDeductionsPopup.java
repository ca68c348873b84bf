/*
 * Builds and shows a bottom sheet where the user picks whether to apply a red packet deduction,
 * showing the deduction amount and a horizontal row of goods images. setData must run before
 * showPopup, because showPopup hands the CustomPopup that setData built to XPopup. The
 * showingPopup flag is set by XPopup's show and dismiss callbacks, so repeated showPopup calls are
 * ignored while the sheet is visible. On confirm, and only if the network check passes, the sheet
 * closes and posts an IsRedPacketEvent carrying the current choice on the default EventBus.
 */
package com.prirevo.app.sku;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.IsRedPacketEvent;
import com.prirevo.app.ui.adapter2.RedPacketGoodsAdapter;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 红包抵扣框。
 * 红包抵扣时，这个框就会打开。
 */
public class RedPacketDeductionsPopup {

    /**
     * True between XPopup's onShow and onDismiss callbacks, and read by showPopup to skip a second
     * show.
     */
    private boolean showingPopup;
    private CustomPopup mCustomPopup;
    private Context context;

    public RedPacketDeductionsPopup(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new CustomPopup that replaces the previous one; str becomes the amount
     * shown after "减 ¥ ".
     */
    public void setData(boolean isUseRedPacket, String str, List<String> pics){
        mCustomPopup = new CustomPopup(context, isUseRedPacket, str, pics);
    }

    /**
     * Does nothing if setData has never been called.
     */
    public void dismissPopup(){
        if(null != mCustomPopup){
            mCustomPopup.dismiss();
        }
    }

    public void showPopup() {
        if (showingPopup) {
            return;
        }
        // View mode with dragging off, autoDismiss off and a shadow background; the popup shown is
        // whichever one setData last built.
        new XPopup.Builder(context)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        showingPopup = true;
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        showingPopup = false;
                    }

                    // Returning true reports the back press as handled by this callback, so the
                    // library's own back handling is skipped.
                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return true;
                    }
                })
                .isViewMode(true) //使用View模式
                .enableDrag(false)
                .autoDismiss(false)
                .hasShadowBg(true)
                .asCustom(mCustomPopup)
                .show();
    }

    //自定义View，继承BottomPopupView
    private class CustomPopup extends BottomPopupView {
        /**
         * Starts from the value given to setData and is flipped by the two option rows; its value
         * when confirm is tapped is what gets posted.
         */
        private boolean isUseRedPacket;
        private List<String> goodsImages;
        private String amount;

        public CustomPopup(Context context, boolean isUseRedPacket, String amount, List<String> goodsImages) {
            super(context);
            this.isUseRedPacket = isUseRedPacket;
            this.goodsImages = goodsImages;
            this.amount = amount;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ConstraintLayout layout = findViewById(R.id.clRedPacketDeductions);
            TextView tvRedPacketDeductions = findViewById(R.id.tvRedPacketDeductions);
            AppCompatImageView ivClosePopup = findViewById(R.id.ivClosePopup);
            TextView btnSubmit = findViewById(R.id.btn_submit);
            RecyclerView rvRedPacketGoods = findViewById(R.id.rvRedPacketGoods);
            // Each string in goodsImages becomes one item in a horizontally scrolling list.
            RedPacketGoodsAdapter adapter = new RedPacketGoodsAdapter();
            adapter.setList(goodsImages);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvRedPacketGoods.setLayoutManager(manager);
            rvRedPacketGoods.setAdapter(adapter);

            AppCompatImageView ivRedPacketDeductions = findViewById(R.id.ivRedPacketDeductions);
            AppCompatImageView ivNoUserRedPacket = findViewById(R.id.ivNoUserRedPacket);
            FrameLayout ll = findViewById(R.id.flNoUserRedPacket);
            // Tapping the "not use" row moves the check mark to it and clears the flag.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivRedPacketDeductions.setImageResource(R.drawable.ic_oval_e0e0e0_r7);
                    ivNoUserRedPacket.setImageResource(R.drawable.ic_btn_checked);
                    isUseRedPacket = false;
                }
            });
            // If the network check fails, nothing happens and the sheet stays open with the
            // current choice.
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   boolean isConn = PlatformUtil.checkNetworkIsOk();
                   if(isConn){
                       dismiss();
                       // Posted after dismiss, carrying whichever option is checked at that
                       // moment.
                       EventBus.getDefault().post(new IsRedPacketEvent(isUseRedPacket));
                   }
                }
            });
            // For example, amount "5.00" displays as "减 ¥ 5.00".
            ViewUtil.setText(tvRedPacketDeductions, "减 ¥ " + amount);
            // Sets the initial check mark to match the flag passed in through setData.
            if(isUseRedPacket){
                ivRedPacketDeductions.setImageResource(R.drawable.ic_btn_checked);
                ivNoUserRedPacket.setImageResource(R.drawable.ic_oval_e0e0e0_r7);
            }else{
                ivRedPacketDeductions.setImageResource(R.drawable.ic_oval_e0e0e0_r7);
                ivNoUserRedPacket.setImageResource(R.drawable.ic_btn_checked);
            }
            // Closing here posts no event, so an option changed in the sheet is not sent.
            ivClosePopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Tapping the clRedPacketDeductions layout selects the "use red packet" option and
            // sets the flag.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivRedPacketDeductions.setImageResource(R.drawable.ic_btn_checked);
                    ivNoUserRedPacket.setImageResource(R.drawable.ic_oval_e0e0e0_r7);
                    isUseRedPacket = true;
                }
            });
        }

        //最大宽度
        @Override
        protected int getMaxWidth() {
            // Lets the sheet span the full screen width.
            return DisplayUtil.getScreenWidth();
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_red_packet_deductions;
        }

    }

}
