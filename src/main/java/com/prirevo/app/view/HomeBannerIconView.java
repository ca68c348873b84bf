/*
 * Builds the top of the home page from one inflated layout: an image carousel with a page counter,
 * a single platform banner, a paged grid of icon pages, scrolling headlines and two background
 * images. The constructor stores the two background URLs and the platform banner JSON, then
 * setView reads them. The public setters can later replace each section on its own. Each setter
 * hides its section on empty input. startAutoScroll and stopAutoScroll act only after
 * setHomeHeadLine has received headlines, because the headline view does not exist before that.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.home.bean.HomeHeadLineBean;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.home.bean.HomePagerIconBean;
import com.prirevo.app.util.FlipperNewsView;
import com.prirevo.app.util.HomeBannerUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.view.flexpager.FlexPagerAdapter;
import com.prirevo.app.view.flexpager.FlexViewPager;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 guide banner + icons
 */
public class HomeBannerIconView extends FrameLayout {
    /**
     * True only while a headline view exists from the last non-empty setHomeHeadLine call; it
     * guards the scroll calls against a null mFlipperNewsView.
     */
    private boolean hasInitTextSwitcher;
    private String mBannerBgUrl;
    private String mIconBgUrl;
    /***************** views ****************/
    private YLCircleGifImageView ivBgHomeIcon;
    private LinearLayout llHomeBannerIcon;
    private YLCircleGifImageView bgHomeBanner;
    /**
     * BannerInfo list
     */
    private List<HomeBannerInfo> bannerInfoList = new ArrayList<>();
    /**
     * banner 显示 数字 1/5
     */
    private TextView tvBannerNum;
    /**
     * banner
     */
    private XBanner homeBanner;
    /**
     * banner 下面的 滚动新闻
     */
    private FrameLayout flHomeFlipperNews;
    /**
     * 滚动新闻
     */
    private FlipperNewsView mFlipperNewsView;
    /**
     * PagerFramesIcon
     */
    private FlexViewPager vpHomePagerIcon;
    /**
     * FlexPagerAdapter
     */
    private FlexPagerAdapter mAdapter;
    /**
     * icon view
     */
    private List<View> iconViewList = new ArrayList<>();

    private String mPlatformBannerInfo;
    private HomePlatformBannerView mHomePlatformBannerView;

    /**
     * The fields are assigned before setView because setView reads all three of them.
     */
    public HomeBannerIconView(Context context, String bannerBgUrl, String platformBannerInfo, String iconBgUrl) {
        super(context);
        mBannerBgUrl = bannerBgUrl;
        mPlatformBannerInfo = platformBannerInfo;
        mIconBgUrl = iconBgUrl;
        setView(context);
    }

    /**
     * 初始化 view
     */
    private void setView(Context context) {
        // Inflating with this as the parent attaches the layout directly, so the lookups below
        // search inside this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_banner_icon, this);

        // xBanner
        homeBanner = view.findViewById(R.id.homeBanner);
        tvBannerNum = view.findViewById(R.id.tvBannerNum);
        flHomeFlipperNews = view.findViewById(R.id.flHomeFlipperNews);

        mHomePlatformBannerView = view.findViewById(R.id.mHomePlatformBannerView);

        /************************ guide bg ************************/
        ivBgHomeIcon = view.findViewById(R.id.ivBgHomeIcon);

        /************************ bg ************************/
        llHomeBannerIcon = view.findViewById(R.id.llHomeBannerIcon);
        bgHomeBanner = view.findViewById(R.id.bgHomeBanner);

        /************************ viewPager ************************/
        vpHomePagerIcon = view.findViewById(R.id.vpHomePagerIcon);

        /************************ set bg url ************************/
        setBannerBgUrl(mBannerBgUrl);
        setIconBgUrl(mIconBgUrl);

        // The platform banner arrives as one JSON object. A value that does not parse into a
        // HomeBannerInfo yields an empty list, which is still passed on.
        List<HomeBannerInfo> platformBannerInfos = new ArrayList<>();
        HomeBannerInfo parseObject = FastJsonUtils.parseObject(mPlatformBannerInfo, HomeBannerInfo.class);
        if (parseObject != null){
            platformBannerInfos.add(parseObject);
        }

        setPlatformBannerView(platformBannerInfos);

        homeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Guards against a position outside the current list. Position 2 of a five-item
                // list, for example, shows "3 / 5".
                if (position < bannerInfoList.size()) {
                    ViewUtil.setText(tvBannerNum, (position + 1) + " / " + bannerInfoList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // banner 添加 点击事件
        homeBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Only HomeBannerInfo models react; the click is handled by HomeBannerUtil and
                // then logged as a top-banner page visit.
                if (model instanceof HomeBannerInfo) {
                    HomeBannerInfo bannerInfo = (HomeBannerInfo) model;
                    HomeBannerUtil.doClick(context, bannerInfo, view);
                    LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_TOP_BANNER);
                }
            }
        });

        // banner 图片
        homeBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each page is inflated from image_home_banner (see setBanner), whose root is a
                // FrameLayout holding ivHomeBanner; other models or views are skipped.
                if (model instanceof HomeBannerInfo && view instanceof FrameLayout) {
                    FrameLayout flImage = (FrameLayout) view;
                    YLCircleImageView ivHomeBanner = flImage.findViewById(R.id.ivHomeBanner);
                    ivHomeBanner.setStyleType(3);

                    // 加载轮播图
                    String coverImg = ((HomeBannerInfo) model).getCoverImg();

                    GlideUtil.load(homeBanner.getContext(), coverImg, ivHomeBanner, R.drawable.img_default_shape_r10_355_140);
                }
            }
        });
    }

    /**
     * 设置 banner bg
     */
    public void setBannerBgUrl(String bannerBgUrl) {
        this.mBannerBgUrl = bannerBgUrl;
        bgHomeBanner.display(mBannerBgUrl, R.drawable.bg_image_transparent, null);
    }

    /**
     * 设置 guide bg
     */
    public void setIconBgUrl(String iconBgUrl) {
        mIconBgUrl = iconBgUrl;
        ivBgHomeIcon.setStyleType(1);
        ivBgHomeIcon.display(mIconBgUrl, R.drawable.bg_image_transparent, new HGifImageView.DisplayCallBack() {
            @Override
            public void onError() {
                // When the icon background fails to load, the image is hidden and the container
                // gets a solid content colour instead.
                ViewUtil.goneViews(ivBgHomeIcon);
                llHomeBannerIcon.setBackgroundColor(ResourceUtil.getColor(R.color.bg_activity_content));
            }

            @Override
            public void onCompleted(Drawable drawable) {
                ViewUtil.showViews(ivBgHomeIcon);
                // When it loads, the drawable is resized to the screen width and the container is
                // made transparent so the image shows through.
                setIconBg(drawable);
                llHomeBannerIcon.setBackgroundColor(ResourceUtil.getColor(android.R.color.transparent));
            }
        });
    }

    /**
     * 设置 guide bg 图
     */
    private void setIconBg(Drawable imgDrawable) {
        int imageWidth = imgDrawable.getIntrinsicWidth();
        int imageHeight = imgDrawable.getIntrinsicHeight();

        // A zero size returns early; a zero width would make the divisor below zero.
        if (imageWidth == 0 || imageHeight == 0) {
            return;
        }

        try {
            // 获取宽高
            ViewGroup.LayoutParams layoutParams = ivBgHomeIcon.getLayoutParams();
            // 屏幕宽度
            float screenWidth = DisplayUtil.getScreenWidth();
            // 适应屏幕放大比例
            float divisor = Math.max((float) imageWidth / screenWidth, (float) imageHeight / -2.0f);
            // 放大
            imageWidth = (int) Math.ceil(imageWidth / divisor);
            imageHeight = (int) Math.ceil(imageHeight / divisor);

            // 设置新的宽高
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;

            // FIT_XY stretches the drawable to the computed size, which keeps the image's aspect
            // ratio because width and height were scaled by the same divisor.
            ivBgHomeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            ivBgHomeIcon.setImageDrawable(imgDrawable);
            ivBgHomeIcon.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置 banner
     */
    public void setBanner(List<HomeBannerInfo> bannerInfoList) {
        // The items are copied into the view's own list, which the page-change listener also reads
        // for the counter. A null or empty argument therefore hides the carousel and counter.
        this.bannerInfoList.clear();

        if (ListUtil.isNotEmpty(bannerInfoList)) {
            this.bannerInfoList.addAll(bannerInfoList);
        }

        if (ListUtil.isNotEmpty(this.bannerInfoList)) {
            ViewUtil.showViews(homeBanner);
            // The "1 / n" counter appears only when there are at least two items, since a single
            // image does not page.
            if (this.bannerInfoList.size() > 1) {
                ViewUtil.showViews(tvBannerNum);
                ViewUtil.setText(tvBannerNum, "1 / " + this.bannerInfoList.size());
            } else {
                ViewUtil.goneViews(tvBannerNum);
            }

            if (homeBanner != null) {
                homeBanner.setBannerData(R.layout.image_home_banner, this.bannerInfoList);
            }
        } else {
            ViewUtil.goneViews(homeBanner, tvBannerNum);
        }
    }

    /**
     * 设置 icon
     */
    public void setPagerIcon(List<HomePagerIconBean> pagerFramesIcons) {
        // Empty input hides the pager and returns before iconViewList is cleared, so the earlier
        // pages stay in memory.
        if (ListUtil.isEmpty(pagerFramesIcons)) {
            ViewUtil.goneViews(vpHomePagerIcon);
            return;
        }

        iconViewList.clear();
        // 创建 iconView 页面
        for (int index = 0; index < pagerFramesIcons.size(); index++) {
            HomePagerIconBean pagerFramesIcon = pagerFramesIcons.get(index);
            ArrayList<HomeIconInfo> iconList = pagerFramesIcon.getIndexIcon();
            // A page bean with no icons still gets an empty grid, so the page count always equals
            // the bean count.
            if (iconList == null) {
                iconList = new ArrayList<>();
            }

            HomeIconGridView iconViewPage = new HomeIconGridView(getContext(), iconList);
            iconViewList.add(iconViewPage);
        }
        ViewUtil.showViews(vpHomePagerIcon);
        setIconView();
    }

    /**
     * 设置 头条新闻
     */
    public void setHomeHeadLine(List<HomeHeadLineBean> headLineList) {
        if (ListUtil.isNotEmpty(headLineList)) {
            hasInitTextSwitcher = true;
            // Each non-empty call builds a new FlipperNewsView and replaces the old one in the
            // holder.
            flHomeFlipperNews.removeAllViews();
            mFlipperNewsView = new FlipperNewsView(this.getContext());
            mFlipperNewsView.setDataList(headLineList);
            flHomeFlipperNews.addView(mFlipperNewsView);
            ViewUtil.showViews(flHomeFlipperNews);
        } else {
            hasInitTextSwitcher = false;
            ViewUtil.goneViews(flHomeFlipperNews);
        }
    }

    public void setPlatformBannerView(List<HomeBannerInfo> platformBannerInfos){
        mHomePlatformBannerView.setBanner(platformBannerInfos);
    }

    /**
     * 头条滚动新闻开启 自动滚动
     */
    public void startAutoScroll() {
        if (hasInitTextSwitcher) {
            mFlipperNewsView.startAutoScroll();
        }
    }

    /**
     * 头条滚动新闻停止自动滚动
     */
    public void stopAutoScroll() {
        if (hasInitTextSwitcher) {
            mFlipperNewsView.stopAutoScroll();
        }
    }

    /**
     * 设置 iconView
     */
    private void setIconView() {
        // A new adapter is built on every call over the shared iconViewList, and the pager is
        // reset to the first page.
        mAdapter = new FlexPagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = iconViewList.get(position);
                // The same View objects are reused across adapters, and a View can have only one
                // parent, so each is detached from any previous container before being added.
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public View getView(int position) {
                return iconViewList.get(position);
            }

            @Override
            public int getCount() {
                return iconViewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the Views themselves, so identity comparison matches a page to its
                // key.
                return view == object;
            }
        };
        vpHomePagerIcon.setAdapter(mAdapter);
        vpHomePagerIcon.setCurrentItem(0);
        mAdapter.notifyDataSetChanged();
    }
}
