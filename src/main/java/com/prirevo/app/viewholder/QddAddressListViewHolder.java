/*
 * Binds one shipping-address row: name, phone, a full address built from the region string plus
 * the street address, and a default-address indicator. Delete, set-default and choose actions go
 * to the OnQddAddressListItemClick listener given to the constructor, while editing is routed here
 * straight to the edit screen with the row's data. isChooseAddress switches the row between
 * picking mode, where a row tap returns the record and delete is hidden, and management mode,
 * where the row tap does nothing.
 */
package com.prirevo.app.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.QddAddressListBean;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * 收货地址列表item
 */
public class QddAddressListViewHolder extends RVBaseItemView<QddAddressListBean.AddressInfo> implements View.OnClickListener {


    private TextView tvDeleteAddress;
    private TextView tvModifyAddress;


    private TextView tvAddressUserName;
    private TextView tvAddressPhone;
    private TextView tvUserDetailAddress;

    private TextView tvCheckText;
    private AppCompatImageView ivCheckImage;


    /**
     * May be null, in which case delete, set-default and choose actions are skipped while editing
     * still navigates.
     */
    private OnQddAddressListItemClick mOnQddAddressListItemClick;
    private boolean isChooseAddress;
    private Context context;
    private AppCompatImageView ivCouponReceiveSuccess;


    /**
     * The row reports only ids or the whole record; dialogs and requests are left to the
     * implementer.
     */
    public interface OnQddAddressListItemClick {
        void onChooseAddress(QddAddressListBean.AddressInfo addressInfo);

        void onUpdateDefaultAddress(String id);

        void onShowDeleteDialog(String id);
    }


    /**
     * 收货地址列表item
     *
     * @param data
     * @param context
     * @param onQddAddressListItemClick
     * @param isChooseAddress           是否选择地址
     */
    public QddAddressListViewHolder(QddAddressListBean.AddressInfo data, Context context, OnQddAddressListItemClick onQddAddressListItemClick, boolean isChooseAddress) {
        super(data);
        mOnQddAddressListItemClick = onQddAddressListItemClick;
        this.isChooseAddress = isChooseAddress;
        this.context = context;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {

        tvDeleteAddress = holder.getView(R.id.tvDeleteAddress);
        tvModifyAddress = holder.getView(R.id.tvModifyAddress);

        tvAddressUserName = holder.getView(R.id.tvAddressUserName);
        tvAddressPhone = holder.getView(R.id.tvAddressPhone);
        tvUserDetailAddress = holder.getView(R.id.tvUserDetailAddress);

        tvCheckText = holder.getView(R.id.tvCheckText);
        ivCheckImage = holder.getView(R.id.ivCheckImage);
        ViewUtil.setText(tvAddressUserName, mData.getName());
        ViewUtil.setText(tvAddressPhone, mData.getPhone());

        // region 为 JSON 数组形式的字符串，去掉引号和括号后按逗号拆分
        String[] split = {};
        try {
            // A null region makes replaceAll throw, which the catch absorbs so split stays the
            // empty array. Example: ["A","B","C"] becomes A,B,C before splitting.
            split = ListUtil.doSplit(mData.getRegion().replaceAll("\"", "").replaceAll("\\[", "").replaceAll("\\]", ""), ",");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Joins the first four region parts with no separator and then appends the street address,
        // so parts A, B, C and address "No. 5" give "ABCNo. 5".
        String formatAddress = StringUtil.getString(0, split).concat(StringUtil.getString(1, split)).concat(StringUtil.getString(2, split).concat(StringUtil.getString(3, split)));
        formatAddress = formatAddress.concat(mData.getAddress());
        ViewUtil.setText(tvUserDetailAddress, formatAddress);


        tvDeleteAddress.setOnClickListener(this);
        tvModifyAddress.setOnClickListener(this);
        ivCheckImage.setOnClickListener(this);
        tvCheckText.setOnClickListener(this);

        if (isChooseAddress) {
            tvDeleteAddress.setVisibility(View.GONE);
        } else {
            tvDeleteAddress.setVisibility(View.VISIBLE);
        }

        // defaultFlag 0 means not the default and offers the grey set-default action; any other
        // value is shown as already default in red.
        if (mData.getDefaultFlag() == 0) {
            ivCheckImage.setImageResource(R.drawable.ic_oval_e0e0e0_r7);
            tvCheckText.setTextColor(Color.parseColor("#999999"));
            tvCheckText.setText("设为默认");
        } else {
            tvCheckText.setText("已设为默认");
            ivCheckImage.setImageResource(R.drawable.ic_btn_checked);
            tvCheckText.setTextColor(Color.RED);
        }

        // Acts only in picking mode and returns the whole record, so the caller needs no further
        // lookup.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnQddAddressListItemClick != null && isChooseAddress) {
                    mOnQddAddressListItemClick.onChooseAddress(mData);
                }
            }
        });

    }


    @Override
    public void onDetachedCallBack() {

    }

    @Override
    public int getItemType() {
        // Fixed view type for every address row, different from the 0x25 and -0x25 used by the two
        // refund rows.
        return -2;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDeleteAddress:
                if (mOnQddAddressListItemClick != null) {
                    mOnQddAddressListItemClick.onShowDeleteDialog(mData.getId());
                }
                break;
            case R.id.tvModifyAddress:

                // The edit screen gets a title, a flag marking edit rather than add, and the
                // record itself, which must be Serializable for putSerializable.
                Bundle bundle = new Bundle();
                bundle.putString("key_activity_title", "编辑收货地址");
                bundle.putBoolean("key_is_modify_address", true);
                bundle.putSerializable("key_qdd_address_info", mData);
                ARouterUtils.navigation("/app/yyl/AddOrModifyQddAddressActivity", bundle);
                break;
            case R.id.ivCheckImage:
            case R.id.tvCheckText:
                // Tapping the indicator on a row that is already default does nothing.
                if (mData.getDefaultFlag() == 0) {

                    if (mOnQddAddressListItemClick != null) {
                        mOnQddAddressListItemClick.onUpdateDefaultAddress(mData.getId());
                    }
                }
            default:
                break;
        }
    }
}
