/*
 * Shows a fixed list of four message categories, each row with an icon, a title and the latest
 * message preview. getApiList sends two requests to MessageTypeListPresenter: code 1 returns the
 * latest commission message and code 2 returns summaries for the other categories. The preview
 * strings, mList and hasSetAdapter are shared between the two callbacks, which may arrive in
 * either order. A code 2 reply or a -2 error builds the rows and attaches the adapter, while a
 * code 1 reply stores its text and, once the rows exist, updates row 3 in place. The page listens
 * on EventBus between initView and onDestroy, and a RefreshTypeMessageEvent reruns both requests.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.MessageTypeListInfo;
import com.prirevo.app.bean.MyMessageBean;
import com.prirevo.app.bean.MyMessageItemData;
import com.prirevo.app.bean.msg.RefreshTypeMessageEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.MessageTypeListPresenter;
import com.prirevo.app.ui.adapter2.MessageTypeListAdapter;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息类型列表页面
 */
public class MessageTypeListActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    /**
     * Set once setRvDataList has attached the adapter; until then a commission result is only
     * stored, not written into a row.
     */
    private boolean hasSetAdapter;
    /**
     * Previews for the first three categories start empty and are only replaced by a non-empty
     * message, so older text survives a reload that returns none.
     */
    private String message_system = "";
    private String message_activity = "";
    private String message_daily_goods = "";
    /**
     * Overwritten by every code 1 reply and read into row 3 when the rows are built.
     */
    private String message_commission = "";
    /**
     * Rebuilt in place by setRvDataList; the same list object is handed to the adapter on each
     * rebuild.
     */
    private List<MessageTypeListInfo> mList = new ArrayList<>();
    private IAppStringContract.IPresenter mMessageListPresenter;
    private LinearLayoutManager layoutManage;
    private RecyclerView rvMessageTypeList;
    private MessageTypeListAdapter mListAdapter;
    private FrameLayout fl_header_back;
    private FrameLayout flAppSetting;
    private TextView tv_header_title;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_message_type_list;
    }

    @Override
    public void initBundleData(Intent intent) {
    }

    @Override
    protected void initView() {
        // 页面统计-开始
        LogStatisticsUtils.pageLog(this);
        // Registered here and unregistered in onDestroy, so refresh events reach only a live page.
        EventBus.getDefault().register(this);
        fl_header_back = (FrameLayout)findViewById(R.id.fl_header_back);
        flAppSetting = (FrameLayout)findViewById(R.id.flAppSetting);
        tv_header_title = (TextView)findViewById(R.id.tv_header_title);
        tv_header_title.setText("消息");
        rvMessageTypeList = findViewById(R.id.rvMessageTypeList);
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvMessageTypeList.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        // The adapter is attached to the RecyclerView only in setRvDataList, after the first code
        // 2 reply or a -2 error.
        mListAdapter = new MessageTypeListAdapter();
        mMessageListPresenter = new MessageTypeListPresenter(this);
        refreshList(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void getApiList(boolean isShowLoadingDialog) {
        if (isShowLoadingDialog) {
            LibApplication.getInstance().showLoadingDialog(this);
        }
            // Two independent requests sent back to back; either reply may arrive first.
            mMessageListPresenter.getData(1);
            mMessageListPresenter.getData(2);
    }

    private void refreshList(boolean isShowLoadingDialog) {
        getApiList(isShowLoadingDialog);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        flAppSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
       int id = v.getId();
       if (id == R.id.flAppSetting) {
            // Rapid repeat taps on the same view id are ignored.
            if (ButtonUtil.noFastDoubleClick(v.getId())) {
                // 打开权限设置页
                XXPermissions.startPermissionActivity(MessageTypeListActivity.this);
            }
        } else if (id == R.id.fl_header_back) {
            MessageTypeListActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新消息类型列表
     *
     * @param event refresh event
     */
    @Subscribe
    public void onEventRefreshTypeMessage(RefreshTypeMessageEvent event) {
        // A null event is ignored; any other event reloads both requests without the loading
        // dialog.
        if (event != null) {
            refreshList(false);
        }
    }

    @Override
    public void getDataSuccess(Object object, int type) {
        dismissLoadingDialog();
        if (type == 1) {
            MyMessageBean.MyMessageInfo.MyMessageItem myCommissionMessageInfo = (MyMessageBean.MyMessageInfo.MyMessageItem) object;
            // The commission item's data string is parsed as JSON into MyMessageItemData to get
            // its message text.
            MyMessageItemData data = FastJsonUtils.parseObject(myCommissionMessageInfo.getData(), MyMessageItemData.class);
            message_commission = data.getMessage();
            // Index 3 is the commission row built by setRvDataList; the size check guards that
            // index, and notifyItemChanged(3) redraws only that row.
            if (hasSetAdapter && mList.size() > 3) {
                mList.get(3).setMessage(message_commission);
                mListAdapter.notifyItemChanged(3);
            }
        } else if (type == 2) {
            List<MessageTypeListInfo> mListInfo = (List<MessageTypeListInfo>) object;
            // Types matching none of the three checks are skipped, so commission text comes only
            // from request 1.
            for (int i = 0; i < mListInfo.size(); i++) {
                String message = mListInfo.get(i).getMessage();
                String type_tmp = mListInfo.get(i).getType();
                if (!TextUtils.isEmpty(message)) {
                    if (MessageTypeListInfo.isSystemNotification(type_tmp)) {
                        message_system = message;
                    } else if (MessageTypeListInfo.isActivityNotification(type_tmp)) {
                        message_activity = message;
                    } else if (MessageTypeListInfo.isDailyGoods(type_tmp)) {
                        message_daily_goods = message;
                    }
                }
            }
            // Rows are rebuilt after every code 2 reply, picking up whatever commission text is
            // already stored.
            setRvDataList();
        }
    }

    private void setRvDataList() {

        // Clearing and re-adding keeps a fixed order: system, activity, daily goods, commission,
        // with the last argument equal to each row's position, 0 to 3.
        mList.clear();
        mList.add(new MessageTypeListInfo(R.drawable.icon_message_system, "系统通知", message_system, "systemNotification", 0));
        mList.add(new MessageTypeListInfo(R.drawable.icon_message_activity, "活动公告", message_activity, "activityBulletin", 1));
        mList.add(new MessageTypeListInfo(R.drawable.icon_message_good_prd, "每日好货", message_daily_goods, "dailyGoods", 2));
        mList.add(new MessageTypeListInfo(R.drawable.icon_message_commission, "佣金通知", message_commission, "commissionNotification", 3));
        mListAdapter.setList(mList);
        // The adapter is set again on each rebuild; hasSetAdapter then lets later commission
        // replies update row 3 directly.
        rvMessageTypeList.setAdapter(mListAdapter);
        hasSetAdapter = true;
    }

    @Override
    public void onError(int errorType) {
        dismissLoadingDialog();
        // -2 builds the four rows from the stored previews so the categories still show after a
        // failed load; other codes only close the dialog.
        if (errorType == -2) {
            // 展示缓存
            setRvDataList();
        }
    }
}
