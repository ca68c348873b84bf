/*
 * Drives one product line in the cart. It finds the line's views, and its plus and minus buttons
 * change both the displayed count and the bound bean's number, then call the abstract
 * onNeedCalculate so the adapter side can recompute totals. The bound item comes from the
 * inherited mICartItem and is cast to CartGoodsBean on every button path. A confirm dialog built
 * once per holder handles removal: pressing minus at a count of 1 opens it, and confirming reports
 * the position field to the OnDeleteCartListener. position and buyLimited are public fields the
 * adapter writes on each bind, so clicks act on whatever row was last bound.
 */
package com.prirevo.app.cart.layout.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.CartItemInfoBean;
import com.prirevo.app.dialog.SureDialog;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.ResizableCheckBox;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.ocnyang.cartlayout.bean.ICartItem;
import com.ocnyang.cartlayout.viewholder.CartViewHolder;

public abstract class ChildViewHolder extends CartViewHolder implements View.OnClickListener {

    public TextView tvCartItemName, tv_type, textViewPrice, tvCartSkuNum;
    public AppCompatImageView icCartSkuDelete, icCartSkuAdd;
    public YLCircleImageView ivCartPrdImage;
    public ResizableCheckBox rcbCheckChild; // 选择框
    /**
     * Adapter index of the bound row; it is read when deletion is confirmed, not when the dialog
     * is built.
     */
    public int position;
    /**
     * Minimum purchase count as text; null or empty turns off the floor check in the minus path.
     */
    public String buyLimited;

    /**
     * Null until setOnDeleteCartListener runs; a confirm with no listener only dismisses the
     * dialog.
     */
    private OnDeleteCartListener mOnDeleteCartListener;
    private SureDialog mSureDialog;

    public ChildViewHolder(View itemView, int checkId) {
        super(itemView, checkId);
        // The dialog lives as long as the holder. onClickSure reads the position field at click
        // time, so it reports the row currently bound, and it dismisses only after the listener
        // returns. Cancel adds no action here.
        mSureDialog = new SureDialog(itemView.getContext(), "是否删除该商品吗？", new SureDialog.OnSureDialogListener(){

            @Override
            public void onClickSure() {
                if (mOnDeleteCartListener != null) {
                    mOnDeleteCartListener.onDeleteCart(position);
                }
                mSureDialog.dismiss();
            }

            @Override
            public void onClickCancel() {

            }
        });
        tvCartItemName = (TextView) itemView.findViewById(R.id.tvCartItemName); // 商品名称
        tv_type = (TextView) itemView.findViewById(R.id.tv_type); // 商品归类属性，比如 24色 甲油胶20ML-17830
        textViewPrice = (TextView) itemView.findViewById(R.id.tv_price); // 商品价格
        icCartSkuDelete = itemView.findViewById(R.id.icCartSkuDelete); // 删除商品数-自动减1
        tvCartSkuNum = (TextView) itemView.findViewById(R.id.tvCartSkuNum); // 当前商品数量
        icCartSkuAdd = itemView.findViewById(R.id.icCartSkuAdd); // 增加商品数-自动加1
        ivCartPrdImage = (YLCircleImageView) itemView.findViewById(R.id.ivCartPrdImage); // 商品图片
        rcbCheckChild = (ResizableCheckBox) itemView.findViewById(R.id.rcbCheckChild); // 商品选择框

        // Only the two count buttons route to onClick below; the checkbox id goes to the base
        // class instead.
        icCartSkuDelete.setOnClickListener(this);
        icCartSkuAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id .icCartSkuDelete: {
                // When the network check fails, the tap is ignored and the count stays as shown.
                if (!PlatformUtil.checkNetworkIsOk()) {
                    return;
                }
                // The count is read from the displayed text, which the adapter fills from the
                // bean's number on bind, so the text must stay in step with the bean.
                long num = ParseUtil.parseLong(tvCartSkuNum.getText().toString());
                ((CartItemInfoBean.CartGoodsBean) mICartItem).setNum4Error("1");
                // Above 1, the count drops by one unless buyLimited applies. With a limit of 3, a
                // shown 5 becomes 4, but a shown 3 stays 3 and a toast states the limit. The new
                // value goes to both the text and the bean. clickBtnType is 1 only while
                // onNeedCalculate runs and is reset to 0 afterwards. Before this branch,
                // setNum4Error is always given "1".
                if (num > 1) {

                    if (!TextUtils.isEmpty(buyLimited) && num <= ParseUtil.parseLong(buyLimited)) {
                        num = ParseUtil.parseLong(buyLimited);
                        ToastUtils.getInstance().show(num + "件起售");
                    } else {
                        --num;
                    }
                    // 更新商品数量
                    tvCartSkuNum.setText(String.valueOf(num));
                    // 更新购物车数据中的商品数量
                    ((CartItemInfoBean.CartGoodsBean) mICartItem).setNumber(String.valueOf(num));
                    ((CartItemInfoBean.CartGoodsBean) mICartItem).clickBtnType = 1;
                    // 触发更新合计
                    onNeedCalculate(mICartItem);
                    ((CartItemInfoBean.CartGoodsBean) mICartItem).clickBtnType = 0;
                }else if (num == 1) {
                    // A count of 1 is never decremented to 0; removal waits for the dialog's
                    // confirm instead. Counts below 1 do nothing.
                    mSureDialog.show();
                }
                break;
            }
            case R.id .icCartSkuAdd: {
                if (!PlatformUtil.checkNetworkIsOk()) {
                    return;
                }
                long num = ParseUtil.parseLong(tvCartSkuNum.getText().toString());
                ((CartItemInfoBean.CartGoodsBean) mICartItem).setNum4Error(String.valueOf(num));
                // The old count is stored first: a shown 4 sends "4" to setNum4Error, then the
                // text and bean become 5 under the same clickBtnType bracket around
                // onNeedCalculate. buyLimited is not consulted when adding.
                ++num;
                // 更新商品数量
                tvCartSkuNum.setText(String.valueOf(num));
                // 更新购物车数据中的商品数量
                ((CartItemInfoBean.CartGoodsBean) mICartItem).setNumber(String.valueOf(num));
                ((CartItemInfoBean.CartGoodsBean) mICartItem).clickBtnType = 1;
                // 触发更新合计
                onNeedCalculate(mICartItem);
                ((CartItemInfoBean.CartGoodsBean) mICartItem).clickBtnType = 0;

                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * The adapter calls this on every bind with the listener it was constructed with.
     */
    public void setOnDeleteCartListener(OnDeleteCartListener listener) {
        mOnDeleteCartListener = listener;
    }

    /**
     * Called with the bound item after its number has been updated, while clickBtnType is 1.
     */
    public abstract void onNeedCalculate(ICartItem iCartItem);

    /**
     * position is the adapter index held in the holder's position field.
     */
    public interface OnDeleteCartListener {
        void onDeleteCart(int position);
    }
}
