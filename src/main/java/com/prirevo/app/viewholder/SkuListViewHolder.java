/*
 * Shows one product spec group as a title plus a flow of selectable option labels. Each bind
 * rebuilds the labels from mData's options. Tapping an enabled label either selects it or clears
 * the group, updates the selected flags on the shared option beans, and reports the change through
 * ProductSkuDialog.OnSkuItemSelectCallback. refreshItem runs after each change so the owner can
 * redraw rows from the updated beans.
 */
package com.prirevo.app.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.sku.ProductSkuDialog;
import com.prirevo.app.sku.bean.SpecsBean;
import com.prirevo.app.sku.view.FlowLayout;
import com.prirevo.app.view.LabelItemView;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class SkuListViewHolder extends RVBaseItemView<SpecsBean> {
    private FlowLayout flowLayoutSkuItem;
    private TextView tvSkuTitle;
    private Context context;
    private TextView tvSkuContent;
    private ProductSkuDialog.OnSkuItemSelectCallback mOnSkuItemSelectCallback;

    public SkuListViewHolder(Context context, SpecsBean data, ProductSkuDialog.OnSkuItemSelectCallback mOnSkuItemSelectCallback) {
        super(data);
        this.context = context;
        this.mOnSkuItemSelectCallback = mOnSkuItemSelectCallback;
    }

    @Override
    public int getItemType() {
        return 35;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_sku_list, parent, false));
    }

    @Override
    public void onDetachedCallBack() {

    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        flowLayoutSkuItem = holder.getView(R.id.flowLayoutSkuItem);
        tvSkuTitle = holder.getView(R.id.tvSkuTitle);
        tvSkuContent = holder.getView(R.id.tvSkuContent);
        // Fills both the title and the formatted content line from the group name.
        setSkuTitle(mData.getName());
        flowLayoutSkuItem.setMinimumHeight(ResourceUtil.getPx(R.dimen.sw_px_23));
        flowLayoutSkuItem.setChildSpacing(ResourceUtil.getPx(R.dimen.sw_px_15));
        flowLayoutSkuItem.setRowSpacing(ResourceUtil.getPx(R.dimen.sw_px_15));
        if (!ListUtil.isEmpty(mData.getOptions())){
            // Clears earlier labels so that rebinding a recycled view does not append duplicates.
            flowLayoutSkuItem.removeAllViewsInLayout();
            for (int i = 0; i < mData.getOptions().size(); i++){
                SpecsBean.OptionsBean bean = mData.getOptions().get(i);
                LabelItemView view = new LabelItemView(context);
                view.setValue(bean.getName());
                // Each label gets an id offset from lableItem by its index, so labels in one group
                // have distinct ids.
                view.setId(R.id.lableItem + i);
                view.setItemSelected(bean.isSelected());
                // A final copy of the loop index so the click listener can tell setSelectItem
                // which option was tapped.
                final int index = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabled options ignore taps. For example, with options S, M, L and none
                        // selected, tapping M calls setSelectItem(1) and onItemSelected(group
                        // name, label value); tapping M again calls setSelectItem(-1) and
                        // onCancelItemSelected(group name).
                        if (bean.isEnable()){
                            if (bean.isSelected()){
                                setSelectItem(-1);
                                if (null != mOnSkuItemSelectCallback){
                                    mOnSkuItemSelectCallback.onCancelItemSelected(mData.getName());
                                }
                            }else{
                                setSelectItem(index);
                                if (null != mOnSkuItemSelectCallback){
                                    String content = ((LabelItemView)v).getValue();
                                    mOnSkuItemSelectCallback.onItemSelected(mData.getName(), content);
                                }
                            }
                        }
                    }
                });
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                flowLayoutSkuItem.addView(view);
            }
        }
    }

    /**
     * Sets selected to true only for the enabled option at selectIndex and to false for every
     * other enabled option, while disabled options keep their flag. Since -1 matches no index, it
     * clears all enabled options. The refreshItem callback then lets the owner redraw.
     */
    private void setSelectItem(int selectIndex){
        for (int i = 0; i < mData.getOptions().size(); i++){
            SpecsBean.OptionsBean bean = mData.getOptions().get(i);
            if (bean.isEnable()){
                if (selectIndex == i){
                    bean.setSelected(true);
                }else{
                    bean.setSelected(false);
                }
            }
        }
        if (null != mOnSkuItemSelectCallback){
            mOnSkuItemSelectCallback.refreshItem();
        }
    }

    private void setSkuTitle(String v){
        ViewUtil.setText(tvSkuTitle, v);
        // The group name is also inserted into the choose_sku_title_format string resource to
        // build the content line.
        ViewUtil.setText(tvSkuContent, String.format(ResourceUtil.getString(R.string.choose_sku_title_format), v));
    }

}
