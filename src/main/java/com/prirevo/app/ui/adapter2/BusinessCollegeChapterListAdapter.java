/*
 * Shows each chapter row with a numbered title and decides on tap whether the user may open it.
 * The required level and its label are set once for the whole list through setItemDataInfo and
 * read when a tap happens. The user's own level comes from TCUserMgr when the row binds. A high
 * enough level passes the row to the callback; otherwise the tap shows an upgrade popup or opens
 * the recharge route.
 */
package com.prirevo.app.ui.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.BusinessCollegeChapterBean;
import com.prirevo.app.mine.PopupUserUpdate;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;

import razerdp.basepopup.BasePopupWindow;

public class BusinessCollegeChapterListAdapter extends BaseQuickAdapter<BusinessCollegeChapterBean.CourseClassListBean, BaseViewHolder> {

    /**
     * Receives rows the user has unlocked; when null, taps on unlocked rows do nothing.
     */
    private BusinessCollegeItemCallBack mBusinessCollegeItemCallBack;

    public BusinessCollegeChapterListAdapter(BusinessCollegeItemCallBack businessCollegeItemCallBack) {
        super(R.layout.item_business_college_chapter_list);
        mBusinessCollegeItemCallBack = businessCollegeItemCallBack;
    }

    /**
     * Applies to every row at once; call it before rows are tapped, because the click handler
     * reads these fields when it runs, not when the row binds.
     */
    public void setItemDataInfo(String level, String levelName) {
        itemLevel = level;
        itemLevelName = levelName;
    }

    private String itemLevel, itemLevelName;

    @Override
    protected void convert(BaseViewHolder holder, BusinessCollegeChapterBean.CourseClassListBean info) {
        // Numbers rows from one by list position, so the first item reads "1、" followed by its
        // name.
        ViewUtil.setText((TextView) holder.getView(R.id.tvCollegeTitle), String.valueOf(getItemPosition(info) + 1).concat("、"), info.getName());
        // Read once per bind and captured by the listener, so a change in the user's level only
        // counts after the row binds again.
        int userLevel = ParseUtil.parseInt(TCUserMgr.getInstance().getMemberFeeRuleId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹窗提示
                String updateLv = itemLevelName;
                // With no configured label, the text is derived from the numeric level through
                // AliUtil.
                if (TextUtils.isEmpty(updateLv)) {
                    updateLv = AliUtil.getUserLevelDesc(ParseUtil.parseInt(itemLevel));
                }
                String popupDesc = "成为".concat(updateLv).concat("可解锁该系统课程");
                // Example: user level 3 with required level 2 reaches the callback, while user
                // level 1 with required level 2 goes to the recharge route.
                if (userLevel >= ParseUtil.parseInt(itemLevel)) {
                    if (mBusinessCollegeItemCallBack != null && ButtonUtil.noFastDoubleClick(v.getId())) {
                        mBusinessCollegeItemCallBack.onItemCallBack(info);
                    }
                } else if (userLevel < ParseUtil.parseInt(itemLevel) && ParseUtil.parseInt(itemLevel) <= 3) {
                    // Required levels up to 1 get a popup whose button reads "晋升" plus the label;
                    // levels 2 and 3 each send their own amount string to the recharge route.
                    if (ParseUtil.parseInt(itemLevel) <= 1) {
                        // 去晋升vip
                        showUserUpdatePopup(holder.itemView.getContext(), ParseUtil.parseInt(itemLevel), popupDesc, "晋升".concat(updateLv));
                    } else {
                        // 去充值
                        Bundle bundle = new Bundle();
                        if (ParseUtil.parseInt(itemLevel) == 2) {
                            bundle.putString("key_recharge_amount", "3999");
                        } else if (ParseUtil.parseInt(itemLevel) == 3) {
                            bundle.putString("key_recharge_amount", "29800");
                        }
                        bundle.putBoolean("key_boolean_value", true);
                        // Unlike the popup branches, this navigation is gated by
                        // ButtonUtil.noFastDoubleClick on the view id.
                        if (ButtonUtil.noFastDoubleClick(v.getId())) {
                            ARouterUtils.navigation("/app/yyl/RechargeActivity", bundle);
                        }
                    }
                } else {
                    // Required levels above 3 show the popup with a null button text.
                    showUserUpdatePopup(holder.itemView.getContext(), ParseUtil.parseInt(itemLevel), popupDesc, null);
                }
            }
        });
    }

    /**
     * One popup is built lazily with the first context and reused, and each call rewrites its
     * title, button text and minimum level before showing it.
     */
    private void showUserUpdatePopup(Context mContext, int whichLevel, String updateDesc, String updateName) {
        if (mPopupUserUpdate == null) {
            mPopupUserUpdate = new PopupUserUpdate(mContext);
        }
        mPopupUserUpdate.setTitleText(updateDesc);
        mPopupUserUpdate.setBtnText(updateName);
        mPopupUserUpdate.setMinUpdateLevel(String.valueOf(whichLevel));
        mPopupUserUpdate.setBlurBackgroundEnable(false);
        mPopupUserUpdate.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER);
        mPopupUserUpdate.showPopupWindow();
    }

    private PopupUserUpdate mPopupUserUpdate;

    public interface BusinessCollegeItemCallBack {

        void onItemCallBack(BusinessCollegeChapterBean.CourseClassListBean info);
    }
}
