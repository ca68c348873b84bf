/*
 * Glide bitmap transformation that center-crops the source to the target's aspect ratio and draws
 * it with rounded corners, where each corner can be kept square. transform first works out the
 * crop size in source pixels and scales the radius to match. It then draws through a translated
 * shader onto a pooled bitmap and paints square patches over every corner whose flag is false.
 * setCorner changes the flags used by later transform calls and by the cache key, and because all
 * four flags start false, every corner is square until it is called.
 */
package com.prirevo.app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * @FileDescription: glide 圆角
 */
public class CornerTransform implements Transformation<Bitmap> {
  private BitmapPool mBitmapPool;
  private float radius;

  private boolean needLeftTop = false;
  private boolean needRightTop = false;
  private boolean needLeftBottom = false;
  private boolean needRightBottom = false;

  /** 设置顶部的 方向 头图设置false */
  public void setCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
    this.needLeftTop = leftTop;
    this.needRightTop = rightTop;
    this.needLeftBottom = leftBottom;
    this.needRightBottom = rightBottom;
  }

  public CornerTransform(Context context, float radius) {
    this.mBitmapPool = Glide.get(context).getBitmapPool();
    this.radius = radius;
  }

  @Override
  public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
    Bitmap source = resource.get();

    // The crop keeps the output's aspect ratio at the largest size the source allows. For a
    // 200x100 target and a 400x100 source, fitting the width first gives 400x200, which is too
    // tall, so the code falls back to 100 high and 200 wide.
    int finalWidth, finalHeight;
    // 得到的bitmap的宽高 并不是想要的宽高 进行处理
    if (outWidth > outHeight) { // 宽图
      float scale = (float)outHeight / (float)outWidth;
      finalWidth = source.getWidth();
      finalHeight = (int)(source.getWidth() * scale);
      if (finalHeight > source.getHeight()) {
        finalHeight = source.getHeight();
        finalWidth = (int)(source.getHeight() * ((float)outWidth / (float)outHeight));
      }
    } else if (outWidth < outHeight) { // 长图
      float scale = (float)outWidth / (float)outHeight;
      finalWidth = (int)(source.getHeight() * scale);
      finalHeight = source.getHeight();
      if (finalWidth > source.getWidth()) {
        finalWidth = source.getWidth();
        finalHeight = (int)(source.getWidth() * ((float)outHeight / (float)outWidth));
      }
    } else { // 正方
      // Square target uses the shorter source side on both sides, so the longer side is cropped.
      finalHeight = Math.min(source.getWidth(), source.getHeight());
      finalWidth = finalHeight;
    }

    // Scales the radius to source pixels, e.g. 20 at a 200 px target on a 500 px crop becomes 50.
    // The scaled value is local, so the field keeps its original radius.
    float radius = this.radius * (float) finalHeight / outHeight;
    Bitmap outBitmap = this.mBitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
    if (outBitmap == null) {
      outBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
    }

    Canvas canvas = new Canvas(outBitmap);
    Paint paint = new Paint();
    BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

    // 非正方形，需要先裁剪一下
    int dx = (source.getWidth() - finalWidth) / 2;
    int dy = (source.getHeight() - finalHeight) / 2;
    if (dx != 0 || dy != 0) {
      Matrix matrix = new Matrix();
      matrix.setTranslate(-dx, -dy);
      bitmapShader.setLocalMatrix(matrix);
    }

    paint.setShader(bitmapShader);
    paint.setAntiAlias(true);
    RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
    // The rounded rectangle covers the whole bitmap. The rectangles that follow use the same
    // shader, so each one refills a radius-sized square at an unflagged corner with image pixels
    // and undoes its rounding.
    canvas.drawRoundRect(rectF, radius, radius, paint);
    if (!needLeftTop) { // 左上角
      canvas.drawRect(0, 0, radius, radius, paint);
    }
    if (!needRightTop) { // 右上角
      canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
    }
    if (!needLeftBottom) { // 左下角
      canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
    }
    if (!needRightBottom) {// 右下角
      canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
    }
    // The returned resource hands outBitmap back to the same pool when Glide releases it.
    return BitmapResource.obtain(outBitmap, this.mBitmapPool);
  }

  /**
   * The radius and corner settings are added to the key, so cached results vary with them.
   */
  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update((getClass().getName() + radius + needLeftTop + needRightTop
        + needLeftBottom + needRightBottom).getBytes(CHARSET));
  }
}
