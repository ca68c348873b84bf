/*
 * Shows a coupon chooser that cannot be closed by outside touches or the back key. It lists the
 * usable coupons followed by one extra entry, and has a confirm button. setCanUseCouponBeanList
 * sets the adapter on rvCanUseCoupon, so it needs onViewCreated to have run first; it pre-selects
 * the entry at lastPosition and wraps each bean in the matching row type. Row taps come back
 * through onListItemClick, which records the chosen bean and index and resets every row's selected
 * state. The confirm button reports the choice only when it differs from lastPosition, then
 * dismisses.
 */
package com.prirevo.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirevo.app.R;
import com.prirevo.app.bean.CartCheckBean;
import com.prirevo.app.viewholder.CanUseCouponItemViewHolder;
import com.prirevo.app.viewholder.NotUseCouponItemViewHolder;
import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.view.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CanUseCouponPopup extends BasePopupWindow implements View.OnClickListener, CanUseCouponItemViewHolder.OnListItemClickCallBack {
    private MaxHeightRecyclerView rvCanUseCoupon;
    private TextView tvChooseCouponBtn;
    private BaseRVAdapter mBaseAdapter;
    private OnCanUseCouponCallBack clickCallBack;
    private CartCheckBean.CanUseCouponBean mCanUseCouponBean;
    private LinearLayoutManager layoutManage;
    /**
     * This is the index picked in this session and stays -1 until a row is tapped, so confirming
     * without a tap reports -1 unless lastPosition is also -1.
     */
    private int choosePosition = -1;
    /**
     * This is the index that was selected when the list was supplied, and it is used to skip the
     * callback when the choice is unchanged.
     */
    private int lastPosition = -1;
    private List<CartCheckBean.CanUseCouponBean> mCanUseCouponBeanList = new ArrayList<>();

    public void setCanUseCouponBeanList(List<CartCheckBean.CanUseCouponBean> canUseCouponBeanList,int lastPosition) {
        this.lastPosition = lastPosition;
        this.mCanUseCouponBeanList.clear();
        if (ListUtil.isNotEmpty(canUseCouponBeanList)) {
            this.mCanUseCouponBeanList.addAll(canUseCouponBeanList);
        }
        // One more bean, built with true, always follows the coupons, so an empty or null input
        // still yields a single row.
        this.mCanUseCouponBeanList.add(new CartCheckBean.CanUseCouponBean(true));
        // Each call installs a fresh adapter, so rows from an earlier call are dropped rather than
        // merged.
        mBaseAdapter = new BaseRVAdapter();
        rvCanUseCoupon.setAdapter(mBaseAdapter);
        List mData = new ArrayList<>();
        for (int i = 0; i < mCanUseCouponBeanList.size(); i++) {
            CartCheckBean.CanUseCouponBean canUseCouponBean = mCanUseCouponBeanList.get(i);
            // The bean at lastPosition is flagged selected and becomes the current choice; a
            // lastPosition of -1 or past the end selects nothing.
            if (i == lastPosition) {
                mCanUseCouponBean = canUseCouponBean;
                canUseCouponBean.isSelected = true;
            }
            // The flag picks the row type, and both row types report taps back to this popup.
            if (canUseCouponBean.isNotUseCoupon) {
                mData.add(new NotUseCouponItemViewHolder(mCanUseCouponBeanList.get(i), this));
            } else {
                mData.add(new CanUseCouponItemViewHolder(mCanUseCouponBeanList.get(i), this));
            }
        }
        mBaseAdapter.addAll(mData);
    }

    public CanUseCouponPopup(Context context, OnCanUseCouponCallBack clickCallBack) {
        super(context);
        // Together with onBackPressed returning true, this leaves the confirm button as this
        // class's only path to dismiss.
        setOutSideDismiss(false);
        this.clickCallBack = clickCallBack;
    }

    @Override
    public void onViewCreated(View contentView) {
        rvCanUseCoupon = contentView.findViewById(R.id.rvCanUseCoupon);
        tvChooseCouponBtn = contentView.findViewById(R.id.tvChooseCouponBtn);
        tvChooseCouponBtn.setOnClickListener(this);
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvCanUseCoupon.setLayoutManager(layoutManage);
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_can_use_coupon);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvChooseCouponBtn) {
            clickCallBack(choosePosition);
        }
    }

    private void clickCallBack(int choosePosition) {
        if (clickCallBack != null) {
            // When the choice equals the position passed in (for example both are 2), the callback
            // is skipped but the popup still closes; with no callback set, the button does
            // nothing.
            if (lastPosition != choosePosition) {
                this.clickCallBack.canUseCouponCallBack(mCanUseCouponBean,choosePosition);
            }
            dismiss();
        }
    }

    @Override
    public void onListItemClick(int choosePosition, CartCheckBean.CanUseCouponBean canUseCouponBean) {
        // The bean is stored before the rows are scanned, so a later confirm reports it.
        this.mCanUseCouponBean = canUseCouponBean;
        // Rows are walked in adapter order, so index i lines up with the tapped position; only the
        // matching row is marked selected and every other row is cleared.
        if (mBaseAdapter != null && !ListUtil.isEmpty(mBaseAdapter.getData())) {
            for (int i = 0; i < mBaseAdapter.getData().size(); i++) {
                Object object = mBaseAdapter.getData().get(i);
                if (object instanceof CanUseCouponItemViewHolder) {
                    CanUseCouponItemViewHolder canUseCouponItemViewHolder = (CanUseCouponItemViewHolder) object;
                    if (choosePosition == i) {
                        canUseCouponItemViewHolder.notifyItemSelected(true);
                        this.choosePosition = choosePosition;
                    } else {
                        canUseCouponItemViewHolder.notifyItemSelected(false);
                    }
                } else if (object instanceof NotUseCouponItemViewHolder) {
                    NotUseCouponItemViewHolder mNotUseCouponItemViewHolder = (NotUseCouponItemViewHolder) object;
                    if (choosePosition == i) {
                        mNotUseCouponItemViewHolder.notifyItemSelected(true);
                        this.choosePosition = choosePosition;
                    } else {
                        mNotUseCouponItemViewHolder.notifyItemSelected(false);
                    }
                }
            }
            // One full refresh after all flags change redraws every row.
            mBaseAdapter.notifyDataSetChanged();
        }
    }

    public interface OnCanUseCouponCallBack {
        void canUseCouponCallBack(CartCheckBean.CanUseCouponBean canUseCouponBean, int position);
    }
}
