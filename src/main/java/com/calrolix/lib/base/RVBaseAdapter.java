/*
 * RecyclerView adapter where each list element is itself an item view that reports its type,
 * creates its holder and binds it, so the adapter only stores items in mData and forwards calls to
 * them. The mutation helpers change mData and then send the matching fine-grained notify call, so
 * the positions passed to them must be valid indexes. The bound C extends RVBaseItemView<C> makes
 * each item's own data field typed as C.
 */
package com.calrolix.lib.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RVBaseAdapter<C extends RVBaseItemView<C>> extends RecyclerView.Adapter<RVBaseViewHolder> {
    protected List<C> mData = new ArrayList<C>();
    private static final String TAG = "RVBaseAdapter";

    public RVBaseAdapter() {
    }

    /**
     * Appends the given items to this adapter, then calls notifyDataSetChanged.
     */
    public void setData(List<C> objects) {
        // Existing items are kept, so a second call appends the new list after the old one rather
        // than replacing it.
        addAll(objects);
        notifyDataSetChanged();
    }

    public List<C> getData() {
        return mData;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView passes only the view type, so the first item whose getItemType matches
        // builds the holder. For example, with types [1,2,1] and viewType 2, the item at index 1
        // builds it. Items sharing a type must create compatible holders, and a type with no item
        // in mData throws.
        for (int i = 0; i < getItemCount(); i++) {
            if (viewType == mData.get(i).getItemType()) {
                return mData.get(i).onCreateViewHolder(parent, viewType);
            }
        }
        throw new RuntimeException("wrong viewType");
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        mData.get(position).onBindViewHolder(holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(RVBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // A holder whose item was removed can report -1 (NO_POSITION), so the bounds check sends
        // the detach callback only to items still in mData.
        int position = holder.getAdapterPosition();
        if (position >= 0 && position < mData.size()) {
            mData.get(position).onDetachedCallBack();
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    public void add(C object) {
        if (object != null) {
            mData.add(object);
            // The new item sits at size-1; for example, 3 items become 4 and index 3 is announced
            // as inserted.
            notifyItemInserted(mData.size() - 1);
        }
    }

    /**
     * position must be between 0 and the current size, inclusive, or List.add throws.
     */
    public void add(int position, C object) {
        if (object != null) {
            mData.add(position, object);
            notifyItemInserted(position);
        }
    }

    public void notifyItem(int position, C object) {
        ItemView itemView = mData.get(position);
        notifyItemChanged(position);
    }

    protected abstract void onViewHolderBound(RVBaseViewHolder holder, int position);

    public C getItem(int position) {
        // Returns null for indexes at or past the end; a negative index still reaches mData.get
        // and throws.
        if (mData.size() > position) {
            return mData.get(position);
        }
        return null;
    }

    public void remove(C object) {
        // indexOf gives -1 for an object not in the list, and remove(-1) then throws
        // IndexOutOfBoundsException.
        remove(mData.indexOf(object));
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void remove(int positionStart, int itemCount) {
        // The range end is exclusive: start 2 with count 3 removes indexes 2, 3 and 4 and needs a
        // size of at least 5; otherwise nothing is removed or announced.
        int positionEnd = positionStart + itemCount;
        if (positionEnd > mData.size()) {
            return;
        }
        mData.subList(positionStart, positionStart + itemCount).clear();
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    public void addAll(List<C> itemViews) {
        if (itemViews != null && itemViews.size() != 0) {
            mData.addAll(itemViews);
            // The announced range starts at the first new index; for example, 4 existing items
            // plus 3 added gives start 4 and count 3.
            notifyItemRangeInserted(mData.size() - itemViews.size(), itemViews.size());
        }
    }

    // add all of items to this adapter starting from the given position
    public void addAll(int position, List<C> itemViews) {
        if (itemViews != null && itemViews.size() != 0) {
            mData.addAll(position, itemViews);
            notifyItemRangeInserted(position, itemViews.size());
        }
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

}
