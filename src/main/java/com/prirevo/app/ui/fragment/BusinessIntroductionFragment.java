/*
 * Holds business-introduction rows in a RecyclerView, sends files for a row to the upload
 * presenter and collects the edited values back into beans and save parameters. setBusinessInfo
 * builds the adapter and keeps a snapshot in mInitialList. The adapter calls the three upload
 * methods on this fragment. Each of them records the row position, shows a wait dialog and sends
 * the file path with a type code. getDataSuccess uses the same code (1 image, 2 banner, 3 icon) to
 * write the returned string into that row and redraw it. initBusinessIntroParams walks every row
 * to rebuild the snapshot and the save list that the getters return, and resetInitialData rebuilds
 * the adapter from that snapshot.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.SaveOrUpdateBusinessParam;
import com.prirevo.app.bean.VisitingCardBean;
import com.prirevo.app.callback.CardUpLoadCallBack;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.UploadImagePresenter;
import com.prirevo.app.ui.adapter2.BusinessIntroductionAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.v3.FragmentWaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the business-introduction items of a visiting card: banner, product intro and label rows.
 * It uploads images for a row and reads edited values back from the row views, binding one for each
 * row that is off screen.
 */
public class BusinessIntroductionFragment extends BaseVisitingCardFragment implements IAppStringContract.IView, CardUpLoadCallBack {
    private RecyclerView rvBusinessIntroduction;
    private BusinessIntroductionAdapter mAdapter;
    /**
     * Snapshot of the rows. At first it holds the same items as the list given to setBusinessInfo;
     * initBusinessIntroParams then replaces them with beans built from the row views, and
     * resetInitialData lays out the adapter from it.
     */
    private List<VisitingCardBean.BusinessIntrosBean> mInitialList = new ArrayList<>();
    private LinearLayoutManager layoutManage;
    private IAppStringContract.IPresenter mUploadImagePresenter;
    /**
     * Row the pending upload result is written to, with -1 set by cancelUpLoadImage. One field
     * serves all three upload kinds, so a result goes to the row named by the most recent upload
     * call.
     */
    private int upLoadImagePosition = -1;
    /**
     * banner, introTitle and introSmallTitle are filled by initBusinessIntroParams from the last
     * banner row and the last intro row it reads. They stay null until a row of that kind has been
     * read.
     */
    private String banner;
    private String introTitle;
    private String introSmallTitle;
    /**
     * Refilled by each initBusinessIntroParams call with one entry per label row;
     * getSaveBusinessParams hands out this same list.
     */
    private List<SaveOrUpdateBusinessParam> saveBusinessParams = new ArrayList<>();

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_visiting_business_introduction;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        rvBusinessIntroduction = rootView.findViewById(R.id.rvBusinessIntroduction);
        return rootView;
    }

    @Override
    protected void initData() {
        mUploadImagePresenter = new UploadImagePresenter(this);
        // Built here so that setBusinessInfo and resetInitialData can reuse one layout manager.
        initLayoutManage();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void refreshDataStatus(boolean resetData) {
        // Does nothing until setBusinessInfo or resetInitialData has built an adapter.
        if (mAdapter != null) {
            mAdapter.refreshDataStatus(resetData);
        }
    }

    private void upLoadImageSuccess(String imageUrl, int upLoadImagePosition) {
        if (mAdapter != null) {
            // The position must be a valid index into the adapter data. The bean is changed in
            // place, and notifyItemChanged rebinds only that row so it shows the new value.
            VisitingCardBean.BusinessIntrosBean bannerBean = mAdapter.getData().get(upLoadImagePosition);
            bannerBean.setImg(imageUrl);
            mAdapter.notifyItemChanged(upLoadImagePosition);
        }
    }

    private void upLoadIconSuccess(String icon, int upLoadImagePosition) {
        if (mAdapter != null) {
            VisitingCardBean.BusinessIntrosBean bannerBean = mAdapter.getData().get(upLoadImagePosition);
            bannerBean.setIcon(icon);
            mAdapter.notifyItemChanged(upLoadImagePosition);
        }
    }

    private void upLoadBannerSuccess(String imageUrl, int upLoadImagePosition) {
        if (mAdapter != null) {
            VisitingCardBean.BusinessIntrosBean bannerBean = mAdapter.getData().get(upLoadImagePosition);
            bannerBean.banner = imageUrl;
            mAdapter.notifyItemChanged(upLoadImagePosition);
        }
    }


    private void initLayoutManage() {
        // Created once; the null check keeps later calls from replacing the manager that is
        // already attached.
        if (layoutManage == null) {
            layoutManage = new LinearLayoutManager(getContext());
            layoutManage.setOrientation(RecyclerView.VERTICAL);
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        // Both the loading dialog and the upload wait dialog are closed for any result, and codes
        // other than 1 to 3 are otherwise ignored.
        dismissLoadingDialog();
        dismissUploading();
        switch (type) {
            case 1:
                upLoadImageSuccess((String) data, upLoadImagePosition);
                break;
            case 2:
                upLoadBannerSuccess((String) data, upLoadImagePosition);
                break;
            case 3:
                upLoadIconSuccess((String) data, upLoadImagePosition);
                break;
        }
    }

    public void setBusinessInfo(List<VisitingCardBean.BusinessIntrosBean> businessInfo) {
        // The snapshot is cleared even when businessInfo has no items; in that case the current
        // adapter stays in place with its old rows.
        mInitialList.clear();
        if (ListUtil.isNotEmpty(businessInfo)) {
            mInitialList.addAll(businessInfo);
            // Before initViews has run, the list is only kept in mInitialList, and
            // resetInitialData can build the adapter from it later.
            if (rvBusinessIntroduction != null) {
                initLayoutManage();
                mAdapter = new BusinessIntroductionAdapter(getActivity(), businessInfo);
                // The adapter gets this fragment as its upload callback, and the upload methods
                // below are how it passes a file path and row position back.
                mAdapter.setCardUpLoadCallBack(this,this);
                rvBusinessIntroduction.setLayoutManager(layoutManage);
                rvBusinessIntroduction.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        // upLoadImagePosition is kept after a failure.
        dismissLoadingDialog();
        dismissUploading();
    }

    private void showUploading() {
        // The back listener returns true for every back press while the dialog is up.
        FragmentWaitDialog.show(getActivity(), "处理中...").setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                return true;
            }
        });
    }

    private void dismissUploading() {
        FragmentWaitDialog.dismiss();
    }

    @Override
    public void upLoadImage(String filePath, int position, BaseVisitingCardFragment fragment) {
        // A null or empty path returns before the position is stored or a dialog shown.
        if (TextUtils.isEmpty(filePath))
            return;
        upLoadImagePosition = position;
        showUploading();
        // Code 1 makes getDataSuccess store the result as the row's img; upLoadBanner uses 2 for
        // banner and upLoadIcon uses 3 for icon.
        mUploadImagePresenter.getData(1, filePath);
    }

    @Override
    public void upLoadBanner(String filePath, int upLoadImagePosition, BaseVisitingCardFragment fragment) {
        if (TextUtils.isEmpty(filePath))
            return;
        this.upLoadImagePosition = upLoadImagePosition;
        showUploading();
        mUploadImagePresenter.getData(2, filePath);
    }

    @Override
    public void upLoadIcon(String filePath, int upLoadImagePosition, BaseVisitingCardFragment fragment) {
        if (TextUtils.isEmpty(filePath))
            return;
        this.upLoadImagePosition = upLoadImagePosition;
        showUploading();
        mUploadImagePresenter.getData(3, filePath);
    }

    @Override
    public void cancelUpLoadImage() {
        // Only the position is cleared; a request already sent to the presenter goes on.
        upLoadImagePosition = -1;
    }


    @Override
    protected void setDefaultFragmentTitle(String titleStr) {

    }

    public void resetInitialData() {
        // Does nothing until the snapshot has rows and initViews has run. The adapter is rebuilt
        // rather than refreshed, so the rows show what the snapshot holds.
        if (ListUtil.isNotEmpty(mInitialList) && rvBusinessIntroduction != null) {
            initLayoutManage();
            mAdapter = new BusinessIntroductionAdapter(getActivity(), mInitialList);
            mAdapter.setCardUpLoadCallBack(this,this);
            rvBusinessIntroduction.setLayoutManager(layoutManage);
            rvBusinessIntroduction.setAdapter(mAdapter);
        }
    }

    /**
     * Reads values from the row view of every adapter row: the attached one, or for a row scrolled
     * off screen a view bound here from the adapter data and the text typed into that row. Needs
     * initViews to have run first.
     */
    public void initBusinessIntroParams() {
        // Both outputs are cleared first, and mAdapter is checked in the loop condition, so a call
        // with no adapter leaves both lists empty.
        mInitialList.clear();
        saveBusinessParams.clear();
        for (int index = 0; mAdapter != null && index < mAdapter.getData().size(); index++) {
            BaseViewHolder holder = (BaseViewHolder) rvBusinessIntroduction.findViewHolderForAdapterPosition(index);
            if (holder == null) {
                // The holder built here is local and only read; it is never attached to the
                // RecyclerView.
                holder = mAdapter.createViewHolder(rvBusinessIntroduction, mAdapter.getItemViewType(index));
                mAdapter.bindViewHolder(holder, index);
            }
            // The row kind is decided by which container the row holds, checked in the order
            // banner, intro, label. A row with none of them adds nothing to either list.
            ConstraintLayout itemLayout = (ConstraintLayout) holder.itemView;
            ConstraintLayout clBusinessLabel = itemLayout.findViewById(R.id.clBusinessLabel);
            ConstraintLayout clBusinessBanner = itemLayout.findViewById(R.id.clBusinessBanner);
            ConstraintLayout clBusinessProIntro = itemLayout.findViewById(R.id.clBusinessProIntro);

            if (clBusinessBanner != null) {
                LogUtils.i("rvBusinessIntroduction", index + "   -----clBusinessBanner   " + clBusinessBanner);
                View vBannerImageUrl = itemLayout.findViewById(R.id.vBannerImageUrl);
                // Appending "" turns the tag into a string, so a view whose tag was never set
                // gives the text "null".
                banner = vBannerImageUrl.getTag() + "";
                VisitingCardBean.BusinessIntrosBean businessIntrosBean = new VisitingCardBean.BusinessIntrosBean();
                businessIntrosBean.banner = this.banner;
                // Banner and intro rows get the fixed itemType values 1 and 2, while label rows
                // take the holder's view type further down.
                businessIntrosBean.itemType = 1;
                mInitialList.add(businessIntrosBean);

            } else if (clBusinessProIntro != null) {
                LogUtils.i("rvBusinessIntroduction", index + "   -----clBusinessProIntro   " + clBusinessProIntro);
                EditText etPrdIntroduceTitle = itemLayout.findViewById(R.id.etPrdIntroduceTitle);
                EditText etPrdIntroduceSmallTitle = itemLayout.findViewById(R.id.etPrdIntroduceSmallTitle);
                // These fields are overwritten for each intro row, so with several intro rows the
                // getters report the last one.
                this.introTitle = ViewUtil.getText(etPrdIntroduceTitle);
                this.introSmallTitle = ViewUtil.getText(etPrdIntroduceSmallTitle);

                VisitingCardBean.BusinessIntrosBean businessIntrosBean = new VisitingCardBean.BusinessIntrosBean();
                businessIntrosBean.introTitle = this.introTitle;
                businessIntrosBean.introSmallTitle = this.introSmallTitle;
                businessIntrosBean.itemType = 2;
                mInitialList.add(businessIntrosBean);

            } else if (clBusinessLabel != null) {
                LogUtils.i("rvBusinessIntroduction", index + "   -----clBusinessLabel   " + clBusinessLabel);
                EditText etCardItemLabel = itemLayout.findViewById(R.id.etCardItemLabel);
                EditText etCardItemTitle = itemLayout.findViewById(R.id.etCardItemTitle);
                EditText etCardItemDesc = itemLayout.findViewById(R.id.etCardItemDesc);
                EditText etCardItemContent = itemLayout.findViewById(R.id.etCardItemContent);
                View vImageUrl = itemLayout.findViewById(R.id.vImageUrl);
                View vIconUrl = itemLayout.findViewById(R.id.vIconUrl);
                SaveOrUpdateBusinessParam saveOrUpdateBusinessParam = new SaveOrUpdateBusinessParam();
                // Values without a visible field travel in view tags: the label's tag is the id,
                // the title's is the member id, the content's is the position, and the two image
                // views hold the icon and image strings.
                saveOrUpdateBusinessParam.setId(etCardItemLabel.getTag() + "");
                saveOrUpdateBusinessParam.setMemberId(etCardItemTitle.getTag() + "");
                saveOrUpdateBusinessParam.setLabel(ViewUtil.getText(etCardItemLabel));
                saveOrUpdateBusinessParam.setTitle(ViewUtil.getText(etCardItemTitle));
                saveOrUpdateBusinessParam.setSmallTitle(ViewUtil.getText(etCardItemDesc));
                saveOrUpdateBusinessParam.setContent(ViewUtil.getText(etCardItemContent));
                saveOrUpdateBusinessParam.setIcon(vIconUrl.getTag() + "");
                saveOrUpdateBusinessParam.setImg(vImageUrl.getTag() + "");
                saveOrUpdateBusinessParam.setPosition(etCardItemContent.getTag() + "");
                saveBusinessParams.add(saveOrUpdateBusinessParam);

                // Only label rows produce save parameters; banner and intro rows only update the
                // snapshot. The snapshot bean keeps the row's view type, so resetInitialData can
                // lay it out again.
                VisitingCardBean.BusinessIntrosBean businessIntrosBean = formatIntrosBean(saveOrUpdateBusinessParam);
                businessIntrosBean.itemType = holder.getItemViewType();
                mInitialList.add(businessIntrosBean);
            }
        }
    }

    /**
     * Copies the saved fields into a bean for the snapshot. itemType is left at its default for the
     * caller to set.
     */
    private VisitingCardBean.BusinessIntrosBean formatIntrosBean(SaveOrUpdateBusinessParam saveOrUpdateBusinessParam) {
        VisitingCardBean.BusinessIntrosBean businessIntrosBean = new VisitingCardBean.BusinessIntrosBean();
        businessIntrosBean.setLabel(saveOrUpdateBusinessParam.getLabel());
        businessIntrosBean.setTitle(saveOrUpdateBusinessParam.getTitle());
        businessIntrosBean.setSmallTitle(saveOrUpdateBusinessParam.getSmallTitle());
        businessIntrosBean.setIcon(saveOrUpdateBusinessParam.getIcon());
        businessIntrosBean.setImg(saveOrUpdateBusinessParam.getImg());
        businessIntrosBean.setContent(saveOrUpdateBusinessParam.getContent());
        businessIntrosBean.setPosition(saveOrUpdateBusinessParam.getPosition());
        businessIntrosBean.setMemberId(saveOrUpdateBusinessParam.getMemberId());
        businessIntrosBean.setId(saveOrUpdateBusinessParam.getId());
        return businessIntrosBean;
    }

    public String getBanner() {
        return banner;
    }

    public String getIntroTitle() {
        return introTitle;
    }

    public String getIntroSmallTitle() {
        return introSmallTitle;
    }

    public List<SaveOrUpdateBusinessParam> getSaveBusinessParams() {
        // Logs the list and then returns the field itself, so the caller's list is cleared and
        // refilled by the next initBusinessIntroParams.
        LogUtils.e("initBusinessIntroParams", saveBusinessParams.toString() + "");
        return saveBusinessParams;

    }
}
