/*
 * Shows the user's delivery addresses and handles deleting, setting a default and opening the add
 * screen, and can return a chosen address to one of three order screens. Presenter request types
 * are 1 (load list), 2 (delete), 3 (set default) and 4 (reload after an add or edit). All results
 * go through getDataSuccess: a successful delete or default change triggers a type 1 reload. A
 * type 4 reload looks for the address id passed in and keeps the fresh record, which the back
 * action posts to the calling order screen so it sees the edit. The activity registers with
 * EventBus in initView and unregisters in onDestroy.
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
import com.prirevo.app.bean.QddAddressListBean;
import com.prirevo.app.bean.msg.AddQddAddressMessageEvent;
import com.prirevo.app.bean.msg.ModifyQddAddress4OrderConfirmEvent;
import com.prirevo.app.bean.msg.ModifyQddAddress4OrderDetailEvent;
import com.prirevo.app.bean.msg.ModifyQddAddress4OrderListEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.QddAddressListPresenter;
import com.prirevo.app.dialog.SureDialog;
import com.prirevo.app.viewholder.QddAddressListViewHolder;
import com.calrolix.lib.base.BaseRVAdapter;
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

public class QddAddressListActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title, tvAddQddAddress;
    private RecyclerView rvQddAddressList;
    private LinearLayoutManager layoutManage;
    private BaseRVAdapter mBaseAdapter;
    private SureDialog mDeleteAddressDialog;
    private LinearLayout llEmptyAddressList;
    //判断是否从下单界面进入
    private boolean isChooseAddress4OrderConfirm, isChooseAddress4OrderDetail, isChooseAddress4OrderList;
    //页面返回时，需要返回的地址，从下单界面入参过来
    private QddAddressListBean.AddressInfo mConfirmAddressInfo, mCurModifyAddressInfo;
    private IAppStringContract.IPresenter mQddAddressListPresenter;
    /**
     * Both ids are set to the same value in initBundleData and are not reassigned elsewhere here,
     * so the double check in getDataSuccess amounts to matching that one id.
     */
    private String mCurModifyAddrId, modifyAddressBackId;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_qdd_address_list;
    }

    @Override
    public void initBundleData(Intent intent) {
        isChooseAddress4OrderConfirm = intent.getBooleanExtra("key_choose_address_order_confirm", false);
        isChooseAddress4OrderDetail = intent.getBooleanExtra("key_choose_address_order_detail", false);
        isChooseAddress4OrderList = intent.getBooleanExtra("key_choose_address_order_list", false);
        try {
            mConfirmAddressInfo = (QddAddressListBean.AddressInfo) intent.getSerializableExtra("key_address_info");
            // When the address extra is missing, the getId call on null throws inside this try,
            // and the check below supplies the id from "key_id" instead.
            mCurModifyAddrId = mConfirmAddressInfo.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mConfirmAddressInfo == null) {
            //如果为空，取传入的地址id
            mCurModifyAddrId = intent.getStringExtra("key_id");
        }

        modifyAddressBackId = mCurModifyAddrId;
    }

    @Override
    protected void initView() {
        // Registered before any event can arrive so onQddAddressMessageEvent can react to saves on
        // the add screen; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        tvAddQddAddress = findViewById(R.id.tvAddQddAddress);
        rvQddAddressList = findViewById(R.id.rvQddAddressList);
        llEmptyAddressList = findViewById(R.id.llEmptyAddressList);

        tv_header_title.setText("收货地址");
    }

    @Override
    protected void initData() {
        mQddAddressListPresenter = new QddAddressListPresenter(this);

        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvQddAddressList.setLayoutManager(layoutManage);

        // Each request shows the loading dialog first; it is dismissed at the start of
        // getDataSuccess or onError.
        LibApplication.getInstance().showLoadingDialog(this);
        mQddAddressListPresenter.getData(1);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvAddQddAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;
            case R.id.tvAddQddAddress:
                // Opens the add screen with no extras, so it runs in add mode with its default
                // title.
                ARouterUtils.navigation("/app/yyl/AddOrModifyQddAddressActivity");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Routes the hardware back key through onClickBack so the updated address is posted
            // before the screen closes.
            onClickBack();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);

        // Posts only when a type 4 reload found the tracked address, handing the order screen its
        // refreshed copy.
        if (mCurModifyAddressInfo != null) {
            if (isChooseAddress4OrderConfirm) {
                //说明是从下单界面进来的，需要返回
                EventBus.getDefault().post(new ModifyQddAddress4OrderConfirmEvent(mCurModifyAddressInfo));
            } else if (isChooseAddress4OrderList) {
                EventBus.getDefault().post(new ModifyQddAddress4OrderListEvent(mCurModifyAddressInfo));
            } else if (isChooseAddress4OrderDetail) {
                EventBus.getDefault().post(new ModifyQddAddress4OrderDetailEvent(mCurModifyAddressInfo));
            }
        }

        finish();
    }

    @Override
    public void getDataSuccess(Object data, int requestType) {
        dismissLoadingDialog();

        if (requestType == 1 || requestType == 4) {
            //获取地址列表  修改地址
            QddAddressListBean qddAddressList = (QddAddressListBean) data;

            LogUtils.d("cccQddffff", "mCurModifyAddrId " + mCurModifyAddrId + " modifyAddressBackId " + modifyAddressBackId);

            // Builds one row holder per address and, on a type 4 reload, remembers the record
            // whose id matches the tracked id.
            if (!ListUtil.isEmpty(qddAddressList.getData())) {
                List list = new ArrayList<>();
                for (int i = 0; i < qddAddressList.getData().size(); i++) {
                    QddAddressListBean.AddressInfo addressInfo = qddAddressList.getData().get(i);
                    list.add(getQddAddressListViewHolder(addressInfo));

                    if (requestType == 4 &&
                            (StringUtil.equals(mCurModifyAddrId, addressInfo.getId()))
                            && StringUtil.equals(modifyAddressBackId, addressInfo.getId())) {
                        //判断是否是要修改的id
                        this.mCurModifyAddressInfo = addressInfo;
                        LogUtils.i("cccQddffff", "要修改地址  cccc ");
                    }
                }

                // A new adapter replaces the old one on every load, so rows are never appended to
                // a stale list.
                mBaseAdapter = new BaseRVAdapter();
                rvQddAddressList.setAdapter(mBaseAdapter);
                mBaseAdapter.addAll(list);
                ViewUtil.goneViews(llEmptyAddressList);
                ViewUtil.showViews(rvQddAddressList);
            } else {
                // An empty result hides the list and shows the empty placeholder.
                ViewUtil.goneViews(rvQddAddressList);
                ViewUtil.showViews(llEmptyAddressList);
            }
        } else if (requestType == 2) {
            //删除地址
            LibApplication.getInstance().showLoadingDialog(this);

            // After a delete the list is reloaded and the confirm dialog that started it is
            // closed.
            mQddAddressListPresenter.getData(1);

            mDeleteAddressDialog.dismiss();

        } else if (requestType == 3) {
            //设置默认地址
            LibApplication.getInstance().showLoadingDialog(this);

            // After a default change the list is reloaded so the rows show the new default.
            mQddAddressListPresenter.getData(1);
        }
    }

    private QddAddressListViewHolder getQddAddressListViewHolder(QddAddressListBean.AddressInfo addressInfo) {
        // Each row gets its address, callbacks into this screen, and a choose-mode flag that is
        // true when any of the three order-screen flags is set.
        return new QddAddressListViewHolder(addressInfo, QddAddressListActivity.this, new QddAddressListViewHolder.OnQddAddressListItemClick() {
            @Override
            public void onShowDeleteDialog(String id) {
                //显示删除地址dialog
                mDeleteAddressDialog = new SureDialog(QddAddressListActivity.this, "确定要删除该地址吗？", new SureDialog.OnSureDialogListener() {
                    @Override
                    public void onClickSure() {
                        //删除地址
                        mQddAddressListPresenter.getData(2, id);
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                mDeleteAddressDialog.show();

            }

            @Override
            public void onUpdateDefaultAddress(String id) {
                //修改默认地址
                LibApplication.getInstance().showLoadingDialog(QddAddressListActivity.this);

                // Request type 3 with the row id; its success triggers a type 1 reload.
                mQddAddressListPresenter.getData(3, id);
            }

            @Override
            public void onChooseAddress(QddAddressListBean.AddressInfo addressInfo) {
                //选择地址
                if (isChooseAddress4OrderConfirm) {
                    //说明是从下单界面进来的，需要返回
                    EventBus.getDefault().post(new ModifyQddAddress4OrderConfirmEvent(addressInfo));
                } else if (isChooseAddress4OrderList) {
                    EventBus.getDefault().post(new ModifyQddAddress4OrderListEvent(addressInfo));
                } else if (isChooseAddress4OrderDetail) {
                    EventBus.getDefault().post(new ModifyQddAddress4OrderDetailEvent(addressInfo));
                }

                finish();
            }
        }, isChooseAddress4OrderConfirm || isChooseAddress4OrderList || isChooseAddress4OrderDetail);
    }

    @Override
    public void onError(int errorCode) {
        dismissLoadingDialog();

        // An error code of -1 is treated as an empty list and -2 as a failed delete; other codes
        // only hide the loading dialog.
        if (errorCode == -1) {
            //如果没有列表数据，要显示空的提示
            ViewUtil.goneViews(rvQddAddressList);
            ViewUtil.showViews(llEmptyAddressList);
        }

        if (errorCode == -2) {
            //关闭删除dialog
            if (mDeleteAddressDialog != null) {
                mDeleteAddressDialog.dismiss();
            }
        }

    }

    @Subscribe
    public void onQddAddressMessageEvent(AddQddAddressMessageEvent event) {
        if (event != null) {
            if (event.isAddAddressSuccess()) {
                //添加地址成功，刷新地址列表
                LibApplication.getInstance().showLoadingDialog(this);

                mQddAddressListPresenter.getData(4);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
