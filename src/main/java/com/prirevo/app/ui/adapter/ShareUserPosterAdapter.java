/*
 * Shows the user's posters from a list of image URLs, loading each with GlideApp, and reports taps
 * by index to the OnItemClick callback given at construction. The list is kept as passed, not
 * copied, and must not be null because getItemCount reads its size directly. Changes to it need a
 * notify from the caller.
 */
package com.prirevo.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.glide.GlideApp;

import java.util.List;

/**
 * desc   : 我的海报列表
 */
public class ShareUserPosterAdapter extends RecyclerView.Adapter<ShareUserPosterAdapter.ViewHolder> {
    private List<String> data;

    private OnItemClick mOnItemClick;

    public ShareUserPosterAdapter(List<String> data, OnItemClick mOnItemClick) {
        this.data = data;
        this.mOnItemClick = mOnItemClick;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_user_poster, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Loading against the application context ties the request to the application lifecycle
        // rather than the hosting activity's.
        GlideApp.with(holder.itemView.getContext().getApplicationContext()).load(data.get(position)).into(holder.ivUserPosterImage);
        holder.ivUserPosterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null callback, taps do nothing.
                if (mOnItemClick != null) {
                    // Reports the bind-time position, so the third poster gives 2; the callback
                    // maps it back to its own data.
                    mOnItemClick.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView ivUserPosterImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivUserPosterImage = itemView.findViewById(R.id.ivUserPosterImage);
        }
    }

    public interface OnItemClick {
        void onItemClick(int pos);
    }
}
