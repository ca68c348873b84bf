/*
 * Binds a banner row that shows two fixed images and a tappable divider image, and opens a two-tab
 * rules dialog. convert() finds the views, loads the divider image and wires two click paths.
 * Tapping the divider opens a web page after a network check and a double-tap check. Tapping the
 * second banner calls showRuleDialog(), which builds a CustomDialog whose onBind callback switches
 * between a strategy panel and a rule text.
 */
package com.prirevo.app.itembinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.itembinder.bean.MoreGroupPrdBannerBean;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.AutoRatioImage;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.v3.CustomDialog;

public class GroupDbListBannerItemBinder extends QuickItemBinder<MoreGroupPrdBannerBean> {


    /**
     * Host activity given to the constructor; it is the context for Glide loading and for building
     * the dialog.
     */
    private AppCompatActivity activity;

    /**
     * View fields are overwritten on every convert() call, so they point at the most recently
     * bound row.
     */
    private AutoRatioImage banner_group_db_1;
    private AutoRatioImage banner_group_db_2;

    private AppCompatImageView ic_divide;

    public GroupDbListBannerItemBinder(AppCompatActivity activity){
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_group_db_list_banner_view;
    }

    @Override
    public void convert(BaseViewHolder helper, MoreGroupPrdBannerBean data) {
        banner_group_db_1 = helper.getView(R.id.banner_group_db_1);
        banner_group_db_2 = helper.getView(R.id.banner_group_db_2);
        ic_divide = helper.getView(R.id.ic_divide);

        // The divider drawable is reloaded on each bind, so a recycled row always shows it.
        GlideUtil.load(activity, R.drawable.ic_divide, ic_divide);

        ic_divide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed network check ends the click with no action.
                if (!PlatformUtil.checkNetworkIsOk()) {
                    return;
                }
                // Taps repeated too quickly on the same view id are dropped, so one burst of taps
                // opens at most one page.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }

                // Opens the fixed divide page through the platform helper, which by its name adds
                // the user token.
                PlatformUtil.goH5WithToken("https://h5.shop.example/divide");
            }
        });
        // The first banner gets the full screen width and a height from a dimension resource, so
        // AutoRatioImage gets explicit target sizes.
        banner_group_db_1.setImageUrl(R.drawable.banner_group_db_1_v2,
                DisplayUtil.getScreenWidth(),
                ResourceUtil.getPx(R.dimen.sw_px_430));
        // The second banner is narrower than the screen by the sw_px_20 dimension, giving it a
        // horizontal inset.
        banner_group_db_2.setImageUrl(R.drawable.banner_group_db_3,
                DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_20),
                ResourceUtil.getPx(R.dimen.sw_px_142));

        banner_group_db_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRuleDialog();
            }
        });
    }

    /**
     * Builds and shows a new dialog on every call; nothing keeps it after it is dismissed.
     */
    private void showRuleDialog() {

        final CustomDialog customDialog = CustomDialog.build(activity,
                R.layout.layout_group_db_rule_dialog,
                new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {

                        AppCompatImageView ivCloseDialog = (AppCompatImageView) v.findViewById(R.id.ivCloseDialog);

                        LinearLayout llGroupDbStrategy = (LinearLayout) v.findViewById(R.id.llGroupDbStrategy);
                        TextView tvGroupDbTabStrategy = (TextView) v.findViewById(R.id.tvGroupDbTabStrategy);
                        TextView tvGroupDbTabRule = (TextView) v.findViewById(R.id.tvGroupDbTabRule);
                        TextView tvGroupDbRule = (TextView) v.findViewById(R.id.tvGroupDbRule);

                        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.doDismiss();
                            }
                        });

                        // Strategy tab: shows the strategy panel, hides the rule text, and gives
                        // the strategy tab white text on a red top-left background while the rule
                        // tab turns dark text on white.
                        tvGroupDbTabStrategy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                ViewUtil.showViews(llGroupDbStrategy);

                                ViewUtil.goneViews(tvGroupDbRule);

                                tvGroupDbTabRule.setTextColor(0xFF333333);
                                tvGroupDbTabRule.setBackgroundResource(R.drawable.bg_right_top_white_r8);

                                tvGroupDbTabStrategy.setTextColor(0xFFFFFFFF);
                                tvGroupDbTabStrategy.setBackgroundResource(R.drawable.bg_left_top_red_r8);
                            }
                        });

                        // Rule tab: the mirror of the strategy tab, hiding the panel, showing the
                        // rule text and moving the red background to the top-right tab.
                        tvGroupDbTabRule.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                ViewUtil.goneViews(llGroupDbStrategy);

                                ViewUtil.showViews(tvGroupDbRule);

                                tvGroupDbTabStrategy.setTextColor(0xFF333333);
                                tvGroupDbTabStrategy.setBackgroundResource(R.drawable.bg_left_top_white_r8);

                                tvGroupDbTabRule.setTextColor(0xFFFFFFFF);
                                tvGroupDbTabRule.setBackgroundResource(R.drawable.bg_right_top_red_r8);
                            }
                        });
                    }
                });

        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                customDialog.doDismiss(); //关闭弹窗
                return false; //返回true则拦截系统的返回事件
            }
        });

        customDialog.setAlign(CustomDialog.ALIGN.DEFAULT);
        // Not cancelable, so in this code the dialog closes through the close icon or the back
        // handler above.
        customDialog.setCancelable(false);
        customDialog.show();
    }
}
