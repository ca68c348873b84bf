/*
 * Lists local videos as rows with a thumbnail and a duration label, using BaseQuickAdapter with
 * the list passed to the constructor; convert fills one row each time it is bound.
 */
package com.prirevo.app.ui.adapter;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.LocalVideoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;

import java.io.File;
import java.util.List;

public class LocalVideoAdapter extends BaseQuickAdapter<LocalVideoBean, BaseViewHolder> {

    public LocalVideoAdapter(List<LocalVideoBean> localVideoBeanList) {
        super(R.layout.item_local_video, localVideoBeanList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LocalVideoBean item) {
        TextView videoTip = baseViewHolder.getView(R.id.video_tip);
        ImageView imageView = baseViewHolder.getView(R.id.image_view);
        RequestOptions options = new RequestOptions();
        // The placeholder and the error image are both the default image, and override asks Glide
        // to decode the thumbnail at 130 by 130 pixels instead of its full size.
        options.error(R.drawable.bg_image_default).placeholder(R.drawable.bg_image_default).override(130, 130);
        // The thumbnail is read from a file path, which is turned into a file Uri for Glide.
        File file = new File(item.getThumbPath());
        Glide.with(imageView.getContext()).load(Uri.fromFile(file)).apply(options).into(imageView);

        // The duration is divided by 1000 before formatting, so a value of 65000 reaches
        // convertSecondsToTime as 65.
        baseViewHolder.setText(R.id.video_duration, DateUtil.convertSecondsToTime(item.getDuration() / 1000L));
    }
}
