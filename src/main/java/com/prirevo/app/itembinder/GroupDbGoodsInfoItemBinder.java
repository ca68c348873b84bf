/*
 * Builds the group-buy product header of a detail list: an image banner that resizes to each
 * picture, the name and prices, a rule sentence with highlighted numbers, a flipping list of open
 * groups with live countdowns, and a poster share button. bindViewHolder looks up and wires the
 * views, and it must run before setDataContent, which fills those views from PrdDetailData.
 * setGroupDbList may arrive before any context exists; it then only stores the list, and
 * bindViewHolder replays it. Each rebuild of the group pages first cancels the previous countdowns
 * through the shared groupTimerKeyList and groupTimerMap. Taps on a group and on the more button
 * are passed out through OnViewClickCallBack.
 */
package com.prirevo.app.itembinder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.bean.BannerStringBean;
import com.prirevo.app.bean.GroupListInfo;
import com.prirevo.app.bean.PrdDetailData;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.itembinder.bean.GroupDbDetailInfoBean;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.sku.bean.SkuSelectedItem;
import com.prirevo.app.ui.PhotoImgInfo;
import com.prirevo.app.ui.activity.PreviewBigImageActivity;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.SystemTimeUtil;
import com.prirevo.app.view.poster.GeneratePictureManager;
import com.prirevo.app.view.poster.SharePrdPosterModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaMillisCountDown;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.stx.xhb.androidx.XBanner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * View references are kept in fields, so each bindViewHolder call replaces them, and later calls
 * such as setDataContent or setSkuSelectedItem act on the most recently bound holder.
 */
public class GroupDbGoodsInfoItemBinder extends BaseDataBinder<GroupDbDetailInfoBean, PrdDetailData> {

    private static final String TAG = GroupDbGoodsInfoItemBinder.class.getSimpleName();
    /**
     * Number of groups on one flipper page. The padding rule, the page count and the auto-flip
     * threshold in setGroupListView all depend on this value.
     */
    private static final int VF_ITEM_GROUP_COUNT = 2;
    private TextView tv_group_db_detail_tip;
    private TextView tvBannerNum;
    private OnViewClickCallBack mOnViewClickCallBack;
    private PrdDetailData mPrdDetailData;

    private TextView tvPrdName;
    private TextView tvPrdSalePrice;
    private TextView tvPrdMarketPrice;
    private TextView tvGoodsSales;
    private TextView tvGrabNumber;
    private TextView tvGroupDbRule;
    private TextView tvGroupListSize;
    private ViewFlipper vfGroupList;
    private LinearLayout llMoreGroupDbList;
    private LinearLayout llShareGroupDbDetail;
    private LinearLayout layoutGroupList;

    private XBanner bannerGoodsDetail;

    /**
     * Maps a banner page position to the pixel height its image view was given. Each position is
     * stored once as its image loads, the map is cleared on new data, and onPageSelected reads it
     * so the banner takes the selected page's height.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();
    /**
     * Banner models built from the product's image URLs; after setDataContent the list always
     * holds at least one entry.
     */
    private List<BannerStringBean> bannerUrlList = new ArrayList<>();
    /**
     * Set once page 0's image has sized the banner, so later loads of page 0 leave the height
     * alone; setDataContent resets it for each new product.
     */
    private boolean hasShowFirstBanner;
    //当前选择的SKUID
    private String mResultSkuId = "";
    private String goodsId = "";
    //当前选中的SKU数量
    private long mResultSkuNum = 1;

    private Activity activity;

    /**
     * Last non-empty group list received. It is kept so that bindViewHolder can show a list that
     * arrived before the views existed.
     */
    private List<GroupListInfo> mGroupList = new ArrayList<>();

    /**
     * 轮播使用的团购datas
     */
    private List<GroupListInfo> mAutoRollGroupList = new ArrayList<>();
    /**
     * Running countdowns by key. The key list records insertion order, so clearGroupTimer can walk
     * it and cancel every timer started for the current pages.
     */
    private HashMap<String, RxJavaMillisCountDown> groupTimerMap = new HashMap<>();
    private ArrayList<String> groupTimerKeyList = new ArrayList<>();

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;

    }

    /**
     * Receives the id of a tapped group and requests for the full group list; every call site
     * checks that the callback is non-null.
     */
    public interface OnViewClickCallBack {
        void getGroupDetail(String groupId);

        void showMoreGroupListPopup();
    }


    /**
     * The activity is later used for the loading dialog, as the root view for the poster and for
     * the share dialog. The callback may be null.
     */
    public GroupDbGoodsInfoItemBinder(Activity activity, OnViewClickCallBack mOnViewClickCallBack) {
        this.activity = activity;
        this.mOnViewClickCallBack = mOnViewClickCallBack;
    }

    /**
     * Looks up every view, attaches the listeners and the banner image loader, and then replays a
     * copy of mGroupList. The copy is needed because setGroupDbList clears mGroupList before
     * adding the argument; passing the field itself would empty it.
     */
    @Override
    public void bindViewHolder(BaseViewHolder baseViewHolder, GroupDbDetailInfoBean groupDbDetailInfoBean) {
        llShareGroupDbDetail = baseViewHolder.getView(R.id.llShareGroupDbDetail);
        tv_group_db_detail_tip = baseViewHolder.getView(R.id.tv_group_db_detail_tip);
        tvPrdName = baseViewHolder.getView(R.id.tvPrdName);
        // A long press on the title copies its current text through AliUtil and shows the given
        // toast text.
        tvPrdName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AliUtil.copyText(tvPrdName.getText().toString(), "标题已复制");
                // Returning false leaves the long press unconsumed, so other long-click handling
                // still runs.
                return false;
            }
        });
        tvGroupListSize = baseViewHolder.getView(R.id.tvGroupListSize);
        vfGroupList = baseViewHolder.getView(R.id.vfGroupList);
        llMoreGroupDbList = baseViewHolder.getView(R.id.llMoreGroupDbList);
        layoutGroupList = baseViewHolder.getView(R.id.layoutGroupList);
        tvGrabNumber = baseViewHolder.getView(R.id.tvGrabNumber);
        tvGroupDbRule = baseViewHolder.getView(R.id.tvGroupDbRule);
        tvGoodsSales = baseViewHolder.getView(R.id.tvGoodsSales);
        tvPrdSalePrice = baseViewHolder.getView(R.id.tvPrdSalePrice);
        tvPrdMarketPrice = baseViewHolder.getView(R.id.tvPrdMarketPrice);
        // The market price is drawn struck through, next to the group price.
        ViewUtil.setTextStrikeFlags(tvPrdMarketPrice);
        llShareGroupDbDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePoster2Wx();
            }
        });
        llMoreGroupDbList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickCallBack != null) {
                    mOnViewClickCallBack.showMoreGroupListPopup();
                }
            }
        });

        bannerGoodsDetail = baseViewHolder.getView(R.id.bannerGoodsDetail);
        tvBannerNum = baseViewHolder.getView(R.id.tvBannerNum);
        // A tap on a banner page opens the full-screen preview with every banner image, starting
        // at the tapped page.
        bannerGoodsDetail.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The size check skips positions that have no entry in bannerUrlList, so
                // get(position) cannot go out of range.
                if (model instanceof BannerStringBean && ListUtil.isNotEmpty(bannerUrlList) && bannerUrlList.size() > position) {
                    Intent intent = new Intent(getContext(), PreviewBigImageActivity.class);
                    List<PhotoImgInfo> PHOTOS = new ArrayList<>();
                    for (int i = 0; i < bannerUrlList.size(); i++) {
                        PHOTOS.add(new PhotoImgInfo(bannerUrlList.get(i).getCoverImg()));
                    }
                    // The ArrayList is passed as Serializable; the position extra tells the
                    // preview which image to show first.
                    intent.putExtra("extra_image_info", (Serializable) PHOTOS);
                    intent.putExtra("extra_image_list_position", position);
                    getContext().startActivity(intent);
                }
            }
        });
        bannerGoodsDetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Updates the "n/total" counter and, if that page's image has already been measured,
            // gives the banner that page's height. For example, selecting page 2 of 4 shows "3/4",
            // because the counter is one-based.
            @Override
            public void onPageSelected(int position) {
                if (position < bannerUrlList.size()) {
                    if (bannerUrlList.size() > 1) {
                        ViewUtil.showViews(tvBannerNum);
                    } else {
                        ViewUtil.goneViews(tvBannerNum);
                    }
                    ViewUtil.setText(tvBannerNum, (position + 1) + "/" + bannerUrlList.size());
                }
                // Pages whose image has not loaded yet have no entry, so the banner keeps its
                // current height until loadBanner stores one.
                if (!bannerHeightLinkedMap.isEmpty()) {
                    if (bannerHeightLinkedMap.containsKey(position)) {
                        int height = bannerHeightLinkedMap.get(position);
                        ViewGroup.LayoutParams layoutParams = bannerGoodsDetail.getLayoutParams();
                        layoutParams.height = height;
                        bannerGoodsDetail.setLayoutParams(layoutParams);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Auto-play is off, so pages change only by swipe.
        bannerGoodsDetail.setAutoPlayAble(false);
        // Each page's image is loaded as a Bitmap, so its pixel size can be used to size the page
        // and the banner.
        bannerGoodsDetail.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                if (model instanceof BannerStringBean) {
                    ImageView imageView = (ImageView) view;
                    BannerStringBean bean = (BannerStringBean) model;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    String coverImg = bean.getCoverImg();
                    // The application context is used for Glide, so the request is not bound to
                    // the activity's lifecycle. The RESOURCE disk strategy caches the decoded
                    // image.
                    Glide.with(getContext().getApplicationContext())
                            .asBitmap()
                            .load(coverImg)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.bg_image_default)
                            .into(new ImageViewTarget<Bitmap>(imageView) {

                                @Override
                                protected void setResource(Bitmap resource) {
                                    // A null bitmap or a zero width or height leaves the
                                    // placeholder in place; the zero checks also keep the division
                                    // below from using zero.
                                    if (resource == null) {
                                        return;
                                    }
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();

                                    if (width == 0 || height == 0) {
                                        return;
                                    }

                                    // Scales the image to screen width. Example: a 540×800 bitmap
                                    // on a 1080-wide screen gives sy = 0.5, so the view becomes
                                    // 1080×1600.
                                    int displayWidth = DisplayUtil.getScreenWidth();
                                    //图片宽度与屏幕宽度的比例
                                    float imageWidth = width;
                                    float sy = imageWidth / (float) displayWidth;
                                    float heghtS = height / -2f;
                                    //计算缩放比
                                    float scaly = Math.max(sy, heghtS);
                                    int imageViewWidth = (int) Math.ceil(imageWidth / scaly);
                                    int imageViewHeight = (int) Math.ceil(height / scaly);
                                    try {
                                        // The cast and the layout updates sit in the try block, so
                                        // a view whose params are not ViewPager.LayoutParams only
                                        // prints a stack trace.
                                        ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) imageView.getLayoutParams();
                                        layoutParams.width = imageViewWidth;
                                        layoutParams.height = imageViewHeight;
                                        imageView.setImageBitmap(resource);
                                        imageView.setLayoutParams(layoutParams);
                                        // Only the first measured height per position is kept,
                                        // until setDataContent clears the map.
                                        if (!bannerHeightLinkedMap.containsKey(position)) {
                                            bannerHeightLinkedMap.put(position, imageViewHeight);
                                        }
                                        // Page 0 is shown first, so its height sizes the banner
                                        // straight away instead of waiting for a page-change
                                        // event.
                                        if (position == 0 && !hasShowFirstBanner) {
                                            hasShowFirstBanner = true;
                                            ViewGroup.LayoutParams bannerLayoutParams = bannerGoodsDetail.getLayoutParams();
                                            bannerLayoutParams.height = imageViewHeight;
                                            bannerGoodsDetail.setLayoutParams(bannerLayoutParams);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        });
        // 团购列表先于本项绑定返回时，绑定后再显示
        setGroupDbList(new ArrayList<>(mGroupList));
    }

    /**
     * Expects bindViewHolder to have run, because it calls methods directly on view fields such as
     * bannerGoodsDetail and tvGoodsSales. Resets the banner state, rebuilds the banner from
     * non-empty URLs, and then fills the name, prices, sales, group size, tip and rule text.
     */
    @Override
    public void setDataContent(PrdDetailData groupDetailInfoBean, BaseDataBinder oldDataBinder) {
        this.mPrdDetailData = groupDetailInfoBean;
        LogUtils.i("setDataContent", TAG + " setDataContent2222...... llShareGroupDbDetail " + llShareGroupDbDetail);
        //banner的图片
        List<String> bannerImageUrls = groupDetailInfoBean.bannerImageUrls;
        // Heights and the first-page flag belong to the previous images, so they are reset before
        // the new banner data is set.
        bannerUrlList.clear();
        bannerHeightLinkedMap.clear();
        hasShowFirstBanner = false;
        if (ListUtil.isNotEmpty(bannerImageUrls)) {
            for (int i = 0; i < bannerImageUrls.size(); i++) {
                if (!TextUtils.isEmpty(bannerImageUrls.get(i))) {
                    BannerStringBean bean = new BannerStringBean();
                    bean.setCoverImg(bannerImageUrls.get(i));
                    bannerUrlList.add(bean);
                }
            }
        }
        // With no usable URL, a single model without a cover image is added, so the banner still
        // has one page showing the placeholder.
        if (ListUtil.isEmpty(bannerUrlList)) {
            bannerUrlList.add(new BannerStringBean());
        }
        // The counter starts at page one and appears only with more than one page; for example,
        // three URLs give "1/3".
        ViewUtil.setText(tvBannerNum, 1 + "/" + bannerUrlList.size());
        if (bannerUrlList.size() > 1) {
            ViewUtil.showViews(tvBannerNum);
        } else {
            ViewUtil.goneViews(tvBannerNum);
        }
        bannerGoodsDetail.setBannerData(bannerUrlList);

        ViewUtil.setText(tvPrdName, mPrdDetailData.goodsName);
        ViewUtil.setPriceText(tvPrdSalePrice, mPrdDetailData.groupPrice);
        ViewUtil.setPriceText(tvPrdMarketPrice, mPrdDetailData.marketPrice);
        // Both text lines call concat directly on fields of mPrdDetailData, so those fields must
        // be non-null here.
        tvGoodsSales.setText("月销".concat(mPrdDetailData.monthSales).concat("件"));
        tvGrabNumber.setText(mPrdDetailData.grabNumber.concat("人团"));
        ViewUtil.setText(tv_group_db_detail_tip
                , "不中补贴幸运奖", mPrdDetailData.avgPercent);
        ViewUtil.showViews(tv_group_db_detail_tip);
        // The rule text is a SpannableString; if building it fails, fixed plain text is used
        // instead.
        tvGroupDbRule.setText(getGroupDbRuleString());
    }


    /**
     * 本团X人成团，系统随机抽取1人获得商品，剩余未获得商品的（X-1）人立即原路退款，并且补贴幸运奖U，获得商品的用户不参与补贴。
     */
    private CharSequence getGroupDbRuleString() {
        // Builds the rule sentence from grabNumber and avgPercent and colors the three variable
        // numbers and the fixed "1" apart from the surrounding text. Any exception, such as concat
        // receiving a null field, falls through to the fixed fallback text.
        try {
            String strGrabNumber = mPrdDetailData.grabNumber;
            // Number of people who are not picked. For example, grabNumber "5" gives allNum "4".
            String allNum = String.valueOf(ParseUtil.parseInt(mPrdDetailData.grabNumber) - 1);
            String avgPercent = mPrdDetailData.avgPercent;
            //各段文字的分界索引，数字部分标红
            int grabStart = StringUtil.getStringLength("本团 ");
            int grabEnd = grabStart + StringUtil.getStringLength(strGrabNumber);
            int oneStart = grabEnd + StringUtil.getStringLength(" 人成团，系统随机抽取 ");
            int oneEnd = oneStart + StringUtil.getStringLength("1");
            int allNumStart = oneEnd + StringUtil.getStringLength(" 人获得商品，剩余未获得商品的 ");
            int allNumEnd = allNumStart + StringUtil.getStringLength(allNum);
            int percentStart = allNumEnd + StringUtil.getStringLength(" 人立即原路退款，并且补贴幸运奖 ");
            int percentEnd = percentStart + StringUtil.getStringLength(avgPercent);


            // The pieces must match the order and text used for the index sums above.
            String baseString = "本团 ".concat(strGrabNumber)
                    .concat(" 人成团，系统随机抽取 ").concat("1").concat(" 人获得商品，剩余未获得商品的 ").concat(allNum).concat(" 人立即原路退款，并且补贴幸运奖 ").concat(avgPercent).concat("，获得商品的用户不参与补贴。");
            SpannableString spannableString = new SpannableString(baseString);
            // Nine spans alternate between two colors and together cover the string from 0 to its
            // length, with each number segment between its start and end index.
            spannableString.setSpan(new ForegroundColorSpan(0xFF666666), 0, grabStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000), grabStart, grabEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFF666666), grabEnd, oneStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000), oneStart, oneEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFF666666), oneEnd, allNumStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000), allNumStart, allNumEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFF666666), allNumEnd, percentStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000), percentStart, percentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFF666666), percentEnd, baseString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback text with fixed example numbers, used only when building the spanned text
        // throws.
        return "本团 3 人成团，系统随机抽取 1 人获得商品，剩余未获得商品的 2 人立即原路退款，并且补贴幸运奖 10，获得商品的用户不参与补贴。";
    }

    /**
     * Shows the selected SKU's group price or normal price in the sale-price view. An empty value
     * keeps the price already shown.
     */
    public void setSkuSelectedItem(boolean isGroupPrice, SkuSelectedItem skuSelectedItem) {
        if (isGroupPrice) {
            if (!TextUtils.isEmpty(skuSelectedItem.getGroupPrice())) {
                ViewUtil.setPriceText(tvPrdSalePrice, skuSelectedItem.getGroupPrice());
            }
        } else {
            if (!TextUtils.isEmpty(skuSelectedItem.getPrice())) {
                ViewUtil.setPriceText(tvPrdSalePrice, skuSelectedItem.getPrice());
            }
        }

    }

    /**
     * A non-empty list replaces mGroupList and rebuilds the pages; an empty or null list only
     * hides the section and leaves mGroupList unchanged.
     */
    public void setGroupDbList(List<GroupListInfo> groupList) {
        if (ListUtil.isNotEmpty(groupList)) {
            mGroupList.clear();
            mGroupList.addAll(groupList);
            // Without a context no views can be inflated yet, so the list is only stored;
            // bindViewHolder later shows it through its replay call.
            if (context == null) {
                return;
            }
            setGroupListView();
            ViewUtil.showViews(layoutGroupList);
        } else
            ViewUtil.goneViews(layoutGroupList);
    }

    /**
     * 设置 团购列表
     */
    private void setGroupListView() {
        // Old countdowns are cancelled and old pages are removed before new ones are built, so
        // timers from earlier pages do not keep running.
        clearGroupTimer();
        vfGroupList.removeAllViews();
        mAutoRollGroupList.clear();
        mAutoRollGroupList.addAll(mGroupList);
        ViewUtil.setText(tvGroupListSize, mGroupList.size() + "人在夺宝，可直接参与");
        //团购多于两个且为奇数时，把第一个再加到末尾，凑成整页
        if (mGroupList.size() > VF_ITEM_GROUP_COUNT
                && (mGroupList.size() % VF_ITEM_GROUP_COUNT) != 0) {
            // Example: 5 groups become 6 entries and so 3 full pages, with the first group shown
            // again last. 2 groups stay 2, one page; 1 group stays 1.
            mAutoRollGroupList.add(mGroupList.get(0));
        }
        //每页显示两个团购，至少一页
        int count = mAutoRollGroupList.size() / VF_ITEM_GROUP_COUNT;
        // A single group gives 1 / 2 = 0 pages, so the count is raised to 1, and that page hides
        // its second slot.
        if (count <= 0) {
            count = 1;
        }

        for (int i = 0; i < count; i++) {
            // Page i shows entries 2i and 2i+1 of mAutoRollGroupList.
            int pos = i * VF_ITEM_GROUP_COUNT;
            View view = View.inflate(context, R.layout.item_auto_roll_group_db_view, null);
            AppCompatImageView ivGroupUser1Head = view.findViewById(R.id.ivGroupUser1Head);
            TextView tvGroupUserName1 = view.findViewById(R.id.tvGroupUserName1);
            TextView tvSurplusNum1 = view.findViewById(R.id.tvSurplusNum1);
            TextView tvGroupTime1 = view.findViewById(R.id.tvGroupTime1);
            ConstraintLayout clGroup1 = view.findViewById(R.id.clGroup1);

            AppCompatImageView ivGroupUser2Head = view.findViewById(R.id.ivGroupUser2Head);
            TextView tvGroupUserName2 = view.findViewById(R.id.tvGroupUserName2);
            TextView tvSurplusNum2 = view.findViewById(R.id.tvSurplusNum2);
            TextView tvGroupTime2 = view.findViewById(R.id.tvGroupTime2);
            ConstraintLayout clGroup2 = view.findViewById(R.id.clGroup2);

            // The first slot always exists, because pos is less than the list size for every page
            // that is built.
            final GroupListInfo groupListInfo1 = mAutoRollGroupList.get(pos);
            GroupListInfo groupListInfo2 = null;
            tvGroupUserName1.setText(groupListInfo1.getNickname());
            initStartGroupTimer(groupListInfo1, tvSurplusNum1, tvGroupTime1, ivGroupUser1Head);
            GlideUtil.loadCircle(context, groupListInfo1.getAvatar(), ivGroupUser1Head, R.drawable.bg_default_user_icon);
            // The second slot is filled only when an entry exists for it; otherwise its layout is
            // hidden and its click handler gets a null group.
            if ((pos + 1) < mAutoRollGroupList.size()) {
                groupListInfo2 = mAutoRollGroupList.get(pos + 1);
                tvGroupUserName2.setText(groupListInfo2.getNickname());
                initStartGroupTimer(groupListInfo2, tvSurplusNum2, tvGroupTime2, ivGroupUser2Head);
            } else {
                clGroup2.setVisibility(View.GONE);
            }

            clGroup1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnViewClickCallBack != null) {
                        mOnViewClickCallBack.getGroupDetail(groupListInfo1.getId());
                    }
                }
            });
            // A final copy is needed for the inner listener; it stays null when the slot is
            // hidden.
            final GroupListInfo finalGroupListInfo = groupListInfo2;
            clGroup2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check keeps a tap on a hidden or empty second slot from reporting a
                    // group.
                    if (finalGroupListInfo != null &&
                            mOnViewClickCallBack != null) {
                        mOnViewClickCallBack.getGroupDetail(finalGroupListInfo.getId());
                    }
                }
            });

            // Pages are appended to the flipper. The earlier ones were removed at the start of
            // setGroupListView.
            vfGroupList.addView(view);
        }

        // Animations are set on every rebuild, whether or not flipping starts below.
        vfGroupList.setInAnimation(context, R.anim.news_in);
        vfGroupList.setOutAnimation(context, R.anim.news_out);
        // Flipping, every 5000 ms, and the more button are used only when there is more than one
        // page, for example with 3 or more groups.
        if (mAutoRollGroupList.size() > VF_ITEM_GROUP_COUNT) {
            ViewUtil.showViews(llMoreGroupDbList);
            vfGroupList.setAutoStart(true);
            vfGroupList.setFlipInterval(5000);
            vfGroupList.startFlipping();
        } else {
            ViewUtil.goneViews(llMoreGroupDbList);
        }
    }

    /**
     * 开启团购倒计时
     *
     * @param groupListInfo
     * @param tvSurplusNum
     * @param tvGroupTime
     * @param ivGroupUserHead
     */
    private void initStartGroupTimer(GroupListInfo groupListInfo, TextView tvSurplusNum, TextView tvGroupTime, AppCompatImageView ivGroupUserHead) {
        // Seats still open, from the parsed group size minus the joined count. For example, number
        // "5" and joinNumber "2" give 3.
        long numM = ParseUtil.parseLong(groupListInfo.getNumber()) - ParseUtil.parseLong(groupListInfo.getJoinNumber());
        String groupJoinNumber = "还差" + numM + "人成团";
        SpannableString spannableString = new SpannableString(groupJoinNumber);
        spannableString.setSpan(new ForegroundColorSpan(0xFF333333),
                0, groupJoinNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The whole text gets one color first; a second color then spans from after the
        // two-character prefix to two characters before the end.
        spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000),
                2, groupJoinNumber.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSurplusNum.setText(spannableString);
        GlideUtil.loadCircle(context, groupListInfo.getAvatar(), ivGroupUserHead, R.drawable.bg_default_user_icon);

        // A cached server time is used when one is available; otherwise the timer starts only
        // after the time request calls back.
        if (SystemTimeUtil.checkHasLongCurrentTime()) {
            startGroupTimer(groupListInfo, tvGroupTime, SystemTimeUtil.getLongCurrentTime());
        } else {
            SystemTimeUtil.getCurrentTimeApi(new SystemTimeUtil.OnGetCurrentTimeCallBack() {
                @Override
                public void onCurrentTime(long currentTime) {
                    startGroupTimer(groupListInfo, tvGroupTime, currentTime);
                }
            });
        }
    }

    /**
     * Starts a millisecond countdown to the group's expiry and writes hours, minutes, seconds and
     * milliseconds into tvGroupTime on each tick. The timer is stored under a unique key for
     * clearGroupTimer.
     */
    private void startGroupTimer(GroupListInfo groupListInfo, TextView tvGroupTime, long currentTime) {
        String id = groupListInfo.getId();
        // A repeated id gets its own key, so every timer stays reachable by clearGroupTimer.
        String key = groupTimerKeyList.contains(id) ? id + "_" + groupTimerKeyList.size() : id;
        groupTimerKeyList.add(key);
        // Remaining time is the expiry in millis minus the supplied current time. For example,
        // expiry 1,000,000 and now 940,000 give a 60,000 ms countdown.
        long expiredTime = DateUtil.dateToMillis(groupListInfo.getExpiredTime()) - currentTime;
        RxJavaMillisCountDown rxJavaMillisCountDown = new RxJavaMillisCountDown(expiredTime, new RxJavaMillisCountDown.OnTimerListener() {
            @Override
            public void onTimerTick(long millisUntilFinished, RxJavaMillisCountDown.RxCountDownBean rxCountDownBean, String time) {
                StringBuffer stringBuffer = new StringBuffer()
                        .append("剩余").append(rxCountDownBean.timeHour).append(":").append(rxCountDownBean.timeMinute)
                        .append(":").append(rxCountDownBean.timeSecond).append(".").append(rxCountDownBean.timeMilliSecond);
                tvGroupTime.setText(stringBuffer.toString());
            }

            @Override
            public void onTimerFinish() {
            }

            @Override
            public void onTimerStart() {
            }
        });
        // The timer is started before it is stored, and nothing here reacts when it finishes.
        rxJavaMillisCountDown.startCountDown();
        // The timer is stored by its key so clearGroupTimer can cancel it later.
        groupTimerMap.put(key, rxJavaMillisCountDown);
    }

    /**
     * Cancels each timer found under each recorded key, then empties both collections. When no key
     * is recorded, nothing is done.
     */
    private void clearGroupTimer() {
        if (groupTimerKeyList.size() > 0) {
            for (int i = 0; i < groupTimerKeyList.size(); i++) {
                if (groupTimerKeyList.get(i) != null && groupTimerMap.size() > 0 && groupTimerMap.get(groupTimerKeyList.get(i)) != null) {
                    RxJavaMillisCountDown itemTimer = groupTimerMap.get(groupTimerKeyList.get(i));
                    if (itemTimer != null) {
                        itemTimer.cancelCountDown();
                    }
                }
            }
            groupTimerKeyList.clear();
            groupTimerMap.clear();
        }
    }

    /**
     * 分享到海报
     */
    private void sharePoster2Wx() {
        // Sharing needs product data from setDataContent and a working network; otherwise the tap
        // does nothing.
        if (mPrdDetailData == null) {
            return;
        }
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        // The share link carries the goods id, a fixed platformId of 0, the current user's sn
        // number and, only when present, the video id.
        String link = "http://shop.example/commodity?goodsId=";
        String values = !TextUtils.isEmpty(mPrdDetailData.videoId) ? "&videoId=" + mPrdDetailData.videoId : "";
        link += mPrdDetailData.goodsId + "&platformId=0&sn=" + TCUserMgr.getInstance().getSnNo() + values;
        generatePrdPoster(link);
    }

    /**
     * Shows a loading dialog, renders the poster from the product image, name, sale price, market
     * price and link into the activity's content view, and then shares the bitmap through
     * ShareDialog.
     */
    private void generatePrdPoster(String link) {
        LibApplication.getInstance().showLoadingDialog(activity);
        final SharePrdPosterModel sharePicModel = new SharePrdPosterModel(mPrdDetailData.goodsImageUrl,
                mPrdDetailData.goodsName,
                mPrdDetailData.salePrice,
                mPrdDetailData.marketPrice,
                link,
                (ViewGroup) activity.findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(sharePicModel, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable throwable, Bitmap bitmap) {
                // The dialog is dismissed and the model's bitmap cleared on both success and
                // failure; only a null throwable with a non-null bitmap leads to sharing, and
                // anything else shows a toast.
                LibApplication.getInstance().dismissLoadingDialog(activity);
                sharePicModel.clearBitmap();
                if (throwable == null && bitmap != null) {
                    ShareDialog shareDialog = new ShareDialog(activity);
                    shareDialog.shareImageWx(bitmap);
                } else {
                    ToastUtils.getInstance().show("生成海报失败");
                }
            }
        });
    }


    /**
     * Layout inflated for this item; it must contain every view id looked up in bindViewHolder.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_group_db_detail_info_view;
    }
}
