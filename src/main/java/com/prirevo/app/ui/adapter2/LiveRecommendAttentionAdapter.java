/*
 * Lists recommended live hosts, each with an avatar, a nickname and a follow button. A tap on the
 * button is ignored if it follows too quickly, and only sends a request while the button reads
 * "关注". The request shows a loading dialog, subscribes through RxManager and keeps the
 * subscription handle. On result code 0 it switches the button to "已关注" with a grey background and
 * posts a LiveFocusEvent on EventBus. Any other code shows the server message, and a request error
 * shows "关注失败". The context field is shared state written by each bind and read when the dialog is
 * shown and dismissed.
 */
package com.prirevo.app.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.RecommendLiveInfo;
import com.prirevo.app.bean.msg.LiveFocusEvent;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.util.ButtonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveRecommendAttentionAdapter extends BaseQuickAdapter<RecommendLiveInfo, BaseViewHolder> {
    /**
     * Every subscription made by saveLiveList is appended here from onSubscribe.
     */
    private List<Disposable> mDisposables = new ArrayList<Disposable>();
    /**
     * Holds the context of the most recently bound row. It is used later to show and dismiss the
     * loading dialog.
     */
    private Context context;
    public LiveRecommendAttentionAdapter() {
        super(R.layout.item_live_recommend_attention);
    }
    @Override
    protected void convert(BaseViewHolder holder, RecommendLiveInfo item) {
        TextView tvName = holder.getView(R.id.tvLivePlayerName);
        TextView tvAttentionBtn = holder.getView(R.id.tvAttentionBtn);
        AppCompatImageView ivAvatar = holder.getView(R.id.ivLiveAvatar);
        ViewUtil.setText(tvName, item.getNickname());

        // This is overwritten on every bind, so saveLiveList uses whichever row was bound last.
        context = holder.itemView.getContext();
        getItemPosition(item);
        GlideUtil.loadCircle(context, item.getAvatar(), ivAvatar, R.drawable.bg_default_user_icon);
        tvAttentionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps on the same view id within the guard's window are dropped.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The button text serves as the follow state. Once focusSuccess sets "已关注", later
                // taps send no request.
                if (tvAttentionBtn.getText().toString().equals("关注")) {
                    saveLiveList(item.getLiveId(),tvAttentionBtn);
                }
            }
        });
    }

    private void saveLiveList(String liveId,TextView view) {
        // The dialog opened here is closed in _onNext or in _onError. Both paths must dismiss it,
        // or it stays on screen.
        LibApplication.getInstance().showLoadingDialog(context);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).saveLiveList(liveId),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The handle is stored after the base class handles it, so the list grows
                        // by one per request.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult response) {
                        LibApplication.getInstance().dismissLoadingDialog(context);
                        // Only code 0 counts as success. Any other code shows the server's message
                        // and leaves the button as "关注", so the user can retry.
                        if (response.getCode() == 0) {
                            focusSuccess(view);
                        } else {
                            ToastUtils.getInstance().show(response.getMsg());
                        }
                    }

                    @Override
                    public void showErrorToast(String message) {
                        super.showErrorToast(message);
                        ToastUtils.getInstance().show(message);
                    }

                    @Override
                    protected void _onError() {
                        // This shows a fixed failure text and closes the loading dialog.
                        ToastUtils.getInstance().show("关注失败");
                        LibApplication.getInstance().dismissLoadingDialog(context);
                    }

                    @Override
                    protected int _onResultCode(HttpResult response) {
                        return response.getCode();
                    }
                });
    }

    /**
     * This updates the tapped button itself, not the adapter data. A later rebind of the row sets
     * no button text, so it keeps whatever text the view already shows.
     */
    private void focusSuccess(TextView view) {
        view.setText("已关注");
        view.setBackgroundResource(R.drawable.bg_radius_13_e5e5e5);
        EventBus.getDefault().post(new LiveFocusEvent(true));
    }

}
