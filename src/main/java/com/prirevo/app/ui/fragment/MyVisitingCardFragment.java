/*
 * Shows the signed-in member's visiting card and lets the member edit and save it. The fragment
 * has header fields, an avatar and three pager tabs: personal introduction, company and business
 * introduction. A presenter sends every request, and results come back through getDataSuccess or
 * onError keyed by an int type. Request 11 loads the card into a cached VisitingCardBean, which
 * fills the views. A save first sends the card header (type 1). On success it saves only the
 * current tab (type 4, 2 or 3), then returns to read state. isModifyType gates tab switching,
 * avatar picking, sharing and the QR page.
 */
package com.prirevo.app.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.SaveOrUpdateBusinessParam;
import com.prirevo.app.bean.SaveOrUpdateCardParam;
import com.prirevo.app.bean.SaveOrUpdateCompanyParam;
import com.prirevo.app.bean.SaveOrUpdatePersonalParam;
import com.prirevo.app.bean.VisitingCardBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.MyVisitingCardPresenter;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.util.AppChooseSingleImageUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.VisitingCardTab;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.v3.FragmentWaitDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 我的名片
 */
public class MyVisitingCardFragment extends LazyFragment implements View.OnClickListener, IAppStringContract.IView {

    /**
     * Returns a fragment with an empty arguments Bundle; it reads no arguments itself.
     */
    public static MyVisitingCardFragment newInstance() {
        MyVisitingCardFragment fragment = new MyVisitingCardFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_my_visiting_card;
    }

    private VisitingCardTab tabSelfIntroduction; //个人介绍tab
    private NoScrollViewPager vpVisitingCard; //主体viewPager
    private AppCompatImageView ivUserSnQr; //sn码二维码
    private TextView tvShareVisitingCard; //分享按钮
    private FrameLayout flShareVisitingCard; //分享按钮区域
    private TextView tvModifyVisitingCard; //修改按钮
    private VisitingCardTab tabMyCompany; //我的公司tab
    private LinearLayout llModifyVisitingCard; //底部修改按钮布局
    private LinearLayout llSaveVisitingCard; //底部保存取消按钮布局
    private TextView tvCancelModifyCard; //底部取消按钮
    private TextView tvSaveModifyCard; //底部保存按钮
    private VisitingCardTab tabBusinessIntroduction; //企业介绍tab
    private AppCompatImageView ivVisitUserIcon; //用户头像
    private AppCompatImageView bgVisitUserIcon; //保存状态 修改头像背景

    private EditText etCardCompany; //卡片公司
    private EditText etMyNickName; //昵称
    private EditText etMyJob; //职位
    private EditText etMyPhone; //手机号
    private EditText etMyAddress; //地址

    /**
     * The order here is the pager order, so index 0 is personal, 1 is company and 2 is business
     * introduction; changeFragment and the tab clicks depend on it.
     */
    private List<BaseVisitingCardFragment> lazyFragments = new ArrayList<>();
    private SelfIntroductionFragment mSelfIntroductionFragment;
    private VisitingCompanyFragment mVisitingCompanyFragment;
    private BusinessIntroductionFragment mBusinessIntroductionFragment;
    private BasePagerAdapter mSectionsPagerAdapter;
    /**
     * Decides which tab is saved in startSaveTabContent and which page gets refreshDataStatus on a
     * mode change; it must stay in step with the pager's current item.
     */
    private BaseVisitingCardFragment mCurrentFragment; //当前显示的Fragment
    /****************************接口调用*********************************/
    private IAppStringContract.IPresenter mMyVisitingCardPresenter;
    /**
     * Kept as a field because getDataSuccess case 1 copies its values into the cached card after
     * the request returns.
     */
    private SaveOrUpdateCardParam mSaveCardParam; //保存卡片 请求参数
    /**
     * Filled by request 11. It supplies the record ids for each save and the values that cancel
     * restores, and it is updated in place when a save succeeds.
     */
    private VisitingCardBean mInitialCardBean; //初始请求名片详情数据
    private List<SaveOrUpdateBusinessParam> saveBusinessParams = new ArrayList<>(); //保存企业介绍 请求参数
    /**
     * Set from the loaded card or from an avatar upload (type 5). It reaches the server only
     * through the next card save.
     */
    private String userCardAvatar; //用户名片头像
    /**
     * These three hold what was sent in the last card save so that case 1 can write the same
     * values into the cache.
     */
    private String mSaveIntroTitleParam; //保存标题 请求参数
    private String mSaveSmallIntroTitleParam; //保存副标题 请求参数
    private String mSaveBannerParam; //保存banner 请求参数
    /**
     * Replaced with a new object on every company save; case 2 reads it back once the request
     * succeeds.
     */
    private SaveOrUpdateCompanyParam saveCompanyRichParams = new SaveOrUpdateCompanyParam(); //保存公司 请求参数
    private SaveOrUpdatePersonalParam saveSelfIntroRichParams = new SaveOrUpdatePersonalParam(); //保存个人 请求参数
    /**
     * True between changeToModifyStatus and changeToReadStatus; the click handlers and share()
     * check it.
     */
    private boolean isModifyType; //是否是修改状态
    /*********************image相关****************/
    private AppChooseSingleImageUtil mAppChooseSingleImageUtil;

    @Override
    protected void initData() {
        // The fields start disabled because the fragment opens in read state. The length caps are
        // 26 for company, 8 for nickname and 26 for job; phone and address get no cap here.
        ViewUtil.setDisEnabled(etCardCompany, etMyNickName, etMyJob, etMyPhone, etMyAddress);
        ViewUtil.setTextLengthFilter(etCardCompany, 26);
        ViewUtil.setTextLengthFilter(etMyNickName, 8);
        ViewUtil.setTextLengthFilter(etMyJob, 26);
        // Uses vpVisitingCard, so it must run after initViews has bound the views. The presenter
        // is created before the first getData call.
        initFragment();
        mMyVisitingCardPresenter = new MyVisitingCardPresenter(this);
        // The loading dialog is dismissed in getDataSuccess or onError for any type.
        showLoadingDialog();
        mMyVisitingCardPresenter.getData(11);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        tabSelfIntroduction = rootView.findViewById(R.id.tabSelfIntroduction);
        vpVisitingCard = rootView.findViewById(R.id.vpVisitingCard);
        ivUserSnQr = rootView.findViewById(R.id.ivUserSnQr);
        tvShareVisitingCard = rootView.findViewById(R.id.tvShareVisitingCard);
        flShareVisitingCard = rootView.findViewById(R.id.flShareVisitingCard);
        tvModifyVisitingCard = rootView.findViewById(R.id.tvModifyVisitingCard);
        tabMyCompany = rootView.findViewById(R.id.tabMyCompany);
        llModifyVisitingCard = rootView.findViewById(R.id.llModifyVisitingCard);
        llSaveVisitingCard = rootView.findViewById(R.id.llSaveVisitingCard);
        tvCancelModifyCard = rootView.findViewById(R.id.tvCancelModifyCard);
        tvSaveModifyCard = rootView.findViewById(R.id.tvSaveModifyCard);
        tabBusinessIntroduction = rootView.findViewById(R.id.tabBusinessIntroduction);
        ivVisitUserIcon = rootView.findViewById(R.id.ivVisitUserIcon);
        bgVisitUserIcon = rootView.findViewById(R.id.bgVisitUserIcon);
        etCardCompany = rootView.findViewById(R.id.etCardCompany);
        etMyNickName = rootView.findViewById(R.id.etMyNickName);
        etMyJob = rootView.findViewById(R.id.etMyJob);
        etMyPhone = rootView.findViewById(R.id.etMyPhone);
        etMyAddress = rootView.findViewById(R.id.etMyAddress);
        // Shows a placeholder avatar until the card data arrives and setApiContent loads the real
        // one.
        GlideUtil.loadCircle(getContext(), R.drawable.bg_default_user_icon, ivVisitUserIcon);
        return rootView;
    }


    private void initFragment() {
        mSelfIntroductionFragment = new SelfIntroductionFragment();
        mVisitingCompanyFragment = new VisitingCompanyFragment();
        mBusinessIntroductionFragment = new BusinessIntroductionFragment();
        lazyFragments.add(mSelfIntroductionFragment);
        lazyFragments.add(mVisitingCompanyFragment);
        lazyFragments.add(mBusinessIntroductionFragment);
        // The adapter is given the shared lazyFragments list, so the pages and changeFragment's
        // index lookups refer to the same instances.
        mSectionsPagerAdapter = new BasePagerAdapter<>(getChildFragmentManager(), lazyFragments);
        vpVisitingCard.setAdapter(mSectionsPagerAdapter);
        // The limit equals the page count (3), so no page is torn down. startSaveCardContent and
        // cancel call into the business-introduction page even while another tab is showing.
        vpVisitingCard.setOffscreenPageLimit(lazyFragments.size());
        vpVisitingCard.setCurrentItem(0);
        // Keeps mCurrentFragment matching item 0 set just above.
        mCurrentFragment = mSelfIntroductionFragment;
    }

    private void changeFragment(int position) {
        // The position must be 0 to 2; any other value makes the list lookup throw.
        mCurrentFragment = lazyFragments.get(position);
        vpVisitingCard.setCurrentItem(position);
    }

    @Override
    protected void initListener() {
        tabSelfIntroduction.setOnClickListener(this);
        tabMyCompany.setOnClickListener(this);
        tabBusinessIntroduction.setOnClickListener(this);
        tvModifyVisitingCard.setOnClickListener(this);
        tvShareVisitingCard.setOnClickListener(this);
        flShareVisitingCard.setOnClickListener(this);
        llModifyVisitingCard.setOnClickListener(this);
        llSaveVisitingCard.setOnClickListener(this);
        tvSaveModifyCard.setOnClickListener(this);
        tvCancelModifyCard.setOnClickListener(this);
        ivUserSnQr.setOnClickListener(this);
        ivVisitUserIcon.setOnClickListener(this);
    }

    /**
     * 图片相关: 取第一张图片的路径
     */
    private String getImageResultPath(List<LocalMedia> results) {
        String path = null;
        // Only the first picked item is used. When no item comes back, the path stays null and is
        // passed to the upload request as it is.
        LocalMedia item = ListUtil.getItem(results, 0);
        if (item != null) {
            // A cropped path wins over a compressed one, and a compressed one wins over the
            // original path.
            if (item.isCut()) { //裁剪
                path = item.getCutPath();
            } else { //压缩  原图
                path = item.isCompressed() ? item.getCompressPath() : item.getPath();
            }
        }
        return path;
    }

    /**
     * 展示上传状态
     */
    private void showUploading() {
        // Shown while an avatar upload runs and closed by dismissUploading in both getDataSuccess
        // and onError.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvShareVisitingCard: // 分享
            case R.id.flShareVisitingCard: // 分享
                share();
                break;
            case R.id.ivUserSnQr: //sn二维码
                // The QR page opens only in read state; in modify state the tap does nothing.
                if (!isModifyType) {
                    ARouterUtils.navigation("/app/yyl/MyQrCodeActivity");
                }
                break;
            case R.id.ivVisitUserIcon:  //名片头像 图片选择
                // The avatar guards run in order: a fast repeat tap, no network, then read state.
                // Any one of them ends the click before the picker is created.
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                if (!PlatformUtil.checkNetworkIsOk()) return;
                if (!isModifyType) return;
                // The picker helper is created on first use and reused for later taps.
                if (mAppChooseSingleImageUtil == null) {
                    mAppChooseSingleImageUtil = new AppChooseSingleImageUtil(getActivity());
                }
                mAppChooseSingleImageUtil.show(new OnImageResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onImageResult(List<LocalMedia> result) {
                        // The network is checked again because the picker may stay open for a
                        // while. The upload is type 5, and getDataSuccess case 5 turns its result
                        // into the new avatar URL.
                        if (PlatformUtil.checkNetworkIsOk()) {
                            showUploading();
                            mMyVisitingCardPresenter.getData(5, getImageResultPath(result));
                        }
                    }

                    @Override
                    public void onImageCancel() {

                    }
                });
                break;
            case R.id.tabBusinessIntroduction: //企业介绍
                // In modify state only the tab already showing can be tapped. Saving sends just
                // the current tab, so switching would leave edits on the other page unsaved.
                if (isModifyType && mCurrentFragment != mBusinessIntroductionFragment) {
                    showSaveModifyTip();
                    return;
                }
                // All three tab states are set each time so that exactly one tab shows as
                // selected.
                tabSelfIntroduction.setItemSelected(false);
                tabMyCompany.setItemSelected(false);
                tabBusinessIntroduction.setItemSelected(true);
                changeFragment(2);
                break;
            case R.id.tabMyCompany: //我的公司
                if (isModifyType && mCurrentFragment != mVisitingCompanyFragment) {
                    showSaveModifyTip();
                    return;
                }
                tabSelfIntroduction.setItemSelected(false);
                tabMyCompany.setItemSelected(true);
                tabBusinessIntroduction.setItemSelected(false);
                changeFragment(1);
                break;
            case R.id.tabSelfIntroduction: // 个人介绍
                if (isModifyType && mCurrentFragment != mSelfIntroductionFragment) {
                    showSaveModifyTip();
                    return;
                }
                tabSelfIntroduction.setItemSelected(true);
                tabMyCompany.setItemSelected(false);
                tabBusinessIntroduction.setItemSelected(false);
                changeFragment(0);
                break;
            case R.id.tvCancelModifyCard: //底部撤销
                clickCancelModifyBtn();
                break;
            case R.id.tvModifyVisitingCard: // 去修改名片
                changeToModifyStatus();
                break;
            case R.id.tvSaveModifyCard: // 保存修改
                // Guards against a double tap starting two save chains.
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                if (PlatformUtil.checkNetworkIsOk()) {
                    saveVisitingCardContent();
                }
                break;
        }
    }

    private void saveVisitingCardContent() {
        // Starts the save chain: the card header goes first, and each tab save is started from the
        // card save's success callback.
        startSaveCardContent();
    }

    /**
     * 开始保存卡片内容 接口
     */
    private void startSaveCardContent() {
        showLoadingDialog();
        // Runs on the business-introduction page before its banner and titles are read, and it
        // runs even when another tab is current.
        mBusinessIntroductionFragment.initBusinessIntroParams();
        mSaveCardParam = new SaveOrUpdateCardParam();
        mSaveCardParam.setCompany(etCardCompany.getText().toString());
        mSaveCardParam.setName(etMyNickName.getText().toString());
        mSaveCardParam.setPosition(etMyJob.getText().toString());
        mSaveCardParam.setPhone(etMyPhone.getText().toString());
        mSaveCardParam.setAddress(etMyAddress.getText().toString());
        mSaveCardParam.setAvatar(userCardAvatar);
        mSaveBannerParam = mBusinessIntroductionFragment.getBanner();
        mSaveIntroTitleParam = mBusinessIntroductionFragment.getIntroTitle();
        mSaveSmallIntroTitleParam = mBusinessIntroductionFragment.getIntroSmallTitle();
        mSaveCardParam.setBanner(mSaveBannerParam);
        mSaveCardParam.setIntroTitle(mSaveIntroTitleParam);
        mSaveCardParam.setIntroSmallTitle(mSaveSmallIntroTitleParam);
        // If the card never loaded, the null lookup throws here and is caught. The id is then left
        // unset while the save still goes ahead.
        try {
            mSaveCardParam.setId(mInitialCardBean.getBusinessCard().getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The member id comes from TCUserMgr, not from the cached card.
        mSaveCardParam.setMemberId(TCUserMgr.getInstance().getMemberId());
        String params = FastJsonUtils.object2Json(mSaveCardParam);
        // Type 1; getDataSuccess case 1 updates the cache from mSaveCardParam and then calls
        // startSaveTabContent.
        mMyVisitingCardPresenter.getData(1, params);
    }

    /**
     * 保存个人介绍 接口
     */
    private void saveSelfIntro() {
        showLoadingDialog();
        saveSelfIntroRichParams = new SaveOrUpdatePersonalParam();
        saveSelfIntroRichParams.setMemberId(TCUserMgr.getInstance().getMemberId());
        try {
            // Same as the card id: a missing cached personal record leaves the id unset instead of
            // stopping the save.
            saveSelfIntroRichParams.setId(mInitialCardBean.getBusinessPersonal().getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String richTextContent = mSelfIntroductionFragment.getRichTextContent();
        // A null rich-text result is sent as an empty string; case 4 then stores that same value
        // in the cache.
        saveSelfIntroRichParams.setContent(richTextContent == null ? "" : richTextContent);
        String params = FastJsonUtils.object2Json(saveSelfIntroRichParams);
        mMyVisitingCardPresenter.getData(4, params);
    }


    /**
     * 保存我的公司 请求
     */
    private void saveCompany() {
        showLoadingDialog();
        saveCompanyRichParams = new SaveOrUpdateCompanyParam();
        saveCompanyRichParams.setMemberId(TCUserMgr.getInstance().getMemberId());
        // Company name and link come from the company page's inputs, not from the header's company
        // field.
        saveCompanyRichParams.setCompanyName(mVisitingCompanyFragment.getMyCompanyName());
        saveCompanyRichParams.setLink(mVisitingCompanyFragment.getMyCompanyLink());
        try {
            saveCompanyRichParams.setId(mInitialCardBean.getBusinessCompany().getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String richTextContent = mVisitingCompanyFragment.getRichTextContent();
        saveCompanyRichParams.setContent(richTextContent == null ? "" : richTextContent);
        String params = FastJsonUtils.object2Json(saveCompanyRichParams);
        // Type 2; case 2 copies these values into the cached company record and into the page's
        // initial text.
        mMyVisitingCardPresenter.getData(2, params);
    }

    /**
     * 保存企业介绍 请求
     */
    private void saveBusinessIntro() {
        showLoadingDialog();
        // Takes the list the page builds and keeps it in the field before sending it; case 3 does
        // not update the cached card.
        this.saveBusinessParams = mBusinessIntroductionFragment.getSaveBusinessParams();// 初始化参数
        String params = FastJsonUtils.object2Json(saveBusinessParams);
        mMyVisitingCardPresenter.getData(3, params);
    }

    /**
     * 保存信息成功
     */
    private void saveVisitingInfoSuccess() {
        // The end of a successful save chain; it closes the loading dialog and leaves modify
        // state.
        dismissLoadingDialog();
        changeToReadStatus();
    }

    /**
     * 保存tab内容
     */
    private void startSaveTabContent() {
        // Exactly one branch runs because mCurrentFragment is always one of the three pages; the
        // tab guards in onClick keep it the page that was edited.
        if (mCurrentFragment == mBusinessIntroductionFragment) {
            saveBusinessIntro();
        } else if (mCurrentFragment == mSelfIntroductionFragment) {
            saveSelfIntro();
        } else if (mCurrentFragment == mVisitingCompanyFragment) {
            saveCompany();
        }
    }

    /**
     * 底部撤销
     */
    private void clickCancelModifyBtn() {
        // Leaves modify state first and then restores the header fields and, if it is current, the
        // business-introduction page from the cached card.
        changeToReadStatus();
        cancelModifyContent();
    }

    /**
     * 进入修改状态
     */
    private void changeToModifyStatus() {
        // Only the current page is switched to editable. The Save/Cancel bar and the avatar
        // background show, and the Modify bar hides.
        ToastUtils.getInstance().show("请点击橙色区域进行修改！");
        isModifyType = true;
        mCurrentFragment.refreshDataStatus(true);
        ViewUtil.showViews(llSaveVisitingCard, bgVisitUserIcon);
        ViewUtil.goneViews(llModifyVisitingCard);
        ViewUtil.setClickable(ivVisitUserIcon);
        ViewUtil.setEnabled(etCardCompany, etMyNickName, etMyJob, etMyPhone, etMyAddress);
    }

    /**
     * 进入阅读状态
     */
    private void changeToReadStatus() {
        isModifyType = false;
        // Also only the current page is refreshed, which stays correct because tabs cannot change
        // while editing.
        mCurrentFragment.refreshDataStatus(false);
        ViewUtil.goneViews(llSaveVisitingCard, bgVisitUserIcon);
        ViewUtil.showViews(llModifyVisitingCard);
        ViewUtil.setDisEnabled(etCardCompany, etMyNickName, etMyJob, etMyPhone, etMyAddress);
    }

    private void showSaveModifyTip() {
        ToastUtils.getInstance().show("请先保存名片或者撤销修改！");
    }

    /**
     * Fills the views from the loaded card. The business page receives a banner entry (itemType
     * -1) first, then a title entry, then the server's intro entries. For example, a card with a
     * banner, a title and 2 intros gives a list of 4; with no banner and no title it gives just
     * the 2 intros.
     */
    private void setApiContent() {
        if (mInitialCardBean != null) {
            VisitingCardBean.BusinessPersonalBean businessPersonal = mInitialCardBean.getBusinessPersonal();//个人
            if (businessPersonal != null) {
                mSelfIntroductionFragment.setRichData(businessPersonal.getContent());
            }
            VisitingCardBean.BusinessCompanyBean businessCompany = mInitialCardBean.getBusinessCompany();//公司
            if (businessCompany != null) {
                mVisitingCompanyFragment.setRichData(businessCompany.getContent(), businessCompany.getCompanyName(), businessCompany.getLink());
            }
            VisitingCardBean.BusinessCardBean businessCard = mInitialCardBean.getBusinessCard();//名片
            List<VisitingCardBean.BusinessIntrosBean> list = new ArrayList<>();
            if (businessCard != null) {
                ViewUtil.setText(etCardCompany, businessCard.getCompany());//企业名称
                ViewUtil.setText(etMyNickName, businessCard.getName());//昵称
                ViewUtil.setText(etMyJob, businessCard.getPosition());//职位
                // The avatar is reloaded only when its URL differs from the one already held.
                if (StringUtil.notEquals(userCardAvatar, businessCard.getAvatar())) {
                    userCardAvatar = businessCard.getAvatar();
                    GlideUtil.loadCircle(getContext(), userCardAvatar, ivVisitUserIcon, R.drawable.bg_default_user_icon);
                }
                ViewUtil.setText(etMyPhone, businessCard.getPhone());// 手机号
                ViewUtil.setText(etMyAddress, businessCard.getAddress());//地址
                //banner
                if (!TextUtils.isEmpty(businessCard.getBanner())) {
                    VisitingCardBean.BusinessIntrosBean bean = new VisitingCardBean.BusinessIntrosBean();
                    bean.banner = businessCard.getBanner();
                    bean.itemType = -1;
                    list.add(bean);
                }
                //介绍主副标题
                if (!TextUtils.isEmpty(businessCard.getIntroTitle())) {
                    VisitingCardBean.BusinessIntrosBean bean = new VisitingCardBean.BusinessIntrosBean();
                    bean.introTitle = businessCard.getIntroTitle();
                    // A fallback subtitle is used only when the subtitle is null; an empty string
                    // is kept as it is.
                    bean.introSmallTitle = businessCard.getIntroSmallTitle() == null ? "汇聚全网电商平台，实现自购省钱分享赚钱" : businessCard.getIntroSmallTitle();
                    list.add(bean);
                }
            }
            //企业介绍内容
            if (ListUtil.isNotEmpty(mInitialCardBean.getBusinessIntros())) {
                list.addAll(mInitialCardBean.getBusinessIntros());
            }
            mBusinessIntroductionFragment.setBusinessInfo(list);
        }
    }

    /**
     * 取消所有修改的内容
     */
    private void cancelModifyContent() {
        // Restores the header fields and avatar from the cache. The personal and company pages are
        // not reset here.
        if (mInitialCardBean != null) {
            VisitingCardBean.BusinessCardBean businessCard = mInitialCardBean.getBusinessCard();//名片
            List<VisitingCardBean.BusinessIntrosBean> list = new ArrayList<>();
            if (businessCard != null) {
                ViewUtil.setText(etCardCompany, businessCard.getCompany());//企业名称
                ViewUtil.setText(etMyNickName, businessCard.getName());//昵称
                ViewUtil.setText(etMyJob, businessCard.getPosition());//职位
                // If an avatar was uploaded during editing, its URL differs from the cached one,
                // so this reloads the cached avatar.
                if (StringUtil.notEquals(userCardAvatar, businessCard.getAvatar())) {
                    userCardAvatar = businessCard.getAvatar();
                    GlideUtil.loadCircle(getContext(), userCardAvatar, ivVisitUserIcon, R.drawable.bg_default_user_icon);
                }
                ViewUtil.setText(etMyPhone, businessCard.getPhone());// 手机号
                ViewUtil.setText(etMyAddress, businessCard.getAddress());//地址
                //banner
                if (!TextUtils.isEmpty(businessCard.getBanner())) {
                    VisitingCardBean.BusinessIntrosBean bean = new VisitingCardBean.BusinessIntrosBean();
                    bean.banner = businessCard.getBanner();
                    bean.itemType = -1;
                    list.add(bean);
                }
                //介绍主副标题
                if (!TextUtils.isEmpty(businessCard.getIntroTitle())) {
                    VisitingCardBean.BusinessIntrosBean bean = new VisitingCardBean.BusinessIntrosBean();
                    bean.introTitle = businessCard.getIntroTitle();
                    bean.introSmallTitle = businessCard.getIntroSmallTitle() == null ? "汇聚全网电商平台，实现自购省钱分享赚钱" : businessCard.getIntroSmallTitle();
                    list.add(bean);
                }
            }
            //企业介绍内容
            if (mCurrentFragment == mBusinessIntroductionFragment) {
                mBusinessIntroductionFragment.resetInitialData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        // Both dialogs are dismissed for every type before the result is handled.
        dismissLoadingDialog();
        dismissUploading();
        switch (type) {
            case 11: // 获取我的名片
                // Stored as the cache and used for every later save and cancel.
                mInitialCardBean = (VisitingCardBean) data;
                setApiContent();
                break;
            case 5: // 获取上传图片地址
                // The uploaded URL only changes the local avatar; the server card changes only
                // when the card is saved.
                userCardAvatar = (String) data;
                GlideUtil.loadCircle(getContext(), userCardAvatar, ivVisitUserIcon, R.drawable.bg_default_user_icon);
                break;
            case 2: // 保存我的公司 请求
                if (mInitialCardBean != null) {
                    VisitingCardBean.BusinessCompanyBean businessCompany = mInitialCardBean.getBusinessCompany();
                    if (businessCompany != null) {
                        // The cache is updated only when a company record already exists;
                        // otherwise cancel has no stored company values to restore.
                        businessCompany.setId(saveCompanyRichParams.getId());
                        businessCompany.setMemberId(saveCompanyRichParams.getMemberId());
                        businessCompany.setContent(saveCompanyRichParams.getContent());
                        businessCompany.setCompanyName(saveCompanyRichParams.getCompanyName());
                        businessCompany.setLink(saveCompanyRichParams.getLink());
                        // Updates the company page's initial text so that it holds the saved
                        // content.
                        mVisitingCompanyFragment.setInitialHtmlText(saveCompanyRichParams.getContent(), saveCompanyRichParams.getCompanyName(), saveCompanyRichParams.getLink());
                    }
                }
                saveVisitingInfoSuccess();
                break;
            case 4:  // 保存个人介绍 接口
                if (mInitialCardBean != null) {
                    VisitingCardBean.BusinessPersonalBean businessPersonal = mInitialCardBean.getBusinessPersonal();
                    if (businessPersonal != null) {
                        // The personal record is updated under the same rule as the company
                        // record: only when it already exists in the cache.
                        businessPersonal.setId(saveSelfIntroRichParams.getId());
                        businessPersonal.setMemberId(saveSelfIntroRichParams.getMemberId());
                        businessPersonal.setContent(saveSelfIntroRichParams.getContent());
                        mSelfIntroductionFragment.setInitialHtmlText(saveSelfIntroRichParams.getContent());
                    }
                }
                saveVisitingInfoSuccess();
                break;
            case 3: // 保存企业介绍
                // The business-introduction save writes nothing back into the cache.
                saveVisitingInfoSuccess();
                break;
            case 1: // 保存卡片 请求
                if (mInitialCardBean != null) {
                    VisitingCardBean.BusinessCardBean businessCard = mInitialCardBean.getBusinessCard();
                    if (businessCard != null) {
                        // The cached card takes the sent values, including the company field.
                        businessCard.setId(mSaveCardParam.getId());
                        businessCard.setCompany(mSaveCardParam.getCompany());
                        businessCard.setMemberId(mSaveCardParam.getMemberId());
                        businessCard.setPosition(mSaveCardParam.getPosition());
                        businessCard.setPhone(mSaveCardParam.getPhone());
                        businessCard.setAddress(mSaveCardParam.getAddress());
                        businessCard.setAvatar(mSaveCardParam.getAvatar());
                        businessCard.setName(mSaveCardParam.getName());
                        // The banner and titles come from the fields captured at send time,
                        // because mSaveCardParam is not read back for them.
                        businessCard.setBanner(mSaveBannerParam);
                        businessCard.setIntroTitle(mSaveIntroTitleParam);
                        businessCard.setIntroSmallTitle(mSaveSmallIntroTitleParam);
                    }
                }
                // The second step of the chain; the tab request's success handler finishes it.
                startSaveTabContent(); //保存卡片成功 开始保存tab内容
                break;
        }
    }

    private void share() {
        // Sharing needs the network and read state; in modify state the user is asked to save or
        // cancel first.
        if (!PlatformUtil.checkNetworkIsOk()) return;
        if (isModifyType) {
            showSaveModifyTip();
            return;
        }
        // Final copies are taken because the Glide callback may run after the fields change.
        final String userHeader = userCardAvatar;
        // The share link is built from the member id and SN number held by TCUserMgr.
        final String shareLinkUrl = "http://card-share.example/card?id=" + TCUserMgr.getInstance().getMemberId() + "&sn=" + TCUserMgr.getInstance().getSnNo();
        final String userName = etMyNickName.getText().toString() == null ? "" : etMyNickName.getText().toString();
        // With no avatar the dialog opens at once without an image. Otherwise the avatar is
        // fetched as a bitmap, and a load error also opens the dialog without an image.
        if (TextUtils.isEmpty(userHeader)) {
            new ShareDialog(getActivity(), userName, "个人名片", null, shareLinkUrl);
        } else {
            showLoadingDialog();
            GlideAsBitmapUtil.asBitmap(getActivity(), userHeader, new AsBitmapCallBack() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    dismissLoadingDialog();
                    // The dialog receives a copy of the loaded bitmap rather than the bitmap Glide
                    // passed in.
                    new ShareDialog(getActivity(), userName, "个人名片", BitmapUtil.copyBitmap(bitmap), shareLinkUrl);
                }

                @Override
                public void onLoadError() {
                    dismissLoadingDialog();
                    new ShareDialog(getActivity(), userName, "个人名片", null, shareLinkUrl);
                }
            });
        }
    }


    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        dismissUploading();
        if (type == -1) {
            startSaveTabContent();
        }
    }

    /**
     * Left empty, so no title is applied.
     */
    @Override
    protected void setDefaultFragmentTitle(String title) {
    }
}
