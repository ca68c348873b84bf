/*
 * Binds one followed live room into a row: theme, host nickname, watch count with the 观看 suffix, a
 * cover image and a circle avatar. Tapping the row hands the room's identifiers and a display name
 * to the OnListItemClickCallBack passed in the constructor.
 */
package com.prirevo.app.ui.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.LiveRoomListBean;
import com.prirevo.app.callback.OnListItemClickCallBack;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.view.YLCircleGifImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.StringUtil;

/**
 * ProjectName: 悠悦易领
 * Description: 关注直播间
 */

public class LiveAttentionAdapter extends BaseQuickAdapter<LiveRoomListBean.LiveRoomListInfo.RecordsBean, BaseViewHolder> {

    /**
     * These are reassigned on every bind, so they always refer to the row currently in convert.
     */
    private TextView tvLiveTheme;
    private TextView tvLivePlayerName;
    private YLCircleGifImageView ivLiveCover;
    private AppCompatImageView ivLiveAvatar;
    private TextView tvItemWatchNum;
    /**
     * May be null, in which case row taps are ignored.
     */
    private OnListItemClickCallBack callBack;

    public LiveAttentionAdapter(OnListItemClickCallBack callBack) {
        super(R.layout.item_live_attention);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, final LiveRoomListBean.LiveRoomListInfo.RecordsBean item) {
        tvLiveTheme = (TextView) holder.getView(R.id.tvLiveTheme);
        tvLivePlayerName = (TextView) holder.getView(R.id.tvLivePlayerName);
        ivLiveCover = (YLCircleGifImageView) holder.getView(R.id.ivLiveCover);
        ivLiveAvatar = (AppCompatImageView) holder.getView(R.id.ivLiveAvatar);
        tvItemWatchNum = (TextView) holder.getView(R.id.tvItemWatchNum);

        ViewUtil.setText(tvLiveTheme,item.getRoomTheme());
        ViewUtil.setText(tvLivePlayerName,item.getNickname());

        Context context = holder.itemView.getContext();
        // The position is captured at bind time and passed to the callback on click; it is not
        // looked up again when the row is tapped.
        final int position = getItemPosition(item);
        ViewUtil.setText(tvItemWatchNum,StringUtil.showNumMaxThousand(item.getWatchNum()),"观看");
        ivLiveCover.display(item.getCover(),R.drawable.bg_image_default_top_r10);
        GlideUtil.loadCircle(context,item.getAvatar(),ivLiveAvatar,R.drawable.bg_default_user_icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps, as judged by ButtonUtil for this view id, are dropped before
                // anything else runs.
                if(ButtonUtil.isFastDoubleClick(v.getId())){
                    return;
                }

                if(callBack == null){
                    return;
                }

                String nickName = item.getNickname();
                // When the nickname is null or empty, the room name is sent instead.
                if(TextUtils.isEmpty(nickName)){
                    nickName = item.getRoomName();
                }

                callBack.onListItemClick(position,item.getRoomId(),item.getLiveRoomId(),item.getId(),nickName,item.getAvatar(),item.getLiveId());
            }
        });

    }



}
