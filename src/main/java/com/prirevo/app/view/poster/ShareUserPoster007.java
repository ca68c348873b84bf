/*
 * Builds a poster view for sharing: it inflates the layout, sets a decoded drawable as the
 * background, shows the current user's code after a fixed label, and draws a QR code of the given
 * URL. GenerateModel calls startPrepare, which ends with prepared(listener); getView returns null
 * before that.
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

public class ShareUserPoster007 extends GenerateModel {

    private View                   mSharePicView;
    private String                 shareUrl;
    private ImageView              ivPosterQr;
    private TextView               tvUserSn;


    public ShareUserPoster007(String shareurl, ViewGroup root) {
        super(root);
        shareUrl = shareurl;
    }

    @Override
    protected void startPrepare(GeneratePictureManager.OnGenerateListener listener) throws Exception {
        // attachToRoot is false, so mRootView only supplies layout parameters and the poster is
        // not added to it.
        mSharePicView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_user_poster_model007, mRootView, false);
        ivPosterQr = mSharePicView.findViewById(R.id.ivPosterQr);
        tvUserSn = mSharePicView.findViewById(R.id.tvUserSn);
        ConstraintLayout bg_user_poster05 = mSharePicView.findViewById(R.id.bg_user_poster05);
        Bitmap backgroundBitmap = BitmapUtil.getBitmapByRes(mContext.getResources(), R.drawable.bg_user_poster_v6_05);
        bg_user_poster05.setBackground(new BitmapDrawable(backgroundBitmap));

        // If getSnNo returns null, string concatenation shows the label followed by the text null.
        ViewUtil.setText(tvUserSn, "邀请码" + TCUserMgr.getInstance().getSnNo());

        Bitmap createBitmap = BitmapUtil.create2QR(shareUrl, ResourceUtil.getPx(R.dimen.sw_px_125), ivPosterQr);
        if (createBitmap != null) {
            ivPosterQr.setImageBitmap(createBitmap);
        }
        // Reached only if every step above succeeded; any exception skips notifying the listener.
        prepared(listener);
    }


    @Override
    public View getView() {
        return mSharePicView;
    }

}
