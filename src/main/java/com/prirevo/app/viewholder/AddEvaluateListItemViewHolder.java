/*
 * Binds one product in the evaluation form: its name, SKU and image, a star rating with a text
 * label, a comment box, an anonymity checkbox and a photo grid. Rating, comment and anonymity
 * edits are written straight into the bound ProductListInfo fields describeLevel, comment and
 * isAnonymity. Chosen photos are kept in photoList. The grid shows allItemList, which is photoList
 * plus a trailing "+" tile while there are fewer than six photos. Tapping the tile opens a bottom
 * dialog that starts the camera (after a permission check) or the gallery through PictureSelector,
 * and MyImageResultCallback appends the results and rebuilds the grid.
 */
package com.prirevo.app.viewholder;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.EvaluateAddPhotoBean;
import com.prirevo.app.bean.ProductListInfo;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.ui.GlideCacheEngine;
import com.prirevo.app.ui.GlideEngine;
import com.prirevo.app.ui.adapter.EvaluateAddPhotoAdapter;
import com.prirevo.app.util.RecyclerViewUtil;
import com.prirevo.app.view.CustomRatingBar;
import com.prirevo.app.view.ResizableCheckBox;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageResultCallbackListener;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加评价列表,每一个商品
 */
public class AddEvaluateListItemViewHolder extends RVBaseItemView<ProductListInfo> implements EvaluateAddPhotoAdapter.OnPhotoItemListener {


    /**
     * Returned by getItemType.
     */
    public static final int VIEW_TYPE = -137;

    /**
     * These codes are only switch keys for getPicFrom; they are not passed to Android as request
     * codes.
     */
    private static final int CAPTURE_IMAGE_CAMERA = 100; // 拍照
    private static final int IMAGE_STORE = 200; // 图库

    /**
     * Caps photoList; once it holds six photos the "+" tile is dropped and both pickers refuse
     * with a toast.
     */
    private static final int MAX_PHOTO_COUNT = 6;//图片最多选择的数量
    /**
     * Needs an Activity, not just a Context, for the dialog's screen width, the runtime permission
     * request and PictureSelector.
     */
    private Activity context;
    private Dialog mPicChsDialog; // 拍照弹出层
    private FamiliarRecyclerView rvItemPhoto;   //图片列表
    private TextView tvPrdName;       //商品名字
    private AppCompatImageView ivPrdImage;   //商品图片
    private TextView tvPrdSku;           //商品sku
    private TextView tv_score_logistics_quality_desc; // 收到商品描述
    private CustomRatingBar crb_score_logistics_quality;// 收到商品评分
    private TextView etEvaluate;           //评价
    private EvaluateAddPhotoAdapter photoAdapter;
    private ResizableCheckBox checkboxAnonymity;  // 匿名评价选项

    /**
     * Holds only real photos; positions here match grid positions because the "+" tile is always
     * appended last in allItemList.
     */
    private List<EvaluateAddPhotoBean> photoList = new ArrayList<>();
    /**
     * Adapter-facing list, rebuilt from photoList each time the grid changes: the photos followed
     * by the "+" tile if below the cap.
     */
    private List<EvaluateAddPhotoBean> allItemList = new ArrayList<>();
    /**
     * Single shared "+" tile, created on the first bind and reused by every rebuild.
     */
    private EvaluateAddPhotoBean addPhotoBean;

    public AddEvaluateListItemViewHolder(Activity context, ProductListInfo data) {
        super(data);
        this.context = context;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Builds the picker dialog up front so onAddPhotoItem can normally just show it.
        initPhotoDialog();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_add_evaluate_list_item, parent, false);
        RVBaseViewHolder baseViewHolder = new RVBaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ivPrdImage = holder.getView(R.id.ivPrdImage);
        rvItemPhoto = holder.getView(R.id.rvItemPhoto);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvItemPhoto);
        tvPrdName = holder.getView(R.id.tvPrdName);
        // The field is a TextView, but the cast requires the layout to hold an EditText.
        etEvaluate = (EditText) holder.getView(R.id.etEvaluate);
        // The "+" tile is created once and allItemList is rebuilt from photoList on every bind, so
        // rebinding the same item still shows a single tile.
        if (addPhotoBean == null) {
            addPhotoBean = new EvaluateAddPhotoBean(true);     //+号添加图片bean对象
        }
        allItemList.clear();
        allItemList.addAll(photoList);
        if (photoList.size() < MAX_PHOTO_COUNT)
            allItemList.add(addPhotoBean); //图片列表放加号

        // A fresh adapter is set on every bind, so a recycled grid never keeps the previous
        // product's photos.
        photoAdapter = new EvaluateAddPhotoAdapter(allItemList);
        photoAdapter.setOnPhotoItemListener(this);
        rvItemPhoto.setAdapter(photoAdapter);
        tv_score_logistics_quality_desc = holder.getView(R.id.tv_score_logistics_quality_desc);
        crb_score_logistics_quality = holder.getView(R.id.crb_score_logistics_quality);
        checkboxAnonymity = holder.getView(R.id.checkboxAnonymity);
        // Maps the checkbox state at click time: checked stores "0" and unchecked stores "1". The
        // view's selected state mirrors the stored value.
        checkboxAnonymity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkboxAnonymity.isChecked()) {
                    mData.isAnonymity = "0"; // 非匿名
                    v.setSelected(false);
                } else {
                    mData.isAnonymity = "1"; // 匿名
                    v.setSelected(true);
                }
            }
        });


        // Views are recycled across products, so the watcher added on an earlier bind is kept in a
        // tag and removed here. Without this, typing would also overwrite the comment of whichever
        // product used this view before.
        Object oldWatcher = etEvaluate.getTag(R.id.etEvaluate);
        if (oldWatcher instanceof TextWatcher) {
            etEvaluate.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole text from the view rather than the changed span, so
                // mData.comment always equals the box's full content.
                mData.comment = etEvaluate.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etEvaluate.addTextChangedListener(commentWatcher);
        etEvaluate.setTag(R.id.etEvaluate, commentWatcher);

        // Stores the star count as a string, for example 4 becomes "4", and shows the matching
        // label from getScoreDesc.
        crb_score_logistics_quality.setOnRatingChangeListener(new CustomRatingBar.onStarChangedListener() {

            @Override
            public void onStarChange(CustomRatingBar ratingBar, int starCount) {
                mData.describeLevel = String.valueOf(starCount);
                tv_score_logistics_quality_desc.setText(getScoreDesc(starCount));

            }
        });


        tvPrdSku = holder.getView(R.id.tvPrdSku);
        // Listeners are already attached at this point; with no model, the product views simply
        // keep their old content.
        if (mData == null) {
            return;
        }
        //商品名字
        ViewUtil.setText(tvPrdName, mData.getProductName());
        //商品sku
        ViewUtil.setText(tvPrdSku, mData.getProductSku());
        //商品图片
        String imgUr = null;
        // The catch covers getSkus() or anything it returns failing. In that case imgUr stays null
        // and the product's own image is loaded instead.
        try {
            imgUr = mData.getSkus().getImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(imgUr)) {
            GlideUtil.load(context, imgUr, ivPrdImage, R.drawable.bg_image_default);
        } else {
            GlideUtil.load(context, mData.getProductImg(), ivPrdImage, R.drawable.bg_image_default);
        }

        // Seeds the model from the current widget state for values not yet set, so a product the
        // user never touches still carries a rating, comment and anonymity flag.
        if (mData.describeLevel == null) {
            // Seeds the rating from the bar's current value on first bind, so an untouched product
            // still has a level.
            mData.describeLevel = String.valueOf(crb_score_logistics_quality.getRating());
        }
        if (mData.comment == null) {
            mData.comment = etEvaluate.getText().toString();
        } else {
            // Restoring saved text fires the watcher registered above, which writes the same
            // string back into mData.comment.
            etEvaluate.setText(mData.comment);
        }
        // Uses the same checked-to-"0", unchecked-to-"1" mapping as the click handler.
        if (mData.isAnonymity == null) {
            if (checkboxAnonymity.isChecked()) {
                mData.isAnonymity = "0"; // 非匿名
            } else {
                mData.isAnonymity = "1"; // 匿名
            }
        }
    }

    @Override
    public void onAddPhotoItem() {
        // Recreates the dialog if it was never built before showing it.
        if (mPicChsDialog != null) {
            mPicChsDialog.show();
        } else {
            initPhotoDialog();
            mPicChsDialog.show();
        }
    }

    /**
     * @return 获取加号之前的所有图片
     */
    public List<EvaluateAddPhotoBean> getPhotoList() {
        // Returns the live list, not a copy, so changes made by the caller affect this grid.
        return photoList;
    }

    @Override
    public void onDeletePhotoItem(int position) {
        // The position indexes photoList. For example, with 6 photos, deleting index 2 leaves 5
        // photos, and the "+" tile reappears as the sixth entry.
        allItemList.clear();
        EvaluateAddPhotoBean photoBean = ListUtil.getItem(photoList, position);
        if (photoBean != null) {  // +号的时候不存在删除，隐藏item不用移除
            photoList.remove(photoBean);
            allItemList.addAll(photoList);
            if (photoList.size() < MAX_PHOTO_COUNT)
                allItemList.add(addPhotoBean);
            photoAdapter.setList(allItemList);
        }
    }


    /**
     * 初始化图片选择弹框
     */
    private void initPhotoDialog() {
        // Pins the dialog to the bottom of the screen and stretches it to the full display width.
        mPicChsDialog = new Dialog(context, R.style.floag_dialog);
        mPicChsDialog.setContentView(R.layout.dialog_pic_choose);

        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window win = mPicChsDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();

        win.setGravity(Gravity.BOTTOM);
        lp.width = d.getWidth(); // 宽度为屏幕宽度
        mPicChsDialog.getWindow().setAttributes(lp);
        TextView btn_photo = mPicChsDialog.findViewById(R.id.chos_camera);
        TextView btn_picture = mPicChsDialog.findViewById(R.id.pic_lib);
        TextView btn_cancel = mPicChsDialog.findViewById(R.id.anchor_btn_cancel);

        // 拍照
        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option starts its picker and then dismisses the sheet; cancel only
                // dismisses it.
                getPicFrom(CAPTURE_IMAGE_CAMERA);
                mPicChsDialog.dismiss();
            }
        });
        // 从图库里选择
        btn_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPicFrom(IMAGE_STORE);
                mPicChsDialog.dismiss();
            }
        });
        // 取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicChsDialog.dismiss();
            }
        });

    }


    /**
     * 从某个位置获取照片
     *
     * @param type
     */
    private void getPicFrom(int type) {
        switch (type) {
            case CAPTURE_IMAGE_CAMERA:// 相机
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    // This branch only requests the camera permission with code 3; the camera is
                    // not opened on this tap.
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 3);

                }
                break;
            case IMAGE_STORE:
                chooseImage();
                break;

        }
    }

    private void takePhoto() {
        // Checked here as well as by the tile, because the dialog can be reopened while the list
        // is full.
        if (photoList.size() >= MAX_PHOTO_COUNT) {
            ToastUtils.getInstance().show("最多选择" + MAX_PHOTO_COUNT + "张图片");
            return;
        }
        // Camera capture of a single image, compressed at quality 80 unless it is under 100 KB,
        // and returned to MyImageResultCallback.
        PictureSelector.create(context)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureWindowAnimationStyle(null)
                .maxSelectNum(1)// 最大图片选择数量
                .isUseCustomCamera(false)
                .minSelectNum(1)// 最小选择数量
                .selectionMode(1)// 单选
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .isPreviewImage(false)// 是否可预览图片
                .isPreviewVideo(false)
                .isCamera(false)
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .glideOverride(160, 160)// 显示大小 单位像素 暂无用
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .showCropFrame(false)// 是否显示裁剪矩形
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isOpenClickSound(false)// 是否开启点击声音 Boolean
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(new MyImageResultCallback());
    }


    //从图库中选择

    private void chooseImage() {
        if (photoList.size() >= MAX_PHOTO_COUNT) {
            ToastUtils.getInstance().show("最多选择" + MAX_PHOTO_COUNT + "张图片");
            return;
        }
        // Limits the gallery to the free slots, for example 4 existing photos allow at most 2
        // more.
        int count = MAX_PHOTO_COUNT - photoList.size();
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureWindowAnimationStyle(null)
                .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                .maxSelectNum(count)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1) // 视频最大选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高,默认为true
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高,默认为false
                .isOriginalImageControl(false)// 是否显示原图复选框
                .selectionMode(2)// 多选
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(false)
                .isCamera(true)
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .showCropFrame(false)// 是否显示裁剪矩形
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isOpenClickSound(false)// 是否开启点击声音
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(new MyImageResultCallback());
    }


    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }

    /**
     * @param score 评价分数 1~5
     * @return 评价分数所对应的描述
     */
    public String getScoreDesc(int score) {
        // Scores of 1 or less, including 0, map to the lowest label, and anything above 4 maps to
        // the highest. For example, 3 gives "一般".
        if (score <= 1) {
            return "很差";
        }
        if (score == 2) {
            return "差";
        }
        if (score == 3) {
            return "一般";
        }
        if (score == 4) {
            return "良好";
        }
        return "非常好";
    }


    /**
     * Shared result handler for camera and gallery. It appends the new photos after the existing
     * ones and pushes the rebuilt list to the adapter. Duplicates are not filtered.
     */
    private class MyImageResultCallback implements OnImageResultCallbackListener<LocalMedia> {

        @Override
        public void onImageResult(List<LocalMedia> result) {
            if (!ListUtil.isEmpty(result)) {
                allItemList.clear();
                List<EvaluateAddPhotoBean> temp = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    // Prefers the compressed file's path and falls back to the original path when
                    // the image was not compressed.
                    if (result.get(i).isCompressed()) {
                        temp.add(new EvaluateAddPhotoBean(result.get(i).getCompressPath()));
                    } else {
                        temp.add(new EvaluateAddPhotoBean(result.get(i).getPath()));
                    }
                }
                photoList.addAll(temp);
                allItemList.addAll(photoList);
                // For example, 4 existing photos plus 2 new ones make 6, so no "+" tile is added.
                if (photoList.size() < MAX_PHOTO_COUNT)
                    allItemList.add(addPhotoBean);
                photoAdapter.setList(allItemList);
            }
            for (LocalMedia media : result) {
            }
        }

        @Override
        public void onImageCancel() {
        }
    }
}
