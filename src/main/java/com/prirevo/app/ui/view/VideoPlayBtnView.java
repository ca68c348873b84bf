/*
 * A frame that wraps a single play-icon image. A tap anywhere on the frame is forwarded to an
 * optional OnViewClickCallBack; with no callback set, the tap does nothing. getPlayVideoBtn
 * exposes the inner image so callers can style it.
 */
package com.prirevo.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;

/**
 * 视频播放按钮
 */
public class VideoPlayBtnView extends FrameLayout {

    private AppCompatImageView ivPlayVideo;

    public VideoPlayBtnView(Context context) {
        super(context);
        setView(context);
    }

    public VideoPlayBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_video_play_btn, this, false);
        addView(rootView);
        ivPlayVideo = rootView.findViewById(R.id.ivPlayVideo);
        // The listener is attached to the whole frame, not to the inner image, so the entire area
        // is the tap target.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickCallBack != null) {
                    mOnViewClickCallBack.onViewClick();
                }
            }
        });
    }

    public AppCompatImageView getPlayVideoBtn() {
        return ivPlayVideo;
    }

    public interface OnViewClickCallBack {
        void onViewClick();
    }

    private OnViewClickCallBack mOnViewClickCallBack;

    public void setOnViewClickCallBack(OnViewClickCallBack onViewClickCallBack) {
        this.mOnViewClickCallBack = onViewClickCallBack;
    }
}
