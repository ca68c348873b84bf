/*
 * Builds a tabbed pager of material lists. initData creates the presenter and requests the tab
 * categories, and getDataSuccess fills promotionPrdTabList from the reply (onError instead fills
 * it with one fallback tab). setPrdTab then turns that list into one
 * PublicityMaterialsListFragment per tab, each with a matching title. The sliding tab strip, the
 * pager and the all-tabs popup stay in step through tabPosition, which the page callback, the
 * popup selection and setPrdTab all write. A RefreshPublicityMaterialsEvent on EventBus requests
 * the tabs again only while none are loaded.
 */
package com.prirevo.app.ui.fragment2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PublicityMaterialsTabBean;
import com.prirevo.app.bean.msg.RefreshPublicityMaterialsEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.PublicityMaterialsPresenter;
import com.prirevo.app.dialog.MaterialsTabListPopup;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.view.SingleClickListener;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

/**
 * 推广素材
 */
public class PublicityMaterialsFragment extends LazyFragment implements IAppStringContract.IView, MaterialsTabListPopup.OnItemClickCallBack {
    // 推广商品、视频、集合标题
    private List<PublicityMaterialsTabBean.RecordsBean> promotionPrdTabList = new ArrayList<>();
    // 推广商品界面的标签
    private NoScrollViewPager vpPromotionMaterial;
    /**
     * Tab strip bound to vpPromotionMaterial in setPrdTab; choosing a tab here or in the popup
     * moves the pager.
     */
    private SlidingTabLayout tbPromotionMaterialTab;
    /**
     * Replaced on every setPrdTab call, so the pager only holds fragments built from the current
     * tab list.
     */
    private BasePagerAdapter mSectionsPagerAdapter;
    // 全部标签列表的数据展示
    private AppCompatImageView icPromotionMaterialAllTabs;
    // 全部标签PopupWindow
    private View vMaterialPopupAnchor;
    /**
     * Created on first open and reused after that; its titles and selected index are set again on
     * every open.
     */
    private MaterialsTabListPopup mMaterialsTabListPopup;

    // 标签对应的Fragment列表和标题
    private List<PublicityMaterialsListFragment> lazyFragments = new ArrayList<>();
    /**
     * Kept index-aligned with lazyFragments: entry i is the title of the fragment on pager page i.
     * Both lists are cleared and refilled together in setPrdTab.
     */
    private List<String> mTabTitleList = new ArrayList<>();

    // 记录当前tab
    private int tabPosition;

    /**
     * Created in initData, so getApiData must not run before initData.
     */
    private IAppStringContract.IPresenter mPublicityMaterialsPresenter;

    /**
     * EventBus registration here pairs with the unregister in onDestroyView, so each created view
     * registers once and unregisters once.
     */
    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // 注册EventBus
        EventBus.getDefault().register(this);

        tbPromotionMaterialTab = rootView.findViewById(R.id.tbPromotionMaterialTab);
        icPromotionMaterialAllTabs = rootView.findViewById(R.id.icPromotionMaterialAllTabs);
        vMaterialPopupAnchor = rootView.findViewById(R.id.vMaterialPopupAnchor);
        vpPromotionMaterial = rootView.findViewById(R.id.vpPromotionMaterial);

        vpPromotionMaterial.setCanScroll(true);
        return rootView;
    }

    @Override
    protected void initData() {

        mPublicityMaterialsPresenter = new PublicityMaterialsPresenter(this);

        // The first load shows the loading dialog; the reload driven by the refresh event passes
        // false.
        getApiData(true);
    }

    private void getApiData(boolean isShowLoadingDialog) {
        if (isShowLoadingDialog) {
            showLoadingDialog();
        }

        // The reply comes back through getDataSuccess or onError, told apart by request code.
        mPublicityMaterialsPresenter.getData(PublicityMaterialsPresenter.TYPE_MATERIALS_TAB);
    }

    @Override
    protected void initListener() {

        icPromotionMaterialAllTabs.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                showAllTabPopup();
            }
        });
    }

    /**
     * The tab-list reply is the only request code this method handles; any other code just closes
     * the dialog.
     */
    @Override
    public void getDataSuccess(Object data, int requestCode) {
        dismissLoadingDialog();

        if (requestCode == PublicityMaterialsPresenter.TYPE_MATERIALS_TAB) {
            // Unchecked cast: for this request code the presenter hands back a list of tab
            // records.
            List<PublicityMaterialsTabBean.RecordsBean> recordsList = (List<PublicityMaterialsTabBean.RecordsBean>) data;
            promotionPrdTabList.clear();
            // When this flag is set, only records from index 0 up to 3 are kept, so 5 categories
            // become the first 3 tabs. Otherwise every record becomes a tab.
            if (AliUtil.isHideData4AppViVoReview()) {
                promotionPrdTabList.addAll(ListUtil.subList(recordsList, 0, 3));
            } else {
                promotionPrdTabList.addAll(recordsList);
            }
            setPrdTab();
        }
    }

    /**
     * 设置推广商品界面标签
     */
    private void setPrdTab() {
        // Both lists are cleared first so they match promotionPrdTabList one-to-one. For example,
        // 4 records give 4 titles and 4 fragments at indexes 0 to 3.
        lazyFragments.clear();
        mTabTitleList.clear();
        for (int i = 0; i < promotionPrdTabList.size(); i++) {
            PublicityMaterialsTabBean.RecordsBean mPrdTab = promotionPrdTabList.get(i);
            mTabTitleList.add(mPrdTab.getCategoryName());
            lazyFragments.add(PublicityMaterialsListFragment.newInstance(mPrdTab.getResource()));
        }

        // A rebuilt tab set always opens on the first page and drops the earlier selection.
        tabPosition = 0;
        mSectionsPagerAdapter = new BasePagerAdapter<>(getChildFragmentManager(), lazyFragments);
        vpPromotionMaterial.setAdapter(mSectionsPagerAdapter);
        // The offscreen limit equals the tab count, so every tab fragment stays alive once created
        // and switching tabs does not recreate its list.
        vpPromotionMaterial.setOffscreenPageLimit(lazyFragments.size());
        vpPromotionMaterial.setCurrentItem(tabPosition);
        // The title array has exactly one entry per pager page, which the tab strip needs to label
        // each page.
        tbPromotionMaterialTab.setViewPager(tabPosition, vpPromotionMaterial, mTabTitleList.toArray(new String[mTabTitleList.size()]));
        tbPromotionMaterialTab.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelectedEvent(int position) {
                // Recorded so the popup opens with the visible tab marked.
                tabPosition = position;
                // 判断每一个商品列表数据是否为空，如果空就重新刷新界面获取数据
                PublicityMaterialsListFragment mGoodProductListFragment = ListUtil.getItem(lazyFragments, position);
                if (mGoodProductListFragment != null) {
                    mGoodProductListFragment.checkListEmpty();
                }
            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }
        });

        dismissLoadingDialogDelayed();
    }

    @Override
    public void onError(int requestCode) {
        dismissLoadingDialog();

        // On a failed tab request, the pager still gets one tab built from a record holding a
        // fixed title string. The screen then shows one list instead of nothing.
        if (requestCode == PublicityMaterialsPresenter.ERROR_MATERIALS_TAB) {
            promotionPrdTabList.clear();
            promotionPrdTabList.add(new PublicityMaterialsTabBean.RecordsBean("\u5168\u90e8"));
            setPrdTab();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解注EventBus
        EventBus.getDefault().unregister(this);
    }

    // 订阅方法
    @Subscribe
    public void onEventRefreshPublicityMaterials(RefreshPublicityMaterialsEvent event) {
        // Tabs are requested again only while promotionPrdTabList is empty; once any tab exists,
        // the event changes nothing here.
        if (event != null) {
            // 刷新界面，重新获取数据
            if (ListUtil.isEmpty(promotionPrdTabList)) {
                getApiData(false);
            }
        }
    }


    private void showAllTabPopup() {

        // 从上方滑入，向上方滑出
        Animation showAnimation = createTranslateAnimation(0f, 0f, -1f, 0.0f);
        Animation dismissAnimation = createTranslateAnimation(0f, 0f, 0f, -1f);

        if (mMaterialsTabListPopup == null) {
            mMaterialsTabListPopup = new MaterialsTabListPopup(getContext(), this);
            mMaterialsTabListPopup.setBackground(null);
        }
        // Passed on each open so the popup lists the current titles and highlights tabPosition.
        mMaterialsTabListPopup.setList(mTabTitleList, tabPosition);
        mMaterialsTabListPopup.setBlurBackgroundEnable(false);
        // 显示在锚点下方
        mMaterialsTabListPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        mMaterialsTabListPopup.setShowAnimation(showAnimation);
        mMaterialsTabListPopup.setDismissAnimation(dismissAnimation);
        // The popup opens below this anchor view, as set by the BOTTOM gravity relative to the
        // anchor.
        mMaterialsTabListPopup.showPopupWindow(vMaterialPopupAnchor);
    }

    private Animation createTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        Animation mTranslateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromXDelta,
                Animation.RELATIVE_TO_SELF, toXDelta,
                Animation.RELATIVE_TO_SELF, fromYDelta,
                Animation.RELATIVE_TO_SELF, toYDelta);
        // 300 ms with a decelerating curve, used for both the show and the dismiss motion.
        mTranslateAnimation.setDuration(300);
        mTranslateAnimation.setInterpolator(new DecelerateInterpolator());
        return mTranslateAnimation;
    }


    @Override
    public void itemClickCallBack(int position) {
        // Storing tabPosition keeps the next popup opening in step. setCurrentTab moves both the
        // tab strip and the pager it is bound to.
        tabPosition = position;
        tbPromotionMaterialTab.setCurrentTab(position);
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_publicity_materials;
    }

}
