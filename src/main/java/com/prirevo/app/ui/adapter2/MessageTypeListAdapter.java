/*
 * Binds the message category rows, each with an icon, a title and an optional latest-message
 * preview. The preview view is hidden when the message is empty. A tap routes by type. Commission
 * categories go to the commission list screen with the title and message. Every other category
 * goes to the general message list with the title, the type under "key_value" and the message.
 */
package com.prirevo.app.ui.adapter2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.MessageListInfo;
import com.prirevo.app.bean.MessageTypeListInfo;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * 消息类型列表
 *
 */
public class MessageTypeListAdapter extends BaseQuickAdapter<MessageTypeListInfo, BaseViewHolder> {
    public MessageTypeListAdapter() {
        super(R.layout.item_message_type_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageTypeListInfo item) {
        AppCompatImageView ivIcon = holder.getView(R.id.ivMessageIcon);
        TextView tvTitle = holder.getView(R.id.tvMessageTitle);
        TextView tvContent = holder.getView(R.id.tvMessageContent);

        // The title is kept in a local so the click listener can pass it as "key_arg_title".
        String title = item.getTitle();
        ViewUtil.setText(tvTitle, title);

        // An empty or null message hides the preview. Otherwise it is shown with the message text.
        if(TextUtils.isEmpty(item.getMessage())){
            ViewUtil.goneViews(tvContent);
        }else{
            ViewUtil.showViews(tvContent);
            ViewUtil.setText(tvContent,item.getMessage());
        }

        // The type is captured here so the click handler routes by the type of the item bound at
        // this point.
        final String type = item.getType();

        // The icon is loaded with no placeholder argument.
        GlideUtil.load(holder.itemView.getContext(), item.getIconRes(), ivIcon);

        holder.itemView.setOnClickListener(new SingleClickListener(true){
            @Override
            protected void onSingleClick(View view) {

                // Only commission types skip "key_value". Both routes pass the title and the
                // message.
                if(MessageListInfo.isCommission(type)){  //佣金消息
                    Bundle bundle = new Bundle();
                    bundle.putString("key_arg_title", title);
                    bundle.putString("key_message",item.getMessage());
                    ARouterUtils.navigation("/app/yyl/MessageCommissionListActivity",bundle);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("key_arg_title", title);
                    bundle.putString("key_value", type);
                    bundle.putString("key_message",item.getMessage());
                    ARouterUtils.navigation("/app/yyl/MessageListActivity",bundle);
                }
            }
        });
    }
}
