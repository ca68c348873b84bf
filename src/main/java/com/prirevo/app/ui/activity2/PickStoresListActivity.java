/*
 * Lists self-pickup stores page by page and lets the user pick one. The list is filtered by a
 * district or search string and by the stored latitude and longitude. Every reload goes through
 * refreshList, then getApiDataList, then getPickStoresList, which sends request id 1 to
 * PickStoresListPresenter. getDataSuccess records the total, then either appends a page or
 * replaces the list. Choosing an item posts a ChooseSelfPickStoresEvent on EventBus and closes the
 * screen. Leaving by back re-posts the address passed in at start, if there was one. The district
 * field is shared by three controls: search text, the address picker and the reset button.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PageNumBean;
import com.prirevo.app.bean.SelfPickStoresListBean;
import com.prirevo.app.bean.msg.ChooseSelfPickStoresEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.PickStoresListPresenter;
import com.prirevo.app.mine.AddressPickerUtil3;
import com.prirevo.app.ui.adapter2.PickStoresListAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.CheckLocationUtil;
import com.prirevo.app.view.XEditTextWithClear;
import com.calrolix.aljs.res.addresspicker.AddressBean;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface3;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 自提点列表页面
 *  1.地址库默认显示为当前地址附近包店 （无当前地址 显示列表）
 */
public class PickStoresListActivity extends BaseActivity implements View.OnClickListener,
        IAppStringContract.IView, PickAddressInterface3 {
    private AppCompatImageView ivItemSearch;
    private XEditTextWithClear etItemSearch;
    private FrameLayout fl_header_back;
    private TextView tv_header_title,tvPickStoresCurDistrict;
    private TextView tv_header_btn;
    /**
     * This overload also passes the flag read into notEmptyDataResult. When the flag is true and
     * no address is given, initBundleData shows a toast asking the user to pick a store.
     */
    public static void start(Context context,SelfPickStoresListBean.DataBean mConfirmAddressInfo,boolean notEmptyDataResult){
        Intent intent=new Intent(context,PickStoresListActivity.class);
        intent.putExtra("key_address_info",mConfirmAddressInfo);
        intent.putExtra("key_boolean_value",notEmptyDataResult);
        context.startActivity(intent);
    }
    /**
     * This overload passes no flag, so initBundleData reads false and never shows the toast.
     */
    public static void start(Context context,SelfPickStoresListBean.DataBean mConfirmAddressInfo){
        Intent intent=new Intent(context,PickStoresListActivity.class);
        intent.putExtra("key_address_info",mConfirmAddressInfo);
        context.startActivity(intent);
    }
    private LinearLayout llEmptyAddressList;
    private RecyclerView rvAddressList;
    private SmartRefreshLayout refreshLayout;
    private PickStoresListAdapter mAdapter;
    private AddressPickerUtil3 mAddressPickerUtil3;
    private LinearLayoutManager layoutManage;
    private SelfPickStoresListBean.DataBean mConfirmAddressInfo;
    private IAppStringContract.IPresenter mPickStoresListPresenter;
    private PageNumBean mPageNumBean;
    private boolean notEmptyDataResult;//是否无数据才返回该页面选择地址
    @Override
    public void initBundleData(Intent intent) {
        notEmptyDataResult=intent.getBooleanExtra("key_boolean_value",false);
        // If the extra is missing, mConfirmAddressInfo stays null. If it is not a DataBean, the
        // cast throws and the catch leaves it null. Either way onClickBack then posts no event.
        try {
            mConfirmAddressInfo=(SelfPickStoresListBean.DataBean) intent.getSerializableExtra("key_address_info");
        }catch (Exception e){
            e.printStackTrace();
        }
        if (notEmptyDataResult&&null==mConfirmAddressInfo){
            ToastUtils.showBlackToast("请选择自提点");
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_pick_stores_list;
    }

    @Override
    protected void initView() {
        // The location permission check runs before any view lookup.
        CheckLocationUtil.doCheckLocationPermission(this);
        fl_header_back=findViewById(R.id.fl_header_back);
        tv_header_title=findViewById(R.id.tv_header_title);
        rvAddressList=findViewById(R.id.rvAddressList);
        llEmptyAddressList=findViewById(R.id.llEmptyAddressList);
        etItemSearch=findViewById(R.id.etItemSearch);
        ivItemSearch=findViewById(R.id.ivItemSearch);
        refreshLayout=findViewById(R.id.refreshLayout);
        tv_header_btn=findViewById(R.id.tv_header_btn);
        tvPickStoresCurDistrict=findViewById(R.id.tvPickStoresCurDistrict);
        // The header's right-hand button is made visible and used as the reset control handled in
        // onClick.
        ViewUtil.showViews(tv_header_btn);
        tv_header_btn.setText("重置");
        tv_header_title.setText("自提点");
    }

    @Override
    protected void initData() {
        mPageNumBean=new PageNumBean();
        mAddressPickerUtil3=new AddressPickerUtil3(this,this);
        // Picking a row posts the chosen store to EventBus subscribers and then closes the screen.
        mAdapter=new PickStoresListAdapter(new PickStoresListAdapter.OnPickStoreItemClick() {
            @Override
            public void onChooseAddress(SelfPickStoresListBean.DataBean mAddressBean) {
                EventBus.getDefault().post(new ChooseSelfPickStoresEvent(mAddressBean));
                finish();
            }
        });
        mPickStoresListPresenter=new PickStoresListPresenter(this);
        layoutManage=new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvAddressList.setLayoutManager(layoutManage);
        rvAddressList.setAdapter(mAdapter);
        // The label depends on both coordinates being non-empty. The same check is repeated on
        // pull-to-refresh and on reset.
        if (!TextUtils.isEmpty(AppConfig.getInstance().getLatitude())&&!TextUtils.isEmpty(AppConfig.getInstance().getLongitude())){
            tvPickStoresCurDistrict.setText("当前地址附近包店");
        }else {
            tvPickStoresCurDistrict.setText("选择区县");
        }
        // The first load shows the loading dialog; getDataSuccess and onError dismiss it.
        refreshList(true);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tv_header_btn.setOnClickListener(this);
        tvPickStoresCurDistrict.setOnClickListener(this);
        ivItemSearch.setOnClickListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page index is advanced before noMoreData is checked, so the check judges the
                // page about to be requested. If it reports no more data, the footer switches to
                // its no-more state and no request is sent.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                    // Loads without a dialog and in load-more mode. getDataSuccess later reads
                    // isLoadMore to choose between addData and setList.
                    getApiDataList(false, true);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is closed at once rather than on the response. Load-more is
                // re-enabled and the label recomputed. The reload happens only when AliUtil
                // reports a network connection; otherwise the pull simply ends.
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.finishRefresh();
                if (!TextUtils.isEmpty(AppConfig.getInstance().getLatitude())&&!TextUtils.isEmpty(AppConfig.getInstance().getLongitude())){
                    tvPickStoresCurDistrict.setText("当前地址附近包店");
                }else {
                    tvPickStoresCurDistrict.setText("选择区县");
                }
                if (AliUtil.isNetworkConnected()){
                    refreshList(false);
                }
            }
        });
        etItemSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search. Returning true consumes it,
                // while any other action returns false and is left to the system.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchPrd();
                    return true;
                }
                return false;
            }
        });
    }

    private void refreshList(boolean showLoading) {
        // Clears the footer's no-more-data state so load-more works again after a new filter or
        // reset.
        refreshLayout.resetNoMoreData();
        getApiDataList(showLoading, false);
    }

    private void getApiDataList(boolean showLoading, boolean isLoadMore) {
        if (showLoading) {
            showLoadingDialog();
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        getPickStoresList();
    }
    private String district;
    private void getPickStoresList(){
        // Ensures the presenter never receives a null district.
        if (null==district){
            district="";
        }
        // latLng stays empty unless both coordinates are present. For example, latitude "31.2" and
        // longitude "121.4" give "31.2,121.4".
        String latLng="";
        if (!TextUtils.isEmpty(AppConfig.getInstance().getLatitude())&&!TextUtils.isEmpty(AppConfig.getInstance().getLongitude())){
            latLng= StringUtil.concat(AppConfig.getInstance().getLatitude(),",",AppConfig.getInstance().getLongitude());
        }
        // Request id 1 is the only id getDataSuccess handles. Page index and size are sent as
        // strings.
        mPickStoresListPresenter.getData(1,district,latLng,
                String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_header_back) {
            onClickBack();
        } else if (v.getId() == R.id.tvPickStoresCurDistrict) {
            // Opens the picker; its result comes back through onOkClick or onCancelClick.
            mAddressPickerUtil3.showAddressPickerPopup3();
        } else if (v.getId() == R.id.ivItemSearch) {
            startSearchPrd();
        } else if (v.getId() == R.id.tv_header_btn) {
            // Reset clears the search box and the district, restores the default label, and
            // reloads from the first page with a dialog.
            etItemSearch.setText("");
            district="";
            if (!TextUtils.isEmpty(AppConfig.getInstance().getLatitude())&&!TextUtils.isEmpty(AppConfig.getInstance().getLongitude())){
                tvPickStoresCurDistrict.setText("当前地址附近包店");
            }else {
                tvPickStoresCurDistrict.setText("选择区县");
            }
            refreshList(true);
        }
    }
    private void startSearchPrd() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        // The typed text is sent through the district parameter, so a later picker choice or reset
        // overwrites the search.
        district=etItemSearch.getText().toString().trim();
        refreshList(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onClickBack so the starting address is re-posted before the
        // screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        if (null!=mConfirmAddressInfo){
            EventBus.getDefault().post(new ChooseSelfPickStoresEvent(mConfirmAddressInfo));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int requestId) {
        // The dialog is dismissed for every request id, not only id 1.
        dismissLoadingDialog();
        if (1==requestId){
            SelfPickStoresListBean stringBean=(SelfPickStoresListBean)data;
            // The total is stored before the list is handled, so the next noMoreData check in
            // onLoadMore uses it.
            mPageNumBean.setTotalPage(stringBean.getTotal());
            List<SelfPickStoresListBean.DataBean> addressBeans=stringBean.getData();
            if (!ListUtil.isEmpty(addressBeans)){
                ViewUtil.showViews(rvAddressList);
                ViewUtil.goneViews(llEmptyAddressList);
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(addressBeans);
                } else {
                    mAdapter.setList(addressBeans);
                }
            }else {
                // An empty result is passed to checkShowEmptyDataView, which acts only on page 1.
                checkShowEmptyDataView();
            }
        }
    }
    private void checkShowEmptyDataView(){
        // The empty view replaces the list only on page 1; an empty later page leaves the rows
        // already shown.
        if (1L == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvAddressList);
            ViewUtil.showViews(llEmptyAddressList);
        }
    }

    @Override
    public void onError(int requestId) {
        dismissLoadingDialog();
        // A failed first page also shows the empty view.
        checkShowEmptyDataView();
        // A failed list request past page 1 steps the page number back by one, so the next
        // load-more asks for the same page again.
        if (-1==requestId&&mPageNumBean.pageIndex>1) {
            mPageNumBean.pageIndex = mPageNumBean.pageIndex - 1;
        }
    }

    @Override
    public void onOkClick(String province, String city, String county, List<AddressBean.CityChildsBean.CountyChildsBean> countyLists) {
        // The label shows city and county joined, while district is sent as "city/county"; for
        // example, city "A" and county "B" give "A/B". The search box is cleared because it shares
        // the district field.
        tvPickStoresCurDistrict.setText(StringUtil.concat(city,county));
        mAddressPickerUtil3.hideAddressPickerPopup3();
        etItemSearch.setText("");
        district=city+"/"+county;
        refreshList(true);
    }

    @Override
    public void onCancelClick() {
        // Cancel only hides the picker; the filter and list stay as they were.
        mAddressPickerUtil3.hideAddressPickerPopup3();
    }
}
