/*
 * Shows a self-introduction as rich text in flRichText, swapping between a read-only RichText and
 * an editable RichEditerText, both built from the stored initialHtmlText. In edit mode, taps on
 * editor images and text are routed to the picture selector, an image preview, or popups. Picked
 * images are uploaded through the presenter with request code 1 (insert after a text block) or 4
 * (replace an image), and getDataSuccess uses that code to decide where the returned path goes.
 * The shared fields currentActionWeight and currentTextWeight carry the target block from the
 * user's tap to the later callback, so they must be set before a picker or dialog finishes.
 * flRichText and richLayoutParams come from initViews, so that must run before either view is
 * built.
 */
package com.prirevo.app.ui.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prirevo.app.R;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.UploadImagePresenter;
import com.prirevo.app.mine.EditRichTextPopup;
import com.prirevo.app.mine.RichTextItemMenuPopup;
import com.prirevo.app.ui.GlideEngine;
import com.prirevo.app.util.AliUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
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

public class SelfIntroductionFragment extends BaseVisitingCardFragment implements IAppStringContract.IView, EditRichTextPopup.OnModifyTextCallBack, RichTextItemMenuPopup.OnItemCallBack {
    private EditRichTextPopup mEditRichTextPopup;
    private RichTextItemMenuPopup mRichTextItemMenuPopup;
    /**
     * HTML source parsed by both views; setInitialHtmlText only stores it, while setRichData
     * stores it and rebuilds the read-only view.
     */
    private String initialHtmlText;

    /**
     * Image block chosen for replacement; getDataSuccess writes the uploaded path into it for
     * request code 4.
     */
    private ImageWeight currentActionWeight;
    /**
     * Text block last picked from the item menu; it is the target of modifyTextCallback and the
     * insertion anchor for request code 1.
     */
    private TextWeight currentTextWeight;
    private RichEditerText mRichEditerText;
    private RichText rich_text;
    private FrameLayout flRichText;
    private IAppStringContract.IPresenter mUploadImagePresenter;
    /**
     * Shared by both views: full container width, height wrapping the content.
     */
    private ViewGroup.LayoutParams richLayoutParams;

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void refreshDataStatus(boolean isEdit) {
        // Each call builds a fresh view from initialHtmlText, so edits made in an earlier editor
        // are not carried into the new view unless initialHtmlText was updated first.
        if (isEdit) {
            addRichEditerText();
        } else {
            addRichText();
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        flRichText = (FrameLayout) rootView.findViewById(R.id.flRichText);
        richLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return rootView;
    }

    private void addRichText() {
        rich_text = null;
        // A new instance is built on every call; a parse failure is only logged, so the view is
        // still added, holding whatever was parsed.
        rich_text = new RichText(getContext());
        try {
            rich_text.parseHtml(initialHtmlText);
            LogUtils.i("initialHtmlText", "11 " + initialHtmlText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing first keeps exactly one rich-text view in the container.
        flRichText.removeAllViews();
        flRichText.addView(rich_text, richLayoutParams);
    }

    private void addRichEditerText() {
        mRichEditerText = null;
        // Listeners are attached before parsing, so the blocks created from the HTML can raise
        // image and text actions.
        mRichEditerText = new RichEditerText(getContext());
        setRichEditerTextListener();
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
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The presenter reports back to this fragment through getDataSuccess and onError.
        mUploadImagePresenter = new UploadImagePresenter(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_visiting_self_introduction;
    }

    public void setInitialHtmlText(String initialHtmlText) {
        this.initialHtmlText = initialHtmlText;
    }

    public void setRichData(String initialHtmlText) {
        this.initialHtmlText = initialHtmlText;
        addRichText();
    }

    public String getRichTextContent() {
        // Returns "" only if edit mode was never entered; after switching back to read-only, the
        // last editor is still held, so its HTML is returned.
        return mRichEditerText == null ? "" : mRichEditerText.toHtml();
    }

    private void setRichEditerTextListener() {
        mRichEditerText.setImageActionListener(new ImageActionListener() {
            @Override
            public void onAction(int typePos, final ImageWeight imageWeight) {
                // typePos 1 replaces the tapped image and 2 previews it; any other value is
                // ignored.
                switch (typePos) {
                    // replace the image
                    case 1:
                        currentActionWeight = imageWeight;
                        replaceSingleImage();
                        break;
                    // preview the images
                    case 2:
                        // Pair of the tapped image's position and the paths of the editor's
                        // images, passed to the preview.
                        Pair<Integer, List<String>> indexAndPaths = mRichEditerText.getIndexAndPaths(imageWeight);
                        preImage(indexAndPaths);
                        break;
                    default:
                        break;
                }
            }
        });
        mRichEditerText.setTextActionListener(new TextActionListener() {
            @Override
            public void onAction(TextWeight textWeight) {
                showRichTextItemMenuPopup(textWeight);
            }
        });
    }

    private void showRegisterDialog(String text) {
        // The popup is created once and reused; the callback and text are set again on every show.
        if (mEditRichTextPopup == null) {
            mEditRichTextPopup = new EditRichTextPopup(getContext());
        }
        mEditRichTextPopup.setOnTextCallBack(this);
        mEditRichTextPopup.setText(text);
        mEditRichTextPopup
                .setShowAnimation(null)
                .setDismissAnimation(null)
                .setBlurBackgroundEnable(false)
                .setClipChildren(false);
        mEditRichTextPopup.showPopupWindow();
    }

    private void showRichTextItemMenuPopup(TextWeight textWeight) {
        if (mRichTextItemMenuPopup == null) {
            mRichTextItemMenuPopup = new RichTextItemMenuPopup(getContext());
        }
        // The menu is reused, and the tapped text block is handed to it on each show so the
        // callbacks receive it.
        mRichTextItemMenuPopup.setOnItemCallBack(this, textWeight);
        mRichTextItemMenuPopup
                .setShowAnimation(null)
                .setDismissAnimation(null)
                .setBlurBackgroundEnable(false)
                .setClipChildren(false);
        mRichTextItemMenuPopup.showPopupWindow();
    }

    /**
     * Picks the cropped path first, then the compressed path, then the original; for example,
     * isCut false and isCompressed true gives getCompressPath(). A null media or null path yields
     * "".
     */
    private String getImageResultPath(LocalMedia localMedia) {
        String path = null;
        if (localMedia != null) {
            if (localMedia.isCut()) {
                path = localMedia.getCutPath();
            } else {
                if (localMedia.isCompressed()) {
                    path = localMedia.getCompressPath();
                } else {
                    path = localMedia.getPath();
                }
            }
        }
        if (path == null) {
            path = "";
        }
        return path;
    }

    private void showUploading() {
        // The wait dialog stays up until getDataSuccess or onError calls dismissUploading.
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
     * Each path is wrapped in a LocalMedia with only its path set; the preview opens at the index
     * from the pair's first value.
     */
    private void preImage(Pair<Integer, List<String>> indexAndPaths) {
        List<String> list = indexAndPaths.second;
        List<LocalMedia> beans = new ArrayList<>();
        for (String path : list) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(path);
            beans.add(localMedia);
        }
        PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)
                .openExternalPreview(indexAndPaths.first, "yyl/Images", beans);
    }

    /**
     * The selection goes to ImageResultCallback, which uploads each image with request code 1.
     */
    private void startPickImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureStyle(null)
                .setPictureCropStyle(null)
                .setPictureWindowAnimationStyle(null)
                .isWithVideoImage(true)
                .maxSelectNum(5)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1)// 视频最大选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .isOriginalImageControl(false)// 是否开启原图功能
                .selectionMode(1)// 单选or多选
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(false)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(true)// 同步false或异步true
                .withAspectRatio(1, 1)// 配合isEnableCrop 使用
                .freeStyleCropEnabled(false)// 裁剪框是否可以拖拽
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .isOpenClickSound(false)// 是否开启点击声音
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new ImageResultCallback());
    }

    /**
     * Same picker configuration as startPickImage, but results go to ReplaceImageResultCallback,
     * which uploads with request code 4.
     */
    private void replaceSingleImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureStyle(null)
                .setPictureCropStyle(null)
                .setPictureWindowAnimationStyle(null)
                .isWithVideoImage(true)
                .maxSelectNum(5)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1)// 视频最大选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .isOriginalImageControl(false)// 是否开启原图功能
                .selectionMode(1)// 单选or多选
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(false)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(true)// 同步false或异步true
                .withAspectRatio(1, 1)// 配合isEnableCrop 使用
                .freeStyleCropEnabled(false)// 裁剪框是否可以拖拽
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .isOpenClickSound(false)// 是否开启点击声音
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new ReplaceImageResultCallback());
    }

    @Override
    public void modifyTextCallback(String text) {
        // Writes the edited text back into the block saved by the preceding replaceText call.
        currentTextWeight.replaceText(text);
    }

    @Override
    public void addImage(TextWeight textWeight) {
        // The block is saved before the picker opens because the upload result arrives later and
        // uses it as the insertion anchor.
        currentTextWeight = textWeight;
        startPickImage();
    }

    @Override
    public void replaceText(TextWeight textWeight) {
        currentTextWeight = textWeight;
        // The block's current content pre-fills the edit popup.
        String content = textWeight.getContent();
        showRegisterDialog(content);
    }

    @Override
    public void deleteText(TextWeight textWeight) {
        mRichEditerText.removeWeight(textWeight);
    }

    @Override
    public void getDataSuccess(Object result, int iPresenter) {
        // The wait dialog is closed on every result, before it is dispatched by request code.
        dismissUploading();
        switch (iPresenter) {
            // uploaded image replacing an existing one
            case 4:
                // The presenter's result is cast to a String path, and the same path is passed as
                // both arguments of replacePath.
                String imagePath = (String) result;
                currentActionWeight.replacePath(imagePath, imagePath);
                break;
            // uploaded image to insert after the current text
            case 1:
                String imagePathStr = (String) result;
                if (mRichEditerText != null) {
                    // The image is inserted relative to the saved text block's EditText, and
                    // skipped when no editor exists.
                    mRichEditerText.insertImage(imagePathStr, currentTextWeight.getEditText());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int code) {
        // A failed upload only closes the wait dialog; the rich text is left unchanged.
        dismissUploading();
    }

    private class ImageResultCallback implements OnImageResultCallbackListener<LocalMedia> {
        @Override
        public void onImageResult(List<LocalMedia> result) {
            // Does nothing on an empty selection or without a network connection; otherwise it
            // starts one upload per picked image, each with request code 1.
            if (ListUtil.isEmpty(result) || !AliUtil.isNetworkConnected()) return;
            showUploading();
            for (LocalMedia mMedia : result) {
                String imagePath = getImageResultPath(mMedia);
                mUploadImagePresenter.getData(1, imagePath);
            }
        }

        @Override
        public void onImageCancel() {
        }
    }

    private class ReplaceImageResultCallback implements OnImageResultCallbackListener<LocalMedia> {
        @Override
        public void onImageResult(List<LocalMedia> result) {
            // Same checks as the insert callback, but each upload uses request code 4 so its
            // result replaces currentActionWeight's image.
            if (ListUtil.isEmpty(result) || !AliUtil.isNetworkConnected()) return;
            showUploading();
            for (LocalMedia mMedia : result) {
                String imagePath = getImageResultPath(mMedia);
                mUploadImagePresenter.getData(4, imagePath);
            }
        }

        @Override
        public void onImageCancel() {
        }
    }
}
