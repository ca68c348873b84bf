/*
 * Holds a tip row in the cart: it exposes the text view and close image, so the adapter can set
 * the tip text and remove the row when close is tapped.
 */
package com.prirevo.app.cart.layout.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirevo.app.R;
import com.ocnyang.cartlayout.viewholder.CartViewHolder;

public class NormalViewHolder extends CartViewHolder {

    public TextView textView;
    public ImageView imgViewClose;

    public NormalViewHolder(View itemView, int checkId) {
        super(itemView, checkId);
        textView = (TextView) itemView.findViewById(R.id.tvCartItemName);
        imgViewClose = (ImageView) itemView.findViewById(R.id.img_close);
    }

}
