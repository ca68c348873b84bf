/*
 * Lays out material names as selectable labels in a FlowLayout and reports the index of a tapped
 * label. setList rebuilds every label from the given strings, selects the one at itemPosition, and
 * hides the flow layout when the list is empty; it uses flowMaterialsTab, so onViewCreated must
 * have run first. A label tap dismisses the popup and then passes that label's index to the
 * callback. The close icon, background and title only dismiss.
 */
package com.prirevo.app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirevo.app.R;
import com.prirevo.app.sku.view.FlowLayout;
import com.prirevo.app.view.MaterialsLabelItemView;
import com.prirevo.app.view.SingleClickListener;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MaterialsTabListPopup extends BasePopupWindow implements View.OnClickListener {
    private OnItemClickCallBack clickCallBack;
    private AppCompatImageView ivClosePopup;
    private ConstraintLayout clPopupBg;
    private TextView tvPopupTitle;
    private FlowLayout flowMaterialsTab;
    /**
     * These are the label views built by the last setList call, kept in step with mList.
     */
    private List<MaterialsLabelItemView> mViewList = new ArrayList<>();
    private List<String> mList = new ArrayList<>();

    public MaterialsTabListPopup(Context context, OnItemClickCallBack onItemClickCallBack) {
        super(context);
        this.clickCallBack = onItemClickCallBack;
    }

    public void setList(List<String> list,int itemPosition) {
        mList.clear();
        mViewList.clear();
        if (ListUtil.isNotEmpty(list)) {
            mList.addAll(list);
        }
        if (mList.size() > 0) {
            // Old labels are removed only when there are new ones; with an empty list they stay in
            // place, but the layout is hidden.
            flowMaterialsTab.removeAllViewsInLayout();
            for (int i = 0; i < mList.size(); i++) {
                MaterialsLabelItemView materialsLabelItemView = createMaterialsLabelItemView(i,mList.get(i));
                // Only the label whose index equals itemPosition is selected; -1 or a value past
                // the end leaves every label unselected.
                if(itemPosition == i){
                    materialsLabelItemView.setItemSelected(true);
                }else {
                    materialsLabelItemView.setItemSelected(false);
                }
                mViewList.add(materialsLabelItemView);
                flowMaterialsTab.addView(materialsLabelItemView);
            }
            ViewUtil.showViews(flowMaterialsTab);

        } else {
            ViewUtil.goneViews(flowMaterialsTab);
        }
    }

    /**
     * The click listener captures position, so each label reports its own index; for example, the
     * third label reports 2.
     */
    private MaterialsLabelItemView createMaterialsLabelItemView(int position ,String materialsName) {
        MaterialsLabelItemView materialsLabelItemView = new MaterialsLabelItemView(getContext());
        materialsLabelItemView.setValue(materialsName);
        materialsLabelItemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                // With no callback set, a tap does nothing, not even dismiss.
                if (clickCallBack != null) {
                    dismiss();
                    clickCallBack.itemClickCallBack(position);
                }
            }
        });
        materialsLabelItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return materialsLabelItemView;
    }

    @Override
    public void onViewCreated(View contentView) {
        ivClosePopup = contentView.findViewById(R.id.ivClosePopup);
        clPopupBg = contentView.findViewById(R.id.clPopupBg);
        tvPopupTitle = contentView.findViewById(R.id.tvPopupTitle);
        flowMaterialsTab = contentView.findViewById(R.id.flowMaterialsTab);
        // The minimum height and the child and row gaps come from dimension resources converted to
        // pixels.
        flowMaterialsTab.setMinimumHeight(ResourceUtil.getPx(R.dimen.sw_px_40));
        flowMaterialsTab.setChildSpacing(ResourceUtil.getPx(R.dimen.sw_px_10));
        flowMaterialsTab.setRowSpacing(ResourceUtil.getPx(R.dimen.sw_px_12));
        ivClosePopup.setOnClickListener(this);
        // The flow layout's own id has no branch in onClick, so taps in the gaps between labels
        // are handled and ignored rather than reaching the background.
        flowMaterialsTab.setOnClickListener(this);
        clPopupBg.setOnClickListener(this);
        tvPopupTitle.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_materials_tab_list);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClosePopup) {
            dismiss();
        } else if (id == R.id.clPopupBg) {
            dismiss();
        } else if (id == R.id.tvPopupTitle) {
            dismiss();
        }
    }

    public interface OnItemClickCallBack {
        void itemClickCallBack(int position);
    }

}
