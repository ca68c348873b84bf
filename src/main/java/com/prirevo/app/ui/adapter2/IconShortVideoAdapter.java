/*
 * Binds short video cards with a title, like count, duration, author nickname and avatar, and
 * cover image. The duration is worked out from the item's second count in convert. A tap stores
 * the whole item with FlashIntentUtils and then routes to the short video player with a bundle
 * flag, so the item is handed over before the screen opens.
 */
package com.prirevo.app.ui.adapter2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.ShortVideoInfo;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.view.DrawableTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * 短视频列表适配器
 */
public class IconShortVideoAdapter extends BaseQuickAdapter<ShortVideoInfo, BaseViewHolder> {

    public IconShortVideoAdapter() {
        super(R.layout.item_icon_short_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ShortVideoInfo mData) {
        TextView tv_short_video_nickName = holder.getView(R.id.tvShortVideoNickName);
        TextView tv_short_video_name = holder.getView(R.id.tvShortVideoName);
        DrawableTextView tv_short_video_like = holder.getView(R.id.tvShortVideoLikeNum);
        YLCircleImageView iv_short_video_image = holder.getView(R.id.ivShortVideoImage);
        AppCompatImageView iv_short_video_user_logo = holder.getView(R.id.ivShortVideoUserLogo);
        TextView tv_short_video_time = holder.getView(R.id.tvShortVideoTime);

        ViewUtil.setText(tv_short_video_name, mData.getTitle());
        ViewUtil.setText(tv_short_video_like, mData.getLikes());

        // The duration is taken as whole seconds and shown as MM:SS, for example 7 becomes "00:07"
        // and 42 becomes "00:42". Values of 60 or more are rolled into minutes, so 75 shows as
        // "01:15".
        long videoTime = ParseUtil.parseLong(mData.getVideoTime());

        // Minutes are never wrapped into hours: for 3725 seconds, 3725/60 is 62 and 3725%60 is 5,
        // which gives "62" and then ":05", so the label reads "62:05".
        String timeStr = (videoTime / 60 >= 10 ? "" : "0") + videoTime / 60;
        // Seconds below ten get a leading zero through the ":0" branch, so 7 seconds becomes ":07"
        // rather than ":7".
        if (videoTime % 60 >= 10) {
            timeStr = timeStr.concat(":").concat(String.valueOf(videoTime % 60));
        } else {
            timeStr = timeStr.concat(":0").concat(String.valueOf(videoTime % 60));
        }

        if (!TextUtils.isEmpty(timeStr)) {
            ViewUtil.setText(tv_short_video_time, timeStr);
            ViewUtil.showViews(tv_short_video_time);
        } else {
            ViewUtil.goneViews(tv_short_video_time);
        }

        // When the author object is missing, neither the nickname nor the avatar is touched, so
        // both keep whatever a recycled holder last showed.
        if (mData.getVideoMemberPO() != null) {
            String nickName = mData.getVideoMemberPO().getNickname();
            if (!TextUtils.isEmpty(nickName)) {
                ViewUtil.showViews(tv_short_video_nickName);
                ViewUtil.setText(tv_short_video_nickName, nickName);
            } else {
                ViewUtil.goneViews(tv_short_video_nickName);
            }

            // The avatar is loaded as a circle, with the default user icon shown until it arrives
            // or when it fails.
            GlideUtil.loadCircle(holder.itemView.getContext(),
                    mData.getVideoMemberPO().getAvatar(), iv_short_video_user_logo,
                    R.drawable.bg_default_user_icon);
        }

        GlideUtil.load(holder.itemView.getContext(),
                mData.getCover(), iv_short_video_image,
                R.drawable.bg_image_default);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ButtonUtil.isFastDoubleClick reports for this view id are dropped, so
                // a quick double tap opens the player only once.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }

                // The item has to be stored before navigation so that the player screen can read
                // it once it opens; the bundle carries only the key_differentiate flag.
                FlashIntentUtils.getInstance().putExtra(mData);
                Bundle bundle = new Bundle();
                bundle.putString("key_differentiate", "2");
                ARouterUtils.navigation("/app/yyl/PlayShortVideoListActivity", bundle);
            }
        });
    }
}
