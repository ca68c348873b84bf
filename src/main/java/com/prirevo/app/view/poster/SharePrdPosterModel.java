/*
 * Builds a product share poster: an inflated layout with the product photo, name, price, a
 * struck-through market price, and a QR code for the share URL with the launcher icon as its logo.
 * startPrepare fills in the text and the QR synchronously, then loads the photo asynchronously.
 * The success callback calls prepared(listener); the error callback reports the failure to the
 * listener instead. The market price is hidden for new-retail products, and clearBitmap recycles
 * the decoded background and QR bitmaps after use.
 */
package com.prirevo.app.view.poster;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.view.SquareImageView;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * 商品分享海报 模板
 */
public class SharePrdPosterModel extends GenerateModel {

    private String mPosterImageUrl,mPosterPrdName,mPosterPrdPrice,mPosterMarketPrice,shareUrl;
    private boolean isNewRetailPrd;
    @Override
    protected void startPrepare(GeneratePictureManager.OnGenerateListener listener) throws Exception {
        // A null or empty image URL throws before anything is inflated, so the failure surfaces to
        // whoever called startPrepare and no half-built view remains.
        if(TextUtils.isEmpty(this.mPosterImageUrl)){
            throw new Exception("生成海报失败");
        }
        mSharePicView=LayoutInflater.from(mContext).inflate(R.layout.layout_share_prd_poster_model,mRootView,false);
        ivPosterQr=mSharePicView.findViewById(R.id.ivPosterQr);
        bg_prd_poster_logo=mSharePicView.findViewById(R.id.bg_prd_poster_logo);
        // Decoded into a field rather than a local, so clearBitmap can recycle it later.
        bitmapBgLogo= BitmapUtil.getBitmapByRes(mContext.getResources(), R.drawable.bg_prd_poster_logo);
        ViewUtil.setBackground(bg_prd_poster_logo,bitmapBgLogo);
        ivPosterPrdImage=mSharePicView.findViewById(R.id.ivPosterPrdImage);
        tvPosterPrdName=mSharePicView.findViewById(R.id.tvPosterPrdName);
        tvPosterPrdPrice=mSharePicView.findViewById(R.id.tvPosterPrdPrice);
        tvPosterMarketPrice=mSharePicView.findViewById(R.id.tvPosterMarketPrice);

        ViewUtil.setText(tvPosterPrdName,  mPosterPrdName);

        ViewUtil.setPriceTextNoRmb(tvPosterPrdPrice,  mPosterPrdPrice);
        // The market price gets a label prefix and then a strike-through paint flag, so it reads
        // as the crossed-out original price beside the selling price.
        ViewUtil.setPriceText(tvPosterMarketPrice, "价格：", mPosterMarketPrice);
        tvPosterMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The QR encodes shareUrl at sw_px_70 with the launcher icon as its logo; if null comes
        // back, the QR view keeps what the layout gave it.
        bitmapQr = BitmapUtil.createLogoQRCode4(shareUrl,ResourceUtil.getPx(R.dimen.sw_px_70), BitmapUtil.getBitmapByRes(LibApplication.getInstance().getApplication().getResources(), R.drawable.ic_zhyg_launcher_v6));
        if(bitmapQr!=null){
            ivPosterQr.setImageBitmap(bitmapQr);
        }
        GlideAsBitmapUtil.asBitmap(this.mContext, this.mPosterImageUrl, new AsBitmapCallBack() {
            @Override
            public void onLoadSuccess(Bitmap resource) {
                 // prepared is reached only from here, so the poster counts as finished only once
                 // the product photo is in its view.
                 ivPosterPrdImage.setImageBitmap(BitmapUtil.copyBitmap(resource));
                prepared(listener);
            }

            @Override
            public void onLoadError() {
                // On a load failure the stack trace is printed and the listener is told of the
                // failure, with no bitmap.
                try {
                    throw new Exception("图片加载失败");
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onGenerateFinished(e, null);
                }
            }
        });
        // New-retail products hide the market price row; every other product shows it.
        if(isNewRetailPrd){
            ViewUtil.goneViews(tvPosterMarketPrice);
        }else {
            ViewUtil.showViews(tvPosterMarketPrice);
        }
    }
    /**
     * Recycles only the two bitmaps kept in fields. Call it after the poster has been rendered,
     * since the background view and QR view still draw them.
     */
    public void clearBitmap(){
        if(bitmapBgLogo!=null&&!bitmapBgLogo.isRecycled()){
            bitmapBgLogo.recycle();
        }
        if(bitmapQr!=null&&!bitmapQr.isRecycled()){
            bitmapQr.recycle();
        }
    }
    private Bitmap bitmapBgLogo,bitmapQr;
    private View mSharePicView,bg_prd_poster_logo;
    private ImageView ivPosterQr;
    private SquareImageView ivPosterPrdImage;
    private TextView tvPosterPrdName,tvPosterPrdPrice,tvPosterMarketPrice;
    @Override
    public View getView() {
        return this.mSharePicView;
    }

    /**
     * 商城用的
     * @param mPosterImageUrl
     * @param mPosterPrdName
     * @param mPosterPrdPrice
     * @param mPosterMarketPrice
     * @param mRootView
     */
    public SharePrdPosterModel(String mPosterImageUrl,String mPosterPrdName,String mPosterPrdPrice,String mPosterMarketPrice,String shareUrl,ViewGroup mRootView){
        // This constructor leaves isNewRetailPrd false, so startPrepare shows the market price.
        super(mRootView);
        this.mPosterImageUrl=mPosterImageUrl;
        this.shareUrl=shareUrl;
        this.mPosterPrdName=mPosterPrdName;
        this.mPosterPrdPrice=mPosterPrdPrice;
        this.mPosterMarketPrice=mPosterMarketPrice;
    }

    /**
     *
     * @param isNewRetailPrd 是否是新零售的商品
     * @param mPosterImageUrl
     * @param mPosterPrdName
     * @param mPosterPrdPrice
     * @param mPosterMarketPrice
     * @param shareUrl
     * @param mRootView
     */
    public SharePrdPosterModel(boolean isNewRetailPrd,String mPosterImageUrl,String mPosterPrdName,String mPosterPrdPrice,String mPosterMarketPrice,String shareUrl,ViewGroup mRootView){
        // Same as the other constructor, but the caller chooses whether the market price row is
        // hidden.
        super(mRootView);
        this.isNewRetailPrd=isNewRetailPrd;
        this.mPosterImageUrl=mPosterImageUrl;
        this.shareUrl=shareUrl;
        this.mPosterPrdName=mPosterPrdName;
        this.mPosterPrdPrice=mPosterPrdPrice;
        this.mPosterMarketPrice=mPosterMarketPrice;
    }
}
