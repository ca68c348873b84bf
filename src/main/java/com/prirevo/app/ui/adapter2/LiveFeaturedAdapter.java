/*
 * Binds each featured live-room record to an item_live_featured row and passes row taps to a
 * Callback given at construction. On each bind, convert looks up the row's views and fills in the
 * room name, nickname, counts and start time. It then picks one of three layouts from the room
 * status: preview, live, or anything else, which gets the "回放" label. A new click listener is
 * installed on every bind. It captures the item and its list position at that moment, so the
 * callback reports those captured values.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.LiveRoomListBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PrdUtil;
import com.prirevo.app.view.YLCircleGifImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.StringUtil;

/**
 * BaseQuickAdapter calls convert for every row it binds, and rows are reused for other records, so
 * every view lookup, text and visibility change is redone there rather than cached per record.
 */
public class LiveFeaturedAdapter extends
        BaseQuickAdapter<LiveRoomListBean.LiveRoomListInfo.RecordsBean, BaseViewHolder> {
    /**
     * May be null, in which case a tap does nothing after the double-click check.
     */
    private Callback callback;
    /**
     * These view fields are overwritten on every convert, so they only ever point at the views of
     * the most recently bound row; nothing outside convert reads them.
     */
    private TextView tvLiveRoomName, tvLivePlayerName;
    private TextView tvItemWatchNum, tvItemLikeNum;
    private TextView tvLiveStartTime;
    private TextView tvLivePreStartTime, tvLivePreStartTimeTitle;
    private YLCircleGifImageView ivLiveCover;
    private AppCompatImageView ivLiveAvatar;
    private LinearLayout llLivePreStartTime, llLiveStartTime, llItemWatchNum,
            llItemLikeNum;

    public LiveFeaturedAdapter(Callback callback) {
        super(R.layout.item_live_featured);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder holder,
                           LiveRoomListBean.LiveRoomListInfo.RecordsBean item) {
        // Index of the item in the adapter's data list at bind time; the click handler reports
        // this captured value, not the row's current position.
        final int position = getItemPosition(item);
        tvLiveRoomName = holder.getView(R.id.tvLiveRoomName);
        tvLivePlayerName = holder.getView(R.id.tvLivePlayerName);
        tvItemWatchNum = holder.getView(R.id.tvItemWatchNum);
        tvItemLikeNum = holder.getView(R.id.tvItemLikeNum);
        tvLiveStartTime = holder.getView(R.id.tvLiveStartTime);
        tvLivePreStartTime = holder.getView(R.id.tvLivePreStartTime);
        tvLivePreStartTimeTitle = holder.getView(R.id.tvLivePreStartTimeTitle);
        ivLiveCover = holder.getView(R.id.ivLiveCover);
        ivLiveAvatar = holder.getView(R.id.ivLiveAvatar);
        llLivePreStartTime = holder.getView(R.id.llLivePreStartTime);
        llLiveStartTime = holder.getView(R.id.llLiveStartTime);
        llItemWatchNum = holder.getView(R.id.llItemWatchNum);
        llItemLikeNum = holder.getView(R.id.llItemLikeNum);
        ViewUtil.setText(tvLiveRoomName, item.getRoomName());
        ViewUtil.setText(tvLivePlayerName, item.getNickname());
        ViewUtil.setText(tvItemWatchNum, StringUtil.showNumMaxThousand(item.getWatchNum()));
        ViewUtil.setText(tvItemLikeNum, StringUtil.showNumMaxThousand(item.getLikeNum()));
        // Only a non-empty start-time string is parsed; for null or "" the start-time text is
        // hidden instead of being formatted with the " 开始" suffix.
        if (!TextUtils.isEmpty(item.getLiveStartTime())) {
            ViewUtil.setText(tvLiveStartTime, DateUtil.parseTimeHm(item.getLiveStartTime()), " 开始");
            ViewUtil.showViews(tvLiveStartTime);
        } else {
            ViewUtil.goneViews(tvLiveStartTime);
        }
        // Preview rooms get the "预告" title with its own background and the notice time formatted
        // by the preview formatter, and their start-time, like and watch rows are hidden.
        if (PrdUtil.isLivePreview(item.getRoomStatus())) {
            ViewUtil.setText(tvLivePreStartTimeTitle, "预告");
            tvLivePreStartTimeTitle.setBackgroundResource(R.drawable.bg_radius_2_no_right_00a0ff);
            String preTime = DateUtil.formatDate4LivePreView(item.getNoticeTheTime());
            // An empty formatted notice time hides just this text, while the surrounding pre-start
            // row is still shown below.
            if (!TextUtils.isEmpty(preTime)) {
                ViewUtil.setText(tvLivePreStartTime, preTime);
                ViewUtil.showViews(tvLivePreStartTime);
            } else {
                ViewUtil.goneViews(tvLivePreStartTime);
            }
            ViewUtil.showViews(llLivePreStartTime);
            ViewUtil.goneViews(llLiveStartTime, llItemLikeNum, llItemWatchNum);
        } else if (PrdUtil.isLiving(item.getRoomStatus())) {
            ViewUtil.showViews(llLiveStartTime, llItemLikeNum, llItemWatchNum);
            ViewUtil.goneViews(llLivePreStartTime);
        } else {
            // Every status that is neither preview nor live lands here: the title becomes "回放",
            // and the notice time goes through the playback formatter instead of the preview one.
            ViewUtil.setText(tvLivePreStartTimeTitle, "回放");
            String playbackTime = DateUtil.formatDate4LivePlayback(item.getNoticeTheTime());
            if (!TextUtils.isEmpty(playbackTime)) {
                ViewUtil.setText(tvLivePreStartTime, playbackTime);
                ViewUtil.showViews(tvLivePreStartTime);
            } else {
                ViewUtil.goneViews(tvLivePreStartTime);
            }
            tvLivePreStartTimeTitle.setBackgroundResource(R.drawable.bg_radius_2_no_right_6e80a8);
            ViewUtil.showViews(llLivePreStartTime, llItemLikeNum, llItemWatchNum);
            ViewUtil.goneViews(llLiveStartTime, llItemLikeNum, llItemWatchNum);
        }
        // The cover goes through YLCircleGifImageView.display with a placeholder drawable, while
        // the avatar is loaded as a circle through GlideUtil with a default user icon.
        ivLiveCover.display(item.getCover(), R.drawable.img_default_shape_left_r6_156_156);
        GlideUtil.loadCircle(holder.itemView.getContext(), item.getAvatar(), ivLiveAvatar, R.drawable.bg_default_user_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ButtonUtil.isFastDoubleClick returns true for this view's id, the tap is
                // dropped before any name lookup or callback.
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                if (callback != null) {
                    String userName = item.getNickname();
                    // Falls back to the room name when the nickname is null or empty; for example
                    // nickname "" and room name "Room A" sends "Room A".
                    if (TextUtils.isEmpty(userName)) {
                        userName = item.getRoomName();
                    }
                    callback.onListItemClick(position, userName, item);
                }
            }
        });
    }

    /**
     * Receives the position captured at bind time, the display name chosen in the click handler,
     * and the bound record itself.
     */
    public interface Callback {
        void onListItemClick(int position, String userName, LiveRoomListBean.LiveRoomListInfo.RecordsBean item);
    }
}
