/*
 * Shows the user's saved delivery addresses in a list that a presenter loads, and reloads it after
 * a delete, a default change or an add-or-edit event. Intent extras pick one of three order-flow
 * modes. In any of them, tapping an address posts the matching EventBus event carrying it and
 * closes the screen. The presenter reports back through getDataSuccess and onError with a flag
 * naming the finished request, and each request kind is matched to its result by that number. The
 * activity registers with EventBus in initView and unregisters in onDestroy, and the back paths
 * can post the refreshed copy of the address the screen was opened with.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.AddressListBean;
import com.prirevo.app.bean.msg.AddOrModifyAddressEvent;
import com.prirevo.app.bean.msg.ModifyAddress4OrderConfirmEvent;
import com.prirevo.app.bean.msg.ModifyAddress4OrderDetailEvent;
import com.prirevo.app.bean.msg.ModifyAddress4OrderListEvent;
import com.prirevo.app.contract.AddressListPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.dialog.SureDialog;
import com.prirevo.app.ui.adapter2.AddressListAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddressListActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    //返回
    private FrameLayout fl_header_back;
    //标题文本
    private TextView tv_header_title;
    //添加地址按钮
    private TextView tvAddAddress;
    //收货地址列表
    private RecyclerView rvAddressList;
    //缺省页面
    private LinearLayout llEmptyAddressList;
    private LinearLayoutManager layoutManage;
    private AddressListAdapter mAdapter;
    private IAppStringContract.IPresenter mAddressListPresenter;

    //当前正在修改的收货地址id
    private String mCurModifyAddrId = "";
    /**
     * Id to match after an add-or-edit event; it starts equal to mCurModifyAddrId and is
     * overwritten with the id the event reports.
     */
    private String modifyAddressBackId;

    //进来的时候的收货地址信息
    private AddressListBean.AddressInfo mConfirmAddressInfo;
    /**
     * Fresh copy of the opened address, found during a flag-4 reload; it stays null unless that
     * address was the one just saved, and it decides whether onClickBack posts anything.
     */
    private AddressListBean.AddressInfo mCurModifyAddressInfo;

    /**
     * onChooseAddress and onClickBack test these flags in this order, so if more than one is true
     * only the first true one picks the event type.
     */
    private boolean isChooseAddress4OrderConfirm = false;
    private boolean isChooseAddress4OrderList = false;
    private boolean isChooseAddress4OrderDetail = false;
    private SureDialog mDeleteAddressDialog;
    private SureDialog mUpdateDefaultAddressDialog;

    @Override
    public void initBundleData(Intent bundle) {
        isChooseAddress4OrderConfirm = bundle.getBooleanExtra("key_choose_address_order_confirm", false);
        isChooseAddress4OrderList = bundle.getBooleanExtra("key_choose_address_order_list", false);
        isChooseAddress4OrderDetail = bundle.getBooleanExtra("key_choose_address_order_detail", false);

        // A missing extra leaves mConfirmAddressInfo null so getId throws, and a wrong type fails
        // the cast; both are caught so the fallback below still runs.
        try {
            mConfirmAddressInfo = (AddressListBean.AddressInfo) bundle.getSerializableExtra("key_address_info");
            mCurModifyAddrId = mConfirmAddressInfo.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to a bare id extra when no address object came in; mCurModifyAddrId may then
        // be null.
        if (mConfirmAddressInfo == null)
            mCurModifyAddrId = bundle.getStringExtra("key_id");

        // Both ids start equal, so a later event must report this same id for the opened address
        // to be picked up again.
        modifyAddressBackId = mCurModifyAddrId;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tvAddAddress = (TextView) findViewById(R.id.tvAddAddress);
        rvAddressList = (RecyclerView) findViewById(R.id.rvAddressList);
        llEmptyAddressList = (LinearLayout) findViewById(R.id.llEmptyAddressList);
        tv_header_title.setText("收货地址");
    }

    @Override
    protected void initData() {
        // The boolean is true in any choose mode and tells the adapter the screen is picking an
        // address.
        mAdapter = new AddressListAdapter((isChooseAddress4OrderConfirm || isChooseAddress4OrderList || isChooseAddress4OrderDetail), new AddressListAdapter.OnAddressListItemClick() {
            @Override
            public void onShowDeleteDialog(String id) {
                mDeleteAddressDialog = new SureDialog(AddressListActivity.this, "确定要删除该地址吗？", new SureDialog.OnSureDialogListener() {
                    @Override
                    public void onClickSure() {
                        // Flag 2 asks the presenter to delete this id; the answer comes back to
                        // getDataSuccess with flag 2 or to onError with -2.
                        mAddressListPresenter.getData(2, id);
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                mDeleteAddressDialog.show();
            }

            @Override
            public void onUpdateDefaultAddress(String id) {
                mUpdateDefaultAddressDialog = new SureDialog(AddressListActivity.this, "设置为默认地址？", new SureDialog.OnSureDialogListener() {
                    @Override
                    public void onClickSure() {
                        showLoadingDialog();
                        // Flag 3 makes this id the default; on success the list is fetched again.
                        mAddressListPresenter.getData(3, id);
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                mUpdateDefaultAddressDialog.show();
            }

            @Override
            public void onChooseAddress(AddressListBean.AddressInfo addressInfo) {
                if (isChooseAddress4OrderConfirm) {
                    EventBus.getDefault().post(new ModifyAddress4OrderConfirmEvent(addressInfo));
                } else if (isChooseAddress4OrderList) {
                    EventBus.getDefault().post(new ModifyAddress4OrderListEvent(addressInfo));
                } else if (isChooseAddress4OrderDetail) {
                    EventBus.getDefault().post(new ModifyAddress4OrderDetailEvent(addressInfo));
                }
                // Closes even when no mode flag is set, in which case nothing is posted.
                finish();
            }

        });
        mAddressListPresenter = new AddressListPresenter(this);
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvAddressList.setLayoutManager(layoutManage);
        rvAddressList.setAdapter(mAdapter);
        LibApplication.getInstance().showLoadingDialog(this);
        // Flag 1 is the plain list load, whose result fills the adapter in getDataSuccess.
        mAddressListPresenter.getData(1);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;
            case R.id.tvAddAddress:
                ARouterUtils.navigation("/app/yyl/AddOrModifyAddressActivity");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is the platform back key code; after onClickBack has called finish, the event still
        // goes on to the superclass.
        if (keyCode == 4) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        // Posts only when a flag-4 reload found the opened address again, so order screens get its
        // edited values; otherwise the screen just closes.
        if (mCurModifyAddressInfo != null) {
            if (isChooseAddress4OrderConfirm) {
                EventBus.getDefault().post(new ModifyAddress4OrderConfirmEvent(mCurModifyAddressInfo));
            } else if (isChooseAddress4OrderList) {
                EventBus.getDefault().post(new ModifyAddress4OrderListEvent(mCurModifyAddressInfo));
            } else if (isChooseAddress4OrderDetail) {
                EventBus.getDefault().post(new ModifyAddress4OrderDetailEvent(mCurModifyAddressInfo));
            }
        }
        finish();
    }


    /**
     * Runs when another screen reports a successful add or edit. It stores the saved id and
     * reloads with flag 4, the only flag that looks for the opened address in the new data.
     */
    @Subscribe
    public void onEventAddAddressMessage(AddOrModifyAddressEvent event) {
        if (event != null && event.isAddAddressSuccess()) {
            modifyAddressBackId = event.getAddrId();
            LibApplication.getInstance().showLoadingDialog(this);
            mAddressListPresenter.getData(4);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object data, int flag) {

        dismissLoadingDialog();
        // Flags 1 and 4 both carry an AddressListBean; an empty or missing list swaps the
        // RecyclerView for the empty-state layout.
        if (flag == 1 || flag == 4) {
            AddressListBean list = (AddressListBean) data;
            List<AddressListBean.AddressInfo> mList = new ArrayList<>();
            LogUtils.d("cccffff", "mCurModifyAddrId " + mCurModifyAddrId + " modifyAddressBackId " + modifyAddressBackId);
            if (!ListUtil.isEmpty(list.getData())) {
                for (int i = 0; i < list.getData().size(); i++) {
                    AddressListBean.AddressInfo info = list.getData().get(i);
                    mList.add(info);
                    // The item must match both ids. For example, if the screen was opened with id
                    // "7" and the edit event reports "7", that item is stored; if the event
                    // reports a newly added "9", nothing is stored.
                    if (flag == 4 && StringUtil.equals(mCurModifyAddrId, info.getId())
                            && StringUtil.equals(modifyAddressBackId, info.getId())) {
                        mCurModifyAddressInfo = info;
                        LogUtils.i("cccffff", "要修改地址  cccc ");
                    }
                }
                // The adapter's whole list is replaced with a fresh copy on each load.
                mAdapter.setList(mList);
                ViewUtil.goneViews(llEmptyAddressList);
                ViewUtil.showViews(rvAddressList);
            } else {
                ViewUtil.goneViews(rvAddressList);
                ViewUtil.showViews(llEmptyAddressList);
            }
        } else if (flag == 2) {
            LibApplication.getInstance().showLoadingDialog(this);
            mAddressListPresenter.getData(1);
            mDeleteAddressDialog.dismiss();
        } else if (flag == 3) {
            LibApplication.getInstance().showLoadingDialog(this);
            mAddressListPresenter.getData(1);
            mUpdateDefaultAddressDialog.dismiss();
        }
    }

    @Override
    public void onError(int flag) {
        dismissLoadingDialog();
        // Negative flags mirror the requests: -1 shows the empty state, while -2 and -3 close
        // whichever dialog started the failed call. Any other flag, such as a failed flag-4
        // reload, only dismisses the loading dialog.
        if (flag == -1) {
            ViewUtil.goneViews(rvAddressList);
            ViewUtil.showViews(llEmptyAddressList);
        }
        if (flag == -2) {
            if (mDeleteAddressDialog != null)
                mDeleteAddressDialog.dismiss();
        }
        if (flag == -3) {
            if (mUpdateDefaultAddressDialog != null)
                mUpdateDefaultAddressDialog.dismiss();
        }
    }
}
