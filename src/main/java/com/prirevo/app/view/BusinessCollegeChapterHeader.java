/*
 * Header for a chapter list, made of an optional FlexViewPager of cover pages, the article name,
 * introduction and watch count, and a share button. setHeaderInfo stores the id, cover, activity,
 * name and introduction that the share click reads later, so those fields are null until it runs.
 * Each pager page is a BusinessCollegeChapterBanner built from one banner entry, and it sizes
 * itself to its own image. Sharing shows a loading dialog and loads the cover as a bitmap through
 * GlideAsBitmapUtil. ShareDialog then opens with that bitmap, or with no image if the load fails.
 */
package com.prirevo.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.view.flexpager.FlexPagerAdapter;
import com.prirevo.app.view.flexpager.FlexViewPager;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * 学院章节列表，头部封装
 */
public class BusinessCollegeChapterHeader extends FrameLayout {
    private FlexViewPager collegeChapterPager;
    private FlexPagerAdapter mAdapter;
    private TextView tvCollegeChapterName;
    private TextView tvCollegeChapterIntroduction;
    private TextView tvCollegeChapterWatchNum;
    private TextView tvCollegeChapterShare;

    /**
     * Holds a copy of the list passed to the most recent setHeaderInfo call and is rebuilt on each
     * call.
     */
    private List<PrdListTopBannerBean> bannerInfoList = new ArrayList<>();
    /**
     * Set by setHeaderInfo and read later by the share click handler.
     */
    private String name;
    private String introduction;
    private Activity activity;
    private String mCover;
    private String mId;

    public BusinessCollegeChapterHeader(Context context) {
        super(context);
        setView(context);
    }

    public BusinessCollegeChapterHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    protected void setView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_business_college_chapter_header, null, false);
        addView(view);
        collegeChapterPager = (FlexViewPager) view.findViewById(R.id.collegeChapterPager);
        tvCollegeChapterName = (TextView) view.findViewById(R.id.tvCollegeChapterName);
        tvCollegeChapterIntroduction = (TextView) view.findViewById(R.id.tvCollegeChapterIntroduction);
        tvCollegeChapterWatchNum = (TextView) view.findViewById(R.id.tvCollegeChapterWatchNum);
        tvCollegeChapterShare = (TextView) view.findViewById(R.id.tvCollegeChapterShare);

        tvCollegeChapterShare.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // This is a second guard on top of SingleClickListener: quick repeat clicks on the
                // same view id are dropped before any loading starts.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }

                // The link is built at click time, so it uses the current mId and the getSnNo
                // value from TCUserMgr.
                String shareUrl = "http://share.example/shogakuinList?id=" + mId + "&sn=" + TCUserMgr.getInstance().getSnNo();
                // The dialog stays up until one of the two callbacks below dismisses it.
                LibApplication.getInstance().showLoadingDialog(context);

                GlideAsBitmapUtil.asBitmap(context, mCover, new AsBitmapCallBack() {
                    @Override
                    public void onLoadSuccess(Bitmap resource) {
                        LibApplication.getInstance().dismissLoadingDialog(activity);
                        ShareDialog shareDialog = new ShareDialog(activity, name, introduction, shareUrl);
                        // The loaded bitmap goes through BitmapUtil.copyBitmap before it reaches
                        // the share dialog.
                        shareDialog.shareLink2Wx(BitmapUtil.copyBitmap(resource), false);
                    }

                    @Override
                    public void onLoadError() {
                        LibApplication.getInstance().dismissLoadingDialog(context);
                        ShareDialog shareDialog = new ShareDialog(activity, name, introduction, shareUrl);
                        // A failed cover load still shares the link, with null in place of the
                        // image.
                        shareDialog.shareLink2Wx(null, false);
                    }
                });
            }
        });
    }

    /**
     * 设置头部信息
     */
    public void setHeaderInfo(Activity mActivity, List<PrdListTopBannerBean> bannerList, String id, String cover, String articleName, String articleIntroduction, String watchNum) {
        mId = id;
        mCover = cover;
        activity = mActivity;
        name = articleName;
        introduction = articleIntroduction;

        // Clearing first means a null or empty list hides the pager instead of keeping the
        // previous pages.
        bannerInfoList.clear();

        if (ListUtil.isNotEmpty(bannerList)) {
            bannerInfoList.addAll(bannerList);
        }

        if (ListUtil.isNotEmpty(bannerInfoList)) {
            setBannerImage();
        } else {
            ViewUtil.goneViews(collegeChapterPager);
        }
        // The name goes through ThinBoldSpan's default span, while the introduction and watch
        // count go through ViewUtil.setText.
        tvCollegeChapterName.setText(ThinBoldSpan.getDefaultSpanString(getContext(), articleName));
        ViewUtil.setText(tvCollegeChapterIntroduction, articleIntroduction);
        // A null or empty watch count shows as 0, followed by the 人观看 suffix.
        ViewUtil.setText(tvCollegeChapterWatchNum, TextUtils.isEmpty(watchNum) ? "0" : watchNum, "人观看");
    }

    /**
     * 设置banner图片
     */
    private void setBannerImage() {
        ViewUtil.showViews(collegeChapterPager);
        // Each page view is created once here; the adapter hands out these same instances for
        // their positions.
        final List<View> listViews = new ArrayList<>();

        for (int i = 0; i < bannerInfoList.size(); i++) {
            // Each page starts loading its own cover as soon as it is constructed.
            listViews.add(new BusinessCollegeChapterBanner(getContext(), bannerInfoList.get(i).getCoverImg()));
        }

        // A new adapter is created on every call and replaces the previous set of pages.
        mAdapter = new FlexPagerAdapter() {

            public Object instantiateItem(ViewGroup container, int position) {
                View view = listViews.get(position);
                // 先从原父布局移除，避免重复添加
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) parent.removeView(view);

                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            public View getView(int position) {
                return listViews.get(position);
            }

            public int getCount() {
                return listViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page objects are the views themselves, so an identity check matches what
                // instantiateItem returns.
                return view == object;
            }
        };

        collegeChapterPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }
}
