/*
 * Builds a pager of goods list pages, one PlatformGoodPrdListAdFragment per tab title, under a
 * sliding tab strip. A pop-up can also list every title. initData picks the titles, gives each
 * position a product type and wires the adapter, and its page-change callback keeps tabPosition in
 * step and asks the newly shown page to reload if its empty view is showing. The all-tabs icon
 * opens the pop-up, which reports a choice back through itemClickCallBack to move the tab strip.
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

import razerdp.basepopup.BasePopupWindow;

// 好物推荐
public class GoodPrdFragment extends LazyFragment
        implements MaterialsTabListPopup.OnItemClickCallBack {

    private SlidingTabLayout rTabGoodPrd;                           // TAB
    private NoScrollViewPager vpGoodPrd;                        // ViewPager
    private AppCompatImageView icGoodPrdAllTabs;
    private View vMaterialPopupAnchor;
    /**
     * Index of the selected tab. It is written by the page-change callback and by
     * itemClickCallBack, and handed to the pop-up together with the title list.
     */
    private int tabPosition;
    /**
     * Created the first time the pop-up is requested and reused after that.
     */
    private MaterialsTabListPopup mMaterialsTabListPopup;
    private List<PlatformGoodPrdListAdFragment> lazyFragments = new ArrayList<>();   // ViewPager数据
    /**
     * Titles in page order: entry i names page i of lazyFragments. The same list feeds the tab
     * strip and the pop-up.
     */
    private List<String> mTabList = new ArrayList<>();

    private BasePagerAdapter mSectionsPagerAdapter;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        rTabGoodPrd = (SlidingTabLayout) rootView.findViewById(R.id.rTabGoodPrd);
        vpGoodPrd = (NoScrollViewPager) rootView.findViewById(R.id.vpGoodPrd);
        // 设置 是否可以被手指滑动
        vpGoodPrd.setCanScroll(true);

        icGoodPrdAllTabs = (AppCompatImageView) rootView.findViewById(R.id.icGoodPrdAllTabs);
        vMaterialPopupAnchor = rootView.findViewById(R.id.vMaterialPopupAnchor);

        return rootView;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_good_prd;
    }

    @Override
    protected void initData() {
        // 标签标题
        List<String> titles = new ArrayList<>();
        // Under this check only two tabs are built, otherwise twelve. The first two titles are the
        // same in both cases, so they get the same product types.
        if (AliUtil.isHideData4AppViVoReview()) {
            titles.add("拼多多");
            titles.add("京东");
        } else {
            titles.add("拼多多");
            titles.add("京东");
            titles.add("女装");
            titles.add("男装");
            titles.add("内衣");
            titles.add("母婴");
            titles.add("化妆品");
            titles.add("居家");
            titles.add("鞋包配饰");
            titles.add("美食");
            titles.add("文体车品");
            titles.add("数码家电");
        }
        mTabList.addAll(titles);

        for (int i = 0; i < titles.size(); i++) {
            // Any 全部 substring is removed before the title goes to the page; none of the titles
            // above contains it.
            String materialTabTitle = titles.get(i)
                    .replaceAll("全部", "");

            // 第一个标签类型2，第二个类型1，其余分类统一类型3
            int materialProductType = 2;
            if (i == 0) {
                materialProductType = 2;
            } else if (i == 1) {
                materialProductType = 1;
            } else {
                materialProductType = 3;
            }

            // Example: with the full list, index 0 gets type 2, index 1 type 1, and 女装 at index 2
            // gets type 3 like every tab after it.
            PlatformGoodPrdListAdFragment fragment = PlatformGoodPrdListAdFragment.newInstance(materialProductType, materialTabTitle);
            lazyFragments.add(fragment);
        }

        tabPosition = 0;
        mSectionsPagerAdapter = new BasePagerAdapter<>(getChildFragmentManager(), lazyFragments);
        vpGoodPrd.setAdapter(mSectionsPagerAdapter);
        // 预加载全部页面
        vpGoodPrd.setOffscreenPageLimit(lazyFragments.size());
        vpGoodPrd.setCurrentItem(tabPosition);
        // Gets the same titles as an array, in page order, so tab i and page i match.
        rTabGoodPrd.setViewPager(tabPosition, vpGoodPrd, mTabList.toArray(new String[mTabList.size()]));
        /**
         * ViewPage 改变的时候 页面刷新
         */
        rTabGoodPrd.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageScrolledEvent(int i, float v, int i1) {

            }

            @Override
            public void onPageSelectedEvent(int i) {
                tabPosition = i;
                /**
                 * 如果空数据页面显示，则会刷新单独的页面
                 */
                PlatformGoodPrdListAdFragment item = ListUtil.getItem(lazyFragments, tabPosition);
                // A null item is skipped, so the callback does nothing when no page is found for
                // the index.
                if(item!=null)item.checkListEmpty();
            }

            @Override
            public void onPageScrollStateChangedEvent(int i) {

            }
        });

    }


    @Override
    protected void initListener() {
        icGoodPrdAllTabs.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                // 显示全部标签
                showAllTabPopup();
            }
        });


    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Builds new slide animations on every call but creates the pop-up only once. It then
     * refreshes the pop-up's list and position and shows it below vMaterialPopupAnchor with no
     * background and no blur. The show animation moves from -1 to 0 of its own height, sliding
     * down into place, and the dismiss animation runs the reverse.
     */
    private void  showAllTabPopup(){
        Animation showAnimation;
        Animation dismissAnimation;

        showAnimation = createTranslateAnimation(0f, 0f, -1f, 0f);
        dismissAnimation = createTranslateAnimation(0f, 0f, 0f, -1f);

        if (mMaterialsTabListPopup == null) {
            mMaterialsTabListPopup = new MaterialsTabListPopup(getContext(), GoodPrdFragment.this);
            mMaterialsTabListPopup.setBackground(null);
        }
        mMaterialsTabListPopup.setList(mTabList, tabPosition);
        mMaterialsTabListPopup.setBlurBackgroundEnable(false);
        mMaterialsTabListPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        mMaterialsTabListPopup.setShowAnimation(showAnimation);
        mMaterialsTabListPopup.setDismissAnimation(dismissAnimation);
        mMaterialsTabListPopup.showPopupWindow(vMaterialPopupAnchor);
    }

    /**
     * All four deltas are fractions of the animated view's own size (RELATIVE_TO_SELF), so -1
     * means one full width or height. The animation runs for 300 ms and slows down toward the end.
     */
    private Animation createTranslateAnimation(float startXDelta, float endXDelta, float startYDelta, float endYDelta) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, startXDelta, Animation.RELATIVE_TO_SELF, endXDelta,
                Animation.RELATIVE_TO_SELF, startYDelta, Animation.RELATIVE_TO_SELF, endYDelta);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        return translateAnimation;
    }

    @Override
    public void itemClickCallBack(int position) {
        // Called by the pop-up with the chosen index. tabPosition is stored first, so the next
        // time the pop-up opens it gets the new position.
        tabPosition = position;
        // 设置当前显示标签页
        rTabGoodPrd.setCurrentTab(tabPosition);
    }
}
