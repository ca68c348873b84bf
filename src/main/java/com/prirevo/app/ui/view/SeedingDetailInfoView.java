/*
 * Shows the detail card for one seeding post: avatar, title, nickname, creation time, body text,
 * an image banner and an optional "更多推荐" heading row. The frame is hidden when built and stays
 * hidden until setData receives a non-null bean. setData then fills each text field and builds the
 * banner URL list, and setBannerData binds that list into the MHViewPager. showCommendTitle and
 * goneCommendTitle toggle the heading row on their own, independent of setData.
 */
package com.prirevo.app.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SeedingDetailBean;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.ThinBoldSpan;
import com.prirevo.app.view.mhviewpager.MHViewPageListener;
import com.prirevo.app.view.mhviewpager.MHViewPager;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @packageName com.prirevo.app.ui.view
 * @describe 种草详情
 *
 */
public class SeedingDetailInfoView extends FrameLayout {
    private AppCompatImageView ivSeedingAvatar;
    private TextView tvSeedingDetailTitle;
    private TextView tvSeedingNickName;
    private TextView tvSeedingCreateTime;
    private TextView tvSeedingDetailContent;
    private MHViewPager<String> bannerSeedingDetail;
    private LinearLayout llSeedingCommendTitle;
    private TextView tvSeedingCommendTitle;

    public SeedingDetailInfoView(Context context) {
        super(context);
        setView(context);
    }

    public SeedingDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    /**
     * Inflates with attachToRoot false and then calls addView, so the inflated root becomes this
     * frame's only child. The heading text is styled once here and is not touched again by
     * setData.
     */
    protected void setView(Context context) {
        ViewUtil.goneViews(this);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_seeding_detail_info, this, false);
        addView(rootView);
        ivSeedingAvatar = rootView.findViewById(R.id.ivSeedingAvatar);
        tvSeedingDetailTitle = rootView.findViewById(R.id.tvSeedingDetailTitle);
        tvSeedingNickName = rootView.findViewById(R.id.tvSeedingNickName);
        tvSeedingCreateTime = rootView.findViewById(R.id.tvSeedingCreateTime);
        tvSeedingDetailContent = rootView.findViewById(R.id.tvSeedingDetailContent);
        bannerSeedingDetail = rootView.findViewById(R.id.bannerSeedingDetail);
        llSeedingCommendTitle = rootView.findViewById(R.id.llSeedingCommendTitle);
        tvSeedingCommendTitle = rootView.findViewById(R.id.tvSeedingCommendTitle);
        tvSeedingCommendTitle.setText(ThinBoldSpan.getDefaultSpanString(getContext(), "更多推荐"));
    }

    /**
     * Shows only the heading row. The visibility of the frame itself is left as setData set it.
     */
    public void showCommendTitle() {
        ViewUtil.showViews(llSeedingCommendTitle);
    }

    public void goneCommendTitle() {
        ViewUtil.goneViews(llSeedingCommendTitle);
    }

    /**
     * A null bean hides the whole frame and returns without clearing the fields. A non-null bean
     * fills every field and shows the frame at the end, whether or not the banner has images.
     */
    public void setData(SeedingDetailBean data) {
        if (data == null) {
            ViewUtil.goneViews(this);
            return;
        }
        String seedingTitle = data.getTitle();
        String seedingContent = data.getContent();
        // The title is first set as plain text, which hides the view when it is empty. When it is
        // non-empty, the plain text is replaced by the ThinBoldSpan-styled version.
        setTextContent(tvSeedingDetailTitle, seedingTitle);
        if (TextUtils.isEmpty(seedingTitle)) {
            ViewUtil.goneViews(tvSeedingDetailTitle);
        } else {
            tvSeedingDetailTitle.setText(ThinBoldSpan.getDefaultSpanString(getContext(), seedingTitle));
        }
        setTextContent(tvSeedingNickName, data.getNickname());
        setTextContent(tvSeedingDetailContent, seedingContent);
        ViewUtil.setText(tvSeedingCreateTime, data.getCreatedAt());
        GlideUtil.loadCircle(getContext(), data.getAvatar(), ivSeedingAvatar, R.drawable.bg_default_user_icon);
        //banner 数据：优先多图，没有则用封面
        List<String> bannerUrlList = new ArrayList<>();
        String mainImg = data.getMainImg();
        String seedingImg = data.getSeedingImg();
        // seedingImg holds several URLs joined by ";". For example, "a.jpg;b.jpg" becomes two
        // banner pages in that order.
        if (!TextUtils.isEmpty(seedingImg)) {
            //多张图
            Collections.addAll(bannerUrlList, ListUtil.doSplit(seedingImg, ";"));
        }
        // mainImg is used only when seedingImg yields no URLs. If both are empty, the list stays
        // empty and setBannerData hides the banner.
        if (ListUtil.isEmpty(bannerUrlList)) {
            if (!TextUtils.isEmpty(mainImg)) {
                bannerUrlList.add(mainImg);
            }
        }
        setBannerData(bannerUrlList);
        ViewUtil.showViews(this);
    }

    /**
     * An empty list hides the banner. Otherwise the pager is shown and given the list along with a
     * listener that fills each page as the pager asks for it.
     */
    private void setBannerData(List<String> bannerUrlList) {
        if (ListUtil.isEmpty(bannerUrlList)) {
            ViewUtil.goneViews(bannerSeedingDetail);
        } else {
            ViewUtil.showViews(bannerSeedingDetail);
            if (bannerUrlList.size() > 0) {
                bannerSeedingDetail.setData(bannerUrlList, new MHViewPageListener() {
                    @Override
                    public void onSetData(View view, Object o, int position) {
                        // Each page view is cast to ImageView. Tapping it opens the full-size
                        // preview over the whole URL list, starting at this page's position.
                        if (o instanceof String) {
                            final ImageView imageView = (ImageView) view;
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            imageView.setOnClickListener(new SingleClickListener() {
                                @Override
                                protected void onSingleClick(View view) {
                                    PlatformUtil.goPreviewBigImage(getContext(), bannerUrlList, position);
                                }
                            });
                            final String url = (String) o;
                            // The bitmap loads asynchronously. On success it is handed to the
                            // pager for this position, together with the screen width and the
                            // sw_px_368 dimension in pixels. On error the page is left without a
                            // bound bitmap.
                            GlideAsBitmapUtil.asBitmap(getContext(), url, new AsBitmapCallBack() {
                                @Override
                                public void onLoadSuccess(Bitmap bitmap) {
                                    bannerSeedingDetail.bindSource(position, imageView,
                                            bitmap, DisplayUtil.getScreenWidth(), ResourceUtil.getPx(R.dimen.sw_px_368));
                                }

                                @Override
                                public void onLoadError() {

                                }
                            });
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }
                });
            }
        }
    }

    /**
     * A null view is skipped. Empty content hides the view, while non-empty content only sets the
     * text and never changes visibility, so a view hidden by an earlier empty value stays hidden.
     */
    private void setTextContent(TextView tv, String content) {
        if (tv == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ViewUtil.goneViews(tv);
        } else {
            tv.setText(content);
        }
    }
}
