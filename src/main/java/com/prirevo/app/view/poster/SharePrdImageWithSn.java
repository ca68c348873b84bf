/*
 * Builds a product share image: a layout holding the product photo and a QR code for a share page.
 * The QR link carries the user's serial number, avatar and display name, and the user's avatar is
 * drawn into the QR as its logo. startPrepare inflates the layout and starts two asynchronous
 * image loads. Each callback stores its bitmap and calls checkBitmap, which counts arrivals and,
 * after the second one, ends the job either through prepared(listener) or by reporting an error to
 * the listener. recycleBitmap frees both bitmaps once the caller is done with the poster.
 */
package com.prirevo.app.view.poster;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirevo.app.R;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.glide.GlideRoundedCornersTransform;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.livelib.live.login.TCUserMgr;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * . 分享用的商品图片 （包含有sn的二维码的）
 */
public class SharePrdImageWithSn  extends GenerateModel {

    private  View mSharePicView;
    private String imageUrl;

    private ImageView ivSharePrdImage,ivPrdSnQr;

    public SharePrdImageWithSn(String imageUrl,ViewGroup rootView){
        super(rootView);
        this.imageUrl=imageUrl;
    }
    /**
     * Counts finished image loads, success or failure alike. It is recreated in startPrepare, so
     * each preparation waits for its own two callbacks.
     */
    private AtomicInteger atomicCount;

    private Bitmap prdImageBitmap,userLogoQrBitmap;
    /**
     * Set only by the product-photo error callback. It is read once both loads have arrived, to
     * choose between failing and calling prepared.
     */
    private boolean prdImageBitmapError;
    @Override
    protected void startPrepare(GeneratePictureManager.OnGenerateListener listener) throws Exception {
        // Inflated with attachToRoot false, so mRootView only supplies layout parameters and the
        // poster is built without being added to the screen.
        mSharePicView= LayoutInflater.from(mContext).inflate(R.layout.layout_share_prd_image_model,mRootView,false);
        ivSharePrdImage=mSharePicView.findViewById(R.id.ivSharePrdImage);
        ivPrdSnQr=mSharePicView.findViewById(R.id.ivPrdSnQr);
        final String nickname=TCUserMgr.getInstance().getNickname();
        final String userName;
        // With no nickname, the display name falls back to the phone number as masked by
        // StringUtil.phoneReplaceWithStar.
        if(TextUtils.isEmpty(nickname)){
            String phoneSn=TCUserMgr.getInstance().getUserPhone();
            phoneSn= StringUtil.phoneReplaceWithStar(phoneSn);
            userName= phoneSn;
        }else{
            userName= nickname;
        }

        atomicCount=new AtomicInteger();
        GlideAsBitmapUtil.asBitmap(mContext, imageUrl, new AsBitmapCallBack() {
            @Override
            public void onLoadSuccess(Bitmap resource) {
                // The bitmap returned by BitmapUtil.copyBitmap is the one stored here and later
                // recycled by recycleBitmap.
                prdImageBitmap= BitmapUtil.copyBitmap(resource);
                checkBitmap(listener);
            }

            @Override
            public void onLoadError() {
                // A failed photo still counts as one arrival, so checkBitmap can reach two and
                // report the failure instead of waiting forever.
                prdImageBitmapError=true;
                checkBitmap(listener);
            }
        });
        final String mSn= TCUserMgr.getInstance().getSnNo();
        // The nickname and avatar are percent-encoded, so characters such as & or spaces in them
        // stay inside their own query parameter.
        final  String shareLink="http://poster.example/codeShare?sn="+mSn+"&avatar="+ Uri.encode(TCUserMgr.getInstance().getAvatar())+"&nickname="+Uri.encode(userName);
        // The avatar is requested as a logoSize square with all corners rounded by sw_px_8, then
        // used as the logo of a QR code of side mQrSize.
        GlideRoundedCornersTransform glideRoundedCornersTransform = new GlideRoundedCornersTransform(ResourceUtil.getPx(R.dimen.sw_px_8), GlideRoundedCornersTransform.CornerType.ALL);
        RequestOptions requestOptions = new RequestOptions();
        final int mQrSize=ResourceUtil.getPx(R.dimen.sw_px_78);
        final int logoSize=ResourceUtil.getPx(R.dimen.sw_px_80);
        requestOptions.optionalTransform(  glideRoundedCornersTransform);
        GlideAsBitmapUtil.asBitmap1Options1(mContext, TCUserMgr.getInstance().getAvatar(), logoSize, logoSize, false, DiskCacheStrategy.RESOURCE, requestOptions, new AsBitmapCallBack() {
            @Override
            public void onLoadSuccess(Bitmap resource) {
                userLogoQrBitmap= BitmapUtil.createLogoQRCode4(shareLink,mQrSize,BitmapUtil.copyBitmap4Config(resource));
                checkBitmap(listener);
            }

            @Override
            public void onLoadError() {
                // A failed avatar does not fail the poster: the QR is built with the bundled
                // default user icon instead, so only the product photo can make generation fail.
                userLogoQrBitmap= BitmapUtil.createLogoQRCode4(shareLink,mQrSize, BitmapUtil.getBitmapByRes(LibApplication.getInstance().getApplication().getResources(), R.drawable.bg_default_user_icon));
                checkBitmap(listener);
            }
        });
    }

    private void checkBitmap(GeneratePictureManager.OnGenerateListener listener) {
        // Example: if the avatar arrives first, the count becomes 1, the QR is shown and nothing
        // else happens; when the photo follows, the count reaches 2 and the outcome is decided.
        // Either order ends the same way.
        atomicCount.addAndGet(1);
        // Whatever has arrived so far is pushed into its ImageView on every call, not only on the
        // final one.
        if(userLogoQrBitmap!=null){
            ivPrdSnQr.setImageBitmap(userLogoQrBitmap);
        }
        if(prdImageBitmap!=null){
            ivSharePrdImage.setImageBitmap(prdImageBitmap);
        }
        if(atomicCount.get()==2){
            if(prdImageBitmapError){
                listener.onGenerateFinished(new Exception("生成海报失败"),null);
            }else {
                prepared(listener);
            }
        }
    }

    @Override
    public View getView() {
        return this.mSharePicView;
    }

    /**
     * The isRecycled checks make a repeated call do nothing. Call it only after the poster has
     * been rendered, because both ImageViews still reference these bitmaps.
     */
    public void recycleBitmap() {
        if(userLogoQrBitmap!=null&&!userLogoQrBitmap.isRecycled()){
            userLogoQrBitmap.recycle();
        }
        if(prdImageBitmap!=null&&!prdImageBitmap.isRecycled()){
            prdImageBitmap.recycle();
        }

    }
}
