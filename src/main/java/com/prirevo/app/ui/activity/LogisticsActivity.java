/*
 * Shows shipment tracking for one order. The id from the key_order_id extra is requested once in
 * initData as request 1, and the presenter's reply fills the courier header and a vertical list of
 * tracking entries. The copy button copies the current text of the express-number view.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.ExpressDetailBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.LogisticsPresenter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.viewholder.ExpressListViewHolder;
import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;

    private TextView tv_header_title;

    private RecyclerView rvExpressList;

    private ConstraintLayout clExpressInfo;
    private TextView tvExpressName;
    private TextView tvCopyExpressNo;
    private TextView tvOrderNo;
    private TextView tvExpressNo;
    private TextView tvOrderAddress;

    private BaseRVAdapter mBaseAdapter;

    /**
     * Read once in initBundleData and passed unchanged to the presenter; it is null when the extra
     * is absent.
     */
    private String mOrderId;

    private IAppStringContract.IPresenter mLogisticsPresenter;

    public void initBundleData(Intent intent) {
        mOrderId = intent.getStringExtra("key_order_id");
    }

    protected int initLayoutId() {
        return R.layout.activity_logistics;
    }

    protected void initView() {
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);

        rvExpressList = findViewById(R.id.rvExpressList);

        clExpressInfo = findViewById(R.id.clExpressInfo);
        tvExpressName = findViewById(R.id.tvExpressName);
        tvCopyExpressNo = findViewById(R.id.tvCopyExpressNo);
        tvOrderNo = findViewById(R.id.tvOrderNo);
        tvExpressNo = findViewById(R.id.tvExpressNo);
        tvOrderAddress = findViewById(R.id.tvOrderAddress);

        tv_header_title.setText("查看物流");
    }

    protected void initData() {
        mLogisticsPresenter = new LogisticsPresenter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvExpressList.setLayoutManager(layoutManager);

        // The dialog is dismissed in getDataSuccess or onError, whichever the request ends in.
        LibApplication.getInstance().showLoadingDialog(this);
        mLogisticsPresenter.getData(1, mOrderId);
    }

    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvCopyExpressNo.setOnClickListener(this);
    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tvCopyExpressNo:
                // Copies whatever text the view holds at tap time, which is its layout text until
                // a reply has filled it.
                AliUtil.copyText(tvExpressNo.getText().toString());
                break;
        }
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        dismissLoadingDialog();

        switch (requestCode) {
            case 1: // logistics detail
                // Any other payload type is ignored, leaving the header and list unfilled.
                if (data instanceof ExpressDetailBean.DataBeanX) {
                    setData((ExpressDetailBean.DataBeanX) data);
                }
                break;
        }
    }

    /**
     * The header texts are set before the empty check, so they appear even when there are no
     * tracking entries. Each entry becomes its own view holder in a newly created adapter. The
     * info block is made visible only when the list has at least one entry; an empty or null list
     * leaves it at its layout visibility.
     */
    private void setData(ExpressDetailBean.DataBeanX dataBeanX) {
        ViewUtil.setText(tvExpressName, dataBeanX.getName());
        ViewUtil.setText(tvExpressNo, "快递单号: ", dataBeanX.getCourierNum());
        ViewUtil.setText(tvOrderNo, "订单编号：", dataBeanX.getOrderSn());
        ViewUtil.setText(tvOrderAddress, dataBeanX.getAddress());

        List<ExpressDetailBean.DataBeanX.DataBean> list = dataBeanX.getData();
        if (!ListUtil.isEmpty(list)) {
            List holderList = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                ExpressListViewHolder holder = new ExpressListViewHolder(this, list.get(i));
                holderList.add(holder);
            }

            mBaseAdapter = new BaseRVAdapter();
            rvExpressList.setAdapter(mBaseAdapter);
            mBaseAdapter.addAll(holderList);

            clExpressInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(int requestCode) {
        // Only the dialog is dismissed; the screen stays as laid out with no retry.
        dismissLoadingDialog();
    }
}
