/*
 * Adapts a caller-owned list of TCChatEntity to a ListView. It builds plain TextViews in code and
 * shows each entry as a colored "name：" prefix followed by white content. The list is held as
 * passed, so callers change it in place and then call notifyDataSetChanged, which also scrolls to
 * the newest line.
 */
package com.calrolix.livelib.live.common.msg;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 直播间聊天列表：每条显示“发送人：内容”，数据变化后滚到最新一条
 */
public class TCChatMsgListAdapter extends BaseAdapter {

    private static final int NAME_COLOR = Color.parseColor("#FFD36B");

    private final Context context;
    private final ListView listView;
    private final ArrayList<TCChatEntity> list;

    public TCChatMsgListAdapter(Context context, ListView listView, ArrayList<TCChatEntity> list) {
        this.context = context;
        this.listView = listView;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public TCChatEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Only TextViews are reused; any other recycled view is replaced by a new one with the
        // fixed style.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
        }
        TCChatEntity entity = getItem(position);
        SpannableStringBuilder text = new SpannableStringBuilder();
        // A null name still yields the "：" prefix, and null content yields nothing after it.
        String name = entity.getSenderName() == null ? "" : entity.getSenderName();
        text.append(name).append("：");
        // The span covers the name and the colon only; the content appended afterwards stays white
        // because the span is exclusive at its end.
        text.setSpan(new ForegroundColorSpan(NAME_COLOR), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(entity.getContent() == null ? "" : entity.getContent());
        textView.setText(text);
        return textView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (listView != null && getCount() > 0) {
            // Selecting the last row keeps the newest message visible after each update.
            listView.setSelection(getCount() - 1);
        }
    }
}
