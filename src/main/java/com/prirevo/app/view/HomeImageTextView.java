/*
 * Builds a home-page block with three parts: an image banner whose height follows each page's
 * loaded image, a horizontal list of promotion products, and a horizontal list of at most two
 * subsidy items. Views and listeners are set up once in setView. The owning screen then pushes
 * data through setBanners, setActPromotionPrdList and setBillionsSubsidiesList, and each of these
 * hides its section when given null or an empty list. Banner heights measured in the image-load
 * callbacks are stored per page in bannerHeightLinkedMap and applied to the banner again in
 * onPageSelected. The two entry views share one click listener: one opens the promotion list with
 * the displayed title, the other opens the subsidy screen with the stored title.
 */
package com.prirevo.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.BillionsSubsidiesBean;
import com.prirevo.app.bean.BillionsSubsidiesInfo;
import com.prirevo.app.bean.HomeActPromotionInfoBean;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.bean.msg.LoginEvent;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.ui.activity.BillionsSubsidiesActivity;
import com.prirevo.app.ui.adapter2.ImageTextBillionsSubsidiesAdapter;
import com.prirevo.app.ui.adapter2.ImageTextPromotionPrdAdapter;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.HomeIconUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.PresenterUtil;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeImageTextView extends FrameLayout {
    private XBanner homeLiveBanners;
    private RecyclerView rvBillionsSubsidies;
    private FrameLayout flBillionsSubsidies;

    private LinearLayoutManager managerBillionsSubsidies;
    private ImageTextBillionsSubsidiesAdapter mBillionsSubsidiesAdapter;

    private RecyclerView rvActPromotion;
    private FrameLayout flActPromotion;
    private LinearLayoutManager managerActPromotion;
    private ImageTextPromotionPrdAdapter  mActPromotionAdapter;


    private TextView tvBillionsSubsidiesDesc;
    private YLCircleGifImageView ivBillionsSubsidiesTitle;
    private TextView tvActPromotionTitle;
    private TextView tvActPromotionDesc;

    private View vGoActPromotion;
    private View vGoBillionsSubsidies;

    /**
     * Title passed to the subsidy screen on click. It starts as a fixed default and is replaced,
     * possibly by an empty string, once setBillionsSubsidiesList receives data.
     */
    private String mBillionsSubsidiesTitle = "百亿补贴";
    /**
     * Context used for banner clicks. It holds whatever the latest setBanners call passed, and the
     * constructor path sets it to null through setBanners(null, null).
     */
    private Activity activity;

    /**
     * Maps a banner page position to the pixel height its scaled image needs; onPageSelected reads
     * it to resize the banner.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();

    /**
     * Whether the banner has already taken page 0's height since the last setBanners call, so only
     * the first load of page 0 resizes the banner directly.
     */
    private boolean hasShowFirstBanner;

    public HomeImageTextView(Context context) {
        super(context);
        setView(context);
    }

    public HomeImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    protected void setView(Context context) {
        // With a null parent, layout_ attributes on the layout's root are not applied, and addView
        // gives the inflated view default params instead.
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_image_text, null, false);
        addView(view);
        homeLiveBanners = view.findViewById(R.id.homeLiveBanners);

        rvBillionsSubsidies = view.findViewById(R.id.rvBillionsSubsidies);
        flBillionsSubsidies = view.findViewById(R.id.flBillionsSubsidies);

        flActPromotion = view.findViewById(R.id.flActPromotion);
        rvActPromotion = view.findViewById(R.id.rvActPromotion);

        vGoActPromotion = view.findViewById(R.id.vGoActPromotion);
        vGoBillionsSubsidies = view.findViewById(R.id.vGoBillionsSubsidies);

        tvBillionsSubsidiesDesc = view.findViewById(R.id.tvBillionsSubsidiesDesc);
        ivBillionsSubsidiesTitle = view.findViewById(R.id.ivBillionsSubsidiesTitle);

        tvActPromotionTitle = view.findViewById(R.id.tvActPromotionTitle);
        tvActPromotionDesc = view.findViewById(R.id.tvActPromotionDesc);

        // Both entry views share singleClickListener, which tells them apart by reference.
        vGoActPromotion.setOnClickListener(singleClickListener);
        vGoBillionsSubsidies.setOnClickListener(singleClickListener);

        //百亿补贴
        mBillionsSubsidiesAdapter = new ImageTextBillionsSubsidiesAdapter();
        // Each list gets its own horizontal LinearLayoutManager, because one manager cannot be
        // attached to two RecyclerViews.
        managerBillionsSubsidies = new LinearLayoutManager(getContext());
        managerBillionsSubsidies.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBillionsSubsidies.setLayoutManager(managerBillionsSubsidies);
        rvBillionsSubsidies.setAdapter(mBillionsSubsidiesAdapter);

        mActPromotionAdapter=new ImageTextPromotionPrdAdapter();
        managerActPromotion = new LinearLayoutManager(getContext());
        managerActPromotion.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvActPromotion.setLayoutManager(managerActPromotion);
        rvActPromotion.setAdapter(mActPromotionAdapter);

        // Banner listeners and the image loader are in place before any data arrives. initBanners
        // ends by hiding the banner until setBanners gets a non-empty list.
        initBanners();
    }

    /**
     * 初始化轮播图
     */
    private void initBanners() {
        homeLiveBanners.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The guard order matters. Repeated taps on the same view id are dropped first,
                // then a logged-out user only triggers a LoginEvent post, and only after that is
                // the item handled.
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                if (!TCUserMgr.getInstance().isLogin()) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                if (model instanceof PrdListTopBannerBean) {
                    PrdListTopBannerBean item = (PrdListTopBannerBean) model;
                    // The item's icon JSON is tried first as a home icon action; if it parses to
                    // null, the click falls back to opening by the item's room id.
                    HomeIconInfo homeIconInfo = FastJsonUtils.parseObject(item.getIconJson(), HomeIconInfo.class);
                    if (homeIconInfo != null) {
                        HomeIconUtil.doClick(activity,homeIconInfo,view);
                    } else {
                        PresenterUtil.clickHomeLiveBanner(activity, item.getRoomId());
                    }
                }
            }
        });
        homeLiveBanners.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Skips pages whose image has not finished loading yet.
                if (!bannerHeightLinkedMap.isEmpty()) {
                    if (bannerHeightLinkedMap.containsKey(position)) {
                        Integer height = bannerHeightLinkedMap.get(position);
                        if (height != null) {
                            // Resizes the banner itself to the stored height of the newly selected
                            // page, so pages whose images have different aspect ratios each get a
                            // fitting height.
                            ViewGroup.LayoutParams layoutParams = homeLiveBanners.getLayoutParams();
                            layoutParams.height = height;
                            homeLiveBanners.setLayoutParams(layoutParams);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        homeLiveBanners.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {

                if (model instanceof PrdListTopBannerBean) {
                    if (view instanceof FrameLayout) {
                        PrdListTopBannerBean item = (PrdListTopBannerBean) model;
                        YLCircleGifImageView ivBannerImage = ((FrameLayout) view).findViewById(R.id.ivHomeImageTextBanner);
                        // Width that every banner image is fitted to; both callbacks below capture
                        // it.
                        int viewWidth = ResourceUtil.getPx(R.dimen.sw_px_172);
                        ivBannerImage.display(item.getCoverImg(), R.drawable.img_default_shape_r6_172_274, new HGifImageView.DisplayCallBack() {
                            @Override
                            public void onError() {
                                // On load failure the placeholder dimensions are passed, so
                                // fixRatio becomes 1 and the image view takes exactly the
                                // placeholder size.
                                int viewHeight = ResourceUtil.getPx(R.dimen.sw_px_274);
                                setBannerItemImage(viewWidth, position, ivBannerImage, viewWidth, viewHeight);
                            }

                            @Override
                            public void onCompleted(Drawable resource) {
                                // The loaded drawable's own size drives the scaling;
                                // setBannerItemImage rejects a zero width or height.
                                int imageWidth = resource.getIntrinsicWidth();
                                int imageHeight = resource.getIntrinsicHeight();

                                setBannerItemImage(viewWidth, position, ivBannerImage, imageWidth, imageHeight);
                            }
                        });
                    }

                }
            }
        });

        // Starts with empty data, which hides the banner and sets activity to null.
        setBanners(null, null);
    }

    /**
     * Scales a banner image to viewWidth while keeping its aspect ratio, records the resulting
     * height for its page, and on the first load of page 0 sizes the banner to that height.
     */
    private void setBannerItemImage(int viewWidth, int position,
                                    YLCircleGifImageView ivBannerImage, int imageWidth, int imageHeight) {
        if (imageWidth == 0 || imageHeight == 0) {
            return;
        }
        int viewHeight = -2;

        // Because viewHeight is negative, the height ratio is negative, so for positive image
        // sizes fixRatio is the width ratio. Example: a 688x1096 image with viewWidth 344 gives
        // fixRatio 2.0, newWidth 344 and newHeight 548.
        float fixRatio = Math.max((float) imageWidth / (float) viewWidth, (float) imageHeight / viewHeight);
        int newWidth = (int) Math.ceil(imageWidth / fixRatio);
        int newHeight = (int) Math.ceil(imageHeight / fixRatio);
        try {
            ViewGroup.LayoutParams params = ivBannerImage.getLayoutParams();
            params.width = newWidth;
            params.height = newHeight;
            ivBannerImage.setLayoutParams(params);

            // Only the first measured height per position is kept, so a later load of the same
            // page never replaces it. The map is cleared in setBanners when new data is set.
            if (!bannerHeightLinkedMap.containsKey(position)) {
                bannerHeightLinkedMap.put(position, newHeight);
            }


            // onPageSelected resizes only on page changes, so page 0's height is applied here,
            // once per setBanners call through hasShowFirstBanner.
            if (position == 0 && !hasShowFirstBanner) {
                hasShowFirstBanner = true;

                ViewGroup.LayoutParams bannerParams = homeLiveBanners.getLayoutParams();
                bannerParams.height = newHeight;
                homeLiveBanners.setLayoutParams(bannerParams);
            }

        } catch (Exception e) {
            // Layout errors are printed and swallowed, which leaves the earlier sizes in place.
            e.printStackTrace();
        }
    }

    /**
     * 设置轮播图数据
     */
    public void setBanners(Activity activity, List<PrdListTopBannerBean> prdListVos) {
        // Resetting the flag lets page 0 of the new data resize the banner again; the reset
        // happens even when the list is empty.
        hasShowFirstBanner = false;
        this.activity = activity;
        if (ListUtil.isNotEmpty(prdListVos)) {
            // Old heights are dropped only when a non-empty list arrives; an empty list leaves
            // them in place while the banner is hidden.
            bannerHeightLinkedMap.clear();
            if (homeLiveBanners != null) {
                homeLiveBanners.setBannerData(R.layout.image_home_image_text_banners, prdListVos);
            }
            ViewUtil.showViews(homeLiveBanners);
        } else {
            ViewUtil.goneViews(homeLiveBanners);
        }
    }

    /**
     * 商品列表
     */
    public void setActPromotionPrdList(HomeActPromotionInfoBean actPromotionInfoBean) {
        // The section is shown only when the bean has at least one product; otherwise it is hidden
        // and the text views keep their earlier values.
        if(actPromotionInfoBean!=null&&ListUtil.isNotEmpty(actPromotionInfoBean.getActivityProducts())){
            // The bean's name goes into tvActPromotionDesc and its title into tvActPromotionTitle;
            // an empty value leaves the previous text.
            String title = actPromotionInfoBean.getName();
            if(!TextUtils.isEmpty(title)){
                tvActPromotionDesc.setText(title);
            }

            String desc = actPromotionInfoBean.getTitle();
            if(!TextUtils.isEmpty(desc)){
                // The click listener later reads this title text back and passes it to the
                // promotion list screen.
                tvActPromotionTitle.setText(ThinBoldSpan.getDefaultSpanString(getContext(),desc));
            }


            if(mActPromotionAdapter!=null){
                mActPromotionAdapter.setList(actPromotionInfoBean.getActivityProducts());
            }

            ViewUtil.showViews(flActPromotion);
        } else {
            ViewUtil.goneViews(flActPromotion);
        }
    }

    /**
     * 百亿补贴列表
     */
    public void setBillionsSubsidiesList(BillionsSubsidiesBean billionsSubsidiesBean ) {
        if(billionsSubsidiesBean!=null&& ListUtil.isNotEmpty(billionsSubsidiesBean.getResponseVOList())){
            // A null main title becomes an empty string, and that is what the subsidy screen then
            // receives on click.
            this.mBillionsSubsidiesTitle=billionsSubsidiesBean.getMainTitle()==null?"":billionsSubsidiesBean.getMainTitle();

            String photo = billionsSubsidiesBean.getMainPhoto();
            if(!TextUtils.isEmpty(photo)){
                // With an empty photo URL, the title image keeps whatever it showed before.
                ivBillionsSubsidiesTitle.display(photo,R.drawable.bg_image_transparent,null);
            }

            List<BillionsSubsidiesInfo> billionsSubsidiesInfoList = billionsSubsidiesBean.getResponseVOList();


            List<BillionsSubsidiesInfo> billionsSubsidiesInfoListRes = new ArrayList<>();

            if(ListUtil.isNotEmpty(billionsSubsidiesInfoList)){
                // Only the first two items are kept: for a list of five, the loop copies indexes 0
                // and 1 and breaks at index 2.
                for (int i = 0; i <billionsSubsidiesInfoList.size() ; i++) {
                    if(billionsSubsidiesInfoListRes.size()<2){
                        billionsSubsidiesInfoListRes.add(billionsSubsidiesInfoList.get(i));
                    }else {
                        break;
                    }
                }
            }

            if(mBillionsSubsidiesAdapter!=null){
                mBillionsSubsidiesAdapter.setList(billionsSubsidiesInfoListRes);
            }

            ViewUtil.showViews(flBillionsSubsidies);
        } else {
            ViewUtil.goneViews(flBillionsSubsidies);
        }
    }

    private SingleClickListener singleClickListener=new SingleClickListener(true) {
        @Override
        protected void onSingleClick(View v) {
            // Views are matched by reference, so taps on any other view do nothing.
            if(v==vGoActPromotion){
                String title = tvActPromotionTitle.getText().toString();
                PlatformUtil.goActPromotionPrdList(title);
            }else if(v==vGoBillionsSubsidies){
                // A page log is recorded before the subsidy screen starts.
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_BILLIONS_SUBSIDIES);
                BillionsSubsidiesActivity.start(getContext(),mBillionsSubsidiesTitle);
            }
        }
    };

}
