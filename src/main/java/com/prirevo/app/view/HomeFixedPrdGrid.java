/*
 * Builds a home-page block with a live banner carousel above a horizontal strip of promoted
 * products. Construction inflates the layout, registers the banner's click and image callbacks,
 * and seeds the carousel with one placeholder page. The caller then pushes data through setBanners
 * and setActPromotionPrdList, and each method shows or hides its own section. Banner clicks depend
 * on the activity that setBanners stores. Clicks on the promotion background or description open
 * the promotion list, keyed by the title text currently shown.
 */
package com.prirevo.app.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.HomeActPromotionInfoBean;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.bean.msg.LoginEvent;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.ui.adapter2.ImageTextPromotionPrdAdapter;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.HomeIconUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.PresenterUtil;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFixedPrdGrid extends FrameLayout {

    private XBanner homeLiveBanners;
    private ConstraintLayout clImageTextActPromotion;
    private AppCompatImageView bgPromotion;
    private RecyclerView rvImageTextPromotion;
    private TextView tvPromotionDesc, tvPromotionTitle;

    /**
     * Holds this view's own copy of the last non-empty banner list. It is cleared and refilled in
     * place, so the same list instance is passed to the banner on every update.
     */
    private List<PrdListTopBannerBean> bannersList = new ArrayList<>();
    private ImageTextPromotionPrdAdapter actPromotionAdapter;
    private LinearLayoutManager managerActPromotion;
    /**
     * Set only by setBanners and read by the banner click handler, so clicks before the first
     * setBanners call pass null here.
     */
    private Activity activity;


    public HomeFixedPrdGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    public HomeFixedPrdGrid(@NonNull Context context) {
        super(context);
        setView(context);
    }

    /**
     * Looks up the child views, attaches the shared promotion click listener and a horizontal
     * product list, then prepares the banner.
     */
    protected void setView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_fixed_prd_grid, null, false);
        addView(view);
        homeLiveBanners = view.findViewById(R.id.homeLiveBanners);
        clImageTextActPromotion = view.findViewById(R.id.clImageTextActPromotion);
        rvImageTextPromotion = view.findViewById(R.id.rvImageTextPromotion);
        bgPromotion = view.findViewById(R.id.bgPromotion);
        tvPromotionDesc = view.findViewById(R.id.tvPromotionDesc);
        tvPromotionTitle = view.findViewById(R.id.tvPromotionTitle);
        GlideUtil.load(context, R.drawable.bg_home_promotion_v2, bgPromotion);
        bgPromotion.setOnClickListener(singleClickListener);
        tvPromotionDesc.setOnClickListener(singleClickListener);
        actPromotionAdapter = new ImageTextPromotionPrdAdapter();
        managerActPromotion = new LinearLayoutManager(getContext());
        managerActPromotion.setOrientation(RecyclerView.HORIZONTAL);
        rvImageTextPromotion.setLayoutManager(managerActPromotion);
        rvImageTextPromotion.setAdapter(actPromotionAdapter);

        // Registers the click and image callbacks before any data is handed to the banner.
        initBanners();
        setDefaultBanners();
    }

    /**
     * Gives the carousel a single page made from an unfilled bean, so it has something to display
     * before setBanners supplies real data.
     */
    private void setDefaultBanners() {
        List<PrdListTopBannerBean> listDefault = new ArrayList<>();
        PrdListTopBannerBean bean1 = new PrdListTopBannerBean();
        listDefault.add(bean1);
        homeLiveBanners.setBannerData(R.layout.image_home_live_banners, listDefault);
    }

    private void initBanners() {
        //设置点击事件
        homeLiveBanners.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The checks run in order: a repeated click on the same view id is dropped, and a
                // logged-out user only triggers a LoginEvent for some other component to handle.
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                if (model instanceof PrdListTopBannerBean) {
                    PrdListTopBannerBean bean = (PrdListTopBannerBean) model;
                    // The bean's icon JSON is tried first. When it parses into a HomeIconInfo, the
                    // shared home-icon click routing is used. When parsing yields null, the click
                    // falls back to opening the bean's room id.
                    HomeIconInfo iconInfo = FastJsonUtils.parseObject(bean.getIconJson(), HomeIconInfo.class);
                    if (iconInfo != null) {
                        HomeIconUtil.doClick(activity, iconInfo, view);
                    } else {
                        PresenterUtil.clickHomeLiveBanner(activity, bean.getRoomId());
                    }
                }
            }
        });

        //加载广告图片
        homeLiveBanners.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Only PrdListTopBannerBean models on pages whose root is a FrameLayout get an
                // image. Any other combination leaves the page unbound.
                if (model instanceof PrdListTopBannerBean) {
                    if (view instanceof FrameLayout) {
                        FrameLayout parent = (FrameLayout) view;
                        YLCircleGifImageView itemImageView = parent.findViewById(R.id.ivHomeImageTextBanner);
                        PrdListTopBannerBean bean = (PrdListTopBannerBean) model;
                        itemImageView.display(bean.getCoverImg(), R.drawable.img_default_shape_r6_175_148, null);
                    }
                }
            }
        });
    }

    public void setBanners(Activity activity, List<PrdListTopBannerBean> lives) {
        this.activity = activity;

        // An empty list hides the carousel but leaves bannersList and the banner's current data
        // untouched. For example, a later call with two beans replaces them and shows the carousel
        // again.
        if (!ListUtil.isEmpty(lives)) {
            bannersList.clear();
            bannersList.addAll(lives);
            if (homeLiveBanners != null) {
                homeLiveBanners.setBannerData(R.layout.image_home_live_banners, bannersList);
            }
            ViewUtil.showViews(homeLiveBanners);
        } else {
            ViewUtil.goneViews(homeLiveBanners);
        }
    }

    public void setActPromotionPrdList(HomeActPromotionInfoBean actPromotionBean) {
        // The promotion section is hidden when the bean is null or has no activity products.
        // Nothing else is updated in that case.
        if (actPromotionBean == null || !ListUtil.isNotEmpty(actPromotionBean.getActivityProducts())) {
            ViewUtil.goneViews(clImageTextActPromotion);
            return;
        }
        // Name and title are only overwritten when non-empty, so a blank value keeps whatever text
        // the view showed before.
        if (!TextUtils.isEmpty(actPromotionBean.getName())) {
            tvPromotionDesc.setText(actPromotionBean.getName());
        }
        if (!TextUtils.isEmpty(actPromotionBean.getTitle())) {
            tvPromotionTitle.setText(actPromotionBean.getTitle());
        }
        if (actPromotionAdapter != null) {
            actPromotionAdapter.setList(actPromotionBean.getActivityProducts());
        }
        ViewUtil.showViews(clImageTextActPromotion);
    }

    /**
     * Field initializers run after the FrameLayout constructor returns and before setView, so this
     * listener already exists when setView attaches it.
     */
    private final SingleClickListener singleClickListener = new SingleClickListener(true) {
        @Override
        protected void onSingleClick(View v) {
            if (v == bgPromotion || v == tvPromotionDesc) {
                // Whatever text the title view holds is passed on, so it is the layout default
                // until a non-empty title has been set.
                PlatformUtil.goActPromotionPrdList(tvPromotionTitle.getText().toString());
            }
        }
    };
}
