/*
 * Binds short-video cards: title, like count, cover, duration, and the uploader's nickname and
 * avatar. The duration is turned from a seconds string into "MM:SS". Tapping the card stores the
 * item in FlashIntentUtils and routes to the short-video player list with a "key_differentiate"
 * value of "1". The view fields are shared across rows and are reassigned on each bind, so they
 * always refer to the views of the most recently bound row.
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

public class LiveShortVideoAdapter extends BaseQuickAdapter<ShortVideoInfo, BaseViewHolder> {

    /**
     * This field and the five below are rewritten at the start of every convert call. They are
     * only meaningful during that call.
     */
    private TextView tvShortVideoNickName;
    private TextView tvShortVideoName;
    private DrawableTextView tvShortVideoLikeNum;
    private YLCircleImageView ivShortVideoImage;
    private AppCompatImageView ivShortVideoUserLogo;
    private TextView tvShortVideoTime;
    public LiveShortVideoAdapter() {
        super(R.layout.item_live_short_video);
    }
    @Override
    protected void convert(BaseViewHolder holder, ShortVideoInfo item) {
        tvShortVideoNickName = holder.getView(R.id.tvShortVideoNickName);
        tvShortVideoName = holder.getView(R.id.tvShortVideoName);
        tvShortVideoLikeNum = holder.getView(R.id.tvShortVideoLikeNum);
        ivShortVideoImage = holder.getView(R.id.ivShortVideoImage);
        ivShortVideoUserLogo = holder.getView(R.id.ivShortVideoUserLogo);
        tvShortVideoTime = holder.getView(R.id.tvShortVideoTime);
        ViewUtil.setText(tvShortVideoName, item.getTitle());
        ViewUtil.setText(tvShortVideoLikeNum, item.getLikes());

        // Minutes are not capped at 59 or 99. For example, 6000 seconds gives "100:00".
        long videoTime = ParseUtil.parseLong(item.getVideoTime());
        // Builds "MM:SS" from a value in seconds, e.g. 7 gives "00:07" and 42 gives "00:42"; 75
        // gives "01:15".
        long minutes = videoTime / 60;
        long seconds = videoTime % 60;
        String time = (minutes >= 10 ? "" : "0") + minutes + (seconds >= 10 ? ":" : ":0");
        time += seconds;
        // The string always contains ":", so this check never hides the time label.
        if (!TextUtils.isEmpty(time)) {
            ViewUtil.setText(tvShortVideoTime, time);
            ViewUtil.showViews(tvShortVideoTime);
        } else {
            ViewUtil.goneViews(tvShortVideoTime);
        }

        // Nickname and avatar are set only when the member object exists. With a null member,
        // these two views are not touched on this bind.
        if (item.getVideoMemberPO() != null) {
            String nickName = item.getVideoMemberPO().getNickname();
            // An empty nickname hides its view rather than showing blank text.
            if (!TextUtils.isEmpty(nickName)) {
                ViewUtil.showViews(tvShortVideoNickName);
                ViewUtil.setText(tvShortVideoNickName, nickName);
            } else {
                ViewUtil.goneViews(tvShortVideoNickName);
            }
            GlideUtil.loadCircle(holder.itemView.getContext(), item.getVideoMemberPO().getAvatar(), ivShortVideoUserLogo, R.drawable.bg_default_user_icon);
        }
        // The cover loads whether or not member data exists, falling back to the default image
        // drawable.
        GlideUtil.load(holder.itemView.getContext(), item.getCover(), ivShortVideoImage, R.drawable.bg_image_default);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps on the same view id return before anything is stored or
                // routed.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The item itself is handed over through FlashIntentUtils, not the bundle. It must
                // be stored before navigation so the target can read it.
                FlashIntentUtils.getInstance().putExtra(item);
                Bundle bundle = new Bundle();
                bundle.putString("key_differentiate","1");
                ARouterUtils.navigation("/app/yyl/PlayShortVideoListActivity",bundle);
            }
        });
    }
}
