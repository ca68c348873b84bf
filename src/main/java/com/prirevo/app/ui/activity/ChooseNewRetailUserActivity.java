/*
 * Lets the user pick one customer from a paged, searchable list and hands the choice back to the
 * previous screen as an EventBus ChooseNewRetailUserEvent. The presenter serves request type 4,
 * customers by keyword with page index and size taken from PageNumBean, and type 5, a lookup on
 * the keyword whose Boolean result sets the list view's no-recharge-user state. The phone passed
 * in the intent preselects the first matching record on each loaded page, and taps through
 * onClickRechargeUserItem move the selection, which curNewRetailRule holds. The activity listens
 * for NewRetailRegisterSuccessEvent between initView and onDestroy so it can clear the search and
 * reload.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.LowerLeverMembersBean;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.msg.ChooseNewRetailUserEvent;
import com.prirevo.app.bean.msg.NewRetailRegisterSuccessEvent;
import com.prirevo.app.contract.ChooseNewRetailUserPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.ui.adapter2.NewRetailUserListAdapter;
import com.prirevo.app.ui.view.NewRetailUserListView;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *  选择新零售用户
 */
public class ChooseNewRetailUserActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView, NewRetailUserListAdapter.ClickRechargeUserCallBack {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private TextView tvChooseUser;
    private TextView tvSearchUser;
    private EditText etSearchUser;

    private SmartRefreshLayout mRefreshLayout;
    private NewRetailUserListView mNewRetailUserListView;
    private IAppStringContract.IPresenter mChooseNewRetailUserPresenter;
    private PageNumBean mPageNumBean;
    /**
     * Trimmed search text sent with every type 4 request and passed on to the list view; a
     * registration event resets it to empty.
     */
    private String keyword = "";
    /**
     * Phone number from the intent, used to preselect the matching record.
     */
    private String phone;
    /**
     * Record handed back to the caller; it stays null if no loaded record matched the phone and no
     * row was tapped.
     */
    private LowerLeverMembersBean.RecordsBean curNewRetailRule;

    @Override
    public void initBundleData(Intent intent) {
        phone = intent.getStringExtra("key_phone");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_choose_new_retail_user;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; the presenter is also built here because
        // initData sends the first request right after.
        EventBus.getDefault().register(this);
        mChooseNewRetailUserPresenter = new ChooseNewRetailUserPresenter(this);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        //上拉加载,下拉刷新
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        tvChooseUser = findViewById(R.id.tvChooseUser);
        tvSearchUser = findViewById(R.id.tvSearchUser);
        etSearchUser = findViewById(R.id.etSearchUser);
        etSearchUser.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the same search as the search button and
                // consumes the event, while other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchUser();
                    return true;
                }
                return false;
            }
        });
        mNewRetailUserListView = findViewById(R.id.mChooseNewRetailUserView);
        tv_header_title.setText("用户");
    }

    private void startSearchUser() {
        // Nothing happens when the network check fails, so the keyword and the list stay as they
        // were.
        if (PlatformUtil.checkNetworkIsOk()) {
            KeyboardUtil.hideKeyboard(fl_header_back);
            keyword = etSearchUser.getText().toString().trim();
            // The list reloads from the first page with the new keyword, and the type 5 lookup is
            // sent only when the keyword is not empty.
            refreshApiData(true);
            searchNoRegisterUser(keyword);
        }
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        // Paging state is created here with 20, before the first request reads its pageIndex and
        // pageSize.
        mPageNumBean = new PageNumBean(20L);
        refreshApiData(true);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvChooseUser.setOnClickListener(this);
        tvSearchUser.setOnClickListener(this);
        //上拉加载,下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshApiData(false);
            }
        });
        //加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageIndex is bumped before noMoreData is asked, so the check is on the page
                // about to be requested; when it reports no more, load-more is switched off until
                // the next request turns it back on.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshlayout.finishLoadMore();
                    refreshlayout.finishLoadMoreWithNoMoreData();
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mRefreshLayout.finishLoadMore();
                    searchMyCustomer(false, true);
                }
            }
        });
    }

    private void onClickBack() {
        finish();
        KeyboardUtil.hideKeyboard(fl_header_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;

            case R.id.tvChooseUser:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The event carries curNewRetailRule, which may be null when nothing was selected,
                // and the screen closes right after posting it.
                EventBus.getDefault().post(new ChooseNewRetailUserEvent(curNewRetailRule));
                onClickBack();
                break;

            case R.id.tvSearchUser:
                if (ButtonUtil.isFastDoubleClick(v.getId(), 300)) {
                    return;
                }
                startSearchUser();
                break;
        }
    }

    //新零售用户注册成功
    @Subscribe
    public void onEventNewRetailRegisterSuccess(NewRetailRegisterSuccessEvent event) {
        if (event != null) {
            etSearchUser.setText("");
            keyword = "";
            // The no-recharge-user view is reset with an empty keyword before the list reloads
            // from the first page.
            mNewRetailUserListView.setNoRechargeUserView(true, "");
            refreshApiData(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void searchNoRegisterUser(String searchKey) {
        // An empty keyword sends no type 5 request and shows no dialog.
        if (!TextUtils.isEmpty(searchKey)) {
            showLoadingDialog();
            mChooseNewRetailUserPresenter.getData(5, searchKey);
        }
    }

    private void refreshApiData(boolean showLoading) {
        // Clears the footer's no-more-data state so pull-up works again after a reload.
        mRefreshLayout.resetNoMoreData(); //重置没有更多数据的状态
        searchMyCustomer(showLoading, false);
    }

    private void searchMyCustomer(boolean showLoading, boolean ismore) {
        if (showLoading) {
            showLoadingDialog();
        }
        // ismore decides whether PageNumBean moves on to the next page or resets to the first;
        // getDataSuccess later reads its isLoadMore to append or replace rows.
        if (ismore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Load-more is switched back on for every request, undoing the switch-off made when the
        // last page was passed.
        mRefreshLayout.setEnableLoadMore(true);
        mChooseNewRetailUserPresenter.getData(4,
                keyword,
                String.valueOf(mPageNumBean.pageIndex),
                String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void getDataSuccess(Object object, int requestType) {
        dismissLoadingDialog();
        if (requestType == 4) {
            //获取我的客户数据
            LowerLeverMembersBean bean = (LowerLeverMembersBean) object;
            // The total is handed to PageNumBean so later noMoreData checks know how many pages
            // exist.
            mPageNumBean.setTotalPage(bean.getTotal());
            if (ListUtil.isNotEmpty(bean.getRecords())) {
                List<LowerLeverMembersBean.RecordsBean> recordList = bean.getRecords();
                for (int i = 0; i < recordList.size(); i++) {
                    // Only the first record on this page whose phone equals the intent phone is
                    // marked selected and becomes curNewRetailRule.
                    if (StringUtil.equals(phone, recordList.get(i).getPhone())) {
                        curNewRetailRule = recordList.get(i);
                        recordList.get(i).setSelected(true);
                        break;
                    }
                }
                if (mPageNumBean.isLoadMore) {
                    mNewRetailUserListView.addAllMyCustomList(recordList, keyword);
                } else {
                    mNewRetailUserListView.setMyCustomList(recordList, keyword, this);
                }
            } else {
                // A page with no records is passed to setMyCustomList as null.
                mNewRetailUserListView.setMyCustomList(null, keyword, this);
            }
        } else if (requestType == 5) {
            // The type 5 result is cast to Boolean and, together with the current keyword, sets
            // the no-recharge-user view.
            mNewRetailUserListView.setNoRechargeUserView((Boolean) object, keyword);
        }
    }

    @Override
    public void onError(int requestType) {
        dismissLoadingDialog();
        if (requestType == -4) {
            // When the first page fails, the list view is emptied.
            if (mPageNumBean.pageIndex == 1L) {
                mNewRetailUserListView.setMyCustomList(null, keyword, this);
            }
            // On failure the page index is stepped back when it is above 1, so the failed page is
            // asked for again.
            if (mPageNumBean.pageIndex > 1L) {
                mPageNumBean.pageIndex--;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AliUtil.showNetError();
    }

    @Override
    public void onClickRechargeUserItem(int position) {
        List<LowerLeverMembersBean.RecordsBean> list = mNewRetailUserListView.getList();
        // Taps on a position at or past the end of the list are ignored.
        if (list.size() > position) {
            // One pass clears whichever row was selected and selects the tapped row, refreshing
            // each changed row through setCheckedItem: with row 2 selected, tapping row 5
            // deselects 2 and selects 5, and tapping the selected row deselects it and then
            // selects it again.
            for (int i = 0; i < list.size(); i++) {
                LowerLeverMembersBean.RecordsBean bean = list.get(i);
                if (bean.isSelected()) {
                    bean.setSelected(false);
                    mNewRetailUserListView.setCheckedItem(i);
                }
                if (i == position) {
                    curNewRetailRule = bean;
                    bean.setSelected(true);
                    mNewRetailUserListView.setCheckedItem(i);
                }
            }
        }
    }
}
