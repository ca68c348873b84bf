/*
 * Renders the HTML brand description given to newInstance inside an X5 WebView created in
 * initData, or shows the empty view when the description is empty. initViews pulls the image src
 * values out of the raw HTML, and getImageList returns them. The WebChromeClient drives the
 * progress bar and handles full-screen video. onShowCustomView moves the video view into
 * flFullScreenVideo, forces landscape and posts a WebChromeClientEvent, and hideCustomView
 * reverses the view changes. onDestroyView tears down the WebView on its own message queue and
 * clears cookies.
 */
package com.prirevo.app.ui.fragment2;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.WebChromeClientEvent;
import com.prirevo.app.util.HtmlTextUtil;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ViewUtil;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 圈子-走进品牌
 */
public class WalkBrandFragment extends LazyFragment {
    /**
     * Filled once in initViews from the raw description, before formatting; it is empty when the
     * description is empty.
     */
    private List<String> imageUrlList;
    private String brandDescription;
    private LinearLayout llEmptyList;
    private FrameLayout flWalkBrandContent;
    private WebView wbDetailImages;
    private FrameLayout flFullScreenVideo;
    private ProgressBar wbProgressBar;

    /**
     * Non-null only while a full-screen view is showing. It turns away a second onShowCustomView
     * and tells hideCustomView whether there is anything to undo.
     */
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    public List<String> getImageList() {
        return imageUrlList;
    }

    /**
     * Returns the src of each img tag in document order, or an empty list for null or empty input.
     */
    public static List<String> returnImageUrlsFromHtml(String htmlCode) {
        List<String> imageSrcList = new ArrayList<>();

        if (TextUtils.isEmpty(htmlCode)) {
            return imageSrcList;
        }

        // Group 1 is the optional opening quote and group 2 the src value. Group 2 stops at a
        // quote, a line break or '>' and must end with a listed extension or at a word boundary.
        // Case is ignored, so <img src="a/B.PNG"> gives a/B.PNG.
        Pattern p = Pattern.compile("<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>",
                Pattern.CASE_INSENSITIVE);

        Matcher m = p.matcher(htmlCode);
        while (m.find()) {
            String quote = m.group(1);
            // 无引号的src只取第一个空白前的部分
            String src = (quote == null || quote.trim().length() == 0) ? m.group(2).split("\\s+")[0] : m.group(2);

            imageSrcList.add(src);
        }

        return imageSrcList;
    }

    /**
     * Stored under "brandDescription" for initViews to read back.
     */
    public static WalkBrandFragment newInstance(String brandDescription) {
        WalkBrandFragment mMemberManageFragment = new WalkBrandFragment();
        Bundle bundle = new Bundle();
        bundle.putString("brandDescription", brandDescription);
        mMemberManageFragment.setArguments(bundle);
        return mMemberManageFragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        brandDescription = getArguments().getString("brandDescription");
        imageUrlList = returnImageUrlsFromHtml(brandDescription);

        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        flWalkBrandContent = rootView.findViewById(R.id.flWalkBrandContent);
        flFullScreenVideo = rootView.findViewById(R.id.flFullScreenVideo);
        wbProgressBar = rootView.findViewById(R.id.wbProgressBar);
        return rootView;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // A null or empty description never creates the WebView, so wbDetailImages stays null and
        // onDestroyView skips its teardown.
        if (!TextUtils.isEmpty(brandDescription)) {
            brandDescription = HtmlTextUtil.formatImageContent(brandDescription);
            wbDetailImages = new WebView(getContext());
            wbDetailImages.setHorizontalScrollBarEnabled(false);//水平不显示
            wbDetailImages.setVerticalScrollBarEnabled(false); //垂直不显示

            wbDetailImages.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Progress 100 hides the bar; any other value shows it at that value, so 40
                    // shows 40.
                    wbProgressBar.setVisibility(View.VISIBLE);
                    if (newProgress == 100) { // 网页加载完毕
                        wbProgressBar.setVisibility(View.GONE);
                    } else {// 加载中
                        wbProgressBar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                    super.onShowCustomView(view, customViewCallback);
                    // A second request while one view is showing is turned down at once through
                    // its own callback.
                    if (mCustomView != null) {
                        customViewCallback.onCustomViewHidden();
                        return;
                    }
                    // 通知进入全屏
                    EventBus.getDefault().post(new WebChromeClientEvent(true, view, customViewCallback));

                    mCustomView = view;
                    mCustomView.setVisibility(View.VISIBLE);
                    mCustomViewCallback = customViewCallback;
                    flFullScreenVideo.addView(mCustomView);
                    flFullScreenVideo.setVisibility(View.VISIBLE);
                    flFullScreenVideo.bringToFront();
                    // Forces landscape while the video is full screen.
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                }

                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();
                    // The exit event is posted only when a full-screen view was actually removed.
                    if (hideCustomView()) {
                        // 通知退出全屏
                        EventBus.getDefault().post(new WebChromeClientEvent(false));
                    }
                }
            });

            ViewUtil.showViews(flWalkBrandContent);
            ViewUtil.goneViews(llEmptyList);
            flWalkBrandContent.removeAllViews();
            flWalkBrandContent.addView(wbDetailImages);

            String htmlContent = HtmlTextUtil.formatImageContent(brandDescription);
            // Loaded as UTF-8 HTML text with no base URL.
            wbDetailImages.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);

        } else {
            ViewUtil.goneViews(flWalkBrandContent);
            ViewUtil.showViews(llEmptyList);
        }
    }

    /**
     * Returns false when no full-screen view is showing. Otherwise it removes the view, hides the
     * container, notifies the WebView through the callback and returns true.
     */
    public boolean hideCustomView() {
        if (mCustomView == null) {
            return false;
        }
        mCustomView.setVisibility(View.GONE);
        flFullScreenVideo.removeView(mCustomView);
        mCustomView = null;
        flFullScreenVideo.setVisibility(View.GONE);
        // Exceptions from the callback are swallowed; the view state has already been reset by
        // this point.
        try {
            mCustomViewCallback.onCustomViewHidden();
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (wbDetailImages != null) {
            // Teardown is posted to the WebView's queue, so it runs after onDestroyView has
            // returned.
            wbDetailImages.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        wbDetailImages.destroy();
                        flWalkBrandContent.removeAllViews();
                        CookieSyncManager.createInstance(getContext());  //Create a singleton CookieSyncManager within a context
                        CookieManager cookieManager = CookieManager.getInstance(); // the singleton control
                        cookieManager.removeAllCookie();
                        CookieSyncManager.getInstance().sync(); // sync the cookie manager
                        wbDetailImages.setWebChromeClient(null);
                        wbDetailImages.setWebViewClient(null);
                        wbDetailImages.getSettings().setJavaScriptEnabled(false);
                        wbDetailImages.clearCache(true);
                        wbDetailImages.destroy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_walk_brand;
    }

}
