/*
 * Prepares one poster view for sharing by inflating its layout, backing it with a drawable bitmap,
 * labelling the current user's code and drawing a QR code of the supplied URL. The parent class
 * triggers this through startPrepare, which calls prepared(listener) last; until it runs, getView
 * yields null.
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

public class ShareYjgPoster002 extends GenerateModel {

    private View mSharePicView;
    /**
     * Set once in the constructor and read only when the QR code is made.
     */
    private String shareUrl;
    private ImageView ivPosterQr;
    private TextView tvUserSn;

    public ShareYjgPoster002(String shareurl, ViewGroup root) {
        super(root);
        shareUrl = shareurl;
    }

    @Override
    protected void startPrepare(GeneratePictureManager.OnGenerateListener listener) throws Exception {
        // Not attached to mRootView; the root is used only for layout parameters.
        mSharePicView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_yjg_poster_model002, mRootView, false);
        ivPosterQr = mSharePicView.findViewById(R.id.ivPosterQr);
        tvUserSn = mSharePicView.findViewById(R.id.tvUserSn);
        ConstraintLayout bg_user_poster_red_envelope_02 = mSharePicView.findViewById(R.id.bg_user_poster02);
        Bitmap backgroundBitmap = BitmapUtil.getBitmapByRes(mContext.getResources(), R.drawable.yun2);
        bg_user_poster_red_envelope_02.setBackground(new BitmapDrawable(backgroundBitmap));

        ViewUtil.setText(tvUserSn, "邀请码" + TCUserMgr.getInstance().getSnNo());

        Bitmap createBitmap = BitmapUtil.create2QR(shareUrl, ResourceUtil.getPx(R.dimen.sw_px_110), ivPosterQr);
        // A null result leaves the image view showing its layout content instead of a QR code.
        if (createBitmap != null) {
            ivPosterQr.setImageBitmap(createBitmap);
        }
        prepared(listener);
    }

    @Override
    public View getView() {
        return mSharePicView;
    }
}
