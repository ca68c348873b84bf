// Stand-in for PictureSelector 2.x (com.luck.picture.lib; the served 2.7.3 lacks the 2.5-2.6 API and the custom listener the app uses):
// the options of one choice, and forResult: it opens the platform's picker (ACTION_GET_CONTENT)
// or camera (ACTION_IMAGE_CAPTURE / ACTION_VIDEO_CAPTURE) from a headless fragment, then hands
// the chosen media to the listener, with a compressed copy (isCompress) and a copy cropped to the
// aspect ratio (isEnableCrop) of each image; a cancel reaches onImageCancel.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CacheResourcesEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final Activity activity;
    private final int chooseMode;
    private final boolean camera;
    private ImageEngine imageEngine;
    private CacheResourcesEngine cacheResourcesEngine;
    private PictureParameterStyle pictureStyle;
    private PictureCropParameterStyle cropStyle;
    private PictureWindowAnimationStyle windowAnimationStyle;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int maxVideoSelectNum = 1;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int imageSpanCount = 4;
    private boolean enableCrop;
    private boolean compress;
    private int compressQuality = 80;
    private int cutOutQuality = 90;
    private int minimumCompressSize = 100;
    private int aspectRatioX;
    private int aspectRatioY;
    private int recordVideoSecond;
    private int queryMaxFileSize;
    private boolean withVideoImage;
    private boolean returnEmpty;
    private boolean previewImage;
    private boolean previewVideo;
    private boolean showCamera;
    private boolean zoomAnim;
    private boolean useCustomCamera;
    private boolean openClickSound;
    private boolean originalImageControl;
    private boolean freeStyleCropEnabled;
    private boolean showCropFrame;
    private boolean showCropGrid;
    private boolean synOrAsy;
    private boolean closeAndroidQChangeWH;
    private boolean closeAndroidQChangeVideoWH;
    private int overrideWidth;
    private int overrideHeight;

    PictureSelectionModel(Activity activity, int chooseMode, boolean camera) {
        this.activity = activity;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    /**
     * Stored only: this stub never loads an image through this engine, and the same holds for the
     * cache engine and the three style objects set below, which the library's own gallery screens
     * use.
     */
    public PictureSelectionModel imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public PictureSelectionModel loadCacheResourcesCallback(CacheResourcesEngine cacheResourcesEngine) {
        this.cacheResourcesEngine = cacheResourcesEngine;
        return this;
    }

    public PictureSelectionModel setPictureStyle(PictureParameterStyle pictureStyle) {
        this.pictureStyle = pictureStyle;
        return this;
    }

    public PictureSelectionModel setPictureCropStyle(PictureCropParameterStyle cropStyle) {
        this.cropStyle = cropStyle;
        return this;
    }

    public PictureSelectionModel setPictureWindowAnimationStyle(PictureWindowAnimationStyle windowAnimationStyle) {
        this.windowAnimationStyle = windowAnimationStyle;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * Never checked here, and neither is maxVideoSelectNum: the platform picker returns whatever
     * was chosen, while the library's gallery won't confirm fewer than minSelectNum items.
     */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel maxVideoSelectNum(int maxVideoSelectNum) {
        this.maxVideoSelectNum = maxVideoSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    /**
     * The library opens an interactive crop screen; this stub crops with no user step, keeping the
     * centred part of the withAspectRatio ratio.
     */
    public PictureSelectionModel isEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    /**
     * Unlike the library, whose compression engine also scales images down, this stub only
     * re-encodes the decoded image as a full-size JPEG at compressQuality, and only when the
     * source is at least minimumCompressSize KB.
     */
    public PictureSelectionModel isCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel compressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
        return this;
    }

    public PictureSelectionModel cutOutQuality(int cutOutQuality) {
        this.cutOutQuality = cutOutQuality;
        return this;
    }

    /** Images smaller than this many KB are not compressed. */
    public PictureSelectionModel minimumCompressSize(int minimumCompressSize) {
        this.minimumCompressSize = minimumCompressSize;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int recordVideoSecond) {
        this.recordVideoSecond = recordVideoSecond;
        return this;
    }

    public PictureSelectionModel queryMaxFileSize(int queryMaxFileSize) {
        this.queryMaxFileSize = queryMaxFileSize;
        return this;
    }

    public PictureSelectionModel isWithVideoImage(boolean withVideoImage) {
        this.withVideoImage = withVideoImage;
        return this;
    }

    public PictureSelectionModel isReturnEmpty(boolean returnEmpty) {
        this.returnEmpty = returnEmpty;
        return this;
    }

    /**
     * From here to glideOverride the setters only store their value, as imageSpanCount,
     * queryMaxFileSize and isWithVideoImage above do: nothing in this stub reads them, as it has
     * no gallery grid, preview, in-app camera or crop screen for them to steer.
     */
    public PictureSelectionModel isPreviewImage(boolean previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public PictureSelectionModel isPreviewVideo(boolean previewVideo) {
        this.previewVideo = previewVideo;
        return this;
    }

    public PictureSelectionModel isCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        this.zoomAnim = zoomAnim;
        return this;
    }

    public PictureSelectionModel isUseCustomCamera(boolean useCustomCamera) {
        this.useCustomCamera = useCustomCamera;
        return this;
    }

    public PictureSelectionModel isOpenClickSound(boolean openClickSound) {
        this.openClickSound = openClickSound;
        return this;
    }

    public PictureSelectionModel isOriginalImageControl(boolean originalImageControl) {
        this.originalImageControl = originalImageControl;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        this.freeStyleCropEnabled = freeStyleCropEnabled;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        this.showCropFrame = showCropFrame;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        this.showCropGrid = showCropGrid;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        this.synOrAsy = synOrAsy;
        return this;
    }

    public PictureSelectionModel closeAndroidQChangeWH(boolean closeAndroidQChangeWH) {
        this.closeAndroidQChangeWH = closeAndroidQChangeWH;
        return this;
    }

    public PictureSelectionModel closeAndroidQChangeVideoWH(boolean closeAndroidQChangeVideoWH) {
        this.closeAndroidQChangeVideoWH = closeAndroidQChangeVideoWH;
        return this;
    }

    public PictureSelectionModel glideOverride(int overrideWidth, int overrideHeight) {
        this.overrideWidth = overrideWidth;
        this.overrideHeight = overrideHeight;
        return this;
    }

    /** Opens the platform's picker or camera; the result reaches the listener. */
    public void forResult(OnImageResultCallbackListener<LocalMedia> listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ResultFragment fragment = new ResultFragment();
        fragment.model = this;
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, ResultFragment.class.getName())
                .commitAllowingStateLoss();
    }

    Intent buildIntent() {
        if (camera) {
            // No EXTRA_OUTPUT is given, so an image capture usually answers with just the small
            // thumbnail bitmap that readResult saves, where the library's camera writes the
            // full-size photo to a file.
            Intent intent = new Intent(chooseMode == PictureMimeType.ofVideo()
                    ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            if (recordVideoSecond > 0) {
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoSecond);
            }
            return intent;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (chooseMode == PictureMimeType.ofImage()) {
            intent.setType("image/*");
        } else if (chooseMode == PictureMimeType.ofVideo()) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        return intent;
    }

    /** The media in a picker/camera answer, at most maxSelectNum, with their copies made. */
    List<LocalMedia> readResult(Context context, Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<LocalMedia> result = new ArrayList<>();
        if (uris.isEmpty() && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            // a camera answer without a file: the thumbnail it returns
            File file = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
            if (save((Bitmap) data.getExtras().get("data"), file, 100)) {
                uris.add(Uri.fromFile(file));
            }
        }
        // The platform picker knows no maximum, so extra items are dropped here: maxSelectNum 9
        // with 12 chosen keeps the first 9, SINGLE keeps 1, and a maximum of 0 still keeps 1.
        int limit = selectionMode == PictureConfig.SINGLE ? 1 : Math.max(maxSelectNum, 1);
        for (Uri uri : uris) {
            if (result.size() >= limit) {
                break;
            }
            result.add(toMedia(context, uri));
        }
        return result;
    }

    private LocalMedia toMedia(Context context, Uri uri) {
        LocalMedia media = new LocalMedia();
        // the app's callers read the path as a file's (new File(path)); a file answer gives its path
        media.setPath("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        media.setRealPath("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        String mimeType = context.getContentResolver().getType(uri);
        if (mimeType == null && uri.getPath() != null) {
            String path = uri.getPath().toLowerCase();
            mimeType = path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png" : "image/jpeg";
        }
        media.setMimeType(mimeType);
        if (mimeType != null && mimeType.startsWith("video")) {
            media.setDuration(videoDuration(context, uri));
            return media;
        }
        Bitmap bitmap = decode(context, uri);
        if (bitmap == null) {
            return media;
        }
        if (enableCrop) {
            File cut = new File(context.getCacheDir(), "cut_" + System.nanoTime() + ".jpg");
            if (save(crop(bitmap), cut, cutOutQuality)) {
                media.setCut(true);
                media.setCutPath(cut.getAbsolutePath());
            }
        }
        if (compress && size(context, uri) >= minimumCompressSize * 1024L) {
            File compressed = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
            if (save(bitmap, compressed, compressQuality)) {
                media.setCompressed(true);
                media.setCompressPath(compressed.getAbsolutePath());
            }
        }
        return media;
    }

    /** The centre of the image with the aspect ratio asked for (the whole image without one). */
    private Bitmap crop(Bitmap bitmap) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        // With a 4000x3000 image and ratio 1:1, cropHeight is 4000, above 3000, so the crop
        // becomes 3000x3000 taken from x 500, y 0.
        int cropHeight = (int) ((long) width * aspectRatioY / aspectRatioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectRatioX / aspectRatioY);
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(cropWidth, 1), Math.max(cropHeight, 1));
    }

    private static Bitmap decode(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static long size(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return 0;
            }
            long total = 0;
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                total += count;
            }
            return total;
        } catch (IOException | SecurityException e) {
            return 0;
        }
    }

    private static long videoDuration(Context context, Uri uri) {
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String duration = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing to release
            }
        }
    }

    private static boolean save(Bitmap bitmap, File file, int quality) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Starts the picker or camera and receives its answer. */
    public static final class ResultFragment extends Fragment {

        private static final int REQUEST_CODE = 909;

        PictureSelectionModel model;
        OnImageResultCallbackListener<LocalMedia> listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (model == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            try {
                startActivityForResult(model.buildIntent(), REQUEST_CODE);
            } catch (android.content.ActivityNotFoundException e) {
                // No app able to answer the intent reaches the listener as onImageCancel rather
                // than as an error.
                finish(Activity.RESULT_CANCELED, null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_CODE) {
                finish(resultCode, data);
            }
        }

        private void finish(int resultCode, Intent data) {
            OnImageResultCallbackListener<LocalMedia> callback = listener;
            listener = null;
            List<LocalMedia> result = resultCode == Activity.RESULT_OK && model != null
                    ? model.readResult(getActivity(), data) : new ArrayList<>();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            if (result.isEmpty() && !(model != null && model.returnEmpty && resultCode == Activity.RESULT_OK)) {
                callback.onImageCancel();
            } else {
                callback.onImageResult(result);
            }
        }
    }
}
