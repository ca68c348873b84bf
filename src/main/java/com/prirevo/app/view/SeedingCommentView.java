/*
 * Shows the comment panel for one seeding item. It inflates its layout, loads the item's comments
 * over RxJava and flattens each top-level comment and its replies into one list for a multi-type
 * adapter. Taps on a row open a reply input dialog, and long presses go to a delete callback.
 * getCommentData stores the activity, seeding id and callback that pull-to-refresh, the add button
 * and the input dialog reuse later; until it is called they hold null or the empty id. Opening the
 * input dialog records positionCount and offsetY, which commentSuccess and the dialog's dismiss
 * later read to scroll back to the replied comment.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.SeedingCommentFirstBean;
import com.prirevo.app.bean.SeedingCommentSecondBean;
import com.prirevo.app.dialog.RecyclerUtil;
import com.prirevo.app.dialog.SeedingInputDialogFragment;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.ui.adapter2.SeedingCommentDialogAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.util.RecyclerViewUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.StringUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks on the close icon and the add button land in onClick below; a click on this view's own
 * area, outside the comment body, hides the panel.
 */
public class SeedingCommentView extends FrameLayout implements View.OnClickListener {

    private RecyclerView rvSeedingCommentList;
    private SmartRefreshLayout mSmartRefreshLayout;
    private TextView tvSeedingCommentAmount,tvAddSeedingComment;
    private AppCompatImageView ivCloseSeedingPopup;
    private LinearLayout llCommentBody;

    /**
     * Seeding id of the comments currently shown; every getCommentData call replaces it and
     * pull-to-refresh reloads with it.
     */
    private String mSeedingId = "";
    /**
     * Unsent draft handed to each new input dialog and updated by the dialog, so text typed before
     * a dismiss reappears when the dialog is reopened.
     */
    private String mInputContent;
    private AppCompatActivity mAppCompatActivity;
    /**
     * Installs its scroll listener on the list after each non-empty load.
     */
    private RecyclerUtil mRecyclerUtil;
    /**
     * Initial vertical layout manager; each non-empty load replaces it with a fresh
     * LinearLayoutManager.
     */
    private LinearLayoutManager layoutManage;
    /**
     * Rebuilt on each non-empty load over showDataList and null until the first one;
     * dismissDeleteCommentDialog checks for that, and commentSuccess needs it set.
     */
    private SeedingCommentDialogAdapter commentDialogAdapter;

    //防止重复加载
    private boolean gettingApiData;

    /**
     * Flat rows in display order, each top-level comment followed by its replies; the same list
     * object is given to every adapter, and dataSort clears and refills it in place.
     */
    private List<MultiItemEntity> showDataList = new ArrayList<>();

    /**
     * Subscription of the running comment request, captured in onSubscribe and disposed on result,
     * on error, or when a load for another id replaces it.
     */
    private Disposable mDisposable;
    /**
     * Outer receiver for sent comments and draft changes, forwarded from every input dialog this
     * view opens.
     */
    private SeedingInputDialogFragment.InputDialogSendListener listener;
    /**
     * Row index just past the replied comment's reply block, plus one for the reply being written;
     * set when the input dialog opens for a comment and read by commentSuccess. The add button
     * does not change it.
     */
    private int positionCount = 0;
    /**
     * Top of the tapped row inside the list; the list scrolls by it when the dialog opens and back
     * by its negative on dismiss.
     */
    private int offsetY;

    /**
     * Set by getCommentData; receives delete requests, hide events and the total count.
     */
    private SeedingCommentViewCallBack mSeedingCommentViewCallBack;

    public SeedingCommentView(Context context) {
        super(context);
        initView(context);
    }

    public SeedingCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mRecyclerUtil = new RecyclerUtil();
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.popup_seeding_comment, this, true);
        rvSeedingCommentList = (RecyclerView) findViewById(R.id.rvSeedingCommentList);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvSeedingCommentList);
        mSmartRefreshLayout=findViewById(R.id.mSmartRefreshLayout);
        // Only pull-down refresh is active; load-more stays off, so the list comes from a single
        // request.
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新后不显示底部加载状态
                mSmartRefreshLayout.setEnableLoadMore(false);
                // The header closes at once; progress is shown by the loading dialog that
                // getCommentData opens instead.
                mSmartRefreshLayout.finishRefresh();
                // Without a network the refresh only closes the header and keeps the old list.
                if (AliUtil.isNetworkConnected()){
                    // Clearing the flag stops getCommentData from dropping this reload as a
                    // duplicate of an in-flight request for the same id.
                    gettingApiData=false;
                    getCommentData(mAppCompatActivity,mSeedingId, mSeedingCommentViewCallBack);
                }
            }
        });
        tvSeedingCommentAmount = (TextView) findViewById(R.id.tvSeedingCommentAmount);
        ivCloseSeedingPopup = (AppCompatImageView) findViewById(R.id.ivCloseSeedingPopup);
        tvAddSeedingComment = findViewById(R.id.tvAddSeedingComment);
        llCommentBody = (LinearLayout) findViewById(R.id.llCommentBody);
        // Giving the body a click listener makes it consume its taps, so they do not fall through
        // to this view's own listener below, which hides the panel.
        llCommentBody.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击事件，不做任何事件
            }
        });
        ivCloseSeedingPopup.setOnClickListener(this);
        tvAddSeedingComment.setOnClickListener(this);

        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvSeedingCommentList.setLayoutManager(layoutManage);
        // Taps on the area around the body tell the callback first, then hide the panel.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSeedingCommentViewCallBack !=null)
                    mSeedingCommentViewCallBack.hideCommentView();
                SeedingCommentView.this.setVisibility(View.GONE);
            }
        });
    }

    /**
     * An empty count shows a bare "0"; any other value gets the "条评论" suffix. A later successful
     * load overwrites this text with the loaded row count.
     */
    public void setCommentsCount(String commentsAmount) {
        tvSeedingCommentAmount.setText(TextUtils.isEmpty(commentsAmount)? "0" : commentsAmount + "条评论");
    }

    public void setInputContent(String content) {
        mInputContent = content;
    }

    public void getCommentData (AppCompatActivity mAppCompatActivity, String mSeedingId, SeedingCommentViewCallBack mSeedingCommentViewCallBack) {
        // Plain load with no inserted comment to scroll to.
        getCommentData(mAppCompatActivity, mSeedingId, mSeedingCommentViewCallBack, false, -1);
    }

    /**
     * 关闭列表中删除评论的Dialog
     */
    public void dismissDeleteCommentDialog() {
        // Does nothing before the first non-empty load, when no adapter exists yet.
        if (commentDialogAdapter != null)
            commentDialogAdapter.dismissDeleteCommentDialog();
    }

    /**
     * @param mAppCompatActivity
     * @param mSeedingId
     * @param isInsertData 是否是添加数据
     * @param commentId  isInsertData = true时使用
     */
    public void getCommentData (final AppCompatActivity mAppCompatActivity,
                                String mSeedingId, final SeedingCommentViewCallBack mSeedingCommentViewCallBack, final boolean isInsertData, final int commentId) {
        // Read before the field is overwritten, so the duplicate check below compares the old id
        // with the new one.
        String previousSeedingId = this.mSeedingId;
        this.mSeedingCommentViewCallBack = mSeedingCommentViewCallBack;
        this.mAppCompatActivity = mAppCompatActivity;
        this.mSeedingId = mSeedingId;
        // Only one request may be in flight. A call for the same id made while loading is dropped,
        // but its arguments have already replaced the stored activity, id and callback above. A call
        // for another id cancels the running request and loads the new one.
        if (gettingApiData) {
            if (TextUtils.equals(previousSeedingId, mSeedingId)) {
                return;
            }
            if (mDisposable != null) {
                mDisposable.dispose();
                mDisposable = null;
            }
        }
        gettingApiData = true;
        // Paired with dismissLoadingDialog in both _onNext and _onError.
        LibApplication.getInstance().showLoadingDialog(getContext());
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(AlApiService.class).seedingCommentList(this.mSeedingId)
                , new RxSubscriber<HttpResult<List<SeedingCommentFirstBean>>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so that a later call for another id can cancel this request.
                        mDisposable = d;
                    }

                    @Override
                    protected void _onNext(HttpResult<List<SeedingCommentFirstBean>> commentFirstBeanHttpResult) {
                        LibApplication.getInstance().dismissLoadingDialog(getContext());
                        // The request is complete, so the subscription is released and a later
                        // call will not try to cancel it.
                        if(mDisposable !=null){
                            mDisposable.dispose();
                            mDisposable=null;
                        }
                        // A non-empty result rebuilds the flat rows and a new adapter over them;
                        // an empty or missing list takes the else branch.
                        if (ListUtil.isNotEmpty(commentFirstBeanHttpResult.getData())) {
                            dataSort(commentFirstBeanHttpResult.getData(), 0);
                            // Counts replies as well as top-level comments because showDataList is
                            // flat: two top-level comments, one of them with three replies, give
                            // 5.
                            long mCommentAmount = showDataList.size();
                            // In the listener, position carries the row type and parent the
                            // adapter index, which is looked up in the adapter's data to find the
                            // comment.
                            commentDialogAdapter = new SeedingCommentDialogAdapter(showDataList, new SeedingCommentDialogAdapter.OnChildClickListener() {
                                @Override
                                public void onChildClick(int position, View view, int parent) {
                                    // 1: 一级评论, 2: 二级评论
                                    switch (position) {
                                        case 1:
                                            switch (view.getId()) {
                                                case R.id.llSeedingCommentDate:
                                                    MultiItemEntity multiItemEntity2 = commentDialogAdapter.getData().get(parent);
                                                    // The date view's parent row is passed so the list
                                                    // can scroll by that row's top before the dialog
                                                    // opens.
                                                    initInputTextMsgDialog((View)view.getParent(), multiItemEntity2, parent);
                                                    break;
                                                default:
                                                    break;
                                            }
                                            break;
                                        case 2:
                                            switch (view.getId()) {
                                                case R.id.llSeedingCommentChildDate:
                                                    MultiItemEntity multiItemEntity3 = commentDialogAdapter.getData().get(parent);
                                                    initInputTextMsgDialog((View)view.getParent(), multiItemEntity3, parent);
                                                    break;
                                                default:
                                                    break;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                @Override
                                public void onChildLongClick(int position, View view, int parent) {
                                    switch (position) {
                                        case 1:
                                            switch (view.getId()) {
                                                // A long press on a top-level row asks the callback
                                                // to delete it; the type check guards the cast, so a
                                                // row of another class is ignored.
                                                case R.id.flSeedingCommentItem:
                                                    MultiItemEntity multiItemEntity2 = commentDialogAdapter.getData().get(parent);
                                                    if (mSeedingCommentViewCallBack != null && multiItemEntity2 instanceof SeedingCommentFirstBean) {
                                                        SeedingCommentFirstBean seedingCommentFirstBean = (SeedingCommentFirstBean) multiItemEntity2;
                                                        mSeedingCommentViewCallBack.deleteCommentSeeding(multiItemEntity2, seedingCommentFirstBean.getId(), parent);
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                            break;
                                        case 2:
                                            switch (view.getId()) {
                                                // Same for a reply row, which passes the reply's own
                                                // id.
                                                case R.id.llSeedingCommentChildItem:
                                                    MultiItemEntity multiItemEntity3 = commentDialogAdapter.getData().get(parent);
                                                    if (mSeedingCommentViewCallBack != null && multiItemEntity3 instanceof SeedingCommentSecondBean) {
                                                        SeedingCommentSecondBean seedingCommentSecondBean = (SeedingCommentSecondBean) multiItemEntity3;
                                                        mSeedingCommentViewCallBack.deleteCommentSeeding(multiItemEntity3, seedingCommentSecondBean.getId(), parent);
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            if (mRecyclerUtil != null) {
                                mRecyclerUtil.initScrollListener(rvSeedingCommentList);
                            }
                            // Each load installs a fresh layout manager and turns off item
                            // animations again before attaching the new adapter.
                            rvSeedingCommentList.setHasFixedSize(true);
                            rvSeedingCommentList.setLayoutManager(new LinearLayoutManager(getContext()));
                            RecyclerViewUtil.getInstance().closeDefaultAnimator(rvSeedingCommentList);
                            rvSeedingCommentList.setAdapter(commentDialogAdapter);
                            // Runs only after the adapter is set, since commentSuccess notifies
                            // commentDialogAdapter and scrolls the list.
                            if (isInsertData) {//添加评论数据才插入
                                commentSuccess(commentId);
                            }
                            ViewUtil.showViews(rvSeedingCommentList);
                            // The total is reported to the callback and shown in the header after
                            // every successful load.
                            if (SeedingCommentView.this.mSeedingCommentViewCallBack != null) {
                                SeedingCommentView.this.mSeedingCommentViewCallBack.setAllCommentCount(mCommentAmount);
                            }
                            tvSeedingCommentAmount.setText(StringUtil.showNumMaxThousand(mCommentAmount) + "条评论");
                        } else {
                            // With no comments the shared list is cleared, the count becomes 0 and
                            // the list is hidden; isInsertData is not applied here.
                            showDataList.clear();
                            long mCommentAmount = showDataList.size();
                            tvSeedingCommentAmount.setText(StringUtil.showNumMaxThousand(mCommentAmount) + "条评论");
                            if (SeedingCommentView.this.mSeedingCommentViewCallBack != null) {
                                SeedingCommentView.this.mSeedingCommentViewCallBack.setAllCommentCount(mCommentAmount);
                            }
                            ViewUtil.goneViews(rvSeedingCommentList);
                        }
                        gettingApiData = false;
                    }

                    @Override
                    protected void _onError() {
                        LibApplication.getInstance().dismissLoadingDialog(getContext());
                        // On failure the current rows and header stay as they were; only the
                        // dialog, the flag and the subscription are reset.
                        gettingApiData = false;
                        if(mDisposable !=null){
                            mDisposable.dispose();
                            mDisposable=null;
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult<List<SeedingCommentFirstBean>> httpResult) {
                        return 0;
                    }
                });
    }

    /**
     * Scrolling by the row's top brings the tapped row to the top of the list while the dialog is
     * open. Items of neither comment class open no dialog.
     */
    private void initInputTextMsgDialog(View view, MultiItemEntity multiItemEntity2, int position) {
        if (view != null) {
            offsetY = view.getTop();
            scrollLocation(offsetY);
        }
        String mCommentName ="",mPhone="";
        if (multiItemEntity2 instanceof SeedingCommentFirstBean) {
            SeedingCommentFirstBean seedingCommentFirstBean = (SeedingCommentFirstBean) multiItemEntity2;
            try {
                mCommentName=seedingCommentFirstBean.getNickname();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mPhone=seedingCommentFirstBean.getPhone();
            } catch (Exception e) {
                e.printStackTrace();
            }
            //当用户名为空的话，则使用手机号代替
            String userName=TextUtils.isEmpty(mCommentName)?mPhone:mCommentName;
            // The dialog receives the display name, the comment's seeding id, its own id and the
            // adapter index.
            showInputMsgDialog(multiItemEntity2, userName, seedingCommentFirstBean.getSeedingId(), seedingCommentFirstBean.getId(), position);
        } else if (multiItemEntity2 instanceof SeedingCommentSecondBean) {
            SeedingCommentSecondBean seedingCommentSecondBean = (SeedingCommentSecondBean) multiItemEntity2;
            try {
                mCommentName=seedingCommentSecondBean.getNickname();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mPhone=seedingCommentSecondBean.getPhone();
            } catch (Exception e) {
                e.printStackTrace();
            }
            //当用户名为空的话，则使用手机号代替
            String userName=TextUtils.isEmpty(mCommentName)?mPhone:mCommentName;
            showInputMsgDialog(multiItemEntity2, userName, seedingCommentSecondBean.getSeedingId(), seedingCommentSecondBean.getId(), position);
        }
    }

    /**
     * Appends rows for entries from startIndex onward; a startIndex of 0 or less first clears the
     * list, so a full rebuild starts at index 0. Each kept entry gets its source index as
     * position, and every row in a block gets positionCount, the running row count through the end
     * of that block, which is the index just past the block. Example: A with replies r0, r1, then
     * B with none: rows A, r0, r1 all get 3, and B gets 4.
     */
    private void dataSort(List<SeedingCommentFirstBean> commentFirstBeanList, int startIndex) {
        if (startIndex <= 0) {
            showDataList.clear();
        }
        int position = 0;
        int childSize;
        // Starting from the current size keeps counts continuous when appending to existing rows.
        position = showDataList.size();
        int size = commentFirstBeanList.size();
        for (int i = 0; i < size; i++) {
            if (i >= startIndex) {
                SeedingCommentFirstBean commentFirstBean = commentFirstBeanList.get(i);
                // Null entries add no row and leave the count unchanged.
                if (commentFirstBean != null) {
                    commentFirstBean.setPosition(i);
                    position++;
                    List<SeedingCommentSecondBean> seedingCommentSecondBeans = commentFirstBean.getCommentsMember();
                    if (ListUtil.isEmpty(seedingCommentSecondBeans)) {
                        commentFirstBean.setPositionCount(position);
                        showDataList.add(commentFirstBean);
                    } else {
                        childSize = seedingCommentSecondBeans.size();
                        position += childSize;
                        commentFirstBean.setPositionCount(position);
                        showDataList.add(commentFirstBean);
                        for (int j = 0; j < childSize; j++) {
                            SeedingCommentSecondBean seedingCommentSecondBean = seedingCommentSecondBeans.get(j);
                            // Replies get their index within the block and their parent's source
                            // index: r0 and r1 get child positions 0 and 1 and position 0.
                            seedingCommentSecondBean.setChildPosition(j);
                            seedingCommentSecondBean.setPosition(i);
                            seedingCommentSecondBean.setPositionCount(position);
                            showDataList.add(seedingCommentSecondBean);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same as tapping outside the body.
            case R.id.ivCloseSeedingPopup:
                if(mSeedingCommentViewCallBack !=null)
                    mSeedingCommentViewCallBack.hideCommentView();
                SeedingCommentView.this.setVisibility(View.GONE);
                break;
            case R.id.tvAddSeedingComment:
                // A top-level comment: no item, an empty name and comment id, and position -1;
                // positionCount keeps its previous value.
                showInputMsgDialog(null, "", mSeedingId, "", -1);
                break;
            default:
                break;
        }
    }

    /**
     * A commentId of 0 or more scrolls so that the new reply's block ends at the bottom edge; a
     * negative one scrolls to the top. It needs commentDialogAdapter set, so it runs after a load.
     */
    public void commentSuccess(final int commentId) {
        if (commentId >= 0) {
            commentDialogAdapter.notifyDataSetChanged();
            // Waits 100 ms so that the scroll runs after the list has laid out the refreshed rows.
            rvSeedingCommentList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int tempCommentId = 0, offSetY = 0;
                    // The target is positionCount unless that is at or past the last row; then it
                    // becomes the last row with Integer.MIN_VALUE, LinearLayoutManager's value for
                    // no offset. Otherwise the offset is the list height, which puts the target
                    // just below the visible area so the rows before it end at the bottom.
                    // Example: with 6 rows, positionCount 4 scrolls to row 4 at the list height,
                    // and positionCount 5 scrolls to row 5 with no offset.
                    tempCommentId = (positionCount >= showDataList.size() - 1) ? showDataList.size() - 1 : positionCount;
                    offSetY = (positionCount >= showDataList.size() - 1) ? Integer.MIN_VALUE : rvSeedingCommentList.getHeight();
                    ((LinearLayoutManager) rvSeedingCommentList.getLayoutManager()).scrollToPositionWithOffset(tempCommentId, offSetY);
                }
            }, 100);
        } else {
            commentDialogAdapter.notifyDataSetChanged();
            rvSeedingCommentList.scrollToPosition(0);
        }
    }

    public void setInputDialogSendListener(SeedingInputDialogFragment.InputDialogSendListener listener) {
        this.listener = listener;
    }

    private void showInputMsgDialog(MultiItemEntity multiItemEntity, String commentName, String seedingId, String commentId, int position) {
        if (multiItemEntity instanceof SeedingCommentFirstBean) {
            // For a comment item, positionCount becomes its block end plus one for the reply about
            // to be added. Replying to A in the dataSort example gives 4, which after the reload
            // is the first row after A's grown block. Other items leave it unchanged.
            positionCount = ((SeedingCommentFirstBean) multiItemEntity).getPositionCount() + 1;
        } else if (multiItemEntity instanceof SeedingCommentSecondBean) {
            positionCount = ((SeedingCommentSecondBean) multiItemEntity).getPositionCount() + 1;
        }
        // The stored draft is preloaded into the new dialog.
        SeedingInputDialogFragment seedingInputDialogFragment = SeedingInputDialogFragment.newInstance(mInputContent, commentName, seedingId, commentId, position);
        seedingInputDialogFragment.setDialogListener(new SeedingInputDialogFragment.InputDialogSendListener() {
            @Override
            public void commentSeeding(MultiItemEntity multiItemEntity, SeedingInputDialogFragment seedingInputDialogFragment, String commentName, String seedingId, String commentId, int position) {
                // Sending is only forwarded; this view does not reload on its own.
                if (listener != null)
                    listener.commentSeeding(multiItemEntity, seedingInputDialogFragment, commentName, seedingId, commentId, position);
            }

            @Override
            public void inputDialogDismiss() {
                // Undoes the scroll made when the dialog opened.
                scrollLocation(-offsetY);
            }

            @Override
            public void setInputContent(String content) {
                // Kept locally so the next dialog opens with this draft, and forwarded outward.
                mInputContent = content;
                if(listener !=null)
                    listener.setInputContent(content);
            }
        });
        try {
            //showAllowingStateLoss可能抛出异常
            seedingInputDialogFragment.showAllowingStateLoss(mAppCompatActivity.getSupportFragmentManager(),
                    "SeedingInputDialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Positive values move the content up and negative ones back down; failures are printed and
     * ignored.
     */
    public void scrollLocation(int offSetY) {
        try {
            rvSeedingCommentList.smoothScrollBy(0, offSetY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On down and on every move the parent is asked not to intercept, so an enclosing
        // scrolling container does not take drags that start in this panel; the event is then
        // dispatched normally.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Implemented by the host that shows this panel.
     */
    public interface SeedingCommentViewCallBack {
        /**
         * Called on a long press with the comment item, its id and its adapter index.
         */
        void deleteCommentSeeding(MultiItemEntity multiItemEntity, String commentId, int position);

        /**
         * Called when the close icon or the area outside the body is tapped, before this view
         * hides itself.
         */
        void  hideCommentView();

        /**
         * Called after each successful load with the flattened row count, replies included.
         */
        void setAllCommentCount(long commentAmount);
    }
}
