/*
 * Renders saved shipping addresses with the receiver name, phone, region parts joined with the
 * street address, and a default-address marker. Per-row actions go through MyOnClick. Delete and
 * set-default are reported to the optional OnAddressListItemClick callback, while edit navigates
 * by route to the edit screen with the address in a Bundle. A tap on the whole row reports the
 * address only when the adapter was built with isChooseAddress true.
 */
package com.prirevo.app.ui.adapter2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.AddressListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class AddressListAdapter extends BaseQuickAdapter<AddressListBean.AddressInfo, BaseViewHolder> {
    /**
     * The callback may be null; every place that uses it checks for null first.
     */
    private OnAddressListItemClick mOnAddressListItemClick;
    /**
     * When false, row taps are ignored and only the per-row buttons act.
     */
    private boolean isChooseAddress;

    public interface OnAddressListItemClick {
        void onShowDeleteDialog(String id);

        void onUpdateDefaultAddress(String id);

        void onChooseAddress(AddressListBean.AddressInfo mData);
    }

    public AddressListAdapter(boolean isChooseAddress, OnAddressListItemClick onAddressListItemClick) {
        super(R.layout.item_address_list);
        this.mOnAddressListItemClick = onAddressListItemClick;
        this.isChooseAddress = isChooseAddress;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final AddressListBean.AddressInfo mData) {
        TextView tvDeleteAddress = holder.getView(R.id.tvDeleteAddress);
        TextView tvModifyAddress = holder.getView(R.id.tvModifyAddress);
        TextView tvAddressUserName = holder.getView(R.id.tvAddressUserName);
        TextView tvAddressPhone = holder.getView(R.id.tvAddressPhone);
        TextView tvUserDetailAddress = holder.getView(R.id.tvUserDetailAddress);
        TextView tvCheckText = holder.getView(R.id.tvCheckText);
        AppCompatImageView ivCheckImage = holder.getView(R.id.ivCheckImage);


        ViewUtil.setText(tvAddressUserName, mData.getName());
        ViewUtil.setText(tvAddressPhone, mData.getPhone());

        // The array starts empty so that if the region is null or splitting throws, the exception
        // is only printed and the lookups below run against an empty array.
        String[] split = new String[0];
        try {
            String region = mData.getRegion();
            // The region text looks like a quoted, bracketed list. For example, ["A","B","C"]
            // becomes A,B,C after quotes and brackets are removed, and is then split on commas
            // into A, B and C.
            split = ListUtil.doSplit(region.replaceAll("\"", "").replaceAll("\\[", "").replaceAll("\\]", ""), ",");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Up to four region parts are joined with no separator and the street address is appended.
        // For example, A, B, C and "No. 5" give "ABCNo. 5".
        String sAddress = StringUtil.getString(0, split);
        sAddress = sAddress.concat(StringUtil.getString(1, split));
        sAddress = sAddress.concat(StringUtil.getString(2, split));
        sAddress = sAddress.concat(StringUtil.getString(3, split));
        sAddress = sAddress.concat(mData.getAddress());
        ViewUtil.setText(tvUserDetailAddress, sAddress);

        // Each view gets its own listener carrying this row's address, and MyOnClick decides the
        // action from the clicked view's id.
        tvDeleteAddress.setOnClickListener(new MyOnClick(mData));
        tvModifyAddress.setOnClickListener(new MyOnClick(mData));
        ivCheckImage.setOnClickListener(new MyOnClick(mData));
        tvCheckText.setOnClickListener(new MyOnClick(mData));

        // A default flag of 0 means the address is not the default, shown with a grey oval and
        // grey "设为默认". Any other value shows the checked icon and red "已设为默认". Both branches set
        // the icon, color and text because recycled rows keep earlier state.
        if (mData.getDefaultFlag() == 0) {
            ivCheckImage.setImageResource(R.drawable.ic_oval_e0e0e0_r7);
            tvCheckText.setTextColor(0xff999999);
            tvCheckText.setText("设为默认");
        } else {
            tvCheckText.setText("已设为默认");
            ivCheckImage.setImageResource(R.drawable.ic_btn_checked);
            tvCheckText.setTextColor(0xffff0000);
        }

        //点击列表选择收货地址
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddressListItemClick != null && isChooseAddress) {
                    mOnAddressListItemClick.onChooseAddress(mData);
                }
            }
        });
    }

    /**
     * Turns one click into an action by switching on the clicked view's id, using the address
     * captured when the row was bound.
     */
    private class MyOnClick implements View.OnClickListener {
        private AddressListBean.AddressInfo mData;

        public MyOnClick(AddressListBean.AddressInfo mData) {
            this.mData = mData;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvDeleteAddress:
                    if (mOnAddressListItemClick != null) {
                        mOnAddressListItemClick.onShowDeleteDialog(mData.getId());
                    }
                    break;
                case R.id.tvModifyAddress:
                    // The three keys carry the title, the edit-mode flag and the whole address
                    // object to the screen opened by the route below.
                    Bundle bundle = new Bundle();
                    bundle.putString("key_activity_title", "编辑收货地址");//设置页面标题
                    bundle.putBoolean("key_is_modify_address", true);//设置为修改收货地址
                    bundle.putSerializable("key_address_info", mData);//传递收货地址信息
                    ARouterUtils.navigation("/app/yyl/AddOrModifyAddressActivity", bundle);
                    break;
                case R.id.ivCheckImage:
                case R.id.tvCheckText:
                    // Only a non-default address triggers the update, so tapping the marker of the
                    // current default does nothing.
                    if (mData.getDefaultFlag() == 0 && mOnAddressListItemClick != null) {
                        mOnAddressListItemClick.onUpdateDefaultAddress(mData.getId());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
