/*
 * Binds one entry of a full review list: the reviewer's round-cropped avatar, name, date, SKU
 * text, a nested image grid and the review text. Each bind gives the nested list a new
 * CommentImagesAdapter built from the entry's image URLs, so the grid shows only the current
 * entry's list.
 */
package com.prirevo.app.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.CommentListBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.ui.adapter.CommentImagesAdapter;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

/**
 * description：所有评价的布局
 */
public class EvaluateGridViewHolder extends RVBaseItemView<CommentListBean.CommentListInfo.CommentListItem> {

    private Context context;

    private AppCompatImageView ivEvaluateUser;

    private FamiliarRecyclerView rvUserEvaluateImage;

    private TextView tvEvaluateSku;

    private TextView tvEvaluateDate;

    private TextView tvEvaluateContent;

    private TextView tvEvaluateUser;

    private CommentImagesAdapter adapter;

    public EvaluateGridViewHolder(Context mContext, CommentListBean.CommentListInfo.CommentListItem mData) {
        super(mData);
        this.context = mContext;
    }

    @Override
    public void onDetachedCallBack() {

    }

    @Override
    public int getItemType() {
        return 11;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_evaluate_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        // mData must be non-null: unlike the other holders here, this bind has no null check and
        // dereferences it right away.
        ivEvaluateUser = holder.getView(R.id.ivEvaluateUser);
        rvUserEvaluateImage = holder.getView(R.id.rvUserEvaluateImage);
        tvEvaluateSku = holder.getView(R.id.tvEvaluateSku);
        tvEvaluateDate = holder.getView(R.id.tvEvaluateDate);
        tvEvaluateContent = holder.getView(R.id.tvEvaluateContent);
        tvEvaluateUser = holder.getView(R.id.tvEvaluateUser);
        //1.图片加载
        GlideUtil.loadCircle(context, mData.getMemberAvatar(),
                ivEvaluateUser, R.drawable.bg_default_user_icon);
        ViewUtil.setText(tvEvaluateUser, mData.getMemberName());
        ViewUtil.setText(tvEvaluateDate, mData.getCreatedAt());
        // Removes every literal [""] sequence from the SKU name, so Red[""] becomes Red. A null
        // name shows as empty text.
        ViewUtil.setText(tvEvaluateSku,mData.getSkuName()!=null?mData.getSkuName().replaceAll("\\[\"\"\\]",""):"");
        // The image URL field is divided at ';' into a list, with one entry per image in the grid.
        List<String> list = ListUtil.getList(ListUtil.doSplit(mData.getImgUrl(), ";"));
        adapter = new CommentImagesAdapter(list);
        rvUserEvaluateImage.setAdapter(adapter);
        //2.商品评价内容
        if (!TextUtils.isEmpty(mData.getComment())) {
            tvEvaluateContent.setText(mData.getComment());
        } else {
            tvEvaluateContent.setText("");
        }
    }
}
