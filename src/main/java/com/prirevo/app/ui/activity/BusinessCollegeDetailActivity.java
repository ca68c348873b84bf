/*
 * Shows one lesson's rich-text content in a WebView, using the id and title from the extras
 * "key_id" and "key_activity_title". initData turns refresh and load-more off, creates the
 * presenter and sends one type 1 request. On success the first item's content goes through
 * HtmlTextUtil.formatImageContent and is loaded as HTML. With no content, or on any error, the
 * empty view is shown and pull-to-refresh is turned on so the user can retry. onDestroy detaches
 * and destroys the WebView.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirevo.app.R;
import com.prirevo.app.bean.BusinessCollegeDetailBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.BusinessCollegeDetailPresenter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.HtmlTextUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

/**
 * Description:  商学院课程详情
 */
public class BusinessCollegeDetailActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    //header UI
    private FrameLayout fl_header_back;
    /**
     * These views are looked up in initView and are used by the methods that follow it.
     */
    private TextView tv_header_title;
    private WebView webViewContent;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout llEmptyList;
    private IAppStringContract.IPresenter mXueYuanDetailPresenter;
    private String title;
    private String mId;

    @Override
    protected int initLayoutId() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();

        return R.layout.activity_business_college_detail;
    }

    @Override
    public void initBundleData(Intent bundle) {
        // The parent's bundle handling runs first, then this screen's two extras are read.
        super.initBundleData(bundle);
        mId = bundle.getStringExtra("key_id");
        title = bundle.getStringExtra("key_activity_title");
    }

    @Override
    protected void initView() {
        webViewContent = findViewById(R.id.webViewContent);
        tv_header_title = findViewById(R.id.tv_header_title);
        fl_header_back = findViewById(R.id.fl_header_back);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        llEmptyList = findViewById(R.id.llEmptyList);
    }

    //重新刷新数据接口
    private void getOrderList(boolean showLoading) {
        if (showLoading) {
            // This dialog comes from the application object, while getDataSuccess and onError
            // close it with the activity's dismissLoadingDialog.
            LibApplication.getInstance().showLoadingDialog(this);
        }
        mXueYuanDetailPresenter.getData(1, mId);
    }

    //刷新界面刷新数据
    private void refreshList(boolean shouldShowProgress) {
        getOrderList(shouldShowProgress);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AliUtil.showNetError();
    }

    @Override
    protected void initData() {
        ViewUtil.setText(tv_header_title, title);

        mRefreshLayout.setEnableAutoLoadMore(false);//是否启用自动加载
        // Refresh starts off; only showEmptyDataView turns it on, so a pull is only possible after
        // a load has failed or returned nothing.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        mXueYuanDetailPresenter = new BusinessCollegeDetailPresenter(this);

        refreshList(true);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header closes at once; when offline, no request is sent and the empty view
                // stays.
                refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_header_back) {
            BusinessCollegeDetailActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView's clients are cleared and it is removed from its parent before destroy, so
        // the destroyed view is no longer part of the layout.
        if (webViewContent != null) {
            webViewContent.setWebChromeClient(null);
            webViewContent.setWebViewClient(null);
            //clear old view
            ViewGroup parent = (ViewGroup) webViewContent.getParent();
            if (parent != null) {
                parent.removeView(webViewContent);
            }
            webViewContent.removeAllViews();
            webViewContent.destroy();
        }
    }


    @Override
    public void getDataSuccess(@NonNull Object obj, int type) {
        dismissLoadingDialog();
        // The type argument is ignored here, and obj is cast to a list without checking.
        List<BusinessCollegeDetailBean> mlist = (List<BusinessCollegeDetailBean>) obj;
        // Defaults to empty, so an empty list, or a first item whose content is empty or null,
        // falls through to the empty view.
        String content = "";
        if (ListUtil.isNotEmpty(mlist)) {
            content = mlist.get(0).getContent();

        }
        if (!TextUtils.isEmpty(content)) {
            content = HtmlTextUtil.formatImageContent(content);
            //富文本设置
            webViewContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

            ViewUtil.showViews(webViewContent);
            ViewUtil.goneViews(llEmptyList);
            // Once content is shown, pull-to-refresh is turned off again.
            mRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新
        } else {
            showEmptyDataView();
        }
    }

    private void showEmptyDataView() {
        ViewUtil.goneViews(webViewContent);
        ViewUtil.showViews(llEmptyList);
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新
    }

    @Override
    public void onError(int code) {
        // Every error code leads to the same empty view with refresh turned on.
        dismissLoadingDialog();
        showEmptyDataView();
    }
}
