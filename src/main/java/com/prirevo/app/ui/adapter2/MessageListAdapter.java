/*
 * Binds message rows for one message category, which is fixed by the type given at construction.
 * Every row in one adapter therefore takes the same branch of setDataInfo. The caller's layout
 * must contain the view ids that branch reads. Activity rows show a ratio-scaled image,
 * daily-goods rows a loaded thumbnail, and both open the target parsed from the item's typeEntity
 * JSON. Other types show date, title and HTML message only, with no click handler. For every type,
 * a first row whose message differs from the message given at construction posts a
 * RefreshTypeMessageEvent.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.MessageListInfo;
import com.prirevo.app.bean.msg.RefreshTypeMessageEvent;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.util.HomeIconUtil;
import com.prirevo.app.util.HtmlTextUtil;
import com.prirevo.app.view.AutoRatioImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class MessageListAdapter extends BaseQuickAdapter<MessageListInfo.RecordsBean, BaseViewHolder> {
    /**
     * This category string chooses the branch in setDataInfo for every row.
     */
    private String type;
    /**
     * This is compared with the first row's message. It is never changed after construction.
     */
    private String oldMessage;
    public MessageListAdapter(int layoutResId, String type, String message) {
        // The layout is chosen by the caller and must match the ids for this type's branch, such
        // as ivMessageLogo for image branches.
        super(layoutResId);
        this.type = type;
        this.oldMessage = message;
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageListInfo.RecordsBean item) {
        setDataInfo(holder, item);
    }

    private void setDataInfo(BaseViewHolder holder, MessageListInfo.RecordsBean item) {
        // Here ivMessageLogo is read as an AutoRatioImage, while the daily-goods branch reads the
        // same id as an AppCompatImageView. The layout passed in must match the type.
        if (MessageListInfo.isActivityNotification(type)) { //活动类型消息
            AutoRatioImage ivLogo = holder.getView(R.id.ivMessageLogo);
            TextView tvDate = holder.getView(R.id.tvMessageTextDate);
            HtmlTextView tvTitle = holder.getView(R.id.tvMessageTitle);
            HtmlTextView tvMessage = holder.getView(R.id.tvMessageMessage);

            // For an empty start time, getShowTime returns "" and the date view gets empty text.
            // It is not hidden.
            ViewUtil.setText(tvDate, getShowTime(item.getStartTime()));
            HtmlTextUtil.setHtml(tvTitle, item.getTitle());
            HtmlTextUtil.setHtml(tvMessage, item.getMessage());

            if (!TextUtils.isEmpty(item.getImgUrl())) {
                // The image width is the screen width minus the sw_px_46 dimension, and -2 is
                // passed as the second size argument.
                ivLogo.setImageUrl(item.getImgUrl(), DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_46), -2);
                ViewUtil.showViews(ivLogo);
            } else {
                ViewUtil.goneViews(ivLogo);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click target is parsed at tap time, not at bind time. If parsing yields
                    // null, the tap does nothing.
                    HomeIconInfo entity = FastJsonUtils.parseObject(item.getTypeEntity(), HomeIconInfo.class);
                    if (entity != null) {
                        HomeIconUtil.doClick(holder.itemView.getContext(), entity, v);
                    }
                }
            });
        } else if (MessageListInfo.isDailyGoods(type)) { //每日好货
            AppCompatImageView ivLogo = holder.getView(R.id.ivMessageLogo);
            TextView tvDate = holder.getView(R.id.tvMessageTextDate);
            HtmlTextView tvTitle = holder.getView(R.id.tvMessageTitle);
            HtmlTextView tvMessage = holder.getView(R.id.tvMessageMessage);
            ViewUtil.setText(tvDate, getShowTime(item.getStartTime()));
            HtmlTextUtil.setHtml(tvTitle, item.getTitle());
            HtmlTextUtil.setHtml(tvMessage, item.getMessage());

            // The thumbnail loads through Glide with a 79×79 default shape as the placeholder.
            GlideUtil.load(holder.itemView.getContext(), item.getImgUrl(), ivLogo, R.drawable.img_default_shape_79_79);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeIconInfo entity = FastJsonUtils.parseObject(item.getTypeEntity(), HomeIconInfo.class);
                    if (entity != null) {
                        HomeIconUtil.doClick(holder.itemView.getContext(), entity, v);
                    }
                }
            });
        } else {
            TextView tvDate = holder.getView(R.id.tvMessageTextDate);
            HtmlTextView tvTitle = holder.getView(R.id.tvMessageTitle);
            HtmlTextView tvMessage = holder.getView(R.id.tvMessageMessage);
            ViewUtil.setText(tvDate, getShowTime(item.getStartTime()));
            HtmlTextUtil.setHtml(tvTitle, item.getTitle());
            HtmlTextUtil.setHtml(tvMessage, item.getMessage());
        }
        //第一次加载刷新消息列表
        if(getItemPosition(item) == 0 && StringUtil.notEquals(oldMessage,item.getMessage())){
            //刷新消息类型的消息
            EventBus.getDefault().post(new RefreshTypeMessageEvent());
        }
    }

    /**
     * Empty input returns "" before any parsing. Otherwise the string is converted by dateToMillis
     * and formatted by longFormatTime1Wx.
     */
    private String getShowTime(String awardDate) {
        if (TextUtils.isEmpty(awardDate)) {
            return "";
        }

        String time = DateUtil.longFormatTime1Wx(DateUtil.dateToMillis(awardDate));
        return time;
    }
}
