/*
 * Shows a visiting card's company section in one of two modes: a read-only rendering or an
 * editable rich-text editor. The HTML, company name and link are stored first, and
 * refreshDataStatus then rebuilds the frame from them as a RichText for display or a
 * RichEditerText for editing. In edit mode, taps on text items open a menu popup, and that popup's
 * callbacks record currentTextWeight. Taps on image items either preview every image or pick a
 * replacement for that image. Picked images are uploaded through the presenter as type 1 (insert)
 * or type 4 (replace), and getDataSuccess puts the returned source into the editor.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirevo.app.R;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.UploadImagePresenter;
import com.prirevo.app.mine.EditRichTextPopup;
import com.prirevo.app.mine.RichTextItemMenuPopup;
import com.prirevo.app.ui.GlideEngine;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.v3.FragmentWaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageResultCallbackListener;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.scwen.editor.RichEditerText;
import com.scwen.editor.RichText;
import com.scwen.editor.weight.ImageActionListener;
import com.scwen.editor.weight.ImageWeight;
import com.scwen.editor.weight.TextActionListener;
import com.scwen.editor.weight.TextWeight;

import java.util.ArrayList;
import java.util.List;

public class VisitingCompanyFragment extends BaseVisitingCardFragment implements IAppStringContract.IView,
        EditRichTextPopup.OnModifyTextCallBack, RichTextItemMenuPopup.OnItemCallBack {

    private FrameLayout flRichText;
    private LinearLayout llCompanyName;
    private ConstraintLayout clCompanyLink;
    /**
     * The values last passed to setInitialHtmlText or setRichData, from which both modes rebuild.
     * Editor changes are not written back here, and a link edited in the popup is kept only in
     * tvGoCompanyLink's tag.
     */
    private String initialHtmlText, initialCompanyName, initialCompanyLink;
    private EditText etMyCompanyName;
    private TextView tvGoCompanyLink;
    private RichText rich_text;
    private RichEditerText mRichEditerText;
    /**
     * One match-parent width, wrap-content height layout shared by whichever rich view is
     * currently placed in flRichText.
     */
    private ViewGroup.LayoutParams richLayoutParams;
    private IAppStringContract.IPresenter mUploadImagePresenter;
    private EditRichTextPopup mEditRichTextPopup;
    private RichTextItemMenuPopup mRichTextItemMenuPopup;
    /**
     * The image item waiting for a replacement: set by image action 1 and read by getDataSuccess
     * for type 4.
     */
    private ImageWeight currentActionWeight;
    /**
     * The text item the menu acted on: the target of a text replacement and the anchor after whose
     * EditText an uploaded image is inserted.
     */
    private TextWeight currentTextWeight;
    /**
     * Decides where modifyTextCallback writes the popup text: true to the link tag, false to
     * currentTextWeight.
     */
    private boolean isModifyCompanyLink;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_visiting_company;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    /**
     * true switches to editing and enables the name field, false switches to display and disables
     * it. Either way a fresh view is built from the stored initial values.
     */
    @Override
    protected void refreshDataStatus(boolean visible) {
        if (visible) {
            modifyRichEdit();
            ViewUtil.setEnabled(etMyCompanyName);
        } else {
            showRichText();
            ViewUtil.setDisEnabled(etMyCompanyName);
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View root) {
        flRichText = (FrameLayout) root.findViewById(R.id.flRichText);
        etMyCompanyName = (EditText) root.findViewById(R.id.etMyCompanyName);
        tvGoCompanyLink = (TextView) root.findViewById(R.id.tvGoCompanyLink);
        llCompanyName = (LinearLayout) root.findViewById(R.id.llCompanyName);
        clCompanyLink = (ConstraintLayout) root.findViewById(R.id.clCompanyLink);
        richLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        return root;
    }


    private void showRichText() {
        ViewUtil.setDisEnabled(llCompanyName);
        rich_text = null;
        rich_text = new RichText(getContext());

        ViewUtil.setText(etMyCompanyName, initialCompanyName);
        if (!TextUtils.isEmpty(initialCompanyName)) {
            ViewUtil.showViews(llCompanyName);
        } else {
            ViewUtil.goneViews(llCompanyName);
        }

        if (!TextUtils.isEmpty(initialCompanyLink) && initialCompanyLink.startsWith("http")) {
            ViewUtil.setEnabled(clCompanyLink);
            // Clears the selector background that modifyRichEdit puts on the link row.
            clCompanyLink.setBackgroundResource(0);
            tvGoCompanyLink.setText("进入官网");
            ViewUtil.showViews(clCompanyLink);
            // The tag is what getMyCompanyLink returns.
            tvGoCompanyLink.setTag(initialCompanyLink);
            clCompanyLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the web view only when ButtonUtil.noFastDoubleClick lets this click
                    // through for the view's id.
                    if (ButtonUtil.noFastDoubleClick(v.getId())) {
                        PlatformUtil.goWebView(initialCompanyLink);
                    }
                }
            });
        } else {
            ViewUtil.goneViews(clCompanyLink);
        }

        // A parse exception is caught and printed, so the view is still attached below instead of
        // the fragment crashing.
        try {
            rich_text.parseHtml(initialHtmlText);
            LogUtils.i("initialHtmlText", "11 " + initialHtmlText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removing the old child first keeps exactly one rich view in the frame when modes switch.
        flRichText.removeAllViews();
        flRichText.addView(rich_text, richLayoutParams);
    }

    /**
     * Editing mode: both rows are shown even when empty, and the link row gets a selector
     * background. Each call makes a new RichEditerText, so the image and text listeners have to be
     * attached again before parsing.
     */
    private void modifyRichEdit() {
        ViewUtil.setEnabled(clCompanyLink, llCompanyName);
        clCompanyLink.setBackgroundResource(R.drawable.rich_edit_bg_selector);
        mRichEditerText = null;
        mRichEditerText = new RichEditerText(getContext());
        ViewUtil.setText(etMyCompanyName, initialCompanyName);
        ViewUtil.showViews(llCompanyName);
        ViewUtil.showViews(clCompanyLink);
        // With an empty link the tag keeps any earlier value, for example one entered in the
        // popup, and getMyCompanyLink still returns it.
        if (!TextUtils.isEmpty(initialCompanyLink)) {
            tvGoCompanyLink.setTag(initialCompanyLink);
        }
        tvGoCompanyLink.setText("修改官网");

        clCompanyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is pre-filled from initialCompanyLink, not from the current tag.
                showEditRichTextPopup(initialCompanyLink, "修改官网", true);
            }
        });

        setRichEditListener();
        try {
            LogUtils.e("initialHtmlText", "22 " + initialHtmlText);
            mRichEditerText.parseHtml(initialHtmlText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        flRichText.removeAllViews();
        flRichText.addView(mRichEditerText, richLayoutParams);
    }

    @Override
    protected void initData() {
        // The presenter reports back to this fragment through getDataSuccess and onError.
        mUploadImagePresenter = new UploadImagePresenter(this);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 仅仅设置数据
     */
    public void setInitialHtmlText(String initialHtmlText, String initialCompanyName,
                                   String initialCompanyLink) {
        // Touches no views, so it can run before initViews. The values appear on the next
        // refreshDataStatus.
        this.initialHtmlText = initialHtmlText;
        this.initialCompanyName = initialCompanyName;
        this.initialCompanyLink = initialCompanyLink;
    }

    /**
     * Stores the values and renders display mode at once, so flRichText and the other views must
     * already be bound by initViews.
     */
    public void setRichData(String initialHtmlText, String initialCompanyName,
                            String initialCompanyLink) {
        this.initialHtmlText = initialHtmlText;
        this.initialCompanyName = initialCompanyName;
        this.initialCompanyLink = initialCompanyLink;
        showRichText();
    }

    /**
     * Returns "" until the views are bound.
     */
    public String getMyCompanyName() {
        return etMyCompanyName == null ? "" : etMyCompanyName.getText().toString();
    }

    /**
     * Reads the tag, so it returns the popup-edited link if there is one, otherwise the initial
     * link. "" + tag turns the tag into a String.
     */
    public String getMyCompanyLink() {
        return tvGoCompanyLink == null || tvGoCompanyLink.getTag() == null
                ? "" : "" + tvGoCompanyLink.getTag();
    }

    /**
     * Returns "" if edit mode was never opened. After switching back to display mode it still
     * returns the last editor's HTML.
     */
    public String getRichTextContent() {
        return mRichEditerText == null ? "" : mRichEditerText.toHtml();
    }

    private void setRichEditListener() {
        mRichEditerText.setImageActionListener(new ImageActionListener() {
            @Override
            public void onAction(int action, ImageWeight weight) {
                // 1: replace image, 2: preview images
                if (action == 1) {
                    currentActionWeight = weight;
                    replaceSingleImage();
                } else if (action == 2) {
                    // Gives the position of the tapped image among all image paths, and preImage
                    // opens the preview at that position.
                    Pair<Integer, List<String>> indexAndPaths = mRichEditerText.getIndexAndPaths(weight);
                    preImage(indexAndPaths);
                }
            }
        });

        mRichEditerText.setTextActionListener(new TextActionListener() {
            @Override
            public void onAction(TextWeight weight) {
                showRichTextItemMenuPopup(weight);
            }
        });
    }

    /**
     * The popup is created once and reused, so the callback, text and title are set again on every
     * show. The flag is set first so the callback knows its target.
     */
    private void showEditRichTextPopup(String text, String title, boolean isCompanyLink) {
        isModifyCompanyLink = isCompanyLink;
        if (mEditRichTextPopup == null) {
            mEditRichTextPopup = new EditRichTextPopup(getContext());
        }
        mEditRichTextPopup.setOnTextCallBack(this);
        mEditRichTextPopup.setText(text);
        mEditRichTextPopup.setTitle(title);
        mEditRichTextPopup.setShowAnimation(null).setDismissAnimation(null).setBlurBackgroundEnable(false)
                .setClipChildren(false);
        mEditRichTextPopup.showPopupWindow();
    }

    /**
     * The menu popup is reused too, and each show binds it to the tapped text item.
     */
    private void showRichTextItemMenuPopup(TextWeight position) {
        if (mRichTextItemMenuPopup == null) {
            mRichTextItemMenuPopup = new RichTextItemMenuPopup(getContext());
        }
        mRichTextItemMenuPopup.setOnItemCallBack(this, position);
        mRichTextItemMenuPopup.setShowAnimation(null).setDismissAnimation(null).setBlurBackgroundEnable(false)
                .setClipChildren(false);
        mRichTextItemMenuPopup.showPopupWindow();
    }

    /**
     * Prefers the cropped path, then the compressed one, then the original. For media that is
     * compressed but not cropped the result is getCompressPath(). Null media or a null path gives
     * "".
     */
    private String getImageResultPath(LocalMedia media) {
        String path = null;
        if (media != null) {
            if (media.isCut()) {
                path = media.getCutPath();
            } else if (media.isCompressed()) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
        }
        return path == null ? "" : path;
    }

    /**
     * Shown before uploads start and closed in getDataSuccess or onError.
     */
    private void showUploading() {
        FragmentWaitDialog.show(getActivity(), "处理中...")
                .setOnBackClickListener(new OnBackClickListener() {
                    @Override
                    public boolean onBackClick() {
                        return true;
                    }
                });
    }

    private void dismissUploading() {
        FragmentWaitDialog.dismiss();
    }

    /**
     * Wraps each path in a LocalMedia. first is the index the preview opens at.
     */
    private void preImage(Pair<Integer, List<String>> integerListPair) {
        List<String> paths = integerListPair.second;
        List<LocalMedia> medias = new ArrayList<>();
        for (String path : paths) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(path);
            medias.add(localMedia);
        }
        PictureSelector.create(VisitingCompanyFragment.this)
                .themeStyle(R.style.picture_default_style)
                .openExternalPreview(integerListPair.first, "yyl/Images", medias);
    }

    /**
     * Picker for adding images. Compression is on and cropping off, and results go to
     * ImageResultCallback for upload type 1.
     */
    private void startPickImage() {
        PictureSelector.create(VisitingCompanyFragment.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setPictureStyle(null)
                .setPictureCropStyle(null)
                .setPictureWindowAnimationStyle(null)

                .isWithVideoImage(true)//是否启用图片与视频同选
                .maxSelectNum(5)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .maxVideoSelectNum(1) // 视频最大选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)// 如果图片有旋转角度则 true 兼容Android 10问题
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())//如果视频有旋转角度则 true 兼容Android 10问题
                .isOriginalImageControl(false)
                .selectionMode(1)// 单选 or 多选
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(false)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .withAspectRatio(1, 1)// 裁剪比例
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .isOpenClickSound(false)// 是否开启点击声音
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new ImageResultCallback());
    }

    /**
     * Same picker settings as startPickImage, but results go to ReplaceImageResultCallback for
     * upload type 4.
     */
    private void replaceSingleImage() {
        PictureSelector.create(VisitingCompanyFragment.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setPictureStyle(null)
                .setPictureCropStyle(null)
                .setPictureWindowAnimationStyle(null)

                .isWithVideoImage(true)//是否启用图片与视频同选
                .maxSelectNum(5)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .maxVideoSelectNum(1) // 视频最大选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)// 如果图片有旋转角度则 true 兼容Android 10问题
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())//如果视频有旋转角度则 true 兼容Android 10问题
                .isOriginalImageControl(false)
                .selectionMode(1)// 单选 or 多选
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(false)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .withAspectRatio(1, 1)// 裁剪比例
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .isOpenClickSound(false)// 是否开启点击声音
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new ReplaceImageResultCallback());
    }

    /**
     * Uploads each picked image as type 1. With an empty result or no network, nothing is uploaded
     * and no dialog is shown.
     */
    private class ImageResultCallback implements OnImageResultCallbackListener<LocalMedia> {
        @Override
        public void onImageResult(List<LocalMedia> result) {
            if (!ListUtil.isEmpty(result) && AliUtil.isNetworkConnected()) {
                showUploading();
                for (LocalMedia media : result) {
                    mUploadImagePresenter.getData(1, getImageResultPath(media));
                }
            }
        }

        @Override
        public void onImageCancel() {

        }
    }

    /**
     * Uploads each picked image as type 4. Every reply replaces the same currentActionWeight, so
     * with several picks each one overwrites the last.
     */
    private class ReplaceImageResultCallback implements OnImageResultCallbackListener<LocalMedia> {
        @Override
        public void onImageResult(List<LocalMedia> result) {
            if (!ListUtil.isEmpty(result) && AliUtil.isNetworkConnected()) {
                showUploading();
                for (LocalMedia media : result) {
                    mUploadImagePresenter.getData(4, getImageResultPath(media));
                }
            }
        }

        @Override
        public void onImageCancel() {

        }
    }

    /**
     * A null link is stored as "", while a text item receives the content as given.
     */
    @Override
    public void modifyTextCallback(String content) {
        if (isModifyCompanyLink) {
            tvGoCompanyLink.setTag(content == null ? "" : content);
        } else {
            currentTextWeight.replaceText(content);
        }
    }

    /**
     * Remembers the item so the uploaded image can be inserted after its EditText once type 1
     * succeeds.
     */
    @Override
    public void addImage(TextWeight textWeight) {
        this.currentTextWeight = textWeight;
        startPickImage();
    }

    /**
     * Opens the shared popup with the item's text and no title, with the flag false so the result
     * goes back to this item.
     */
    @Override
    public void replaceText(TextWeight textWeight) {
        this.currentTextWeight = textWeight;
        showEditRichTextPopup(textWeight.getContent(), null, false);
    }

    @Override
    public void deleteText(TextWeight textWeight) {
        mRichEditerText.removeWeight(textWeight);
    }

    /**
     * Type 1 inserts the returned source after currentTextWeight's EditText, and is skipped if the
     * editor was never built. Type 4 passes the same source as both arguments of replacePath. Any
     * other type only closes the dialog.
     */
    @Override
    public void getDataSuccess(Object data, int type) {
        dismissUploading();
        switch (type) {
            case 1:
                String uploadImgSrc = (String) data;
                if (mRichEditerText != null) {
                    mRichEditerText.insertImage(uploadImgSrc, currentTextWeight.getEditText());
                }
                break;
            case 4:
                String replaceImgSrc = (String) data;
                currentActionWeight.replacePath(replaceImgSrc, replaceImgSrc);
                break;
        }
    }

    /**
     * Only closes the dialog, so the selected image is dropped.
     */
    @Override
    public void onError(int errorType) {
        dismissUploading();
    }
}
