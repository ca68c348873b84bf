/*
 * Builds a live-stream sharing poster. startPrepare inflates the layout, fills in the title, theme
 * and watch count, and draws a QR code for the share URL with the launcher icon embedded in it. It
 * then loads the cover image asynchronously by URL. Each successful load increments a counter, and
 * prepared(listener) runs once the counter equals getImageCount. A missing cover URL throws at
 * once, and a failed load passes an exception with no bitmap to the listener. clearBitmap recycles
 * the QR and background-logo bitmaps, which the poster views still display, so it belongs after
 * the view is no longer drawn.
 */
package com.prirevo.app.view.poster;

import android.graphics.Bitmap;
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
import com.calrolix.livelib.live.common.utils.StringUtil;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Description 直播分享海报
 */
public class ShareLivePosterModel extends GenerateModel {

    private String mPosterTheme;
    private String mPosterWatchNum;
    private String mPosterImageUrl;
    private String shareUrl;
    private String shareLiveTitle;

    private View mSharePicView;
    private ImageView ivPosterQr;
    private SquareImageView ivPosterImage;
    private TextView tvLivePosterTheme;
    private TextView tvLiveWatchNum;
    private TextView tvShareLiveTitle;
    private View bg_prd_poster_logo;

    /**
     * Number of image loads that must succeed before prepared runs; only the cover image is
     * loaded, so it is 1.
     */
    private int imageUrlList = 1;

    // 二维码
    private Bitmap bitmapQr;
    // 背景logo
    private Bitmap bitmapBgLogo;

    public ShareLivePosterModel(String shareType, String title, String mPosterTheme, String mPosterWatchNum, String mPosterImageUrl, String shareUrl, String shareLiveTitle, ViewGroup mRootView) {
        super(mRootView);
        this.mPosterTheme = mPosterTheme;
        this.mPosterWatchNum = mPosterWatchNum;
        this.mPosterImageUrl = mPosterImageUrl;
        this.shareUrl = shareUrl;
        this.shareLiveTitle = shareLiveTitle;
    }


    /**
     * The isRecycled checks make a repeated call harmless, and the null checks cover a call made
     * before startPrepare.
     */
    public void clearBitmap(){
        if(bitmapBgLogo != null && !bitmapBgLogo.isRecycled()) {
            bitmapBgLogo.recycle();
        }
        if(bitmapQr != null && !bitmapQr.isRecycled()) {
            bitmapQr.recycle();
        }
    }

    private int getImageCount(){
        return imageUrlList;
    }

    /**
     * The listener hears of success, and of a failed image load with the failure and no bitmap.
     */
    @Override
    protected void startPrepare(final GeneratePictureManager.OnGenerateListener listener) throws Exception {
        // Counts successful image loads; it is a final local so the load callback can update it.
        final AtomicInteger count = new AtomicInteger();

        // This check runs before inflation, so no view is built and the exception goes to whoever
        // called startPrepare.
        if(TextUtils.isEmpty(mPosterImageUrl)){
            throw new Exception("生成海报失败");
        }

        mSharePicView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_live_poster_model, mRootView, false);
        ivPosterQr = (ImageView) mSharePicView.findViewById(R.id.ivPosterQr);
        ivPosterImage = (SquareImageView) mSharePicView.findViewById(R.id.ivPosterImage);
        tvLivePosterTheme = (TextView) mSharePicView.findViewById(R.id.tvLivePosterTheme);
        tvLiveWatchNum = (TextView) mSharePicView.findViewById(R.id.tvLiveWatchNum);
        tvShareLiveTitle = (TextView) mSharePicView.findViewById(R.id.tvShareLiveTitle);
        bg_prd_poster_logo = mSharePicView.findViewById(R.id.bg_prd_poster_logo);

        // The bitmap is kept in a field so clearBitmap can recycle it later.
        this.bitmapBgLogo = BitmapUtil.getBitmapByRes(mContext.getResources(), R.drawable.bg_prd_poster_logo);
        ViewUtil.setBackground(bg_prd_poster_logo, bitmapBgLogo);
        // A null or empty title falls back to fixed default text.
        if(TextUtils.isEmpty(shareLiveTitle)){
            ViewUtil.setText(tvShareLiveTitle, "正在直播");
        }
        else{
            ViewUtil.setText(tvShareLiveTitle, shareLiveTitle);
        }
        ViewUtil.setText(tvLivePosterTheme, mPosterTheme);
        ViewUtil.setText(tvLiveWatchNum, "观看",
                StringUtil.showNumMaxThousand(mPosterWatchNum));
        // The QR edge length comes from the sw_px_70 dimension. If creation returns null,
        // ivPosterQr keeps whatever the layout gives it.
        bitmapQr = BitmapUtil.createLogoQRCode4(shareUrl, ResourceUtil.getPx(R.dimen.sw_px_70),
                BitmapUtil.getBitmapByRes(LibApplication.getInstance().getApplication().getResources(), R.drawable.ic_zhyg_launcher_v6));
        if(bitmapQr != null){
            ivPosterQr.setImageBitmap(bitmapQr);
        }
        GlideAsBitmapUtil.asBitmap(mContext, mPosterImageUrl, new AsBitmapCallBack() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                // A copy made by BitmapUtil.copyBitmap is set, not the bitmap the loader passed
                // in.
                ivPosterImage.setImageBitmap(BitmapUtil.copyBitmap(bitmap));
                count.addAndGet(1);

                // With getImageCount at 1, the first success moves the count from 0 to 1 and
                // prepared runs. Any further success would reach 2 and not call it again.
                if(count.get() == getImageCount()){
                    prepared(listener);
                }
            }

            @Override
            public void onLoadError() {
                // The exception is thrown and caught here, printed, and handed to the listener.
                try {
                    throw new Exception("生成海报失败");
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onGenerateFinished(e, null);
                }
            }
        });
    }

    @Override
    public View getView() {
        // Null until startPrepare has inflated the layout.
        return mSharePicView;
    }
}
