/*
 * A FrameLayout that shows a rotating ticker of headline entries, each one an avatar plus a line
 * of text built from the entry's phone and saved-money values. setDataList copies the list and
 * rebuilds the ViewFlipper's children. The inflated container is attached to this view only on the
 * first non-empty fill, and startAutoScroll and stopAutoScroll control flipping from outside.
 */
package com.prirevo.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.home.bean.HomeHeadLineBean;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FlipperNewsView extends FrameLayout {

    private View mView;
    private ViewFlipper viewFlipperNews;
    private List<HomeHeadLineBean> mHeadLineList = new ArrayList<>();

    public FlipperNewsView(Context context) {
        super(context);
        setView(context);
    }

    public FlipperNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        // The layout is inflated without a parent, so nothing is shown until setViews adds mView.
        mView = LayoutInflater.from(context).inflate(R.layout.view_layout_flipper_news, null, false);
        viewFlipperNews = mView.findViewById(R.id.viewFlipperNews);
    }

    public void setDataList(List<HomeHeadLineBean> list) {
        // An empty or null list is ignored, so the previous entries stay on screen.
        if (ListUtil.isNotEmpty(list)) {
            this.mHeadLineList.clear();
            this.mHeadLineList.addAll(list);
            setViews();
        }
    }

    private void setViews() {
        if (mHeadLineList.size() > 0) {
            // Old pages are removed first, so calling setDataList again replaces the pages rather
            // than appending to them.
            viewFlipperNews.removeAllViews();
            int count = mHeadLineList.size();
            for (int i = 0; i < count; i++) {
                View view = View.inflate(getContext(), R.layout.flipper_news_view, null);
                AppCompatImageView ivAvatar = view.findViewById(R.id.ivHeadLineAvatar);
                TextView tvContent = view.findViewById(R.id.tv_title1);
                HomeHeadLineBean info = mHeadLineList.get(i);
                GlideUtil.loadCircle(getContext(), info.getAvatar(), ivAvatar, R.drawable.bg_default_user_icon);
                // The text is the phone value passed through StringUtil.phoneEnd4Num, then "节省下",
                // then the amount from StringUtil.replaceSurplusZero, then "元".
                tvContent.setText(StringUtil.phoneEnd4Num(info.getPhone()) + "节省下" + StringUtil.replaceSurplusZero(info.getSaveMoney()) + "元");
                tvContent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                viewFlipperNews.addView(view);
            }
            viewFlipperNews.setInAnimation(getContext(), R.anim.news_in);
            viewFlipperNews.setOutAnimation(getContext(), R.anim.news_out);
            // With auto start on, the flipper begins flipping once it is attached to a window and
            // changes page every 5000 ms.
            viewFlipperNews.setAutoStart(true);
            viewFlipperNews.setFlipInterval(5000);
            // The parent check keeps mView from being added twice on later refreshes, which
            // addView would reject.
            if (mView.getParent() == null) {
                addView(mView);
            }
        }
    }

    public void startAutoScroll() {
        if (viewFlipperNews != null) {
            viewFlipperNews.startFlipping();
        }
    }

    public void stopAutoScroll() {
        if (viewFlipperNews != null) {
            viewFlipperNews.stopFlipping();
        }
    }
}
