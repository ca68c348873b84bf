/*
 * Binds one payment-method row. It checks the box from the bean's isSelected flag and shows the
 * method's name with its logo as the text's left drawable. Selection state lives only in the
 * beans, so moving the check to another row means updating isSelected and rebinding.
 */
package com.prirevo.app.ui.adapter2;

import com.prirevo.app.R;
import com.prirevo.app.bean.UserChargePayTypeBean;
import com.prirevo.app.view.DrawableTextView;
import com.prirevo.app.view.ResizableCheckBox;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class UserChargePayTypeAdapter extends BaseQuickAdapter<UserChargePayTypeBean, BaseViewHolder> {
    /**
     * These fields are overwritten on every bind, so afterwards they refer to the last row bound,
     * not to any particular item.
     */
    private DrawableTextView tvPayTypeText;
    private ResizableCheckBox cbPayType;

    public UserChargePayTypeAdapter() {
        super(R.layout.item_user_charge_pay_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserChargePayTypeBean mData) {
        tvPayTypeText = holder.getView(R.id.tvPayTypeText);
        cbPayType = holder.getView(R.id.cbPayType);
        // A null item returns here after the views are looked up, leaving them as they were.
        if (mData == null) {
            return;
        }
        if (mData.isSelected) {
            cbPayType.setChecked(true);
        } else {
            cbPayType.setChecked(false);
        }
        tvPayTypeText.setLeftDrawable(ResourceUtil.getDrawable(mData.getLogoRes()));
        ViewUtil.setText(tvPayTypeText, mData.getName());
    }
}
