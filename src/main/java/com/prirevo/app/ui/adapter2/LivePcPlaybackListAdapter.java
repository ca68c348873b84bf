/*
 * Renders playback records as a grouped card list on list_item_live_pc_playback rows and opens
 * TCPlaybackActivity for a tapped record. Each bind first resets the row background and hides the
 * section title and divider. It then uses the record's first/last flags to add the "历史回顾" heading,
 * a rounded top or bottom background and the divider. The watch count and a spanned start date
 * come from the record, and the cover loads through GlideUtil.
 */
package com.prirevo.app.ui.adapter2;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.LivePlaybackPrdBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.live.TCPlaybackActivity;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.ThinBoldSpan;
import com.prirevo.app.view.YLCircleGifImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.StringUtil;

public class LivePcPlaybackListAdapter extends BaseQuickAdapter<LivePlaybackPrdBean.RecordsBean, BaseViewHolder> {
    public LivePcPlaybackListAdapter() {
        super(R.layout.list_item_live_pc_playback);
    }

    @Override
    protected void convert(BaseViewHolder holder, LivePlaybackPrdBean.RecordsBean item) {
        YLCircleGifImageView ivCover = holder.getView(R.id.ivLiveCover);
        TextView tvStartDate = holder.getView(R.id.tvLiveStartDate);
        TextView tvTitle = holder.getView(R.id.tvLivePcPlaybackTitle);
        View vLine = holder.getView(R.id.vLivePcItemLine);
        LinearLayout llItem = holder.getView(R.id.llLivePcPlaybackItem);
        // Reset to the plain background first so a reused row never keeps a rounded corner from a
        // record bound earlier.
        llItem.setBackgroundResource(R.drawable.bg_f7f7f7);
        TextView tvLiveStartTime = holder.getView(R.id.tvLiveStartTime);
        // Title and divider start hidden on every bind; only the flag branches below turn them
        // back on.
        ViewUtil.goneViews(tvTitle, vLine);
        ViewUtil.setText(tvTitle, ThinBoldSpan.getSpanString(getContext(), "历史回顾", 0.31f));
        // The first flag is checked before the last flag, so a record marked both gets the heading
        // and the rounded top background.
        if (item.isFirstItem()) {
            ViewUtil.showViews(tvTitle);
            // With a single record, the first row gets no divider; with two or more, it does.
            if (!ListUtil.isOnlyOne(getData())) {
                ViewUtil.showViews(vLine);
            }
            llItem.setBackgroundResource(R.drawable.bg_r6_top_f7f7f7);
        } else if (item.isLastItem()) {
            llItem.setBackgroundResource(R.drawable.bg_r6_bottom_f7f7f7);
        } else {
            ViewUtil.showViews(vLine);
        }
        TextView tvItemWatchNum = holder.getView(R.id.tvItemWatchNum);
        // Shows the "观看次数" label followed by the watch count, which is formatted by
        // StringUtil.showNumMaxThousand.
        ViewUtil.setText(tvItemWatchNum, "观看次数", StringUtil.showNumMaxThousand(item.getWatchNum()));
        String startDateText = DateUtil.formatDate4LivePc(item.getNoticeTheTime());
        ViewUtil.setText(tvStartDate, ThinBoldSpan.getSpanString(getContext(), startDateText, 0.3333f));
        GlideUtil.load(holder.itemView.getContext(), item.getCover(), ivCover, R.drawable.img_default_shape_r6_106_137);
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Requires the row's context to be an Activity, since the cast throws
                // ClassCastException otherwise; null is passed as the second argument and the
                // record supplies the rest.
                TCPlaybackActivity.start((Activity) holder.itemView.getContext(), item.getRoomId(),
                        null, item.getId(), item.getNickname(), item.getAvatar(), item.getLiveId());
            }
        });
    }
}
