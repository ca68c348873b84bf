/*
 * Keeps an in-memory list of viewer avatars for a RecyclerView, newest at index 0 and capped at 50
 * entries. addItem filters out nulls, the given pusherId and user ids already present, then
 * inserts at the front and drops the oldest entry once the cap is passed. removeItem deletes the
 * first entry matching a user id. Each row is a 32dp square ImageView built in code and filled
 * through TCUtils from the entry's avatar field.
 */
package com.calrolix.livelib.live.common.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.livelib.live.common.msg.TCSimpleUserInfo;
import com.calrolix.livelib.live.common.utils.TCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播端观众头像列表：最新进入的在最前，同一用户只出现一次，主播自己不加入
 */
public class TCUserAvatarListAdapter extends RecyclerView.Adapter<TCUserAvatarListAdapter.AvatarViewHolder> {

    /**
     * 最多显示的头像数
     */
    private static final int MAX_AVATAR_COUNT = 50;

    private final Context context;
    private final String pusherId;
    /**
     * Ordered newest first; user ids here are unique and non-null as long as entries arrive only
     * through addItem.
     */
    private final List<TCSimpleUserInfo> userAvatarList = new ArrayList<>();

    public TCUserAvatarListAdapter(Context context, String pusherId) {
        this.context = context;
        this.pusherId = pusherId;
    }

    /**
     * @return 真的加入了列表时为 true；主播本人或已在列表中的用户返回 false
     */
    public boolean addItem(TCSimpleUserInfo userInfo) {
        // Rejecting a null userid here means the equals calls below never run on a null receiver.
        if (userInfo == null || userInfo.userid == null || userInfo.userid.equals(pusherId)) {
            return false;
        }
        for (TCSimpleUserInfo info : userAvatarList) {
            if (userInfo.userid.equals(info.userid)) {
                return false;
            }
        }
        userAvatarList.add(0, userInfo);
        // After the insert there are 51 items, and index 50 is the oldest. Both an insert and a
        // removal happened, so a full refresh is sent.
        if (userAvatarList.size() > MAX_AVATAR_COUNT) {
            userAvatarList.remove(MAX_AVATAR_COUNT);
            notifyDataSetChanged();
        } else {
            // Only the new front row needs to be announced.
            notifyItemInserted(0);
        }
        return true;
    }

    /**
     * Removes at most one entry; an unknown or null userId changes nothing.
     */
    public void removeItem(String userId) {
        for (int i = 0; i < userAvatarList.size(); i++) {
            if (userAvatarList.get(i).userid != null && userAvatarList.get(i).userid.equals(userId)) {
                userAvatarList.remove(i);
                // Notifies with the index the item had before removal, which is what RecyclerView
                // expects.
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 32dp in pixels, for example 96px at density 3.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new AvatarViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds the item view as an ImageView.
        TCUtils.showPicWithUrl(context, (ImageView) holder.itemView, userAvatarList.get(position).avatar,
                android.R.drawable.sym_def_app_icon);
    }

    @Override
    public int getItemCount() {
        return userAvatarList.size();
    }

    static class AvatarViewHolder extends RecyclerView.ViewHolder {
        AvatarViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
