/*
 * Backs the photo grid of a seeding post editor, where each SeedingAddPhotoBean is either a picked
 * photo or the add-photo placeholder flagged by isAddPhotoImg. convert draws the placeholder icon
 * with no delete button, draws real photos from imgPath with a delete button, and routes taps to
 * the one OnPhotoItemListener set through setOnPhotoItemListener. getSeedingAddPhotoList gives the
 * caller only the real photos, each stamped with its index in the adapter data.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.SeedingAddPhotoBean;
import com.prirevo.app.glide.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 发布种草图片列表适配器
 * 
 */
public class SeedingAddPhotoAdapter extends BaseQuickAdapter<SeedingAddPhotoBean, BaseViewHolder> {

    /**
     * Stays null until setOnPhotoItemListener is called; both click handlers check it, so taps
     * before then are ignored.
     */
    private OnPhotoItemListener mOnPhotoItemListener = null;

    public SeedingAddPhotoAdapter() {
        super(R.layout.item_seeding_photo);
    }

    /**
     * Changes the beans it returns: for data [photoA, placeholder, photoB] it sets
     * upLoadImagePosition to 0 and 2 and returns [photoA, photoB]; empty data gives a new empty
     * list.
     */
    public List<SeedingAddPhotoBean> getSeedingAddPhotoList() {
        List<SeedingAddPhotoBean> localPhotos = new ArrayList<>();
        if (ListUtil.isEmpty(getData())) {
            return localPhotos;
        } else {
            for (int i = 0; i < getData().size(); i++) {
                SeedingAddPhotoBean mBean = getData().get(i);
                if (!mBean.isAddPhotoImg) {
                    mBean.upLoadImagePosition = i;
                    localPhotos.add(mBean);
                }
            }
        }
        return localPhotos;
    }

    @Override
    protected void convert(BaseViewHolder holder, final SeedingAddPhotoBean item) {
        AppCompatImageView ivPhoto = holder.getView(R.id.ivSeedingPhoto);
        AppCompatImageView ivDelete = holder.getView(R.id.ivDeleteSeedingPhoto);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //增加照片
                // Only the placeholder reacts to a whole-item tap; a tap on a real photo does
                // nothing here.
                if (mOnPhotoItemListener != null && item.isAddPhotoImg) {
                    mOnPhotoItemListener.onAddPhotoItem();
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //删除照片
                if (mOnPhotoItemListener != null) {
                    // The position is looked up at tap time, not captured at bind time, so it
                    // still matches the item after earlier deletions have shifted the list.
                    mOnPhotoItemListener.onDeletePhotoItem(getItemPosition(item));
                }
            }
        });

        if (item.isAddPhotoImg) {
            ViewUtil.goneViews(ivDelete);
            GlideUtil.load(holder.itemView.getContext(), R.drawable.ic_seeding_add_photo, ivPhoto);
        } else {
            ViewUtil.showViews(ivDelete);
            GlideUtil.load(holder.itemView.getContext(), item.imgPath, ivPhoto, R.drawable.img_default_shape_110_110);
        }
    }


    public void setOnPhotoItemListener(OnPhotoItemListener mOnPhotoItemListener) {
        this.mOnPhotoItemListener = mOnPhotoItemListener;
    }

    public interface OnPhotoItemListener {

        void onAddPhotoItem();

        void onDeletePhotoItem(int position);
    }
}
