/*
 * Displays one text tab in a tab list. The tab title comes from the constructor's string. The
 * selected flag picks red text with a visible underline, or grey text with a hidden one. A tap
 * reports the row position to the PlatformIndexRvTab listener. Selection is read only at bind
 * time, so a change made with setSelect shows only after the row is rebound.
 */
package com.prirevo.app.home.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.view.PlatformIndexRvTab;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;

public class VhPlatformIndexTabItem extends RVBaseItemView<String> {

    public static final int VIEW_TYPE_ITEM = -32;
    private Context context;
    private PlatformIndexRvTab.OnTabClickListener onTabClickListener;
    private boolean isSelect;

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public VhPlatformIndexTabItem(String data, Context context, PlatformIndexRvTab.OnTabClickListener onTabClickListener, boolean isSelect) {
        super(data);
        this.context = context;
        this.onTabClickListener = onTabClickListener;
        this.isSelect = isSelect;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.platform_index_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder viewHolder, final int position) {
        final TextView view = viewHolder.getView(R.id.tvLineTabItemTitle);
        View viewLine = viewHolder.getView(R.id.vLineTabItemLine);
        view.setText(mData);

        if (isSelect) {
            view.setTextColor(Color.RED);
            viewLine.setVisibility(View.VISIBLE);
        } else {
            view.setTextColor(0xFF333333);
            // INVISIBLE rather than GONE keeps the underline's space in the layout whether or not
            // the tab is selected.
            viewLine.setVisibility(View.INVISIBLE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTabClickListener != null) {
                    // The position is captured at bind time; if rows move without a rebind, the
                    // reported index is the old one.
                    onTabClickListener.onTabClick(position);
                }
            }
        });
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onDetachedCallBack() {

    }

}
