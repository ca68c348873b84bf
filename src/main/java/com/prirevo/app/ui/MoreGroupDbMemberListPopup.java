/*
 * Shows group entries in a vertical RecyclerView inside a popup. Tapping an entry closes this list
 * and opens a JoinGroupDbPrdPopup for it. That popup's join button passes the chosen id on to the
 * callback given in setGroupListInfo. The RecyclerView is only found in onViewCreated, so
 * setGroupListInfo depends on the content view already existing. Dismissing the list tells the
 * adapter to clear its group timers.
 */
package com.prirevo.app.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.GroupDetailBean;
import com.prirevo.app.bean.GroupListInfo;
import com.prirevo.app.mine.JoinGroupDbPrdPopup;
import com.prirevo.app.ui.adapter2.MoreGroupDbMemberListAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MoreGroupDbMemberListPopup extends BasePopupWindow implements View.OnClickListener, MoreGroupDbMemberListAdapter.OnGroupItemClick {

    private RecyclerView rvMoreGroupList;
    private MoreGroupDbMemberListAdapter mMoreGroupDbMemberListAdapter;
    private Activity activity;
    /**
     * Built on the first item tap and reused after that. Its callback is replaced on every tap.
     */
    private JoinGroupDbPrdPopup mJoinGroupDbPrdPopup;
    /**
     * Set in setGroupListInfo and may be null, so the join click checks it before forwarding.
     */
    private OnGroupMemberListPopupCallBack mCallBack;

    public MoreGroupDbMemberListPopup(Activity context) {
        super(context);
        activity = context;
    }

    @Override
    public void onViewCreated(View contentView) {
        rvMoreGroupList = findViewById(R.id.rvMoreGroupList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMoreGroupList.setLayoutManager(layoutManager);
        AppCompatImageView ivCloseMoreGroupPopup = contentView.findViewById(R.id.ivCloseMoreGroupPopup);
        ivCloseMoreGroupPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_more_group_db_list_popup);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * A null list is swapped for an empty one, so the adapter always gets a list. Each call builds
     * a new adapter and item click hookup, replacing the previous ones.
     */
    public void setGroupListInfo(List<GroupListInfo> groupListInfoBeanList, OnGroupMemberListPopupCallBack onGroupContentPopupCallBack) {
        mCallBack = onGroupContentPopupCallBack;
        if (null == groupListInfoBeanList) {
            groupListInfoBeanList = new ArrayList<>();
        }
        mMoreGroupDbMemberListAdapter = new MoreGroupDbMemberListAdapter(groupListInfoBeanList);
        mMoreGroupDbMemberListAdapter.setOnGroupItemCallBack(this);
        rvMoreGroupList.setAdapter(mMoreGroupDbMemberListAdapter);
    }

    /**
     * Gets the id of the group the user chose to join in the follow-up popup.
     */
    public interface OnGroupMemberListPopupCallBack {
        void onClickJoinGroupBtn(String groupBuyId);
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // The adapter only exists after setGroupListInfo, so this check covers a list dismissed
        // before any data was set.
        if (mMoreGroupDbMemberListAdapter != null) {
            mMoreGroupDbMemberListAdapter.clearGroupTimer();
        }
    }


    @Override
    public void onClickGroupItem(GroupDetailBean groupDbInfoBean) {
        showJoinGroupDbPrdPopup(groupDbInfoBean);
    }

    private void showJoinGroupDbPrdPopup(GroupDetailBean groupDbInfoBean) {
        // The list is closed before the join popup opens, so the two are never shown together.
        dismiss();
        if (null == mJoinGroupDbPrdPopup) {
            mJoinGroupDbPrdPopup = new JoinGroupDbPrdPopup(activity);
        }
        // Setting the callback again on each tap keeps it forwarding to whatever mCallBack holds
        // at click time.
        mJoinGroupDbPrdPopup.setOnJoinGroupCallBack(new JoinGroupDbPrdPopup.OnJoinGroupCallBack() {
            @Override
            public void onClickClose() {
                mJoinGroupDbPrdPopup.dismiss();
            }

            @Override
            public void onClickJoinGroup(String groupDbId) {
                // The join popup closes before the caller gets the id.
                mJoinGroupDbPrdPopup.dismiss();
                if (mCallBack != null) {
                    mCallBack.onClickJoinGroupBtn(groupDbId);
                }
            }
        });
        mJoinGroupDbPrdPopup.setGroupListInfo(groupDbInfoBean);
        // Passing null clears the show and dismiss animations. Background blur and child clipping
        // are also turned off for the join popup.
        mJoinGroupDbPrdPopup.setShowAnimation(null).setDismissAnimation(null).setBlurBackgroundEnable(false).setClipChildren(false);
        mJoinGroupDbPrdPopup.showPopupWindow();
    }
}
