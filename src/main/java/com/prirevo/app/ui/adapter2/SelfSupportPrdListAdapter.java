/*
 * Binds self-operated product grid cells: name, a price block with the minimum price and a
 * struck-through market price, a coupon tag, an earnings tag and a product image. The promotion
 * row is hidden first and shown again when either tag applies, so a recycled cell never keeps an
 * old row visible. Tapping a cell opens the product detail through PlatformUtil.goSelfPrdDetail
 * with the product id. The image view is sized from a W*H pair in the image file name when
 * loadSuccess4Wh can read one, as in the seeding list adapters.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.AutoYcGifImage;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.TextPriceSpan4View_12_18_12;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

/*
 * 自营商品列表适配器
 * 
 */
public class SelfSupportPrdListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    public SelfSupportPrdListAdapter() {
        super(R.layout.item_self_support_prd_grid);
    }

    @Override
    protected void convert(BaseViewHolder holder, final SearchSelfPrdModel.RecordsBean mData) {
        TextView tvName = holder.getView(R.id.tvSelfSupportPrdName);
        TextView tvSupportCoupon = holder.getView(R.id.tvSupportCoupon);
        TextView tvPrdPromotion = holder.getView(R.id.tvPrdPromotion);
        LinearLayout llPromotion = holder.getView(R.id.llPrdPromotion);
        View vTopLine = holder.getView(R.id.vItemTopLine10);
        TextPriceSpan4View_12_18_12 tsvPrice = holder.getView(R.id.tsvCategoryPrdPrice);

        // This reset comes before the two checks below because either of them may show the row
        // again, and a recycled view may still have it visible.
        ViewUtil.goneViews(llPromotion);

        // Cells in the top row get no divider line above them.
        if (mData.isGridTopItem()) {
            ViewUtil.goneViews(vTopLine);
        } else {
            ViewUtil.showViews(vTopLine);
        }

        // The coupon tag and promotion row show when supportCoupon parses to 0; any other value
        // hides the tag but leaves the row to the earnings check.
        if (ParseUtil.parseLong(mData.getSupportCoupon()) == 0) {
            ViewUtil.showViews(tvSupportCoupon, llPromotion);
        } else {
            ViewUtil.goneViews(tvSupportCoupon);
        }

        AutoYcGifImage ivImage = holder.getView(R.id.ivSelfSupportPrdImage);

        // A positive shareMake such as 3.5 is shown after the prefix 赚 and makes the promotion row
        // visible; zero or less hides only the earnings text.
        if (ParseUtil.parseDouble(mData.getShareMake()) > 0) {
            ViewUtil.setPriceTextNoSpace(tvPrdPromotion, "赚", mData.getShareMake());
            ViewUtil.showViews(tvPrdPromotion, llPromotion);
        } else {
            ViewUtil.goneViews(tvPrdPromotion);
        }

        tsvPrice.setSpanPriceBoldText(mData.getMinPrice(), true, mData.getMarketPrice(), false); //设置带删除线的市场价

        tsvPrice.setMarketPriceStrikeLine();

        ViewUtil.setText(tvName, mData.getName());

        // The listener is set again on each bind, so a recycled cell opens the product it
        // currently shows.
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        // Same W*H sizing as the seeding lists, but with a 170-size placeholder.
        int maxPx = ResourceUtil.getPx(R.dimen.sw_px_172);
        String prdImgUrl = mData.getProductImg();
        if (loadSuccess4Wh(prdImgUrl, ivImage, maxPx)) {
            ivImage.setImageUrlNoCallBack(R.drawable.img_default_shape_top_r10_170_170, prdImgUrl);
        } else {
            ivImage.setImageUrl(R.drawable.img_default_shape_top_r10_170_170, prdImgUrl, maxPx);
        }
    }


    /**
     * Parses the last path segment of url as W*H. If the two parts give a positive product, it
     * scales the view to maxPx width, writes the layout params and returns true. An empty url, a
     * segment that is not two parts, a non-positive product or any exception returns false.
     */
    private boolean loadSuccess4Wh(String url, AutoYcGifImage ivImg, int maxPx) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            String lastUrl = url.substring(url.lastIndexOf("/") + 1);
            String[] doSplit = ListUtil.doSplit(lastUrl, "\\*");
            if (doSplit.length == 2) {
                int imgW = ParseUtil.parseInt(doSplit[0]);
                int imgH = ParseUtil.parseInt(doSplit[1]);

                if (imgW * imgH > 0) {
                    float widthScale = imgW * 1f / maxPx;
                    float highScale = imgH * 1f / -2.0F;

                    // Example: maxPx 340 and a segment 680*510 give widthScale 2.0, which Math.max
                    // keeps, so the view becomes 340 by 255 pixels.
                    float reallyBeScale = Math.max(widthScale, highScale);
                    int realW = (int) Math.ceil(imgW / reallyBeScale);
                    int realH = (int) Math.ceil(imgH / reallyBeScale);

                    ViewGroup.LayoutParams params = ivImg.getLayoutParams();
                    params.width = realW;
                    params.height = realH;
                    ivImg.setLayoutParams(params);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
