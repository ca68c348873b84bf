/*
 * Shows a product's detail HTML inside a list row. bindViewHolder stores the row's container and
 * creates or relocates the binder's WebView. setDataContent is reached through BaseDataBinder once
 * the row is bound; it formats the HTML with HtmlTextUtil and loads it into that WebView, or hides
 * the WebView when the text is empty. destroyView is the only place the WebView is destroyed.
 */
package com.prirevo.app.itembinder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prirevo.app.R;
import com.prirevo.app.itembinder.bean.GroupDbDetailImagesBean;
import com.prirevo.app.util.HtmlTextUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.tencent.smtt.sdk.WebView;

/**
 * 产品详细图片
 *
 *
 *
 */

public class GroupDbGoodsImagesItemBinder extends BaseDataBinder<GroupDbDetailImagesBean, String> {
    /**
     * Shows product detail HTML in one WebView, created on the first bind and attached only when
     * content is present.
     */
    private static final String TAG = "GroupDbGoodsImagesItemBinder";

    private FrameLayout layoutDetailImages;

    @Override
    public int getLayoutId() {
        return R.layout.item_group_db_detail_images;
    }


    @Override
    public void bindViewHolder(BaseViewHolder holder, GroupDbDetailImagesBean data) {
        layoutDetailImages = holder.getView(R.id.layoutDetailImages);

        // One WebView per binder: a rebind keeps it, and moves it into this row if another row
        // holds it, so destroyView destroys the only one.
        if (llDetailImages == null) {
            llDetailImages = new WebView(getContext());
            llDetailImages.setHorizontalScrollBarEnabled(false);
            llDetailImages.setVerticalScrollBarEnabled(false);
        } else if (llDetailImages.getParent() instanceof ViewGroup && llDetailImages.getParent() != layoutDetailImages) {
            ((ViewGroup) llDetailImages.getParent()).removeView(llDetailImages);
            layoutDetailImages.removeAllViews();
            layoutDetailImages.addView(llDetailImages);
        }

    }

    @Override
    public void setDataContent(String data, BaseDataBinder baseItemBinder) {
        LogUtils.i("setDataContent", TAG + " setDataContent2222...... llDetailImages " + llDetailImages);
        if (!TextUtils.isEmpty(data)) {
            // 显示详细图片
            ViewUtil.showViews(llDetailImages);
            // Clearing the container first matters, because adding a view that already has this
            // container as its parent would throw.
            layoutDetailImages.removeAllViews();
            layoutDetailImages.addView(llDetailImages);
            String content = HtmlTextUtil.formatImageContent(data);
            // With a null base URL, relative links in the HTML have no base to resolve against.
            llDetailImages.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        } else {
            // 不显示详细图片
            ViewUtil.goneViews(llDetailImages);
        }
    }


    private WebView llDetailImages;

    public void destroyView() {

        if (llDetailImages != null) {

            // Posting to the WebView's own queue runs the destroy and the container clear on the
            // UI thread, after work already queued there.
            llDetailImages.post(new Runnable() {
                @Override
                public void run() {
                    // Any exception is only printed, so a failed destroy does not crash the app.
                    try {
                        llDetailImages.destroy();
                        layoutDetailImages.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }
}
