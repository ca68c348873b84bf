/*
 * Static bitmap helpers that write images to disk or to the system gallery, render QR codes with
 * ZXing, decode images at a reduced sample size, and build okhttp multipart maps for uploads. The
 * decoding helpers share one pattern: a bounds-only decode fills outWidth and outHeight,
 * getScreenRegion turns the requested width and height into a Rect, computeSampleSize derives
 * inSampleSize from it, and a second decode produces an RGB_565 bitmap. The logo QR path chains
 * createQRCode, addLogo and compressBitmap, while saveBitmapFileAndRecycled hands its work to
 * saveBitmap on a background thread. The batch savers saveImagesWithSn and saveImages run one
 * RxJava stream per list and count each result with an AtomicInteger. Because their inner
 * observables never call onComplete, the end of a batch is the moment that count reaches the list
 * size.
 */
package com.prirevo.app.view.poster;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.bean.EvaluateAddPhotoBean;
import com.prirevo.app.glide.DownLoadImageBean;
import com.prirevo.app.glide.FileUtil;
import com.prirevo.app.glide.GlideDownLoad;
import com.prirevo.app.glide.ImageSaveUtil;
import com.prirevo.app.util.PermissionUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.SaveBitmapInfo;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BitmapUtil {

    /**
     * Sub-directory placed under the Pictures directory from Android Q on, or under the external
     * storage root below Q; the same text appears in the success toasts.
     */
    public static final String SAVE_IMAGE_DIRS = "yyl/Images";
    /**
     * Sentinel for computeInitialSampleSize: passing -1 as either limit switches that limit off.
     */
    public static final int UNCONSTRAINED = -1;
    public static final String TAG = "BitmapUtil";

    /**
     * Always writes PNG; quality 100 is passed, but PNG is lossless, so Android ignores the
     * quality value for it.
     */
    public static boolean saveImageSuccess(Bitmap bitmap, String path) {
        return saveImageSuccess(bitmap, path, 100);
    }

    /**
     * Returns false when the file cannot be created or when writing throws IOException. An
     * existing file is reused, and FileOutputStream truncates it before the new content is
     * written.
     */
    private static boolean saveImageSuccess(Bitmap bitmap, String path, int level) {
        if (!createNewFile(path)) {
            Log.w(TAG, "create file failed.");
            return false;
        }
        File file = new File(path);
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fOut);
            bitmap.compress(Bitmap.CompressFormat.PNG, level, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "failed to write image content");
            return false;
        }
        return true;
    }

    /**
     * A null or empty path gives false, and an existing path gives true without checking that it
     * is a regular file. Otherwise the result of createNewFile is returned; an IOException, such
     * as a missing parent directory, leaves success false.
     */
    private static boolean createNewFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        if (file.exists()) {
            return true;
        }

        boolean success = false;
        try {
            success = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Delegates to createQRCode and shows the result in iv only when a bitmap was produced. A null
     * iv throws inside the try, so null is returned even though a bitmap was created.
     */
    public static Bitmap create2QR(String url, int widthAndHeight, ImageView iv) {
        try {
            Bitmap qrBitmap = createQRCode(url, widthAndHeight);
            if (qrBitmap != null) {
                iv.setImageBitmap(qrBitmap);
            }
            return qrBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null-safe, and safe to call twice, because an already recycled bitmap is skipped.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 生成二维码图片，参数是生成的二维码中包含的内容和图片宽高
     *
     * @param url           url
     * @param widthAndHeight int
     */
    public static Bitmap createQRCode(String url, int widthAndHeight) {
        Bitmap qrBitmap = null;
        //判断URL合法性
        if (url == null || "".equals(url) || url.length() < 1) {
            return null;
        }
        try {
            // UTF-8 lets non-ASCII content be encoded, and MARGIN 1 keeps a one-module quiet zone.
            // No error correction hint is given, so ZXing's default level L applies.
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.MARGIN, 1);
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            BitMatrix matrix = qrCodeWriter.encode(url, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst);
            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[widthAndHeight * widthAndHeight];
            // Pixels are stored row by row at index y * width + x. For width 200, the module at x
            // 3, y 2 lands at index 403. Set modules become opaque black and the rest opaque
            // white.
            for (int y = 0; y < widthAndHeight; y++) {
                for (int x = 0; x < widthAndHeight; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * widthAndHeight + x] = 0xff000000;
                    } else {
                        pixels[y * widthAndHeight + x] = 0xffffffff;
                    }
                }
            }
            //生成二维码图片的格式,使用ARGB_8888
            qrBitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);
            // The stride equals the width because the array holds rows packed with no padding.
            qrBitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);
        } catch (Exception e) {
            // Any failure in encoding or bitmap creation, for example a non-positive size, leaves
            // qrBitmap null, so null is returned.
            e.printStackTrace();
        }
        //返回二维码图片
        return qrBitmap;
    }
    /**
     * 生成带图二维码
     *
     * @param url url
     * @param widthAndHeight int
     * @param logoBitMap bitmap logo
     */
    public static Bitmap createQRCode(String url, int widthAndHeight, Bitmap logoBitMap) {
        // The logo is scaled to one fifth of the code's width.
        return createQRCode(url,widthAndHeight,widthAndHeight,logoBitMap,5);
    }
    /**
     * 生成二维码图片，参数是生成的二维码中包含的内容和图片宽高,中心带图二维码
     *
     * @param url           url
     * @param widthAndHeight int
     * @param logoBitMap    bitmap logo
     */
    public static Bitmap createLogoQRCode4(String url, int widthAndHeight, Bitmap logoBitMap) {
        // Same as the logo overload above, except the logo takes one quarter of the width instead
        // of one fifth.
        return createQRCode(url,widthAndHeight,widthAndHeight,logoBitMap,4);
    }

    /**
     * 生成二维码图片，参数是生成的二维码中包含的内容和图片宽高,中心带图二维码
     *
     * @param url           需要生成二维码的内容
     * @param qrCodeWidth   生成二维码的宽度
     * @param qrCodeHeight  生成二维码的高度
     */
    private static Bitmap createQRCode(String url, int qrCodeWidth, int qrCodeHeight, Bitmap logoBitMap,int bgBLogoZoom) {
        try {  //判断URL合法性
            if (url == null || "".equals(url)) {
                return null;
            }
            Map<EncodeHintType, Object> hst = new HashMap<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");  //字符编码
            // Level H lets the code still be read when the centred logo hides part of it. MARGIN 0
            // drops the quiet zone, so the modules fill the whole bitmap.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);  //纠错，容错率 30%
            hst.put(EncodeHintType.MARGIN, 0);
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            BitMatrix matrix = qrCodeWriter.encode(url, BarcodeFormat.QR_CODE, qrCodeWidth, qrCodeHeight, hst);
            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[qrCodeWidth * qrCodeHeight];
            for (int y = 0; y < qrCodeHeight; y++) {
                for (int x = 0; x < qrCodeWidth; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * qrCodeWidth + x] = 0xff000000;
                    } else {
                        pixels[y * qrCodeWidth + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, qrCodeWidth, 0, 0, qrCodeWidth, qrCodeHeight);
            //插入图片
            if(logoBitMap != null) {
                // addLogo returns a new bitmap. If it returns null, the next line throws, and the
                // catch turns that into a null result.
                bitmap = addLogo(bitmap, logoBitMap,bgBLogoZoom);
            }
            // denKb is the current size, so the shrink loop in compressBitmap is normally skipped.
            // Example: a 300x300 ARGB_8888 bitmap is 360000 bytes, which is 351 kB. The target is
            // 300x300, so the sample size is 1. Re-decoding as RGB_565 gives 180000 bytes, which
            // is 175 kB and not above 351, so the result is a same-size RGB_565 copy.
            bitmap = compressBitmap(bitmap,qrCodeWidth,qrCodeHeight,getBitmapSizeKb(bitmap));
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /***
     * 在二维码中间添加Logo图案
     ***/
    private static Bitmap addLogo(Bitmap bitmap, Bitmap logo,int bgBLogoZoom) {
        // A null code bitmap gives null. A null or zero-sized logo returns the code bitmap
        // unchanged, but a zero-sized code bitmap gives null.
        if (bitmap == null) {
            return null;
        }
        if (logo == null) {
            return bitmap;
        }
        // 获取图片的宽高
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return bitmap;
        }
        // logo宽度为二维码宽度的1/bgBLogoZoom
        float scaleZoom = bitmapWidth * 1.0f / bgBLogoZoom / logoWidth;
        // 创建一个和原图一样大小的新图
        Bitmap emptyBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(emptyBitmap);
            // 将二维码拷贝进新图
            canvas.drawBitmap(bitmap, 0, 0, null);
            // 设置缩放
            canvas.scale(scaleZoom, scaleZoom, bitmapWidth / 2, bitmapHeight / 2);
            // 将logo图片按centerX，centerY位置绘制
            float left = (bitmapWidth - logoWidth) / 2;
            float top = (bitmapHeight - logoHeight) / 2;
            canvas.drawBitmap(logo, left, top, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // On any drawing failure the method returns null instead of a partial image.
            emptyBitmap = null;
            e.getStackTrace();
        }
        return emptyBitmap;
    }

    /**
     * Encodes the input as PNG bytes, reads their bounds, and decodes them again as RGB_565 with a
     * sample size fitted to reqW x reqH. If denKb is positive and the result is above denKb kB,
     * the loop re-encodes the newest bitmap and decodes it again, until getBitmapSizeKb is at most
     * denKb or the PNG byte count is at most denKb. Each pass samples the already shrunk bitmap,
     * so the reductions compound. The caller keeps ownership of the input bitmap, which is never
     * recycled here.
     */
    public static Bitmap compressBitmap(Bitmap bitmap,int reqW,int reqH,long denKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // This decode only fills outWidth and outHeight; it returns no bitmap. Each toByteArray
        // call makes a fresh copy of the buffer.
        BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options);
        Rect rect = getScreenRegion(reqW, reqH);
        int width = rect.width();
        int height = rect.height();
        // The larger requested side is passed as minSideLength and the requested area as
        // maxNumOfPixels.
        int target = (width > height ? width : height);
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // Example: a 600x600 source with reqW and reqH of 300 gives lowerBound ceil(sqrt(360000 /
        // 90000)) = 2 and upperBound floor(600 / 300) = 2. The size is then 2, so the decoded
        // bitmap is 300x300.
        int sampleSize = computeSampleSize(options, target, width * height);
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap newBitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options);
        long bitmapSizeKb = getBitmapSizeKb(newBitmap);
        Log.e("compressBitmap",bitmapSizeKb +" k 压缩大小");
        if(denKb > 0 && bitmapSizeKb > denKb) {
            while (baos.toByteArray().length > denKb) {
                baos.reset();
                options.inJustDecodeBounds = true;
                newBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options);
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inPurgeable = true;
                options.inInputShareable = true;
                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                newBitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options);
                bitmapSizeKb = getBitmapSizeKb(newBitmap);
                if(bitmapSizeKb <= denKb) {
                    Log.d("compressBitmap",bitmapSizeKb +" k 压缩指定大小"+denKb);
                    break;
                }
                // Increasing sampleSize takes effect when the next pass copies it into
                // inSampleSize.
                sampleSize++;
            }
        }
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newBitmap;
    }

    @SuppressLint("CheckResult")
    public static void saveBitmapFileAndRecycled(Activity activity,Bitmap bitmap) {
        if(activity == null || bitmap == null) {
            ToastUtils.getInstance().show("图片保存失败");
            return;
        }
        if(!PermissionUtil.checkStoragePermission4Dialog(activity)){
            return ;
        }
        // A recycled bitmap is reported with the saved message, not with the failure message.
        if(bitmap.isRecycled()) {
            ToastUtils.getInstance().show("图片已保存");
            return;
        }
        // The Disposable is dropped, which is why CheckResult is suppressed. The save cannot be
        // cancelled and keeps a reference to the activity until saveBitmap returns. Because
        // freeBitmapMemory is true, the bitmap is recycled after the save, and callers must not
        // use it afterwards.
        Observable.create(emitter -> {
            emitter.onNext(bitmap);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(o -> {
                    saveBitmap(activity,bitmap, ImageSaveUtil.getSaveFileName(),"image/jpeg",true);
                });
    }
    /**
     * 获取文件的文件扩展 .png .jpg ..
     *
     * @param filePath 文件路径
     * @param isPoint  是否携带 如 .jpg | jpg
     * @return .jpg .png .jpeg
     */
    public static String getFileExtension(String filePath, boolean isPoint) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        int extenPosi = filePath.lastIndexOf('.');
        int slashPosi = filePath.lastIndexOf(File.separator);
        if (extenPosi == -1 || slashPosi >= extenPosi) {
            return "";
        }
        return isPoint ? filePath.substring(extenPosi) : filePath.substring(extenPosi + 1);
    }

    /**
     * @param filePath 图片索引
     * @return 根据File 构建上传文件参数需要的格式
     */
    public static LinkedHashMap<String, RequestBody> getUploadFileMap(String filePath) {
        LinkedHashMap<String, RequestBody> map = new LinkedHashMap<>();
        try {
            long timestamp = System.currentTimeMillis();
            // An empty path returns an empty map, and an exception returns whatever was added
            // before it.
            if (TextUtils.isEmpty(filePath)) {
                return map;
            }
            File file = new File(filePath);
            String fExtension = getFileExtension(filePath, true);
            String fName = TextUtils.isEmpty(fExtension) ? file.getName() : fExtension;
            // 创建 RequestBody，用于封装 请求RequestBody
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // 添加 RequestBody 到 map
            map.put("file\"; filename=\"" + (0 + timestamp) + fName, requestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * @return 根据File 构建上传文件参数需要的格式
     */
    public static LinkedHashMap<String, RequestBody> getUploadImageManyMap(List<EvaluateAddPhotoBean> imageList) {
        LinkedHashMap<String, RequestBody> map = new LinkedHashMap<>();
        try {
            long timestamp = System.currentTimeMillis();
            if (imageList != null) {
                int index = 0;
                for (EvaluateAddPhotoBean nativeMedia : imageList) {
                    if (TextUtils.isEmpty(nativeMedia.imgPath)) {
                        continue;
                    }
                    File file = new File(nativeMedia.imgPath);
                    String fExtension = getFileExtension(nativeMedia.imgPath, true);
                    String fName = TextUtils.isEmpty(fExtension) ? file.getName() : fExtension;
                    // 创建 RequestBody，用于封装 请求RequestBody
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // 添加 RequestBody 到 map
                    map.put("files\"; filename=\"" + (index + timestamp) + fName, requestBody);
                    index++;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 复制方法 处理 Immutable
     *
     * @param bitmap Bitmap
     * @return bitmap
     */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        Bitmap mutable = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                mutable = bitmap.copy(Bitmap.Config.RGB_565, true);
                mutable = mutable == null ? bitmap : mutable;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mutable;
    }
    /**
     * 复制方法 处理 Immutable 保持原图配置
     *
     * @param bitmap Bitmap
     * @return bitmap
     */
    public static Bitmap copyBitmap4Config(Bitmap bitmap) {
        Bitmap mutable = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                mutable = bitmap.copy(bitmap.getConfig(), true);
                mutable = mutable == null ? bitmap : mutable;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mutable;
    }

    /**
     * 获取图片 Options
     *
     * @param path 图片路径
     */
    public static BitmapFactory.Options getOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * 获取 Bitmap
     *
     * @param res             Resources
     * @param resId           id
     * @param pingMuDiffWidth 压缩 屏幕宽差值
     * @return Bitmap
     */
    public static Bitmap getBitmapByRes(Resources res, int resId, int pingMuDiffWidth, int pingMuDiffHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        Rect rect = getScreenRegion(pingMuDiffWidth, pingMuDiffHeight);
        int width = rect.width();
        int height = rect.height();
        int target = (width > height ? width : height);
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = computeSampleSize(options, target, width * height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
    /**
     * 获取 Bitmap
     *
     * @param res             Resources
     * @param resId           id
     * @return Bitmap
     */
    public static Bitmap getBitmapByRes(Resources res, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        Rect rect = getScreenRegion(options.outWidth,options.outHeight);
        int width = rect.width();
        int height = rect.height();
        int target = (width > height ? width : height);
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = computeSampleSize(options, target, width * height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
    /**
     * 获取 Bitmap
     *
     * @param path            String
     * @param pingMuDiffWidth 压缩 屏幕宽 差值
     * @return Bitmap
     */
    public static Bitmap getBitmapByPath(String path, BitmapFactory.Options opts, int pingMuDiffWidth, int pingMuDiffHeight) throws FileNotFoundException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException();
        }
        FileInputStream fis = new FileInputStream(file);
        if (opts != null) {
            Rect rect = getScreenRegion(pingMuDiffWidth, pingMuDiffHeight);
            int width = rect.width();
            int height = rect.height();
            int target = (width > height ? width : height);
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            opts.inSampleSize = computeSampleSize(opts, target, width * height);
            opts.inJustDecodeBounds = false;
        }
        Bitmap pic = BitmapFactory.decodeStream(fis, null, opts);
        try {
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pic;
    }

    /**
     * 根据 屏幕 宽高获取矩形
     *
     * @param pingMuDiffWidth  xy差的值补到4个点
     * @param pingMuDiffHeight xy差的值补到4个点
     * @return Rect 矩形
     */
    private static Rect getScreenRegion(int pingMuDiffWidth, int pingMuDiffHeight) {
        return new Rect(0, 0, pingMuDiffWidth, pingMuDiffHeight);
    }

    /**
     * 计算出压缩的比例
     *
     * @param options            opts
     * @param minSideLength      规定 minSideLength
     * @param maxNumOfPixels 规定 maxNumOfPixels
     * @return size
     */
    public static int computeSampleSize(BitmapFactory.Options options,
                                        int minSideLength,
                                        int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * @param options            opts
     * @param minSideLength      minSideLength
     * @param maxNumOfPixels maxNumOfPixels
     * @return int
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options,
                                                int minSideLength,
                                                int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == UNCONSTRAINED) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == UNCONSTRAINED) ? 128 :
                (int) Math.min(Math.floor(w / minSideLength),
                        Math.floor(h / minSideLength));
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if ((maxNumOfPixels == UNCONSTRAINED) &&
                (minSideLength == UNCONSTRAINED)) {
            return 1;
        } else if (minSideLength == UNCONSTRAINED) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * 获取 bitmap 大小
     *
     * @param bitmap Bitmap
     * @return kb
     */
    public static int getBitmapSizeKb(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount() / 1024;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount() / 1024;
        }
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }

    /**
     * 设置资源
     *
     * @param iv    AppCompatImageView
     * @param resId 图片R.id
     */
    public static void setImageBitmap(AppCompatImageView iv, int resId) {
        if (iv != null) {
            ViewUtil.setImageBitmap(iv, getBitmapByRes(LibApplication.getInstance().getApplication().getResources(), resId));
        }
    }

    /**
     * 保存文件到相册
     *
     * @param bitmap           Bitmap
     * @param mime             mime "image/jpeg"
     * @param freeBitmapMemory 是否 free bitmap
     */
    public static void saveBitmap(Activity context,Bitmap bitmap, String fileName, String mime, boolean freeBitmapMemory) {
        if(context == null || bitmap == null) {
            ToastUtils.getInstance().show("图片保存失败");
            return;
        }
        if(!PermissionUtil.checkStoragePermission4Dialog(context)){
            return ;
        }
        if(bitmap.isRecycled()) {
            ToastUtils.getInstance().show("图片已保存");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String relativeDir = Environment.DIRECTORY_PICTURES+ "/" + SAVE_IMAGE_DIRS;
            // The trailing slash marks RELATIVE_PATH as a directory.
            String relativePath = relativeDir + "/";  // 设置到 /
            ContentResolver resolver =LibApplication.getInstance().getApplication().getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Images.Media.DESCRIPTION, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mime);
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            try {
                OutputStream os = LibApplication.getInstance().getApplication().getContentResolver().openOutputStream(uri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.close();
                ToastUtils.getInstance().show("图片已保存至" + relativeDir + "文件夹");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.getInstance().show("图片保存失败");
            } finally {
                // Runs in finally, so the bitmap is recycled even when writing fails.
                if (freeBitmapMemory) {
                    BitmapUtil.recycleBitmap(bitmap);
                }
            }

        } else {
            try {
                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SAVE_IMAGE_DIRS;
                File dir = new File(filePath);
                if (dir.exists()) {
                    dir.delete();
                }
                // mkdirs creates any missing parent directories before the file is opened.
                dir.mkdirs();
                File file = new File(dir, fileName);
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                Uri uri = Uri.fromFile(file);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, uri.getPath());
                values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
                Uri url = LibApplication.getInstance().getApplication().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // The broadcast asks the media scanner to index the entry so it appears in the
                // gallery.
                LibApplication.getInstance().getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, url));
                ToastUtils.getInstance().show("图片已保存至" + SAVE_IMAGE_DIRS + "文件夹");
                if (freeBitmapMemory) {
                    BitmapUtil.recycleBitmap(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.getInstance().show("图片保存失败");
                if (freeBitmapMemory) {
                    BitmapUtil.recycleBitmap(bitmap);
                }
            }
        }
    }
    /**
     * 保存图片以生成的图片 并且保存到系统相册
     */
    public static void saveImagesWithSn(Activity activity, List<String> list) {
        if(!PermissionUtil.checkStoragePermission4Dialog(activity)){
            return;
        }
        AtomicInteger atomicInteger = new AtomicInteger();
        AtomicInteger successCount = new AtomicInteger();
        List<Observable<SaveBitmapInfo>> oList = new ArrayList<>();
        LibApplication.getInstance().showLoadingDialog(activity);
        Observable<SaveBitmapInfo> faireObservable = Observable.fromIterable(list)
                .flatMap(new Function<String, ObservableSource<SaveBitmapInfo>>() {
                    @Override
                    public ObservableSource<SaveBitmapInfo> apply(String url) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<SaveBitmapInfo>() {
                            @Override
                            public void subscribe(final ObservableEmitter<SaveBitmapInfo> emitter) throws Exception {
                                SharePrdImageWithSn prdImage = new SharePrdImageWithSn(url, (ViewGroup) activity.findViewById(android.R.id.content));
                                GeneratePictureManager.getInstance().generate(prdImage, new GeneratePictureManager.OnGenerateListener() {
                                    @Override
                                    public void onGenerateFinished(Throwable throwable, Bitmap bitmap) {
                                        // The rendered bitmap is copied before it is emitted,
                                        // because the view's own bitmap is recycled here.
                                        prdImage.recycleBitmap();
                                        if (throwable == null && bitmap != null) {
                                            emitter.onNext(new SaveBitmapInfo(BitmapUtil.copyBitmap(bitmap), url));
                                        } else {
                                            emitter.onNext(new SaveBitmapInfo(true, url));
                                        }
                                    }
                                });
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io());
        oList.add(faireObservable);
        Observable.merge(oList).map(inf -> {
            Bitmap bitmap = inf.getBitmap();
            // A null bitmap counts as a failure, and a recycled one as a success without saving.
            // What getBitmap returns for the failure form depends on SaveBitmapInfo.
            if (bitmap == null) {
                return false;
            } else if (bitmap.isRecycled()) {
                return true;
            } else {
                Uri uri = ImageSaveUtil.saveBitmapReturnUri(activity,bitmap, FileUtil.getImageNameNoSuffix(inf.getUrl()) + ".jpg");
                return uri != null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isSuccess) throws Exception {
                    atomicInteger.addAndGet(1);
                    if (Boolean.TRUE.equals(isSuccess)) {
                        successCount.addAndGet(1);
                    }
                    if (list.size() == atomicInteger.get()) {
                        LibApplication.getInstance().dismissLoadingDialog(activity);
                        if (successCount.get() == 0) {
                            ToastUtils.getInstance().show("保存失败");
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ToastUtils.getInstance().show("图片已保存至" + Environment.DIRECTORY_PICTURES + "/" + SAVE_IMAGE_DIRS + "文件夹");
                        } else {
                            ToastUtils.getInstance().show("图片已保存至" + SAVE_IMAGE_DIRS + "文件夹");
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Any error ends the whole batch with a failure toast. The completion action
                    // is empty, because the end is detected by the count.
                    LibApplication.getInstance().dismissLoadingDialog(activity);
                    ToastUtils.getInstance().show("保存失败");
                }
            },
            new Action() {
                @Override
                public void run() throws Exception {
                }
            });
    }

    /**
     * Shared by every saveImages call. It is reset at the start of each call and overwritten by
     * each successful download, so the last success message reaches the toast, and overlapping
     * calls overwrite each other's value.
     */
    private static String saveSuccessMsg;

    /**
     * With no callback, the results are reported as toasts.
     */
    public static void saveImages(final Activity activity, List<String> list) {
        saveImages(activity, list, null);
    }
    /**
     * 保存图片到相册
     */
    public static void saveImages(Activity activity, String url) {
        if (PlatformUtil.checkNetworkIsOk()) {
            if (activity != null && !TextUtils.isEmpty(url)) {
                List<String> list = new ArrayList<>();
                list.add(url);
                saveImages(activity, list, null);
            }
        }
    }

    /**
     * 下载保存 图片 到相册
     *
     * @param activity activity
     * @param list     图片地址
     * @param callBack 保存回调
     */
    public static void saveImages(final Activity activity, List<String> list, SaveImagesCallBack callBack) {
        if (PlatformUtil.checkNetworkIsOk()) {
            if (activity == null || ListUtil.isEmpty(list)) {
                return;
            }
            if (!PermissionUtil.checkStoragePermission4Dialog(activity)) {
                return;
            }
            saveSuccessMsg = "保存成功";
            final List<String> successImageList = new ArrayList<>();
            AtomicInteger atomicInteger = new AtomicInteger();
            LibApplication.getInstance().showLoadingDialog(activity);
            // No subscribeOn is set, so the subscription runs on the calling thread. Which thread
            // the counter and callbacks run on depends on GlideDownLoad's callbacks.
            Observable.fromIterable(list)
                    .flatMap(new Function<String, ObservableSource<DownLoadImageBean>>() {
                        @Override
                        public ObservableSource<DownLoadImageBean> apply(final String url) throws Exception {
                            return Observable.create(new ObservableOnSubscribe<DownLoadImageBean>() {
                                @Override
                                public void subscribe(final ObservableEmitter<DownLoadImageBean> emitter) throws Exception {
                                    GlideDownLoad.getInstance().downLoadImage(activity, url, new GlideDownLoad.GlideDownCallBack() {
                                        @Override
                                        public void onDownLoadSuccess(DownLoadImageBean inf) {
                                            emitter.onNext(inf);
                                        }

                                        @Override
                                        public void onDownLoadError(DownLoadImageBean inf) {
                                            emitter.onNext(inf);
                                        }
                                    });
                                }
                            });
                        }
                    }).subscribe(new Consumer<DownLoadImageBean>() {
                @Override
                public void accept(DownLoadImageBean inf) throws Exception {
                    atomicInteger.addAndGet(1);
                    if (inf.isDownLoadSuccess()) {
                        successImageList.add(inf.getUrl());
                        saveSuccessMsg = inf.getMsg();
                        LogUtils.i("DownLoadImageBean", "保存成功 " + inf.getUrl());
                    } else {
                        LogUtils.e("DownLoadImageBean", "保存失败 " + inf.getUrl());
                    }
                    if (list.size() == atomicInteger.get()) {
                        LibApplication.getInstance().dismissLoadingDialog(activity);
                        // Any single success counts as a batch success. The callback takes the
                        // place of the toast, and the success list follows the order in which
                        // results arrived, which can differ from the input order.
                        if (ListUtil.isNotEmpty(successImageList)) {
                            if (callBack != null) {
                                callBack.onSaveImagesSuccess(successImageList);
                            } else {
                                ToastUtils.getInstance().show(saveSuccessMsg);
                            }
                        } else {
                            LibApplication.getInstance().dismissLoadingDialog(activity);
                            if (callBack != null) {
                                callBack.onSaveImagesError();
                            } else {
                                ToastUtils.getInstance().show("保存失败");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Called once per batch from saveImages. Success receives the downloaded URLs in arrival
     * order, and error is called only when no URL succeeded.
     */
    public interface SaveImagesCallBack {
        void onSaveImagesSuccess(List<String> successImageList);

        void onSaveImagesError();
    }

}
