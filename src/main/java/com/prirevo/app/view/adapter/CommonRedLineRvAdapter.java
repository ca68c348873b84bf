/*
 * Binds tab titles into rows of one layout. The row whose index equals the stored position gets a
 * red title and a visible underline, and every other row gets a grey title with the underline
 * hidden. A click only reports the row's index to the tab click listener, and the highlight itself
 * changes only through the constructor or setSelectPosition.
 */
package com.prirevo.app.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.TabStringBean;
import com.prirevo.app.view.CommonRedLineRvTab;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CommonRedLineRvAdapter extends BaseQuickAdapter<TabStringBean, BaseViewHolder> {

    private int position;
    private CommonRedLineRvTab.OnTabClickListener onTabClickListener;

    /**
     * Only stores the index, so rows already on screen keep their colours until the adapter binds
     * them again.
     */
    public void setSelectPosition(int position) {
        this.position = position;
    }

    public CommonRedLineRvAdapter(CommonRedLineRvTab.OnTabClickListener onTabClickListener,int position) {
        super(R.layout.item_common_red_line);
        this.onTabClickListener=onTabClickListener;
        this.position=position;
    }

    @Override
    protected void convert(BaseViewHolder holder, TabStringBean s) {
        View vLine=holder.getView(R.id.vRedLineTabItemLine);
        TextView tvTitle=holder.getView(R.id.tvRedLineTabItemTitle);
        tvTitle.setText(s.getTitle());
        // The index is worked out at bind time and captured by the click handler below, so a click
        // reports the row's place as it was when it was last bound.
        int pos=getItemPosition(s);
        if(position==pos){
            tvTitle.setTextColor(Color.RED);
            vLine.setVisibility(View.VISIBLE);
        }else{
            tvTitle.setTextColor(0xFF333333);
            // INVISIBLE rather than GONE keeps the underline's space, so selected and unselected
            // rows stay the same height.
            vLine.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if(onTabClickListener!=null){
                  onTabClickListener.onTabClick(pos);
              }
            }
        });
    }
}
