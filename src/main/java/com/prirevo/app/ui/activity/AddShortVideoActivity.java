/*
 * Publishes a short video: the user picks one video from the gallery (sent to the trimmer when
 * longer than 15 s), a frame from it is shown as the cover, and tapping save runs a chain of
 * presenter requests. The cover upload (1) succeeds into the video upload (2), which succeeds into
 * the publish request (3). Each step is started from getDataSuccess of the step before.
 * mUploadShortVideoParam collects fields along the way. The "differentiate" extra selects category
 * mode ("2"), where a category must be picked, or product-link mode, where a linked product
 * arrives through an EventBus VideoLinkPrdEvent. Failures come back through onError with negative
 * request types.
 */
package com.prirevo.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.SearchCategoryBean;
import com.prirevo.app.bean.ShortVideoUploadResultBean;
import com.prirevo.app.bean.UploadShortVideoParam;
import com.prirevo.app.bean.msg.AddShortVideoSuccessEvent;
import com.prirevo.app.bean.msg.VideoLinkPrdEvent;
import com.prirevo.app.contract.AddShortVideoPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.dialog.SureDialog;
import com.prirevo.app.glide.GlideApp;
import com.prirevo.app.mine.ChooseTextUtil;
import com.prirevo.app.share.ShareImgUtil;
import com.prirevo.app.ui.GlideEngine;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.OpenPermissionUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.DrawableTextView;
import com.prirevo.app.view.poster.BitmapUtil;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.v3.FragmentWaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageResultCallbackListener;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.ixvalor.videocroplibrary.features.compress.VideoCompressor;
import com.ixvalor.videocroplibrary.features.trim.VideoTrimmerActivity;
import com.ixvalor.videocroplibrary.features.trim.VideoTrimmerUtil;
import com.ixvalor.videocroplibrary.interfaces.VideoCompressListener;
import com.ixvalor.videocroplibrary.utils.FileUtils;
import com.ixvalor.videocroplibrary.utils.PictureMediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view through IAppStringContract.IView, and as click listener and
 * category picker listener for its own widgets.
 */
public class AddShortVideoActivity extends BaseActivity implements View.OnClickListener, OnOptionsSelectListener, IAppStringContract.IView {
    private static final String TAG = "AddShortVideoActivity";
    /**
     * Read from the intent; "2" turns on category mode, and the value is always sent in the
     * publish JSON.
     */
    private String differentiate;
    private FrameLayout fl_header_back, flShortVideoCover;
    private TextView tv_header_title;
    private DrawableTextView tvVideoLinkPrd;
    private TextView tvSaveShortVideo;
    private EditText etShortVideoTitle;
    private YLCircleImageView ivShortVideoCover;
    private TextView tvChooseCategoryTitle, tvChooseCategoryName;
    /**
     * Set only by onOptionsSelect; it stays null until a category is picked, which blocks saving
     * in category mode.
     */
    private String videoCategoryId;
    /**
     * Parallel to seedingCategoryList: name at index i belongs to bean at index i, so the picker
     * index maps straight back to a bean. Both are rebuilt together in setCategoryResult.
     */
    private ArrayList<String> seedingCategoryNames = new ArrayList<>();
    private List<SearchCategoryBean> seedingCategoryList = new ArrayList<>();
    /**
     * Passed to the picker as its initial selection; updated only when the chosen category has a
     * non-empty name.
     */
    private int categoryPosition;//分类选中位置
    private String actTitle;//活动标题
    /**
     * Replaced later by the trimmed path from onActivityResult, or by the compressor's output path
     * in uploadShortVideo.
     */
    private String mVideoPath;//本地视频地址
    /**
     * Cleared whenever a new video is picked, so checkInputContent refuses to save until the frame
     * for the current video has loaded.
     */
    private Bitmap mVideoBitmap;//本地视频截取的封面帧
    private ChooseTextUtil mChooseTextUtil;

    @Override
    public void initBundleData(Intent intent) {
        // Either extra may be absent; a null title keeps the default header, and a null
        // differentiate means product-link mode.
        actTitle = intent.getStringExtra("key_activity_title");
        differentiate = intent.getStringExtra("key_differentiate");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_add_short_video;
    }

    @Override
    protected void initView() {
        // Needed for onEventVideoLinkPrd to receive events; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        mUploadShortVideoParam = new UploadShortVideoParam();
        mAddShortVideoPresenter = new AddShortVideoPresenter(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        flShortVideoCover = findViewById(R.id.flShortVideoCover);
        tv_header_title = findViewById(R.id.tv_header_title);
        tvVideoLinkPrd = findViewById(R.id.tvVideoLinkPrd);
        tvSaveShortVideo = findViewById(R.id.tvSaveShortVideo);
        etShortVideoTitle = findViewById(R.id.etShortVideoTitle);
        ivShortVideoCover = findViewById(R.id.ivShortVideoCover);
        tvChooseCategoryTitle = findViewById(R.id.tvChooseCategoryTitle);
        tvChooseCategoryName = findViewById(R.id.tvChooseCategoryName);
        // Default header text, overwritten below when an activity title was passed in.
        tv_header_title.setText("发布");
        if (!TextUtils.isEmpty(actTitle)) {
            tv_header_title.setText(actTitle);
        }
    }

    /**
     * Filled over time: product and platform from the link event, cover URL after request 1, video
     * URL, size, duration and title after request 2, and differentiate and category in
     * saveShortVideo.
     */
    private UploadShortVideoParam mUploadShortVideoParam;
    /**
     * Request types used here: 1 cover, 2 video, 3 publish, 4 categories loaded silently, 5
     * categories loaded and then shown in the picker.
     */
    private IAppStringContract.IPresenter mAddShortVideoPresenter;

    @Override
    protected void initData() {
        mChooseTextUtil = new ChooseTextUtil(AddShortVideoActivity.this);
        mAddShortVideoPresenter = new AddShortVideoPresenter(this);
        // Category mode prefetches categories with type 4 so the picker can open at once; the
        // other mode shows the product link row instead.
        if (isIconShortVideo()) {
            showLoadingDialog();
            mAddShortVideoPresenter.getData(4);
            ViewUtil.showViews(tvChooseCategoryTitle, tvChooseCategoryName);
            ViewUtil.goneViews(tvVideoLinkPrd);
        } else {
            ViewUtil.goneViews(tvChooseCategoryTitle, tvChooseCategoryName);
            ViewUtil.showViews(tvVideoLinkPrd);
        }
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        flShortVideoCover.setOnClickListener(this);
        tvSaveShortVideo.setOnClickListener(this);
        tvVideoLinkPrd.setOnClickListener(this);
        tvChooseCategoryTitle.setOnClickListener(this);
        tvChooseCategoryName.setOnClickListener(this);
    }

    /**
     * Checks run in order title, video, category; the first failure shows its toast and stops, so
     * only one message appears per tap.
     */
    private boolean checkInputContent() {
        if (TextUtils.isEmpty(etShortVideoTitle.getText().toString().trim())) {
            ToastUtils.getInstance().show("请填写标题");
            return false;
        }
        // Both are needed because the cover upload saves mVideoBitmap to a file. The bitmap is
        // null while the frame is still loading or after the load failed.
        if (TextUtils.isEmpty(mVideoPath) || mVideoBitmap == null) {
            ToastUtils.getInstance().show("请选择短视频");
            return false;
        }
        if (isIconShortVideo() && android.text.TextUtils.isEmpty(videoCategoryId)) {
            ToastUtils.getInstance().show("请选择分类");
            return false;
        }
        return true;
    }

    /**
     * 校验短视频存储权限
     *
     * @param activity
     */
    private void checkSaveShortVideo(Activity activity) {
        OpenPermissionUtil.checkVideoStorage(activity, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                KeyboardUtil.hideKeyboard(ivShortVideoCover);
                uploadShortVideoCover();
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvSaveShortVideo) {
            // Evaluation short-circuits left to right, so validation toasts appear even offline.
            // The double-click guard, keyed by view id, is consulted only after input and network
            // pass.
            if (checkInputContent()
                    && PlatformUtil.checkNetworkIsOk() &&
                    ButtonUtil.noFastDoubleClick(v.getId())
            ) {
                //发布短视频
                checkSaveShortVideo(this);
            }
        } else if (id == R.id.fl_header_back) {
            onClickBack();
        } else if (id == R.id.tvVideoLinkPrd) {
            //视频关联宝贝
            Bundle bundle = new Bundle();
            // Tells the search screen it is picking a product to link; the choice comes back as a
            // VideoLinkPrdEvent.
            bundle.putBoolean("key_is_video_link_prd", true);
            ARouterUtils.navigation("/app/yyl/SearchActivity", bundle);
        } else if (id == R.id.flShortVideoCover) {
            //选择短视频
            chooseVideo();
        } else if (id == R.id.tvChooseCategoryTitle || id == R.id.tvChooseCategoryName) {
            // An empty list means the prefetch failed or returned nothing, so it fetches again
            // with type 5, which opens the picker on success. Otherwise the picker opens at once.
            if (ListUtil.isEmpty(seedingCategoryNames)) {
                if (PlatformUtil.checkNetworkIsOk()) {
                    showLoadingDialog();
                    mAddShortVideoPresenter.getData(5);
                }
            } else {
                mChooseTextUtil.showTextPicker(seedingCategoryNames, categoryPosition, this);
            }
        }
    }

    /**
     * The trimmed result is expected back in onActivityResult under request code 1 with the extra
     * "clippingPath".
     */
    private void videoCrop(String videoPath) {
        if (!android.text.TextUtils.isEmpty(videoPath)) {
            VideoTrimmerActivity.call(this, videoPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);
        // 1: 视频裁剪返回
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                mVideoPath = data.getStringExtra("clippingPath");
                FragmentWaitDialog.dismiss();
                setCoverImage();
            }
        }
    }

    /**
     * Glide's frame option takes microseconds, so 1000 * 1000L grabs the frame at 1 s. The load
     * uses the application context, so it is not tied to this activity's lifecycle.
     */
    private void setCoverImage() {
        showLoadingDialog();
        GlideApp.with(LibApplication.getInstance().getApplication())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(1000 * 1000L))
                .asBitmap()
                .load(mVideoPath)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                dismissLoadingDialog();
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Glide may reuse or recycle the resource bitmap once the target is cleared. The
                // copy is what gets saved to a file later for the cover upload.
                mVideoBitmap = BitmapUtil.copyBitmap(resource);
                ivShortVideoCover.setImageBitmap(mVideoBitmap);
                dismissLoadingDialog();
            }

            // Only closes the loading dialog; the cover image already shown stays in place.
            @Override
            public void onLoadCleared(Drawable placeholder) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs after the cover upload succeeds. The wait dialog's back press asks for confirmation;
     * confirming closes the dialog and finishes the screen while requests may still be running.
     */
    private void uploadShortVideo() {
        LogUtils.i("compressorVideo", "mVideoPath " + mVideoPath);
        File file = new File(mVideoPath);
        float fileSizeM = FileUtils.getFileSizeM(file);//本文件大小M
        LogUtils.i("compressorVideo", "上传视频,压缩前大小 " + fileSizeM + "M");
        FragmentWaitDialog.show(AddShortVideoActivity.this, "上传视频中...").setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                new SureDialog(AddShortVideoActivity.this, "视频上传中，确定要退出吗？", new SureDialog.OnSureDialogListener() {
                    @Override
                    public void onClickSure() {
                        FragmentWaitDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                }).show();
                // Returning true consumes the back press so the wait dialog does not close on its
                // own.
                return true;
            }
        });
        // Under 10 (the unit FileUtils.getFileSizeM returns, logged as M) uploads the file as is.
        // For example, 8.5 goes straight to request 2, while 25 is first compressed, with 25
        // passed to the compressor.
        if (fileSizeM < 10) {
            LogUtils.d("compressorVideo", "上传视频      " + mVideoPath);
            mAddShortVideoPresenter.getData(2, mVideoPath);
        } else {
            //压缩文件
            String compressOutFilePath = VideoTrimmerUtil.getCompressVideoSavePath(this);
            VideoCompressor.compressorVideo(mVideoPath, compressOutFilePath, fileSizeM, new VideoCompressListener() {
                @Override
                public void onSuccess(String videoPath) {
                    // Uses the output path chosen above rather than the callback argument, and
                    // re-measures it only for logging.
                    mVideoPath = compressOutFilePath;
                    File file = new File(mVideoPath);
                    float fileSizeM = FileUtils.getFileSizeM(file);//本文件大小M
                    LogUtils.d("compressorVideo", "压缩并上传视频    " + fileSizeM + " M ");
                    LogUtils.d("compressorVideo", "压缩并上传视频    " + mVideoPath);
                    mAddShortVideoPresenter.getData(2, mVideoPath);
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.e("compressorVideo", "上传视频    " + mVideoPath);
                    mAddShortVideoPresenter.getData(2, mVideoPath);
                }
            });
        }
    }

    /**
     * Exact match on "2"; a null or any other value means product-link mode.
     */
    private boolean isIconShortVideo() {
        return "2".equals(differentiate);
    }

    /**
     * Final step of the chain. Back press is swallowed so the dialog cannot be dismissed while the
     * publish request runs.
     */
    private void saveShortVideo() {
        mUploadShortVideoParam.setDifferentiate(differentiate);
        if (isIconShortVideo()) {
            mUploadShortVideoParam.setVideoCategoryId(videoCategoryId);
        }
        String param = new Gson().toJson(mUploadShortVideoParam);
        FragmentWaitDialog.show(AddShortVideoActivity.this, "正在发布视频...")
                .setOnBackClickListener(new OnBackClickListener() {
                    @Override
                    public boolean onBackClick() {
                        return true;
                    }
                });
        LogUtils.e("compressorVideo", "发布视频..33333333333333333333333333333.............................................");
        mAddShortVideoPresenter.getData(3, param);
    }

    @Override
    public void getDataSuccess(Object result, int requestType) {
        switch (requestType) {
            case 4:
                //短视频分类
                dismissLoadingDialog();
                // The cast is unchecked; the presenter must deliver a List<SearchCategoryBean> for
                // types 4 and 5.
                setCategoryResult((List<SearchCategoryBean>) result);
                break;
            case 5:
                //短视频分类，获取后弹出选择框
                dismissLoadingDialog();
                setCategoryResult((List<SearchCategoryBean>) result);
                mChooseTextUtil.showTextPicker(seedingCategoryNames, categoryPosition, this);
                break;
            case 1:
                //短视频封面上传成功
                String videoCover = (String) result;
                mUploadShortVideoParam.setCover(videoCover);
                // The cover URL is stored before the video upload starts, so the publish JSON
                // carries both.
                uploadShortVideo();
                break;
            case 2:
                //短视频上传成功
                ShortVideoUploadResultBean shortVideoUploadResult = (ShortVideoUploadResultBean) result;
                mUploadShortVideoParam.setVisitedAddress(shortVideoUploadResult.getVideoUrl());
                mUploadShortVideoParam.setVideoHeight(shortVideoUploadResult.getVideoHeight());
                mUploadShortVideoParam.setVideoTime(shortVideoUploadResult.getVideoTime());
                mUploadShortVideoParam.setVideoWidth(shortVideoUploadResult.getVideoWidth());
                // The title is read at this moment, not at the save tap, so text edited during the
                // uploads is what gets published.
                mUploadShortVideoParam.setTitle(etShortVideoTitle.getText().toString());
                saveShortVideo();
                break;
            case 3:
                //短视频保存成功
                FragmentWaitDialog.dismiss();
                ToastUtils.getInstance().show("发布成功");
                // Posted before finish so other subscribers can react to the new video.
                EventBus.getDefault().post(new AddShortVideoSuccessEvent());
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Clearing both lists first keeps their indexes aligned. An empty result leaves the names list
     * empty, so the next tap on the category row fetches again.
     */
    private void setCategoryResult(List<SearchCategoryBean> searchCategoryBeans) {
        //分类
        seedingCategoryList.clear();
        seedingCategoryNames.clear();
        seedingCategoryList.addAll(searchCategoryBeans);
        if (!ListUtil.isEmpty(seedingCategoryList)) {
            for (int i = 0; i < seedingCategoryList.size(); i++) {
                seedingCategoryNames.add(seedingCategoryList.get(i).getCategoryName());
            }
        }
    }

    @Override
    public void onError(int requestType) {
        dismissLoadingDialog();
        FragmentWaitDialog.dismiss();
        switch (requestType) {
            case -3:
                ToastUtils.getInstance().show("发布视频失败，请稍后再试");
                break;
            case -2:
                ToastUtils.getInstance().show("上传视频失败，请稍后再试");
                break;
            case -1:
                ToastUtils.getInstance().show("上传视频封面失败，请稍后再试");
                break;
            default:
                break;
        }
    }

    /**
     * Saving the bitmap to a file runs on the shared fixed executor rather than the main thread,
     * and request 1 is sent from there with the saved path.
     */
    private void uploadShortVideoCover() {
        AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                FragmentWaitDialog.show(AddShortVideoActivity.this, "上传封面中...").setOnBackClickListener(new OnBackClickListener() {
                    @Override
                    public boolean onBackClick() {
                        return true;
                    }
                });
                String imgPath = ShareImgUtil.saveBitmapReturnPath(AddShortVideoActivity.this, mVideoBitmap);
                LogUtils.e("compressorVideo", "上传封面.....  " + imgPath);
                // The file size is measured only for the log line; the cover is uploaded whatever
                // its size.
                File imgFile = new File(imgPath);
                float fileSizeM = FileUtils.getFileSizeM(imgFile);//本文件大小M
                LogUtils.d("compressorVideo", "上传封面大小 " + fileSizeM + "M");
                mAddShortVideoPresenter.getData(1, imgPath);
            }
        });
    }

    /**
     * Ignores events without a bean. Linking again overwrites the earlier product id, platform and
     * label.
     */
    @Subscribe
    public void onEventVideoLinkPrd(VideoLinkPrdEvent event) {
        if (event == null || event.getVideoLinkPrdBean() == null) {
            return;
        }
        if (mUploadShortVideoParam != null) {
            mUploadShortVideoParam.setProductId(event.getVideoLinkPrdBean().getPrdId());
            mUploadShortVideoParam.setPlatform(event.getVideoLinkPrdBean().getPrdPlatform());
            ViewUtil.setText(tvVideoLinkPrd, "已关联宝贝 - ", event.getVideoLinkPrdBean().getPrdName());
        }
    }

    /**
     * Back finishes the screen through onClickBack, and the key is still passed on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    /**
     * Allows exactly one video, with camera recording capped at 15 s. The chosen item is delivered
     * to MyImageResultCallback rather than onActivityResult.
     */
    private void chooseVideo() {
        PictureSelector.create(AddShortVideoActivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureStyle(null)
                .setPictureCropStyle(null)
                .setPictureWindowAnimationStyle(null)
                .isWithVideoImage(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .isOriginalImageControl(false)
                .selectionMode(1)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(true)
                .isCompress(true)
                .synOrAsy(true)
                .queryMaxFileSize(100)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .recordVideoSecond(15)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(new MyImageResultCallback());
    }

    /**
     * Receives the gallery selection and decides between trimming and loading the cover frame
     * directly.
     */
    private class MyImageResultCallback implements OnImageResultCallbackListener<LocalMedia> {

        @Override
        public void onImageResult(List<LocalMedia> result) {
            // Gives null for an empty result, in which case the selection is ignored.
            LocalMedia item = ListUtil.getItem(result, 0);
            if (item != null && !android.text.TextUtils.isEmpty(item.getRealPath())) {
                String videoPath = item.getRealPath();
                LogUtils.i("MyResultCallback", videoPath);
                mVideoPath = videoPath;
                // Drops the previous video's frame so a stale cover cannot be saved with the new
                // video.
                mVideoBitmap = null;
                PictureMediaScannerConnection msc = new PictureMediaScannerConnection(AddShortVideoActivity.this, mVideoPath);
                // Duration is in milliseconds and divided with integer division. For example,
                // 15999 ms gives 15 and loads the cover directly, while 16000 ms gives 16 and
                // opens the trimmer.
                if (item.getDuration() / 1000 > 15) {//大于15s，需要裁剪
                    videoCrop(mVideoPath);
                } else {
                    setCoverImage();
                }
            }
        }

        @Override
        public void onImageCancel() {
            FragmentWaitDialog.dismiss();
        }
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        SearchCategoryBean categoryBean = ListUtil.getItem(seedingCategoryList, options1);
        String categoryName = "";
        if (categoryBean != null) {
            videoCategoryId = categoryBean.getId();
            categoryName = categoryBean.getCategoryName();
        }
        if (!android.text.TextUtils.isEmpty(categoryName)) {
            categoryPosition = options1;
            ViewUtil.setText(tvChooseCategoryName, categoryName);
        }
    }

}
