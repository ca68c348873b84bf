/*
 * Builds a user invite poster: it inflates its layout off screen, sets a decoded background image,
 * shows the invite label followed by the user's serial number, and draws a QR of the share URL at
 * sw_px_125. There are no asynchronous loads, so prepared(listener) is called directly at the end
 * of startPrepare.
 */
package com.prirevo.app.view.poster;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;

public class ShareUserPoster003 extends GenerateModel {

    private String shareUrl;

    @Override
    protected void startPrepare(GeneratePictureManager.OnGenerateListener listener) throws Exception {
        // attachToRoot is false, so the view is created with mRootView's layout parameters but is
        // not added to it.
        mSharePicView= LayoutInflater.from(mContext).inflate(R.layout.layout_share_user_poster_model003,mRootView,false);
        ivPosterQr=mSharePicView.findViewById(R.id.ivPosterQr);
        tvUserSn=mSharePicView.findViewById(R.id.tvUserSn);
        ConstraintLayout bg_user_poster01=mSharePicView.findViewById(R.id.bg_user_poster01);
        Bitmap bgBitmap=BitmapUtil.getBitmapByRes( mContext.getResources(),R.drawable.bg_user_poster_v6_01);
        // The background bitmap is not stored in a field, so only the view keeps it alive.
        bg_user_poster01.setBackground(new BitmapDrawable(bgBitmap));
        ViewUtil.setText(tvUserSn,"邀请码"+ TCUserMgr.getInstance().getSnNo());
        Bitmap bitmapQr = BitmapUtil.create2QR(this.shareUrl, ResourceUtil.getPx(R.dimen.sw_px_125), ivPosterQr);

        // A null QR leaves the layout's own content in the view, and preparation still finishes.
        if(bitmapQr!=null){
            ivPosterQr.setImageBitmap(bitmapQr);
        }
        prepared(listener);
    }
    /**
     * @param mRootView 隐藏布局
     */
    public ShareUserPoster003(String shareUrl,ViewGroup mRootView) {
        // mRootView is kept by the base class and serves as the inflation parent in startPrepare.
        super(mRootView);
        this.shareUrl=shareUrl;
    }
    private  View mSharePicView;
    private ImageView ivPosterQr;
    private TextView tvUserSn;
    @Override
    public View getView() {
        return this.mSharePicView;
    }
}
