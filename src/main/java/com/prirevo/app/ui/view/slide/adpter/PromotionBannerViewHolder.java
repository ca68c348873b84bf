/*
 * Holds a banner cell's root view and looks up child image views inside it by id.
 */
package com.prirevo.app.ui.view.slide.adpter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;

public class PromotionBannerViewHolder extends RecyclerView.ViewHolder {
    private View mView;

    public PromotionBannerViewHolder(@NonNull View itemView) {
        super(itemView);
        mView = itemView;
    }

    public View getView() {
        return mView;
    }

    /**
     * Looks up the view on each call and casts it to YLCircleImageView; nothing is cached.
     */
    public YLCircleImageView getImageView(int resId) {
        return mView.findViewById(resId);
    }
}
