/*
 * Binds each MineMenuInfo entry to an item_mine_menu row, showing its title, a resource image and
 * an optional divider line. A tap on the row goes to itemClick unless it is filtered out as a fast
 * double click. itemClick first posts a CloseMineMenuEvent on the default EventBus, then opens the
 * screen chosen by the entry's integer type. The four view fields are reassigned on every bind and
 * are only used within that bind.
 */
package com.prirevo.app.ui.adapter2;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.MineMenuInfo;
import com.prirevo.app.bean.msg.CloseMineMenuEvent;
import com.prirevo.app.ui.activity.ECommerceGradeActivity;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.ClickUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.YLCircleGifImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;

public class MineMenuAdapter extends BaseQuickAdapter<MineMenuInfo, BaseViewHolder> {

    /**
     * Overwritten by each convert call with the current holder's views, so they carry no state
     * from one row to the next.
     */
    private YLCircleGifImageView ivMenuLogo;
    private TextView tvMenuTitle;
    private LinearLayout llItemView;
    private View vMenuLine;

    public MineMenuAdapter() {
        super(R.layout.item_mine_menu);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MineMenuInfo mData) {
        ivMenuLogo = holder.getView(R.id.ivMenuLogo);
        tvMenuTitle = holder.getView(R.id.tvMenuTitle);
        llItemView = holder.getView(R.id.llItemView);
        vMenuLine = holder.getView(R.id.vMenuLine);
        //初始化
        ViewUtil.setText(tvMenuTitle, mData.getTitle());
        ivMenuLogo.displayResourceImage(mData.getResId());
        llItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keyed by the clicked view's id, so a second tap that follows too soon is dropped
                // before any event is posted or screen opened.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The type captured from the item bound at this time picks the destination.
                itemClick(mData.getTitle(), mData.getType());
            }
        });
        // Both branches are needed because rows are reused, and a divider shown for an earlier
        // item must be hidden again.
        if (mData.isHasLine()) {
            ViewUtil.showViews(vMenuLine);
        } else {
            ViewUtil.goneViews(vMenuLine);
        }
    }

    private void itemClick(String mTitle, int type) {
        // Posted before the switch, so it fires for every tap, including a type outside 0 to 10
        // that reaches default and opens nothing.
        EventBus.getDefault().post(new CloseMineMenuEvent());
        switch (type) {
            case 0:
                // Only this case passes the context uncast.
                ECommerceGradeActivity.start(getContext());
                break;
            case 1:
                // Cases 1 to 9 cast the adapter's context to Activity, so these types throw
                // ClassCastException unless that context is an Activity.
                ClickUtil.goEcPaymentNoAnim((Activity) getContext());
                break;
            case 2:
                PlatformUtil.goMyCouponNoAnim((Activity) getContext());
                break;
            case 3:
                PlatformUtil.goMyCollectNoAnim((Activity) getContext());
                break;
            case 4:
                PlatformUtil.goMyEvaluateNoAnim((Activity) getContext());
                break;
            case 5:
                PlatformUtil.goAddressNoAnim((Activity) getContext());
                break;
            case 6:
                PlatformUtil.goFansNoAnim((Activity) getContext());
                break;
            case 7:
                PlatformUtil.goMaterielNoAnim((Activity) getContext());
                break;
            case 8:
                PlatformUtil.goMyServerNoAnim((Activity) getContext());
                break;
            case 9:
                PlatformUtil.goSetNoAnim((Activity) getContext());
                break;
            case 10://退出登录
                // The exit page log is recorded before logoutToMain leaves the current screen.
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PC_EXIT);
                PlatformUtil.logoutToMain(getContext());
                break;
            default:
                break;
        }
    }
}
