/*
 * Holds a cart group header: it passes the given checkbox id to the base holder and exposes the
 * name text view, which the adapter fills with the provider id.
 */
package com.prirevo.app.cart.layout.viewholder;

import android.view.View;
import android.widget.TextView;

import com.prirevo.app.R;
import com.ocnyang.cartlayout.viewholder.CartViewHolder;

public class GroupViewHolder extends CartViewHolder {

    public TextView textView;

    public GroupViewHolder(View itemView, int checkId) {
        super(itemView, checkId);
        textView = (TextView) itemView.findViewById(R.id.tvCartItemName);
    }

}
