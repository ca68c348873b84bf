/*
 * Drives the photo grid of an evaluation form. Each EvaluateAddPhotoBean is either a real photo
 * with a path and a delete badge, or the add tile flagged isAddPhotoImg, which shows the
 * ic_add_photo drawable. Taps are reported through OnPhotoItemListener: a tap on the add tile
 * calls onAddPhotoItem, and a tap on a delete badge calls onDeletePhotoItem with that row's
 * position. The list is shared with the caller and can be swapped through setList, which then asks
 * RecyclerViewUtil to refresh.
 */
package com.prirevo.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.EvaluateAddPhotoBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAddPhotoAdapter extends RecyclerView.Adapter<EvaluateAddPhotoAdapter.GridViewHolder> {

    private List<EvaluateAddPhotoBean>           mList;
    private OnPhotoItemListener  mOnPhotoItemListener = null;

    public EvaluateAddPhotoAdapter(List<EvaluateAddPhotoBean> list) {
        // The caller's list is kept by reference, so changes the caller makes to it show here once
        // the adapter is refreshed.
        mList = list == null ? new ArrayList<>() : list;
    }

    public void setList(List<EvaluateAddPhotoBean> list) {
        // A null list is ignored and the current one is kept.
        if (list != null) {
            mList = list;
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, mList);
        }
    }

    @Override
    public EvaluateAddPhotoAdapter.GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_photo, parent, false);
        return new EvaluateAddPhotoAdapter.GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EvaluateAddPhotoAdapter.GridViewHolder holder, final int position) {
        final EvaluateAddPhotoBean item = mList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the add tile reacts to a row tap; a tap on a photo row makes no call.
                if (mOnPhotoItemListener != null && item.isAddPhotoImg) {
                    mOnPhotoItemListener.onAddPhotoItem();
                }
            }
        });
        holder.ivDeleteEvaluatePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPhotoItemListener != null) {
                    // Passes the position fixed at bind time, so after a removal the rows must be
                    // rebound before their positions match the list again.
                    mOnPhotoItemListener.onDeletePhotoItem(position);
                }
            }
        });

        // Both branches set the badge's visibility, since holders are reused and a row that showed
        // a photo may next show the add tile.
        if (item.isAddPhotoImg) {
            ViewUtil.goneViews(holder.ivDeleteEvaluatePhoto);
            GlideUtil.load(holder.ivEvaluatePhoto.getContext(), R.drawable.ic_add_photo, holder.ivEvaluatePhoto);
        } else {
            ViewUtil.showViews(holder.ivDeleteEvaluatePhoto);
            GlideUtil.load(holder.ivEvaluatePhoto.getContext(), item.imgPath, holder.ivEvaluatePhoto, R.drawable.bg_image_default);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnPhotoItemListener(OnPhotoItemListener listener) {
        this.mOnPhotoItemListener = listener;
    }

    /**
     * ViewHolder实体类
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView ivEvaluatePhoto;
        final AppCompatImageView ivDeleteEvaluatePhoto;

        GridViewHolder(View itemView) {
            super(itemView);
            ivEvaluatePhoto = itemView.findViewById(R.id.ivEvaluatePhoto);
            ivDeleteEvaluatePhoto = itemView.findViewById(R.id.ivDeleteEvaluatePhoto);
        }
    }

    public interface OnPhotoItemListener {
        void onAddPhotoItem();
        void onDeletePhotoItem(int position);
    }
}
