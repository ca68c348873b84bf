/*
 * Builds a poster view that has only a background image and a QR code of the given URL, with no
 * user code text. startPrepare inflates the layout, decodes a drawable into the container's
 * background, draws the QR code and then calls prepared(listener); getView returns null until that
 * has run.
 */
package com.prirevo.app.view.poster;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.ResourceUtil;

public class YjgRedEnvelopePoster08 extends GenerateModel {

    private View mSharePicView;
    private String shareUrl;
    private ImageView ivPosterQr;

    public YjgRedEnvelopePoster08(String shareurl, ViewGroup root) {
        super(root);
        shareUrl = shareurl;
    }

    @Override
    protected void startPrepare(GeneratePictureManager.OnGenerateListener listener) throws Exception {
        mSharePicView = LayoutInflater.from(mContext).inflate(R.layout.layout_yjg_red_envelope_model08, mRootView, false);
        ivPosterQr = mSharePicView.findViewById(R.id.ivPosterQr);
        ConstraintLayout bg_user_poster_red_envelope_05 = mSharePicView.findViewById(R.id.bg_user_poster_red_envelope_08);
        Bitmap backgroundBitmap = BitmapUtil.getBitmapByRes(mContext.getResources(), R.drawable.bg_yjg_red_envelope_08);
        bg_user_poster_red_envelope_05.setBackground(new BitmapDrawable(backgroundBitmap));

        Bitmap createBitmap = BitmapUtil.create2QR(shareUrl, ResourceUtil.getPx(R.dimen.sw_px_106), ivPosterQr);
        // When QR creation returns null, the image view keeps its layout-defined content.
        if (createBitmap != null) {
            ivPosterQr.setImageBitmap(createBitmap);
        }

        // Called after all views are filled, so the listener is notified only once the poster is
        // complete.
        prepared(listener);
    }


    @Override
    public View getView() {
        return mSharePicView;
    }

}
