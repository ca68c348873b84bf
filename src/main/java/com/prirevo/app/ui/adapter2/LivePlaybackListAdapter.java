/*
 * Binds playback records to item_live_playback_list rows and sends row taps to a Callback given at
 * construction. Each bind sets the room name and nickname, and formats the playback start time,
 * hiding it when the result is empty. It loads the cover and a circular avatar. The click listener
 * captures the record and its bind-time position, and drops taps that ButtonUtil flags as fast
 * double clicks.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.LivePlaybackPrdBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.view.YLCircleGifImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class LivePlaybackListAdapter extends
        BaseQuickAdapter<LivePlaybackPrdBean.RecordsBean, BaseViewHolder> {
    /**
     * Null is allowed; taps then do nothing.
     */
    private Callback callback;
    /**
     * Overwritten on each convert, so they refer only to the views of the most recently bound row
     * and are used nowhere else.
     */
    private TextView tvLiveRoomName, tvLivePlayerName;
    private TextView tvLivePreStartTime;
    private YLCircleGifImageView ivLiveCover;
    private AppCompatImageView ivLiveAvatar;

    public LivePlaybackListAdapter(Callback callback) {
        super(R.layout.item_live_playback_list);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder holder,
                           LivePlaybackPrdBean.RecordsBean item) {
        // Index in the data list at bind time, captured by the click listener below and reported
        // as is.
        final int position = getItemPosition(item);
        tvLiveRoomName = holder.getView(R.id.tvLiveRoomName);
        tvLivePlayerName = holder.getView(R.id.tvLivePlayerName);
        tvLivePreStartTime = holder.getView(R.id.tvLivePreStartTime);
        ivLiveCover = holder.getView(R.id.ivLiveCover);
        ivLiveAvatar = holder.getView(R.id.ivLiveAvatar);
        ViewUtil.setText(tvLiveRoomName, item.getRoomName());
        ViewUtil.setText(tvLivePlayerName, item.getNickname());
        // The time comes from getLiveStartTimePlayBack, not the notice time, and goes through the
        // playback formatter; an empty result hides the view.
        String preTime = DateUtil.formatDate4LivePlayback(item.getLiveStartTimePlayBack());
        if (!TextUtils.isEmpty(preTime)) {
            ViewUtil.setText(tvLivePreStartTime, preTime);
            ViewUtil.showViews(tvLivePreStartTime);
        } else {
            ViewUtil.goneViews(tvLivePreStartTime);
        }

        ivLiveCover.display(item.getCover(), R.drawable.img_default_shape_left_r6_156_156);
        GlideUtil.loadCircle(holder.itemView.getContext(), item.getAvatar(), ivLiveAvatar, R.drawable.bg_default_user_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early, with no callback, when ButtonUtil.isFastDoubleClick is true for
                // this view id.
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                if (callback != null) {
                    String userName = item.getNickname();
                    // Falls back to the room name for a null or empty nickname; for example "" and
                    // "Room A" sends "Room A".
                    if (TextUtils.isEmpty(userName)) {
                        userName = item.getRoomName();
                    }
                    callback.onListItemClick(position, userName, item);
                }
            }
        });
    }

    /**
     * Receives the bind-time position, the chosen display name and the playback record.
     */
    public interface Callback {
        void onListItemClick(int position, String userName, LivePlaybackPrdBean.RecordsBean item);
    }
}
