/*
 * Adds no view lookups of its own. getItemView just returns the holder's itemView, letting
 * adapters work with the whole row view.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a page adapter's row, which is one whole custom view.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {

    public MyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }
}
