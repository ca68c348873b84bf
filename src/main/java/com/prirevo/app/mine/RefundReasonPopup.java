/*
 * Shows a vertical list of refund reasons and reports the one the user taps. The owner builds it
 * with a callback, and the popup library inflates the layout and calls onViewCreated, which gives
 * the recycler its layout manager. setRefundReasonBeanList then fills a fresh adapter with one
 * item view holder per bean and can mark one of them as preselected. A tap moves the selection to
 * the tapped item, refreshes the list, passes the reason text and its position to the callback and
 * closes the popup.
 */
package com.prirevo.app.mine;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirevo.app.R;
import com.prirevo.app.bean.RefundReasonBean;
import com.prirevo.app.viewholder.RefundReasonItemViewHolder;
import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.view.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RefundReasonPopup extends BasePopupWindow implements View.OnClickListener,
        RefundReasonItemViewHolder.OnListItemClickCallBack {

    /**
     * Receives the chosen reason; when it is null, a tap still updates the selection but the popup
     * stays open.
     */
    private OnRefundReasonCallBack clickCallBack;
    private String mReason, mOrderProductId;
    private MaxHeightRecyclerView rvRefundReason;
    private LinearLayoutManager layoutManage;
    private BaseRVAdapter mBaseAdapter;

    private List<RefundReasonBean> refundReasonBeanList;

    public List<RefundReasonBean> getRefundReasonBeanList() {
        return refundReasonBeanList;
    }

    /**
     * rvRefundReason is assigned in onViewCreated, so call this only after the content view
     * exists. A null or empty list leaves the current adapter in place. A selPosition outside the
     * list, such as -1, preselects nothing and leaves mReason as it was.
     */
    public void setRefundReasonBeanList(List<RefundReasonBean> refundReasonBeanList, int selPosition) {
        this.refundReasonBeanList = refundReasonBeanList;
        if (!ListUtil.isEmpty(refundReasonBeanList)) {
            //Item adapter
            mBaseAdapter = new BaseRVAdapter();
            rvRefundReason.setAdapter(mBaseAdapter);
            List subList = new ArrayList<>();
            for (int i = 0; i < refundReasonBeanList.size(); i++) {
                RefundReasonBean refundReasonBean = refundReasonBeanList.get(i);
                if (i == selPosition) {
                    mReason = refundReasonBean.getName();
                    // Only the bean at selPosition is changed here; the isSelected flags on the
                    // other beans are left as they are.
                    refundReasonBean.isSelected = true;
                }
                // Holders are added in list order, so adapter position i always matches bean i.
                // onListItemClick relies on this.
                subList.add(new RefundReasonItemViewHolder(refundReasonBeanList.get(i), this));
            }
            mBaseAdapter.addAll(subList);
        }
    }

    public RefundReasonPopup(Context context, OnRefundReasonCallBack clickCallBack) {
        super(context);
        this.clickCallBack = clickCallBack;
    }

    @Override
    public void onViewCreated(View contentView) {
        rvRefundReason = contentView.findViewById(R.id.rvRefundReason);
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvRefundReason.setLayoutManager(layoutManage);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_refund_reason);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Sends the latest mReason together with the tapped position. The popup is dismissed only when
     * a callback exists.
     */
    private void clickCallBack(int position) {
        if (clickCallBack != null) {
            clickCallBack.refundReasonCallBack(mReason, position);
            dismiss();
        }
    }

    @Override
    public void onListItemClick(int position, String itemContent) {
        // The reason comes from the tapped item's text, not from looking it up in
        // refundReasonBeanList.
        mReason = itemContent;
        if (mBaseAdapter != null) {
            if (!ListUtil.isEmpty(mBaseAdapter.getData())) {
                for (int i = 0; i < mBaseAdapter.getData().size(); i++) {
                    Object mBaseRVItem = mBaseAdapter.getData().get(i);
                    if (mBaseRVItem instanceof RefundReasonItemViewHolder) {
                        RefundReasonItemViewHolder tmpItem = (RefundReasonItemViewHolder) mBaseRVItem;
                        // Exactly one holder, the one at the tapped position, ends up selected;
                        // every other holder is cleared.
                        if (position == i) { //选中
                            tmpItem.notifyItemSelected(true);
                        } else { //未选中
                            tmpItem.notifyItemSelected(false);
                        }
                    }
                }
                // A full refresh is needed so every row redraws its changed selected state.
                mBaseAdapter.notifyDataSetChanged();
                // This is reached only when the adapter holds items, so a tap on an empty list
                // never calls back.
                clickCallBack(position);
            }
        }
    }


    public interface OnRefundReasonCallBack {
        void refundReasonCallBack(String reason, int position);
    }
}
