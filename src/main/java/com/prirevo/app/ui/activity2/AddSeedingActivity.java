/*
 * Runs the screen for publishing a seeding post made of a title, content, a category and one to
 * five photos. On start the presenter fetches categories, and choosing one in the picker sets the
 * category id that submission requires. Picked photos go into photoList, and the adapter is given
 * allItemList, which is those photos plus a trailing add tile while below the limit. Submitting
 * validates the form and uploads any photo that lacks a remote URL, one emission per photo. When
 * the success count reaches the photo count, the URLs are joined and sent with request code 3,
 * whose success posts an EventBus event and closes the screen.
 */
package com.prirevo.app.ui.activity2;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.SaveSeedingParam;
import com.prirevo.app.bean.SearchCategoryBean;
import com.prirevo.app.bean.SeedingAddPhotoBean;
import com.prirevo.app.bean.msg.AddSeedingMessageEvent;
import com.prirevo.app.contract2.AddSeedingPresenter;
import com.prirevo.app.contract2.IAddSeedingContract;
import com.prirevo.app.mine.ChooseTextUtil;
import com.prirevo.app.ui.adapter2.SeedingAddPhotoAdapter;
import com.prirevo.app.util.JAnalyticsUtils;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PictureSelectorUtils;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageResultCallbackListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   :发布种草
 */

public class AddSeedingActivity extends BaseActivity implements View.OnClickListener, OnOptionsSelectListener, IAddSeedingContract.IView, SeedingAddPhotoAdapter.OnPhotoItemListener {

    /**
     * Selector values passed to getPicFrom to choose between the camera and the gallery.
     */
    private static final int CAPTURE_IMAGE_CAMERA = 100;
    private static final int IMAGE_STORE = 200;

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private TextView tvAddSeeding;
    private EditText etSeedingContent;
    private EditText etSeedingTitle;
    private FamiliarRecyclerView rvItemPhoto;
    private SeedingAddPhotoAdapter photoAdapter;
    /**
     * Reused across submissions; each saveSeeding call overwrites all four fields before
     * serializing it.
     */
    private SaveSeedingParam mSaveSeedingParam = new SaveSeedingParam();
    private Dialog mPicChsDialog;
    /**
     * Holds only the chosen photos, while allItemList is what the adapter shows: photoList
     * followed by addPhotoBean when fewer than MAX_PHOTO_COUNT photos are chosen.
     */
    private List<SeedingAddPhotoBean> photoList = new ArrayList<>();
    private static final int MAX_PHOTO_COUNT = 5;//限制选取几张图片
    private List<SeedingAddPhotoBean> allItemList = new ArrayList<>();
    private SeedingAddPhotoBean addPhotoBean;
    /**
     * Counts photos that have a URL in the current submit attempt, whether uploaded now or
     * earlier; uploadImage resets it to 0.
     */
    private int imageUploadSuccessCount = 0;
    private IAddSeedingContract.IPresenter mAddSeedingPresenter;
    private TextView tvChooseCategoryTitle;
    private TextView tvChooseCategoryName;
    private List<SearchCategoryBean> seedingCategoryList = new ArrayList<>();
    private ArrayList<String> seedingCategoryNames = new ArrayList<>();
    /**
     * Stays null until a category is picked, and checkNotEmptyContent blocks submission while it
     * is empty.
     */
    private String seedingCategoryId;//选择的物品分区id
    /**
     * Index preselected when the picker opens; it starts at 0 and changes only on a pick with a
     * non-empty name.
     */
    private int categoryPosition;
    /**
     * Assigned in onSubscribe and cleared in onComplete, so it is null between upload runs.
     */
    private Disposable uploadImageDisposable;
    private ChooseTextUtil mChooseTextUtil;

    /**
     * Built once, but each subscribe call reruns the loop, so every run reads seedingAddPhotoList
     * as it is at that moment.
     */
    private Observable uploadImageObservable = Observable.create(new ObservableOnSubscribe<SeedingAddPhotoBean>() {
        @Override
        public void subscribe(ObservableEmitter<SeedingAddPhotoBean> emitter) {
            for (int i = 0; i < seedingAddPhotoList.size(); i++) {
                // Emission stops for the remaining photos only once a disposable exists and has
                // been disposed; a null reference still counts as running.
                if ((null != uploadImageDisposable && !uploadImageDisposable.isDisposed()) || null == uploadImageDisposable) {//没取消执行
                    emitter.onNext(seedingAddPhotoList.get(i));
                }
            }
            emitter.onComplete();
        }
    });

    Observer<SeedingAddPhotoBean> uploadImageObserver = new Observer<SeedingAddPhotoBean>() {

        @Override
        public void onSubscribe(Disposable disposable) {
            // Keeping the disposable lets the emitter loop check for cancellation and lets
            // onComplete release it.
            uploadImageDisposable = disposable;
        }

        @Override
        public void onNext(SeedingAddPhotoBean data) {
            //httpUrl 不为空就不需要再上传了
            if (!TextUtils.isEmpty(data.imgHttpUrl)) {
                LogUtils.d("上传图片", "已经上传过了............. " + data.upLoadImagePosition + " , " + data.imgHttpUrl);
                uploadImageSuccess(data.upLoadImagePosition, data.imgHttpUrl);
            } else {
                LogUtils.i("上传图片", "开始上传............. " + data.upLoadImagePosition + " , " + data.imgPath);
                // The presenter reports back through uploadImageSuccess or uploadImageError with
                // the same upLoadImagePosition.
                startUploadImage(data);
            }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {
            // onComplete follows the last emission, not the end of the uploads. Disposing and
            // nulling here makes the next run's emission check pass again.
            if (null != uploadImageDisposable && !uploadImageDisposable.isDisposed()) {
                uploadImageDisposable.dispose();
                uploadImageDisposable = null;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        JAnalyticsUtils.onPageStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JAnalyticsUtils.onPageEnd(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_add_seeding;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        //输入法挡住按钮
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));

        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        tvAddSeeding = findViewById(R.id.tvAddSeeding);
        etSeedingContent = findViewById(R.id.etSeedingContent);
        etSeedingTitle = findViewById(R.id.etSeedingTitle);
        tvChooseCategoryTitle = findViewById(R.id.tvChooseCategoryTitle);
        tvChooseCategoryName = findViewById(R.id.tvChooseCategoryName);
        // Title input is capped at 20 characters and content at 200.
        ViewUtil.setTextLengthFilter(etSeedingTitle, 20);
        ViewUtil.setTextLengthFilter(etSeedingContent, 200);
        rvItemPhoto = findViewById(R.id.rvItemPhoto);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvItemPhoto);
        tv_header_title.setText("种草");
    }

    @Override
    protected void initData() {
        mChooseTextUtil = new ChooseTextUtil(this);
        mAddSeedingPresenter = new AddSeedingPresenter(this);
        // A single add-tile instance is created here and re-appended to allItemList after every
        // rebuild while the photo limit is not reached.
        addPhotoBean = new SeedingAddPhotoBean(true);
        allItemList.add(addPhotoBean);
        photoAdapter = new SeedingAddPhotoAdapter();
        photoAdapter.setOnPhotoItemListener(this);
        rvItemPhoto.setAdapter(photoAdapter);
        photoAdapter.setList(allItemList);

        //获取物品分类
        showLoadingDialog();
        // Request code 2 loads categories silently; getDataSuccess handles it by only filling the
        // lists.
        mAddSeedingPresenter.getData(2);
    }

    @Override
    public void initBundleData(Intent bundleIntent) {

    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvAddSeeding.setOnClickListener(this);
        tvChooseCategoryTitle.setOnClickListener(this);
        tvChooseCategoryName.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;
            case R.id.tvChooseCategoryTitle:
            case R.id.tvChooseCategoryName:
                // With no category names loaded yet, code 4 refetches them and opens the picker on
                // success; returning here avoids showing an empty picker.
                if (ListUtil.isEmpty(seedingCategoryNames)) {
                    if (PlatformUtil.checkNetworkIsOk()) {
                        showLoadingDialog();
                        mAddSeedingPresenter.getData(4);
                    }
                    return;
                }
                mChooseTextUtil.showTextPicker(seedingCategoryNames, categoryPosition, this);
                break;
            case R.id.tvAddSeeding:
                if (!checkNotEmptyContent()) {
                    return;
                }
                // Despite its name, the flag is true only when every photo already has an
                // imgHttpUrl, so the post can be saved without any upload.
                boolean isAllCompressed = true;
                for (int i = 0; i < seedingAddPhotoList.size(); i++) {
                    if (TextUtils.isEmpty(seedingAddPhotoList.get(i).imgHttpUrl)) {
                        isAllCompressed = false;
                        break;
                    }
                }
                if (isAllCompressed) {//不需要上传图片的直接保存
                    saveSeeding();
                } else {
                    uploadImage();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object info, int requestCode) {
        // The loading dialog is dismissed for every request code before it is dispatched.
        dismissLoadingDialog();
        // Codes 2 and 4 both refill the category lists, but only 4, the retry from a tap, also
        // opens the picker. Code 3 is the save request.
        switch (requestCode) {
            case 2:
                setCategoryResult((List<SearchCategoryBean>) info);
                break;
            case 3:
                // The event is posted before finish() so subscribers can react to the new post.
                EventBus.getDefault().post(new AddSeedingMessageEvent());
                ToastUtils.getInstance().show("发布成功");
                finish();
                break;
            case 4:
                setCategoryResult((List<SearchCategoryBean>) info);
                mChooseTextUtil.showTextPicker(seedingCategoryNames, categoryPosition, this);
                break;
        }
    }

    /**
     * Both lists are rebuilt together so that a picker index in seedingCategoryNames maps to the
     * same entry in seedingCategoryList in onOptionsSelect.
     */
    private void setCategoryResult(List<SearchCategoryBean> categoryList) {
        seedingCategoryList.clear();
        seedingCategoryNames.clear();
        seedingCategoryList.addAll(categoryList);
        if (!ListUtil.isEmpty(seedingCategoryList)) {
            for (int i = 0; i < seedingCategoryList.size(); i++) {
                seedingCategoryNames.add(seedingCategoryList.get(i).getCategoryName());
            }
        }
    }

    @Override
    public void onError(int requestCode) {
        // A failed request only closes the dialog; nothing is retried automatically.
        dismissLoadingDialog();
    }

    private void uploadImage() {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }

        showLoadingDialog(false);
        KeyboardUtil.hideKeyboard(fl_header_back);

        // Resetting before each run lets a retry recount photos already uploaded. For example, if
        // photo 2 of 3 failed, the next run counts photos 1 and 3 directly and uploads only photo
        // 2.
        imageUploadSuccessCount = 0;
        // Emission is scheduled on the io scheduler, but observeOn delivers onNext on the main
        // thread, so presenter calls and list updates happen there.
        uploadImageObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(uploadImageObserver);
    }

    private void startUploadImage(SeedingAddPhotoBean data) {
        showLoadingDialog();
        // The position sent here comes back in the callbacks and is used as an index into
        // seedingAddPhotoList.
        mAddSeedingPresenter.uploadImage(data.upLoadImagePosition, data.imgPath);
    }

    @Override
    public void uploadImageSuccess(int position, String url) {
        imageUploadSuccessCount++;
        // The URL is stored only for an in-range position, but the count still increases for any
        // success.
        if (seedingAddPhotoList.size() > position) {
            seedingAddPhotoList.get(position).imgHttpUrl = url;
        }
        // The save fires exactly once, when the count equals the photo count; the > 0 check stops
        // an empty list from matching a count of 0.
        if (imageUploadSuccessCount > 0 && (imageUploadSuccessCount == seedingAddPhotoList.size())) {
            saveSeeding();
        }
    }

    /**
     * Refilled from the adapter on every submit by checkNotEmptyContent; the upload flow and
     * saveSeeding read and write URLs through it.
     */
    private List<SeedingAddPhotoBean> seedingAddPhotoList = new ArrayList<>();

    /**
     * Besides validating, this refreshes seedingAddPhotoList, which must happen before the URL
     * check in onClick. Checks run in the order photos, content, title, category, and the first
     * failure shows its toast and returns false.
     */
    private boolean checkNotEmptyContent() {
        String seedingTitleContent = etSeedingTitle.getText().toString().trim();
        String seedingContent = etSeedingContent.getText().toString().trim();
        seedingAddPhotoList.clear();
        seedingAddPhotoList.addAll(photoAdapter.getSeedingAddPhotoList());
        if (ListUtil.isEmpty(seedingAddPhotoList)) {
            ToastUtils.getInstance().show("请选择图片");
            return false;
        }
        if (TextUtils.isEmpty(seedingContent)) {
            ToastUtils.getInstance().show("请填写内容");
            return false;
        }
        if (TextUtils.isEmpty(seedingTitleContent)) {
            ToastUtils.getInstance().show("请填写标题");
            return false;
        }

        if (TextUtils.isEmpty(seedingCategoryId)) {
            ToastUtils.getInstance().show("请选择分类");
            return false;
        }
        return true;
    }

    private void saveSeeding() {
        String seedingTitleContent = etSeedingTitle.getText().toString().trim();
        String seedingContent = etSeedingContent.getText().toString().trim();
        StringBuilder sb = new StringBuilder();
        // URLs are joined with a separator after each one, then the last separator is removed. For
        // example, "a" and "b" give "a;b;" and then "a;b".
        for (int i = 0; i < seedingAddPhotoList.size(); i++) {
            sb.append(seedingAddPhotoList.get(i).imgHttpUrl);
            sb.append(";");
        }
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        mSaveSeedingParam.setSeedingImg(sb.toString());
        // The joined string can be empty only when seedingAddPhotoList is empty, because any photo
        // adds at least the separator.
        if (TextUtils.isEmpty(mSaveSeedingParam.getSeedingImg())) {
            ToastUtils.getInstance().show("请选择图片");
            return;
        }
        mSaveSeedingParam.setContent(seedingContent);
        mSaveSeedingParam.setSeedingCategoryId(seedingCategoryId);
        mSaveSeedingParam.setTitle(seedingTitleContent);
        // Without a network connection, the dialog shown by the upload flow is closed here, since
        // no request will do it.
        if (!PlatformUtil.checkNetworkIsOk()) {
            dismissLoadingDialog();
            return;
        }
        showLoadingDialog();
        String param = new Gson().toJson(mSaveSeedingParam);
        LogUtils.i("mSaveSeedingParam", param + "");
        // Request code 3 routes the result to the success branch that posts the event and
        // finishes.
        mAddSeedingPresenter.getData(3, param);
        KeyboardUtil.hideKeyboard(fl_header_back);
    }

    @Override
    public void uploadImageError(int position) {
        // Clearing the URL makes the next submit upload this photo again. The count is not
        // advanced, so this attempt never reaches saveSeeding.
        seedingAddPhotoList.get(position).imgHttpUrl = "";
        dismissLoadingDialog();
        ToastUtils.getInstance().show("图片上传失败");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back hides the keyboard and finishes, and the key event is still passed on to super
            // afterwards.
            case KeyEvent.KEYCODE_BACK:
                onClickBack();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    @Override
    public void onAddPhotoItem() {//添加图片
        // The chooser dialog is built on first use and then reused.
        if (null == mPicChsDialog) {
            initPhotoDialog();
        }
        mPicChsDialog.show();
    }

    @Override
    public void onDeletePhotoItem(int position) {
        allItemList.clear();
        SeedingAddPhotoBean deleteBean = ListUtil.getItem(photoList, position);
        if (null != deleteBean) {
            photoList.remove(deleteBean);
            allItemList.addAll(photoList);
            if (photoList.size() < MAX_PHOTO_COUNT) {
                allItemList.add(addPhotoBean);
            }
            photoAdapter.setList(allItemList);
        }
    }

    //初始化弹出框
    private void initPhotoDialog() {
        // The dialog is pinned to the bottom and widened to the full display width.
        mPicChsDialog = new Dialog(this, R.style.floag_dialog);
        mPicChsDialog.setContentView(R.layout.dialog_pic_choose);
        Display d = getWindowManager().getDefaultDisplay();
        Window dialogWindow = mPicChsDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = d.getWidth();
        mPicChsDialog.getWindow().setAttributes(lp);
        TextView tvCameraChs = (TextView) mPicChsDialog.findViewById(R.id.chos_camera);
        TextView tvGalleryChs = (TextView) mPicChsDialog.findViewById(R.id.pic_lib);
        TextView tv_cancel = (TextView) mPicChsDialog.findViewById(R.id.anchor_btn_cancel);


        //摄像头
        tvCameraChs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPicFrom(CAPTURE_IMAGE_CAMERA);
                mPicChsDialog.dismiss();
            }
        });
        //手机图库
        tvGalleryChs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPicFrom(IMAGE_STORE);
                mPicChsDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicChsDialog.dismiss();
            }
        });
    }

    //既可以拍照也可以从相册选择照片
    private void getPicFrom(int type) {
        switch (type) {
            //拍照
            case CAPTURE_IMAGE_CAMERA:
                // Without camera permission this branch only requests it, with request code 3, and
                // no photo is taken on this tap.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3);
                } else {
                    takePhoto();
                }
                break;
            //从相册选择照片
            case IMAGE_STORE:
                chooseImage();
                break;
            default:
                break;
        }
    }

    //打开照相
    private void takePhoto() {
        // Stops once the limit is reached, because the camera adds a photo without a selection
        // cap.
        if (photoList.size() >= MAX_PHOTO_COUNT) {
            ToastUtils.getInstance().show("最多选择5张图片");
            return;
        }
        //单独拍照
        PictureSelectorUtils.takePhoto(this, new MyImageResultCallback());
    }

    private void chooseImage() {
        if (photoList.size() >= MAX_PHOTO_COUNT) {
            ToastUtils.getInstance().show("最多选择5张图片");
            return;
        }
        //多选图
        int maxSelectNum = MAX_PHOTO_COUNT - photoList.size();
        PictureSelectorUtils.chooseImage(this, maxSelectNum, new MyImageResultCallback());
    }

    //多图选择
    private class MyImageResultCallback implements OnImageResultCallbackListener<LocalMedia> {
        @Override
        public void onImageResult(List<LocalMedia> result) {
            // An empty or null result leaves the lists untouched. Each item uses its compressed
            // path when compression was done, otherwise its original path.
            if (!ListUtil.isEmpty(result)) {
                allItemList.clear();
                List<SeedingAddPhotoBean> desBeanList = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    if (result.get(i).isCompressed()) {
                        desBeanList.add(new SeedingAddPhotoBean(result.get(i).getCompressPath()));
                    } else {
                        desBeanList.add(new SeedingAddPhotoBean(result.get(i).getPath()));
                    }
                }
                // New photos are appended after existing ones, and the tile is re-added only if
                // the total is still below MAX_PHOTO_COUNT.
                photoList.addAll(desBeanList);
                allItemList.addAll(photoList);
                if (photoList.size() < MAX_PHOTO_COUNT) {
                    allItemList.add(addPhotoBean);
                }
                photoAdapter.setList(allItemList);
            }
        }

        @Override
        public void onImageCancel() {
        }
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 indexes seedingCategoryList, which is parallel to the names shown. The id is
        // set whenever an item exists, but the position and label change only when that item's
        // name is non-empty.
        SearchCategoryBean itemPickerData = ListUtil.getItem(seedingCategoryList, options1);
        String pickerText = "";
        if (null != itemPickerData) {
            seedingCategoryId = itemPickerData.getId();
            pickerText = itemPickerData.getCategoryName();
        }
        if (!TextUtils.isEmpty(pickerText)) {
            categoryPosition = options1;
            ViewUtil.setText(tvChooseCategoryName, pickerText);
        }
    }
}
