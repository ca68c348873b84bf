// Stand-in for cartlayout (com.ocnyang.cartlayout, not served):
// the check rules: a group header checks or unchecks all its children; a group is checked
// when all its children are; after each change the rows are redrawn and onCalculateChanged
// is told the item that changed (null after select-all).
package com.ocnyang.cartlayout.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.ocnyang.cartlayout.CartAdapter;
import com.ocnyang.cartlayout.bean.ICartItem;

import java.util.List;

public abstract class CartOnCheckChangeListener {

    private final RecyclerView recyclerView;
    private final CartAdapter<?> adapter;

    public CartOnCheckChangeListener(RecyclerView recyclerView, CartAdapter<?> adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    /** The totals need working out again; item is the row that changed, or null. */
    public abstract void onCalculateChanged(ICartItem item);

    /** The check box of the row at position was set to checked. */
    public void onCheckedChanged(int position, boolean checked, int itemType) {
        List<ICartItem> data = adapter.getData();
        if (position < 0 || position >= data.size()) {
            return;
        }
        ICartItem item = data.get(position);
        item.setChecked(checked);
        if (itemType == ICartItem.TYPE_GROUP) {
            for (int i = position + 1; i < data.size() && data.get(i).getItemType() == ICartItem.TYPE_CHILD; i++) {
                data.get(i).setChecked(checked);
            }
        } else if (itemType == ICartItem.TYPE_CHILD) {
            int group = position - 1;
            while (group >= 0 && data.get(group).getItemType() == ICartItem.TYPE_CHILD) {
                group--;
            }
            if (group >= 0 && data.get(group).getItemType() == ICartItem.TYPE_GROUP) {
                boolean all = true;
                for (int i = group + 1; i < data.size() && data.get(i).getItemType() == ICartItem.TYPE_CHILD; i++) {
                    all &= data.get(i).isChecked();
                }
                data.get(group).setChecked(all);
            }
        }
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(adapter::notifyDataSetChanged);
        } else {
            adapter.notifyDataSetChanged();
        }
        onCalculateChanged(item);
    }
}
