/*
 * Binds a fan row with a name, a circle avatar and a follow button whose text and background show
 * whether the fan is followed. Tapping an unfollowed button asks the OnClickCallBack to follow
 * that fan. setIsFocusStatus and setNotFocusStatus then restyle whichever button tvAttentionBtn
 * currently holds. convert sets that field to the row being bound, and the click handler sets it
 * to the clicked row.
 */
package com.prirevo.app.ui.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.LiveFansBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.ButtonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * ProjectName: 悠悦易领
 * Description: 粉丝列表
 */

public class LiveFansListAdapter extends BaseQuickAdapter<LiveFansBean.LiveFansInfo, BaseViewHolder> {

    private TextView tvLivePlayerName;
    private TextView tvAttentionBtn;
    private AppCompatImageView ivLiveAvatar;
    /**
     * The context given to the constructor is used for loading avatars instead of the row's own
     * context.
     */
    private Context context;
    private OnClickCallBack mOnClickCallBack;

    public LiveFansListAdapter(Context context, OnClickCallBack mOnClickCallBack) {
        super(R.layout.item_live_fans_list);
        this.context = context;
        this.mOnClickCallBack = mOnClickCallBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, final LiveFansBean.LiveFansInfo mData) {
        tvLivePlayerName = (TextView) holder.getView(R.id.tvLivePlayerName);
        tvAttentionBtn = (TextView) holder.getView(R.id.tvAttentionBtn);
        ivLiveAvatar = (AppCompatImageView) holder.getView(R.id.ivLiveAvatar);

        // Without a nickname, the phone number is shown after passing through
        // phoneReplaceWithStar.
        if(!TextUtils.isEmpty(mData.getNickname())){
            ViewUtil.setText(tvLivePlayerName, mData.getNickname());
        }else {
            ViewUtil.setText(tvLivePlayerName, StringUtil.phoneReplaceWithStar(mData.getPhone()));
        }
        GlideUtil.loadCircle(context, mData.getAvatar(), ivLiveAvatar, R.drawable.bg_default_user_icon);

        // Only "1" counts as followed; any other value, including null, shows the unfollowed
        // style.
        if("1".equals(mData.getIsFocus())){
            setIsFocusStatus();
        }else {
            setNotFocusStatus();
        }

        tvAttentionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ButtonUtil.isFastDoubleClick(v.getId())){
                    return;
                }

                // 读取被点击行自己的按钮文字
                String text = ((TextView) v).getText().toString();
                // A tap on a button already reading 已关注 does nothing, and nothing happens when no
                // callback was given.
                if(text.equals("关注") && mOnClickCallBack != null){
                    // 关注成功后 setIsFocusStatus 改的是被点击行的按钮
                    tvAttentionBtn = (TextView) v;
                    mOnClickCallBack.saveFanList(mData.getId());
                }
            }
        });
    }

    /**
     * 设置已关注状态
     */
    public void setIsFocusStatus(){
        tvAttentionBtn.setText("已关注");
        tvAttentionBtn.setBackgroundResource(R.drawable.bg_radius_13_e5e5e5);
    }

    /**
     * 设置未关注状态
     */
    public void setNotFocusStatus(){
        tvAttentionBtn.setText("关注");
        tvAttentionBtn.setBackgroundResource(R.drawable.bg_radius_13_ff1b4d);
    }

    public interface OnClickCallBack{

        /**
         * Receives the id of the fan whose follow button was tapped.
         */
        void saveFanList(String id);
    }



}
