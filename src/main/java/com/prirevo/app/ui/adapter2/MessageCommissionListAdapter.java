/*
 * Binds commission message rows. Each item's data string is parsed as JSON into a
 * MyMessageItemData, whose message and the item's creation time fill the row. When the first row's
 * message differs from the message given at construction, a RefreshTypeMessageEvent is posted on
 * EventBus. The date view is hidden whenever no formatted time is produced.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.MyMessageBean;
import com.prirevo.app.bean.MyMessageItemData;
import com.prirevo.app.bean.msg.RefreshTypeMessageEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;

public class MessageCommissionListAdapter extends BaseQuickAdapter<MyMessageBean.MyMessageInfo.MyMessageItem, BaseViewHolder> {
    /**
     * This is set once in the constructor and never updated. Each rebind of the first row with a
     * different message posts the event again.
     */
    private String oldMessage;
    public MessageCommissionListAdapter(String message) {
        super(R.layout.item_message_list_commission);
        this.oldMessage = message;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyMessageBean.MyMessageInfo.MyMessageItem item) {
        MyMessageItemData entity = FastJsonUtils.parseObject(item.getData(), MyMessageItemData.class);
        // If parsing yields null, the method returns before touching any view.
        if (null == entity) {
            return;
        }
        TextView tvText = holder.getView(R.id.tvMessageText);
        TextView tvDate = holder.getView(R.id.tvMessageTextDate);


        ViewUtil.setText(tvText, entity.getMessage());
        //第一次加载刷新消息列表
        if(getItemPosition(item) == 0 && StringUtil.notEquals(oldMessage,entity.getMessage())){
            //刷新消息类型的消息
            EventBus.getDefault().post(new RefreshTypeMessageEvent());
        }
        // An empty creation time gives "", which hides the date view.
        String time = getShowTime(item.getCreateTime());
        if (!TextUtils.isEmpty(time)) {
            ViewUtil.setText(tvDate, time);
            ViewUtil.showViews(tvDate);
        } else {
            ViewUtil.goneViews(tvDate);
        }

    }

    /**
     * Non-empty input is turned into milliseconds by dateToMillis, then formatted by
     * longFormatTime1Wx.
     */
    private String getShowTime(String awardDate) {
        if (TextUtils.isEmpty(awardDate)) {
            return "";
        }

        String time = DateUtil.longFormatTime1Wx(DateUtil.dateToMillis(awardDate));
        return time;
    }
}
