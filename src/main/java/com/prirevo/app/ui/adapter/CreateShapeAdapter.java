/*
 * Lists share images as a grid of thumbnails with a selectable check mark, built from
 * ShapeShareImageBeen entries that hold a url and an isSelect flag. addList and setList both
 * replace the adapter's contents and call notifyDataSetChanged. Tapping a thumbnail opens
 * PreviewBigImageActivity over all urls, starting at the tapped one. Tapping the check mark flips
 * the entry's flag and reports its url and position to the OnClickImgListener. The check mark's
 * look is taken from isSelect each time a row is bound.
 */
package com.prirevo.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.ui.PhotoImgInfo;
import com.prirevo.app.ui.activity.PreviewBigImageActivity;
import com.calrolix.lib.base.util.ListUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateShapeAdapter extends RecyclerView.Adapter<CreateShapeAdapter.CreateShapeHolder> {

    /**
     * Owned by the adapter and never reassigned; callers' entries are copied in, not kept by
     * reference.
     */
    private List<ShapeShareImageBeen> imgList = new ArrayList<>();
    private Context mContext;
    private OnClickImgListener onClickImgListener;
    public interface OnClickImgListener{
        void setOnSelectImgListener(String  imgUrl,int position);
    }
    public CreateShapeAdapter(Context mContext){
        this.mContext = mContext;
    }
    /**
     * Replaces rather than appends: existing entries are cleared first, so calling it twice in a
     * row leaves only the second list.
     */
    public void addList(List<ShapeShareImageBeen>list){
        if(imgList.size()>0){
            imgList.clear();
        }
        imgList.addAll(list);
        notifyDataSetChanged();
    }
    public void setList(List<ShapeShareImageBeen>list){
        if(imgList.size()>0){
            imgList.clear();
        }
        addList(list);
    }
    public void setOnClickImgListener(OnClickImgListener onClickImgListener){
        this.onClickImgListener = onClickImgListener;
    }
    @Override
    public CreateShapeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_createshape, parent, false);
        return new CreateShapeHolder(view);
    }

    @Override
    public void onBindViewHolder(CreateShapeHolder holder, final int position) {
        // A null entry leaves this holder untouched.
        if(imgList.get(position)==null){
            return;
        }
        ShapeShareImageBeen shareImage = imgList.get(position);
        holder.checkBox.setSelected(shareImage.isSelect);
        GlideUtil.load(mContext, shareImage.url, holder.imageView3, R.drawable.bg_image_default);
        holder.imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the bind-time position against a list that has since shrunk. With 5
                // images and position 3, five urls go to the preview, which opens on the fourth.
                if (ListUtil.isNotEmpty(imgList) && imgList.size() > position) {
                    Intent intent = new Intent(holder.itemView.getContext(), PreviewBigImageActivity.class);
                    List<PhotoImgInfo> list = new ArrayList<>();
                    for (int j = 0; j < imgList.size(); j++) {
                        list.add(new PhotoImgInfo(imgList.get(j).url));
                    }
                    intent.putExtra("extra_image_info", (Serializable) list);
                    intent.putExtra("extra_image_list_position", position);
                    holder.itemView.getContext().startActivity(intent);
                }
            }
        });
        // The flag is toggled only when a listener is set, so without one the tap does nothing.
        // The flip changes only the bean; the view's selected state follows from isSelect on the
        // next bind.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=onClickImgListener){
                    if(shareImage.isSelect){
                        shareImage.setSelect(false);
                    }else{
                        shareImage.setSelect(true);
                    }
                    // The listener receives the url and the bind-time position, while the new
                    // selection state lives only on the bean.
                    onClickImgListener.setOnSelectImgListener(shareImage.url,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Equals the list size; an empty list yields 0.
        return imgList.size() > 0 ? imgList.size() : 0;
    }


    public class CreateShapeHolder extends RecyclerView.ViewHolder {
        private ImageView imageView3;
        private AppCompatImageView checkBox;
        public CreateShapeHolder(View itemView) {
            super(itemView);
            imageView3 	= (ImageView) itemView.findViewById(R.id.imageView3);
            checkBox 	= (AppCompatImageView) itemView.findViewById(R.id.checkBox);
        }
    }
}
