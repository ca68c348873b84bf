/*
 * A FrameLayout that shows a red-envelope card with the sender's avatar, name and message, plus an
 * open button. The card layout is inflated in the constructor; setData fills the texts and avatar,
 * and setMPointF places the view at absolute x and y coordinates. Taps on the open button are
 * debounced and passed to the listener set through setOnAnimViewClickListener.
 */
package com.prirevo.app.live;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.LiveGetRedPacketBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.ButtonUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class LiveRedAnimView extends FrameLayout implements View.OnClickListener {

    private View btnOpenLiveRedEnvelope;
    private AppCompatImageView iv_live_red_envelope_avatar;

    private TextView tv_live_red_envelope_name;
    private TextView tv_live_red_envelope_desc;
    private OnAnimViewClickListener mOnAnimViewClickListener;

    /**
     * Sets the view's x and y properties, not its layout params, so it can be moved without a new
     * layout pass.
     */
    public void setMPointF(PointF mPointF) {
        setX(mPointF.x);
        setY(mPointF.y);
    }

    /**
     * The constructors chain to the three-argument one, so initView runs exactly once whichever
     * constructor is used.
     */
    public LiveRedAnimView(Context context) {
        this(context, null);
    }

    public LiveRedAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRedAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating against this parent with attach false keeps the layout params of the XML root;
        // addView then attaches it.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_live_open_red_envelope_anim_view, this, false);
        addView(root);
        YLCircleImageView ivRedEnvelopeImage = root.findViewById(R.id.ivRedEnvelopeImage);
        btnOpenLiveRedEnvelope = root.findViewById(R.id.btnOpenLiveRedEnvelope);
        iv_live_red_envelope_avatar = root.findViewById(R.id.iv_live_red_envelope_avatar);

        tv_live_red_envelope_name = root.findViewById(R.id.tv_live_red_envelope_name);
        tv_live_red_envelope_desc = root.findViewById(R.id.tv_live_red_envelope_desc);
        btnOpenLiveRedEnvelope.setOnClickListener(this);
        // The envelope image is a fixed drawable, loaded once here instead of in setData.
        GlideUtil.load(context, R.drawable.img_live_open_red_envelope_v2, ivRedEnvelopeImage);

    }

    /**
     * A null bean leaves the current texts and avatar unchanged.
     */
    public void setData(LiveGetRedPacketBean.RedPacketInfoPOBean redPacketInfoPOBean) {
        if (redPacketInfoPOBean != null) {
            // Passes the nickname together with a fixed suffix to ViewUtil.
            ViewUtil.setText(tv_live_red_envelope_name, redPacketInfoPOBean.getLiveNickName(), "的红包");
            ViewUtil.setText(tv_live_red_envelope_desc, redPacketInfoPOBean.getRedPacketContent());
            // Loads the avatar cropped to a circle, with bg_default_user_icon as the default
            // image.
            GlideUtil.loadCircle(getContext(), redPacketInfoPOBean.getLiveImgUrl(), iv_live_red_envelope_avatar, R.drawable.bg_default_user_icon);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOpenLiveRedEnvelope:
                // Fast repeat taps, as ButtonUtil reports them, are dropped before the listener is
                // called.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // With no listener set, a tap does nothing.
                if (mOnAnimViewClickListener != null) {
                    mOnAnimViewClickListener.onClickAnimOpenRed();
                }
                break;
            default:
                break;
        }
    }

    public void setOnAnimViewClickListener(OnAnimViewClickListener onAnimViewClickListener) {
        mOnAnimViewClickListener = onAnimViewClickListener;
    }

    public interface OnAnimViewClickListener {
        void onClickAnimOpenRed();
    }
}
