/*
 * Lists users for the new-retail upgrade and offers registration when a search finds none. Callers
 * fill the list with setMyCustomList, extend it with addAllMyCustomList and redraw one row with
 * setCheckedItem. mList mirrors the rows handed to the adapter, and keyword holds the latest
 * search text, which the register button passes on. setNoRechargeUserView toggles the
 * not-registered panel on its own.
 */
package com.prirevo.app.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.LowerLeverMembersBean;
import com.prirevo.app.ui.adapter2.NewRetailUserListAdapter;
import com.prirevo.app.view.SingleClickListener;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 升级新零售 待充值用户
 */
public class NewRetailUserListView extends FrameLayout {
    private RecyclerView rvRechargeUserList;
    private NewRetailUserListAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    private TextView tvNoRegisterUserText;
    private ConstraintLayout clNoRegisterUser;//未注册

    private TextView tvGoRegisterUser;
    /**
     * Latest search text from setMyCustomList or addAllMyCustomList; it is null until one of them
     * runs.
     */
    private String keyword;
    private List<LowerLeverMembersBean.RecordsBean> mList = new ArrayList<>();
    public NewRetailUserListView(@NonNull Context context) {
        super(context);
        initView(context);

    }

    public NewRetailUserListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View childView = LayoutInflater.from(context).inflate(R.layout.view_new_retail_user_list,this,false);
        addView(childView);
        rvRechargeUserList = childView.findViewById(R.id.rvRechargeUserList);
        clNoRegisterUser = childView.findViewById(R.id.clNoRegisterUser);
        tvNoRegisterUserText = childView.findViewById(R.id.tvNoRegisterUserText);

        tvGoRegisterUser = childView.findViewById(R.id.tvGoRegisterUser);
        tvGoRegisterUser.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                //去注册
                Bundle bundle = new Bundle();
                // The register screen receives the last stored keyword under "key_phone".
                bundle.putString("key_phone", keyword);
                ARouterUtils.navigation("/app/yyl/NewRetailRegisterActivity", bundle);
            }
        });
    }

    /**
     * Returns the live list, not a copy, so callers see later appends, and any change they make
     * alters mList.
     */
    public List<LowerLeverMembersBean.RecordsBean> getList() {
        return mList;
    }

    public void setMyCustomList(List<LowerLeverMembersBean.RecordsBean> list,String keyword,  NewRetailUserListAdapter.ClickRechargeUserCallBack clickUserCallBack){
        //刷新adapter
        this.keyword = keyword;

        // For an empty list only the RecyclerView is hidden. mList and the old adapter keep their
        // earlier rows, so getList still returns them.
        if(ListUtil.isNotEmpty(list)){
            mList.clear();
            mList.addAll(list);
            // A new adapter is built on each call so the given callback is wired in; its rows
            // replace the old ones.
            mAdapter = new NewRetailUserListAdapter(clickUserCallBack);
            mAdapter.setList(mList);
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvRechargeUserList.setLayoutManager(layoutManager);
            rvRechargeUserList.setAdapter(mAdapter);
            ViewUtil.showViews(rvRechargeUserList);
        }else {
            ViewUtil.goneViews(rvRechargeUserList);
        }
    }

    public void addAllMyCustomList(List<LowerLeverMembersBean.RecordsBean> list,String keyword){
        this.keyword = keyword;
        //刷新adapter
        if(mAdapter != null){
            if(ListUtil.isNotEmpty(list)){
                // mList and the adapter receive the same rows, so getList stays in step with what
                // is shown.
                mList.addAll(list);
                mAdapter.addData(list);
            }
        }
    }

    public void setCheckedItem(int position){
        // Redraws a single row; the caller must pass a position within the rows currently shown.
        if(ListUtil.isNotEmpty(mList) && mAdapter != null){
            //通知adapter刷新单个条目
            mAdapter.notifyItemChanged(position);
        }
    }


    public void setNoRechargeUserView(boolean hasRecords, String keyword){
        if(hasRecords){
            //已注册的客户显示-空
            ViewUtil.goneViews(clNoRegisterUser);
        }else {
            // The panel shows the searched keyword, so the user sees which search found nothing.
            ViewUtil.setText(tvNoRegisterUserText, keyword);
            ViewUtil.showViews(clNoRegisterUser);
        }
    }
}
