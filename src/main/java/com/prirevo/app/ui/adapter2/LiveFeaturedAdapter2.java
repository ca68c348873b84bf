/*
 * Binds featured live-room records to item_live_featured2 rows and passes row taps to a Callback
 * given at construction. convert fills the room name, nickname, counts and start time. It then
 * toggles row sections by room status: preview rooms show the notice time, and live rooms show the
 * start time with like and watch counts. Each bind installs a fresh click listener that captures
 * the item and its position, and uses the nickname or, failing that, the room name as the display
 * name.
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
 * convert redoes every view lookup, text and visibility change on each bind because
 * BaseQuickAdapter hands the same row views to different records.
 */
public class LiveFeaturedAdapter2 extends
        BaseQuickAdapter<LiveRoomListBean.LiveRoomListInfo.RecordsBean, BaseViewHolder> {
    /**
     * Null is allowed; taps are then ignored after the double-click check.
     */
    private Callback callback;
    /**
     * Reassigned on every convert, so they hold the views of the last bound row only and are read
     * nowhere outside convert.
     */
    private TextView tvLiveRoomName, tvLivePlayerName;
    private TextView tvItemWatchNum, tvItemLikeNum;
    private TextView tvLiveStartTime;
    private TextView tvLivePreStartTime;
    private YLCircleGifImageView ivLiveCover;
    private AppCompatImageView ivLiveAvatar;
    private LinearLayout llLivePreStartTime, llLiveStartTime, llItemWatchNum,
            llItemLikeNum;

    public LiveFeaturedAdapter2(Callback callback) {
        super(R.layout.item_live_featured2);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder holder,
                           LiveRoomListBean.LiveRoomListInfo.RecordsBean item) {
        // Position of the item in the data list when this row was bound; the click reports this
        // value even if the list changes later without a rebind.
        final int position = getItemPosition(item);
        tvLiveRoomName = holder.getView(R.id.tvLiveRoomName);
        tvLivePlayerName = holder.getView(R.id.tvLivePlayerName);
        tvItemWatchNum = holder.getView(R.id.tvItemWatchNum);
        tvItemLikeNum = holder.getView(R.id.tvItemLikeNum);
        tvLiveStartTime = holder.getView(R.id.tvLiveStartTime);
        tvLivePreStartTime = holder.getView(R.id.tvLivePreStartTime);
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
        // A null or empty start time hides the text; otherwise the time is parsed and shown with
        // the " 开始" suffix.
        if (!TextUtils.isEmpty(item.getLiveStartTime())) {
            ViewUtil.setText(tvLiveStartTime, DateUtil.parseTimeHm(item.getLiveStartTime()), " 开始");
            ViewUtil.showViews(tvLiveStartTime);
        } else {
            ViewUtil.goneViews(tvLiveStartTime);
        }
        // Preview status shows the pre-start row and hides the start-time, like and watch rows;
        // the room status alone decides the branch, whatever start time was set above.
        if (PrdUtil.isLivePreview(item.getRoomStatus())) {
            String preTime = DateUtil.formatDate4LivePreView(item.getNoticeTheTime());
            // An empty result from the preview formatter hides only the time text, not the
            // pre-start row around it.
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
        }
        // The cover loads through YLCircleGifImageView.display with a placeholder, and the avatar
        // loads as a circle through GlideUtil with a default user icon.
        ivLiveCover.display(item.getCover(), R.drawable.img_default_shape_left_r6_156_156);
        GlideUtil.loadCircle(holder.itemView.getContext(), item.getAvatar(), ivLiveAvatar, R.drawable.bg_default_user_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap for which ButtonUtil.isFastDoubleClick returns true on this view id is
                // discarded.
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                if (callback != null) {
                    String userName = item.getNickname();
                    // A null or empty nickname is replaced by the room name, so "" and "Room A"
                    // gives "Room A".
                    if (TextUtils.isEmpty(userName)) {
                        userName = item.getRoomName();
                    }
                    callback.onListItemClick(position, userName, item);
                }
            }
        });
    }

    /**
     * Gets the bind-time position, the chosen display name and the record.
     */
    public interface Callback {
        void onListItemClick(int position, String userName, LiveRoomListBean.LiveRoomListInfo.RecordsBean item);
    }
}
