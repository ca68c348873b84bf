// Stand-in for FamiliarRecyclerView (cn.iwgang.familiarrecyclerview, not served): a RecyclerView
// that shows header views before and footer views after the items of the adapter it is given
// (joined with a ConcatAdapter, so the adapter's own positions stay as they are).
package cn.iwgang.familiarrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FamiliarRecyclerView extends RecyclerView {

    private final ViewsAdapter headers = new ViewsAdapter();
    private final ViewsAdapter footers = new ViewsAdapter();

    public FamiliarRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public FamiliarRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FamiliarRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        // Attributes the library defines for its dividers, empty view and layout manager are not
        // read here; attrs only reach RecyclerView, which the real view does not limit itself to.
        super(context, attrs, defStyle);
        // like the library, a vertical list unless the app sets another layout manager
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter == null ? null : new ConcatAdapter(headers, adapter, footers));
    }

    public void addHeaderView(View view) {
        headers.add(view);
    }

    public void removeHeaderView(View view) {
        headers.remove(view);
    }

    public void addFooterView(View view) {
        footers.add(view);
    }

    public void removeFooterView(View view) {
        footers.remove(view);
    }

    public void removeAllFooterView() {
        footers.clear();
    }

    public int getHeaderViewsCount() {
        return headers.views.size();
    }

    public int getFooterViewsCount() {
        return footers.views.size();
    }

    /** Shows a list of fixed views, one per row. */
    private static class ViewsAdapter extends Adapter<ViewHolder> {

        private final List<View> views = new ArrayList<>();

        void add(View view) {
            if (!views.contains(view)) {
                views.add(view);
                notifyItemInserted(views.size() - 1);
            }
        }

        void remove(View view) {
            int index = views.indexOf(view);
            if (index >= 0) {
                views.remove(index);
                notifyItemRemoved(index);
            }
        }

        void clear() {
            int count = views.size();
            views.clear();
            notifyItemRangeRemoved(0, count);
        }

        @Override
        public int getItemCount() {
            return views.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout holderView = new FrameLayout(parent.getContext());
            holderView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(holderView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            View view = views.get(position);
            FrameLayout holderView = (FrameLayout) holder.itemView;
            if (view.getParent() == holderView) {
                return;
            }
            holderView.removeAllViews();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            holderView.addView(view);
        }
    }
}
