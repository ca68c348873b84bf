/*
 * Shows the quota level screen: a header view above a list of level entries fetched once when the
 * screen opens. initData builds the presenter, adapter and header, shows the loading dialog and
 * sends request code 1 with no paging arguments. getDataSuccess filters the returned levels and
 * hands them to the adapter. There is no refresh or paging, so the list changes only on that first
 * response.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirevo.app.R;
import com.prirevo.app.bean.HandbagLevelBean;
import com.prirevo.app.contract.HandbagLevelPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.databinding.ActivityHandbagMemberLevelBinding;
import com.prirevo.app.ui.adapter2.HandbagMemberLevelAdapter;
import com.prirevo.app.ui.view.HeaderHandbagLevel;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ParseUtil;

import java.util.ArrayList;
import java.util.List;

/***配额等级***/
public class HandbagMemberLevelActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private ActivityHandbagMemberLevelBinding mBinding;
    /**
     * Sends the single level request; results come back through getDataSuccess and onError.
     */
    private IAppStringContract.IPresenter mHandbagLevelPresenter;
    private LinearLayoutManager layoutManage;
    private HandbagMemberLevelAdapter mAdapter;
    private HeaderHandbagLevel mHeaderHandbagLevel;


    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_handbag_member_level;
    }

    /**
     * Launches the screen with no extras; initBundleData reads none.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, HandbagMemberLevelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText("我的包");

        //加载RecyclerView
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvHandbagLevel.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        mHandbagLevelPresenter = new HandbagLevelPresenter(this);
        mAdapter = new HandbagMemberLevelAdapter();
        mHeaderHandbagLevel = new HeaderHandbagLevel(this);
        // The header sits above the level rows in the list.
        mAdapter.addHeaderView(mHeaderHandbagLevel);
        //设置adapter
        mBinding.rvHandbagLevel.setAdapter(mAdapter);
        //请求网络数据
        showLoadingDialog();
        // Both paging arguments are null because this list is not paged.
        mHandbagLevelPresenter.getData(1,null,null);
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        // The dialog is closed before the request code is checked, so a response with any code
        // dismisses it.
        dismissLoadingDialog();
        if (requestCode == 1) {
            // Only the List type is checked at runtime by this cast; a wrong element type would
            // surface later, when an item is read as HandbagLevelBean.
            List<HandbagLevelBean> beanList = (List<HandbagLevelBean>) data;
            //只保留id大于1的等级
            List<HandbagLevelBean> newList = new ArrayList<>();
            for (int i = 0; i < beanList.size(); i++) {
                HandbagLevelBean bean = beanList.get(i);
                // Ids are strings parsed to long. For example, ids "1", "2" and "5" keep only 2
                // and 5, dropping id 1 and anything lower.
                if (ParseUtil.parseLong(bean.getId()) > 1){
                    newList.add(bean);
                }
            }
            setVipLevelData(newList);
        }
    }

    private void setVipLevelData(List<HandbagLevelBean> beanList) {
        // Replaces the whole adapter list, so an empty filtered list leaves only the header.
        mAdapter.setList(beanList);
    }

    @Override
    public void onError(int requestCode) {
        // A failure closes the dialog and does nothing else, because checkShowEmptyDataView has an
        // empty body; the list keeps whatever it had.
        dismissLoadingDialog();
        checkShowEmptyDataView();
    }

    private void checkShowEmptyDataView() {

    }
}
