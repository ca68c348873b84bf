/*
 * Binds rows of a layout that holds no data: each String item just produces one item_empty_list
 * view.
 */
package com.prirevo.app.ui.adapter2;

import com.prirevo.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class EmptyListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public EmptyListAdapter() {
        super(R.layout.item_empty_list);
    }

    /**
     * Left empty because nothing in the item is written into the layout.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
