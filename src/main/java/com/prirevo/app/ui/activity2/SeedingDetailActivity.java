/*
 * Shows one seeding post with its detail header, a paged two-column grid of recommended posts, a
 * comment panel and sharing. Every server call goes through the presenter's getData with a numeric
 * id, and each result returns to getDataSuccess or onError under that same id: 1 is the detail, 2
 * a recommend page, 3 a posted comment, 4 a share count and 5 a deleted comment. State shared
 * across these callbacks includes the page cursor mPageNumBean, the apiCount tally used for the
 * empty screen, the unsent draft mInputContent and commentPosition. initData and initListener use
 * mBinding from initView and seedingId from initBundleData, so those two must run first.
 */
package com.prirevo.app.ui.activity2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.SeedingCommentParam;
import com.prirevo.app.bean.model.SeedingDetailBean;
import com.prirevo.app.bean.model.SeedingListBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.SeedingDetailPresenter;
import com.prirevo.app.databinding.ActivitySeedingDetailBinding;
import com.prirevo.app.dialog.SeedingInputDialogFragment;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.ui.adapter2.SeedingDetailCommendAdapter;
import com.prirevo.app.ui.view.SeedingDetailInfoView;
import com.prirevo.app.util.JAnalyticsUtils;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.MMStaggeredGridLayoutManager;
import com.prirevo.app.view.SeedingCommentView;
import com.prirevo.app.view.StaggeredItemDecoration;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.StringUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts as its own click handler, presenter view, comment-panel callback, input-dialog listener and
 * share callback, so every one of these events arrives at the methods below.
 */
public class SeedingDetailActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView, SeedingCommentView.SeedingCommentViewCallBack, SeedingInputDialogFragment.InputDialogSendListener, ShareDialog.OnShareCallBack {

    private ActivitySeedingDetailBinding mBinding;
    private String seedingId;

    private IAppStringContract.IPresenter mSeedingDetailPresenter2;

    /**
     * Stays empty in this class, so the share button always sends an empty string as the banner
     * URL.
     */
    private ArrayList<String> bannerUrlList = new ArrayList<>();
    private String seedingTitle;
    private String seedingContent;

    /**
     * Stays null until request 1 succeeds; the evaluate button, setAllCommentCount and the
     * empty-screen check all test it for null.
     */
    private SeedingDetailBean mSeedingDetailBean = null;

    private SeedingDetailInfoView mSeedingDetailInfoView;

    private SeedingDetailCommendAdapter mAdapter;
    /**
     * Holds pageIndex, pageSize, isLoadMore and the total from the last recommend page; it is
     * created in initData before the first request.
     */
    private PageNumBean mPageNumBean;

    /**
     * Counts calls to checkEmptyDataView; the empty screen is decided only when the count reaches
     * exactly 2.
     */
    private AtomicInteger apiCount = new AtomicInteger();
    /**
     * Mirrors the items handed to the adapter, so checkEmptyDataView can tell whether any
     * recommendations exist.
     */
    private List<SeedingListBean.RecordsBean> mRecommendList = new ArrayList<>();

    //输入的评论内容
    private String mInputContent;

    @Override
    protected int initLayoutId() {
        setDefaultStatusBar();
        return R.layout.activity_seeding_detail;
    }

    private void setDefaultStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Used while the comment panel is open; hideCommentView and inputDialogDismiss restore the
     * default bar.
     */
    private void setDialogStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccentDialog)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initBundleData(Intent intent) {
        // The id stays null if the intent lacks this extra, and it is then passed to every
        // request.
        seedingId = intent.getStringExtra("key_id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        JAnalyticsUtils.onPageStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JAnalyticsUtils.onPageEnd(this);
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_seeding_detail);

        mBinding.tvHeaderTitle.setText("种草");
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mSeedingDetailPresenter2 = new SeedingDetailPresenter(this);

        showLoadingDialog();

        // Pull-to-refresh is off, so new pages only arrive through load-more at the bottom of the
        // grid.
        mBinding.mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mBinding.mSmartRefreshLayout.setEnableRefresh(false);
        mBinding.mSmartRefreshLayout.setEnableLoadMore(true);

        MMStaggeredGridLayoutManager staggeredGridLayoutManager = new MMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);  //防止item交换位置
        mBinding.rvSeedingContent.addItemDecoration(new StaggeredItemDecoration(this));
        mBinding.rvSeedingContent.setLayoutManager(staggeredGridLayoutManager);

        mAdapter = new SeedingDetailCommendAdapter();
        mSeedingDetailInfoView = new SeedingDetailInfoView(this);
        // The header sits above the grid items and receives the detail in getDataSuccess case 1.
        mAdapter.addHeaderView(mSeedingDetailInfoView);
        mBinding.rvSeedingContent.setAdapter(mAdapter);

        // The detail and the first recommend page are requested together, and each reaches
        // checkEmptyDataView once, which gives apiCount its expected total of 2.
        mSeedingDetailPresenter2.getData(1, seedingId);
        refreshRecommendList(true);
    }

    /**
     * show decides whether a loading dialog appears; loadMore picks loadMore() or reset() on
     * mPageNumBean, and its pageIndex and pageSize are then sent as strings.
     */
    private void getRecommendList(boolean show, boolean loadMore) {
        if (show) {
            LibApplication.getInstance().showLoadingDialog(this);
        }

        if (loadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mSeedingDetailPresenter2.getData(2, seedingId, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    private void refreshRecommendList(boolean show) {
        // Clears the footer's no-more state, so a reset list can load further pages again.
        mBinding.mSmartRefreshLayout.resetNoMoreData();

        getRecommendList(show, false);
    }

    @Override
    public void initListener() {
        mBinding.flHeaderBack.setOnClickListener(this);
        mBinding.tvShareSeeding.setOnClickListener(this);
        mBinding.tvEvaluateSeeding.setOnClickListener(this);
        mBinding.tvSendSeedingComment.setOnClickListener(this);
        mBinding.mSeedingCommentView.setInputDialogSendListener(this);


        mBinding.mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex goes up here, one page per scroll; loadMore() inside getRecommendList
                // only marks the request as a load-more.
                mPageNumBean.pageIndex += 1;

                // The raised index is checked against the last total set in getDataSuccess, so
                // the choice between stopping and fetching rests on the page about to be requested.
                if (mPageNumBean.noMoreData()) {
                    mBinding.mSmartRefreshLayout.setEnableLoadMore(false);

                    // Ends the footer animation and marks it as having no more data.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.mSmartRefreshLayout.setEnableLoadMore(true);
                    mBinding.mSmartRefreshLayout.finishLoadMore();

                    getRecommendList(false, true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.flHeaderBack.getId()) {
            onClickBack();
        } else if (v.getId() == mBinding.tvShareSeeding.getId()) {
            showLoadingDialog();
            String bannerUrl = "";
            if (!ListUtil.isEmpty(bannerUrlList)) {
                bannerUrl = bannerUrlList.get(0);
            }
            String shareLinkUrl = "http://app.example/discoverDetails?id=" + seedingId;

            // Both callbacks open the share dialog; if the image fails to load, the dialog gets a
            // null icon instead of a bitmap.
            GlideAsBitmapUtil.asBitmap(this, bannerUrl, new AsBitmapCallBack() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    dismissLoadingDialog();

                    String shareTitle = SeedingDetailActivity.this.seedingTitle;
                    // An empty or null post body is replaced by a fixed fallback description.
                    String shareDesc = TextUtils.isEmpty(SeedingDetailActivity.this.seedingContent) ? "乐享购，让消费变免费" : SeedingDetailActivity.this.seedingContent;
                    Bitmap shareIcon = com.prirevo.app.view.poster.BitmapUtil.copyBitmap(bitmap);
                    String clickLinkUrl = shareLinkUrl;

                    // Passing this activity as the callback makes a completed share call
                    // shareCallback, which sends request 4.
                    new ShareDialog(SeedingDetailActivity.this, shareTitle, shareDesc, shareIcon, clickLinkUrl, 2, SeedingDetailActivity.this);
                }

                @Override
                public void onLoadError() {
                    dismissLoadingDialog();
                    String shareTitle = SeedingDetailActivity.this.seedingTitle;
                    String shareDesc = TextUtils.isEmpty(SeedingDetailActivity.this.seedingContent) ? "乐享购，让消费变免费" : SeedingDetailActivity.this.seedingContent;
                    String clickLinkUrl = shareLinkUrl;

                    new ShareDialog(SeedingDetailActivity.this, shareTitle, shareDesc, null, clickLinkUrl, 2, SeedingDetailActivity.this);
                }
            });
        } else if (v.getId() == mBinding.tvEvaluateSeeding.getId()) {
            // The status bar switches to the dialog colour before the panel appears; closing the
            // panel switches it back.
            setDialogStatusBar();

            // Puts the unsent draft back into the panel so text typed earlier is kept.
            mBinding.mSeedingCommentView.setInputContent(mInputContent);

            // The count is only set once the detail request (id 1) has succeeded.
            if (mSeedingDetailBean != null) {
                mBinding.mSeedingCommentView.setCommentsCount(StringUtil.showNumMaxThousand(mSeedingDetailBean.getCommentsAmount()));
            }
            mBinding.mSeedingCommentView.getCommentData(this, seedingId, this);

            ViewUtil.showViews(mBinding.mSeedingCommentView);
        } else if (v.getId() == mBinding.tvSendSeedingComment.getId()) {
            // An empty content and parent id, with position -1 in showInputMsgDialog, start a
            // top-level comment on the post.
            showInputMsgDialog("", seedingId, "");
        }
    }

    private void showInputMsgDialog(String content, String seedingId, String parentId) {
        SeedingInputDialogFragment dialogFragment = SeedingInputDialogFragment.newInstance(mInputContent, content, seedingId, parentId, -1);
        dialogFragment.setDialogListener(this);
        // Any exception thrown by show is only printed, so failing to open the dialog does not end
        // the activity.
        try {
            dialogFragment.show(getSupportFragmentManager(), "SeedingInputDialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish() runs first, and the key event is still passed on to super.
            onClickBack();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object resultDTO, int id) {
        // The loading dialog is dismissed for every id, because each request path may have shown
        // it.
        dismissLoadingDialog();

        switch (id) {
            case 1:
                //种草详情
                mSeedingDetailBean = (SeedingDetailBean) resultDTO;

                // The title and content are cached for the share dialog built in onClick.
                this.seedingTitle = mSeedingDetailBean.getTitle();
                this.seedingContent = mSeedingDetailBean.getContent();

                ViewUtil.setText(mBinding.tvShareSeeding, StringUtil.showNumMaxThousand(mSeedingDetailBean.getShare()));
                ViewUtil.setText(mBinding.tvEvaluateSeeding, StringUtil.showNumMaxThousand(mSeedingDetailBean.getCommentsAmount()));

                mSeedingDetailInfoView.setData(mSeedingDetailBean);

                checkEmptyDataView();
                break;
            case 2:
                //种草推荐列表
                SeedingListBean seedingListBean = (SeedingListBean) resultDTO;
                List<SeedingListBean.RecordsBean> datas = seedingListBean.getRecords();

                // The total is stored before the items are added, so the next onLoadMore checks
                // its raised pageIndex against it.
                mPageNumBean.setTotalPage(seedingListBean.getTotal());

                if (!ListUtil.isEmpty(datas)) {
                    // A load-more page is appended; a first page replaces the adapter list and
                    // clears the mirror. For example, a 10-item first page followed by a 10-item
                    // second page leaves 20 entries in mRecommendList.
                    if (mPageNumBean.isLoadMore) {
                        mAdapter.addData(datas);
                    } else {
                        mRecommendList.clear();
                        mAdapter.setList(datas);
                    }

                    mRecommendList.addAll(datas);
                }

                checkEmptyDataView();
                break;
            case 3:
                //发表评论
                //重置评论内容
                mInputContent = "";
                mBinding.mSeedingCommentView.setInputContent(mInputContent);

                //重新请求回复列表
                mBinding.mSeedingCommentView.getCommentData(this, seedingId, this, true, commentPosition);
                break;
            case 4:
                //分享增加
                ViewUtil.setText(mBinding.tvShareSeeding, StringUtil.showNumMaxThousand((String) resultDTO));
                break;
            case 5:
                //删除评论
                mBinding.mSeedingCommentView.dismissDeleteCommentDialog();

                //重新请求回复列表
                mBinding.mSeedingCommentView.getCommentData(this, seedingId, this, true, commentPosition);
                break;
        }
    }

    @Override
    public void onError(int id) {
        dismissLoadingDialog();

        // Only ids -1 and -2 count toward the empty-screen check; other failures just dismiss the
        // loading dialog.
        if (id == -2 || id == -1) {
            checkEmptyDataView();
        }
    }

    private void checkEmptyDataView() {
        // The recommend title follows the mirror list, so it stays hidden until a non-empty page
        // arrives.
        if (ListUtil.isNotEmpty(mRecommendList)) {
            mSeedingDetailInfoView.showCommendTitle();
        } else {
            mSeedingDetailInfoView.goneCommendTitle();
        }

        apiCount.addAndGet(1);
        // For example, if the detail fails (onError -1) and then the first page comes back empty,
        // the second call brings the count to 2 with no detail and no items, so the grid and share
        // bar are hidden and the empty view is shown. Later calls push the count past 2, so the
        // empty screen is never shown again.
        if (apiCount.get() == 2 && mSeedingDetailBean == null && ListUtil.isEmpty(mRecommendList)) {
            ViewUtil.goneViews(mBinding.rvSeedingContent, mBinding.clShareSeeding);
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
        }
    }

    /**
     * 评论弹窗消失
     */
    @Override
    public void hideCommentView() {
        setDefaultStatusBar();
    }

    /**
     * 设置总评论数量
     */
    @Override
    public void setAllCommentCount(long count) {
        // Same rule as the evaluate button: mSeedingDetailBean is only updated once it holds the
        // loaded detail.
        if (mSeedingDetailBean != null) {
            // The amount is kept as a string in the bean so that the evaluate button shows the new
            // count the next time it opens the panel.
            mSeedingDetailBean.setCommentsAmount(String.valueOf(count));
        }
        // The button label is updated even when the detail has not loaded.
        ViewUtil.setText(mBinding.tvEvaluateSeeding, StringUtil.showNumMaxThousand(count));
    }

    /**
     * Written just before request 3 or 5 and read in the matching success case, so the panel
     * refreshes around the affected entry.
     */
    private int commentPosition = -1;

    @Override
    public void deleteCommentSeeding(MultiItemEntity data, String id, int position) {
        // If the network check fails the method returns silently: no loading dialog appears and no
        // request is sent.
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        showLoadingDialog();

        commentPosition = position;
        mSeedingDetailPresenter2.getData(5, id);
    }

    @Override
    public void inputDialogDismiss() {
        setDefaultStatusBar();
    }

    @Override
    public void setInputContent(String content) {
        // Keeps the text from the input dialog so the next dialog and the comment panel can
        // restore it.
        mInputContent = content;
    }

    @Override
    public void commentSeeding(MultiItemEntity data, SeedingInputDialogFragment fragment, String content, String seedingId, String parentId, int position) {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }

        SeedingCommentParam param = new SeedingCommentParam();
        param.setSeedingId(seedingId);
        param.setParentId(parentId);
        param.setContent(content);

        showLoadingDialog();

        commentPosition = position;
        // The comment is sent as a JSON string built from the param with FastJsonUtils.
        mSeedingDetailPresenter2.getData(3, FastJsonUtils.object2Json(param));
    }

    @Override
    public void shareCallback() {
        // Request 4 reports the share, and its String result replaces the share count shown on
        // tvShareSeeding.
        mSeedingDetailPresenter2.getData(4, seedingId);
    }
}
