/*
 * Binds three kinds of cart rows from one shared list: group headers, product lines and tip rows
 * that can be closed. The overrides give the base CartAdapter a layout id and a holder factory for
 * each kind. onBindViewHolder then casts the list element at each position to the bean that
 * matches the holder type, so each element's type must match the row kind shown at its position.
 * Product holders are anonymous ChildViewHolder subclasses whose onNeedCalculate forwards quantity
 * changes to the inherited onCheckChangeListener. The delete listener from the constructor is
 * handed to each product holder on every bind.
 */
package com.prirevo.app.cart;

import android.content.Context;
import android.view.View;

import com.prirevo.app.R;
import com.prirevo.app.bean.CartItemInfoBean;
import com.prirevo.app.cart.layout.bean.NormalBean;
import com.prirevo.app.cart.layout.viewholder.ChildViewHolder;
import com.prirevo.app.cart.layout.viewholder.GroupViewHolder;
import com.prirevo.app.cart.layout.viewholder.NormalViewHolder;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.ocnyang.cartlayout.CartAdapter;
import com.ocnyang.cartlayout.bean.ICartItem;
import com.ocnyang.cartlayout.viewholder.CartViewHolder;

import java.util.List;

public class CartListAdapter extends CartAdapter<CartViewHolder> {

    /**
     * Handed to every product holder on each bind, because holders are recycled across positions
     * and getChildViewHolder builds them without it.
     */
    private ChildViewHolder.OnDeleteCartListener mOnDeleteCartListener;

    /**
     * data is a raw List; onBindViewHolder casts elements of the inherited mData to CartGoodsBean,
     * CartItemInfoBean or NormalBean, depending on the row kind.
     */
    public CartListAdapter(Context context, List data, ChildViewHolder.OnDeleteCartListener onDeleteCartListener) {
        super(context, data);
        mOnDeleteCartListener = onDeleteCartListener;
    }

    @Override
    protected int getNormalItemLayout() {
        return R.layout.cart_item_normal;
    }

    @Override
    protected CartViewHolder getNormalViewHolder(View v) {
        // Tip rows pass -1 as the check id, while group and product rows pass the id of their
        // checkbox view.
        return new NormalViewHolder(v, -1);
    }

    @Override
    protected int getGroupItemLayout() {
        return R.layout.cart_item_group;
    }

    @Override
    protected CartViewHolder getGroupViewHolder(View v) {
        return new GroupViewHolder(v, R.id.checkbox);
    }

    @Override
    protected int getChildItemLayout() {
        return R.layout.cart_item_child;
    }

    @Override
    protected CartViewHolder getChildViewHolder(View v) {
        // onNeedCalculate is abstract in ChildViewHolder; this version relays the changed item to
        // the inherited onCheckChangeListener. When that listener is null, the quantity still
        // changes but no recalculation is requested.
        return new ChildViewHolder(v, R.id.rcbCheckChild) {
            @Override
            public void onNeedCalculate(ICartItem iCartItem) {
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onCalculateChanged(iCartItem);
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, final int position) {
        // The base binding runs first, then the branch for the holder's concrete type fills its
        // own views.
        super.onBindViewHolder(holder, position);
        if (holder instanceof ChildViewHolder) {
            ChildViewHolder childViewHolder = ((ChildViewHolder) holder);

            // Product rows expect a CartGoodsBean here; any other type throws ClassCastException,
            // and a null element returns before any view or listener is set.
            final CartItemInfoBean.CartGoodsBean cartGoodsBean = (CartItemInfoBean.CartGoodsBean) mData.get(position);
            if (cartGoodsBean == null) {
                return;
            }

            childViewHolder.rcbCheckChild.setChecked(cartGoodsBean.isChecked());
            // position feeds the delete dialog's callback and buyLimited feeds the minus button's
            // floor check inside ChildViewHolder, so both must be refreshed whenever a recycled
            // holder is rebound.
            childViewHolder.position = position;
            childViewHolder.buyLimited = cartGoodsBean.getBuyLimited();
            childViewHolder.setOnDeleteCartListener(mOnDeleteCartListener);
            ViewUtil.setText(childViewHolder.tvCartItemName, cartGoodsBean.getProductName());
            ViewUtil.setText(childViewHolder.tv_type, cartGoodsBean.getSkuName());
            // The price string is parsed to a double and formatted through the rmb_X string
            // resource.
            childViewHolder.textViewPrice.setText(mContext.getString(R.string.rmb_X, ParseUtil.parseDouble(cartGoodsBean.getPrice())));
            ViewUtil.setText(childViewHolder.tvCartSkuNum, cartGoodsBean.getNumber());

            // The image, name and SKU text each get a fresh listener on every bind that captures
            // the current bean, so a recycled holder opens the product it now shows.
            // isFastDoubleClick, keyed on the view id, drops rapid repeat taps.
            childViewHolder.ivCartPrdImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    // 商品详情
                    PlatformUtil.goSelfPrdDetail(cartGoodsBean.getProductId());
                }
            });
            childViewHolder.tvCartItemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    // 商品详情
                    PlatformUtil.goSelfPrdDetail(cartGoodsBean.getProductId());
                }
            });
            childViewHolder.tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    // 商品详情
                    PlatformUtil.goSelfPrdDetail(cartGoodsBean.getProductId());
                }
            });
            // Passes a default drawable resource to the image load along with the product image
            // URL.
            GlideUtil.load(mContext, cartGoodsBean.getProductImg(), childViewHolder.ivCartPrdImage, R.drawable.img_default_shape_r6_76_76);
        }else if (holder instanceof GroupViewHolder) {
            // Group rows hold a CartItemInfoBean and show its provider id in the name view that
            // GroupViewHolder found.
            CartItemInfoBean cartItemInfoBean = (CartItemInfoBean) mData.get(position);
            ViewUtil.setText(((GroupViewHolder)holder).textView, cartItemInfoBean.getProviderId());
        } else if (holder instanceof NormalViewHolder) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            normalViewHolder.imgViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time. After the removal, the range
                    // change rebinds every later row, which refreshes the positions their own
                    // listeners captured. For example, closing index 2 of 5 leaves 4 items, and
                    // the rows from index 2 onward rebind.
                    mData.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, mData.size());
                }
            });
            // The tip text formats the NormalBean's getMarkdownNumber value into the normal_tip_X
            // resource.
            normalViewHolder.textView.setText(mContext.getString(R.string.normal_tip_X, ((NormalBean) mData.get(position)).getMarkdownNumber()));
        }
    }
}
