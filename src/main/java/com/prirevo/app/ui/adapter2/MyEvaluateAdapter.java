/*
 * Binds one of the user's product reviews into a list row. The row shows the product name,
 * reviewer name, cleaned SKU text, date, product image, round avatar, a buy-again button and a
 * star bar. The star count is the rounded mean of three separate levels carried by the item. Each
 * bind looks up the row's views from the holder and stores them in the adapter's fields before
 * filling them, so the fields always refer to the row bound last.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.mine.bean.MyEvaluateBean;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.CustomRatingBar;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class MyEvaluateAdapter extends BaseQuickAdapter<MyEvaluateBean.EvaluateInfo.EvaluateItem, BaseViewHolder> {

    private TextView tvEvaluatePrdName;
    private TextView tvEvaluateUser;
    private TextView tvEvaluateDate;
    private TextView tvEvaluatePrdSku;
    private TextView tvAgainBuyBtn;
    private AppCompatImageView ivEvaluatePrdImage;
    private AppCompatImageView ivEvaluateUser;
    private CustomRatingBar crbComprehensiveEvaluation;

    public MyEvaluateAdapter() {
        super(R.layout.item_my_evaluate);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyEvaluateBean.EvaluateInfo.EvaluateItem item) {
        tvEvaluatePrdName = holder.getView(R.id.tvEvaluatePrdName);
        tvEvaluateUser = holder.getView(R.id.tvEvaluateUser);
        tvEvaluateDate = holder.getView(R.id.tvEvaluateDate);
        tvEvaluatePrdSku = holder.getView(R.id.tvEvaluatePrdSku);
        tvAgainBuyBtn = holder.getView(R.id.tvAgainBuyBtn);
        ivEvaluatePrdImage = holder.getView(R.id.ivEvaluatePrdImage);
        crbComprehensiveEvaluation = holder.getView(R.id.crbComprehensiveEvaluation);
        ivEvaluateUser = holder.getView(R.id.ivEvaluateUser);

        ViewUtil.setText(tvEvaluatePrdName, item.getProductName());
        ViewUtil.setText(tvEvaluateUser, item.getMemberName());
        // The regex strips every literal [""] sequence, so a SKU of Red[""] shows as Red. A null
        // SKU shows an empty string.
        ViewUtil.setText(tvEvaluatePrdSku, item.getSkuName() != null ? item.getSkuName().replaceAll("\\[\"\"\\]", "") : "");
        ViewUtil.setText(tvEvaluateDate, item.getCreatedAt());


        String productImg = item.getProductImg();
        String memberAvatar = item.getMemberAvatar();
        if (!TextUtils.isEmpty(productImg) && !productImg.startsWith("http")) {
            productImg = "http://" + productImg;
        }

        if (!TextUtils.isEmpty(memberAvatar) && !memberAvatar.startsWith("http")) {
            memberAvatar = "http://" + memberAvatar;
        }

        GlideUtil.load(holder.itemView.getContext(), productImg, ivEvaluatePrdImage, R.drawable.bg_image_transparent);
        GlideUtil.loadCircle(holder.itemView.getContext(), memberAvatar, ivEvaluateUser, R.drawable.bg_default_user_icon);

        // The listener is replaced on every bind, so a tap always opens the detail page for the
        // product bound last to this row.
        tvAgainBuyBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(item.getProductId());
            }
        });

        // The three levels are summed, divided by 3f and rounded. For example, 5, 4 and 4 give
        // 13/3 = 4.33, which rounds to 4 stars, while 5, 5 and 4 give 4.67, which rounds to 5.
        long rating = Math.round((ParseUtil.parseInt(item.getLogisticsLevel()) + ParseUtil.parseInt(item.getServiceLevel()) + ParseUtil.parseInt(item.getDescribeLevel())) / 3f);
        // A mean that rounds to 0, such as all three levels at 0, still shows one star rather than
        // an empty bar.
        crbComprehensiveEvaluation.setStar(rating == 0 ? 1f : rating);
    }

}
