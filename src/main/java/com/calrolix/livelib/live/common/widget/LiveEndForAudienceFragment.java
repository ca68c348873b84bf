/*
 * Builds, entirely in code, a dialog telling a viewer that the stream has ended. newInstance packs
 * the host's nickname and avatar URL into the fragment arguments. onCreateView reads them back and
 * fills a white vertical column with the avatar, the nickname, a title and a back link. Tapping
 * back closes both the dialog and its host activity; showAllowingStateLoss is the way to display
 * it when the host may already have saved its state.
 */
package com.calrolix.livelib.live.common.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.calrolix.livelib.live.common.utils.TCUtils;

/**
 * 观众端“直播已结束”提示：显示主播头像与昵称，点“返回”关闭页面
 */
public class LiveEndForAudienceFragment extends DialogFragment {

    private static final String ARG_NICKNAME = "nickname";
    private static final String ARG_AVATAR = "avatar";

    /**
     * The values travel in the argument Bundle rather than in fields, so they survive the
     * framework recreating the fragment. A null nickname or avatar is stored as null.
     */
    public static LiveEndForAudienceFragment newInstance(String nickname, String avatar) {
        LiveEndForAudienceFragment fragment = new LiveEndForAudienceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NICKNAME, nickname);
        args.putString(ARG_AVATAR, avatar);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Committing with state loss allowed means a call made after the activity's
     * onSaveInstanceState does not throw IllegalStateException, but the dialog can be lost if that
     * state is later restored.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The back key and outside taps do nothing, so the back link is the only way out.
        setCancelable(false);
        // Without newInstance there are no arguments; the empty Bundle makes the getString calls
        // below return null instead of throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // 16dp converted to pixels; at density 2.0 this is 32px, which also sizes the avatar.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);

        ImageView avatar = new ImageView(getContext());
        // Four times the padding gives a 64dp square, for example 128px at density 2.0.
        int avatarSize = padding * 4;
        layout.addView(avatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
        // Passes the avatar URL, which may be null, with the system default app icon as the
        // drawable argument.
        TCUtils.showPicWithUrl(getContext(), avatar, args.getString(ARG_AVATAR), android.R.drawable.sym_def_app_icon);

        TextView nickname = new TextView(getContext());
        nickname.setText(args.getString(ARG_NICKNAME));
        nickname.setTextColor(Color.parseColor("#333333"));
        layout.addView(nickname);

        TextView title = new TextView(getContext());
        title.setText("直播已结束");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setPadding(0, padding, 0, padding);
        layout.addView(title);

        TextView back = new TextView(getContext());
        back.setText("返回");
        back.setTextColor(Color.parseColor("#FF3400"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then finishes the activity; the null check covers a click that
                // arrives after the fragment has been detached.
                dismissAllowingStateLoss();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        layout.addView(back);
        return layout;
    }
}
