/*
 * Binds one product comment row: reviewer avatar and name, a star score, the comment text and a
 * grid of comment images. convert() reads each field from the item and writes it into views that
 * are fetched again on each call, so recycled rows get new values.
 */
package com.prirevo.app.itembinder;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.CommentListBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.ui.adapter.CommentImagesAdapter;
import com.prirevo.app.view.CustomRatingBar;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class PrdDetailCommendItemBinder extends QuickItemBinder<CommentListBean.CommentListInfo.CommentListItem> {

    private AppCompatImageView ivEvaluateUser;
    private FamiliarRecyclerView rvUserEvaluateImage;
    private TextView tvEvaluateContent;

    private TextView tvEvaluateUser;

    /**
     * Star bar for the describe level; its value is recomputed from each item.
     */
    private CustomRatingBar crb_desc_quality;

    private CommentImagesAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.item_prd_detail_commend_view;
    }

    @Override
    public void convert(BaseViewHolder helper, CommentListBean.CommentListInfo.CommentListItem item) {

        ivEvaluateUser = helper.getView(R.id.ivEvaluateUser);
        rvUserEvaluateImage = helper.getView(R.id.rvUserEvaluateImage);
        tvEvaluateContent = helper.getView(R.id.tvEvaluateContent);
        tvEvaluateUser = helper.getView(R.id.tvEvaluateUser);

        crb_desc_quality = helper.getView(R.id.crb_desc_quality);
        // A parsed score of zero or less, for example 0 or -1, is shown as 5 stars.
        float score = ParseUtil.parseFloat(item.getDescribeLevel());

        score = score <= 0 ? 5F : score;

        crb_desc_quality.setStar(score);

        // Loads the avatar as a circle, falling back to the default user drawable.
        GlideUtil.loadCircle(helper.itemView.getContext(),
                item.getMemberAvatar(),
                ivEvaluateUser,
                R.drawable.bg_default_user_icon);

        ViewUtil.setText(tvEvaluateUser,
                item.getMemberName());

        // Image URLs come as one string split on ";", so "a.jpg;b.jpg" gives two entries for the
        // image grid.
        List<String> comment_images = ListUtil.getList(ListUtil.doSplit(item.getImgUrl(), ";"));

        // A new image adapter is made for every bound item, so a recycled row never shows an
        // earlier item's images.
        adapter = new CommentImagesAdapter(comment_images);
        rvUserEvaluateImage.setAdapter(adapter);

        // Empty comments clear the text, so a recycled view does not keep the text from an earlier item.
        if (!TextUtils.isEmpty(item.getComment())) {
            tvEvaluateContent.setText(item.getComment());
        } else {
            tvEvaluateContent.setText("");
        }
    }

}
