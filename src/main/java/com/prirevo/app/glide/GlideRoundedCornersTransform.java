/*
 * Glide bitmap transformation that first center-crops the image to the requested size, then
 * repaints the cropped bitmap through a shader clipped to a rounded rectangle, rounding only the
 * corners a CornerType selects, all with one radius. transform passes the CenterCrop result to
 * roundCrop, which takes an output bitmap from the pool and lets drawRoundRect pick the radii
 * array that drawPath turns into a path. equals, hashCode and updateDiskCacheKey all depend on
 * radius and corner type, so differently configured instances do not share cached results.
 */
package com.prirevo.app.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 描述:圆角变形，支持指定方向
 */

public class GlideRoundedCornersTransform extends CenterCrop {
    /**
     * Fed into every disk cache key; changing this string changes all keys this transform
     * produces, so results cached under the old value stop matching.
     */
    private static final String ID = "com.prirevo.app.glideGlideRoundedCornersTransform.1";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private static final int VERSION = 1;
    /**
     * Measured in bitmap pixels after the crop, so the same value looks relatively larger on a
     * small output than on a large one.
     */
    private float mRadius;//圆角大小
    private CornerType mCornerType;//方向

    /**
     * 裁剪类型
     */
    public enum CornerType {

        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        TOP_LEFT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_LEFT,
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT

    }


    /**
     * 构造器
     *
     * @param radius 圆角大小
     * @param type   圆角类型
     */
    public GlideRoundedCornersTransform(float radius, CornerType type) {
        // Neither value is checked; a null type only surfaces later, when the switch in
        // drawRoundRect throws NullPointerException.
        mRadius = radius;
        mCornerType = type;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are cut on the final-size bitmap; rounding before the
        // crop could let CenterCrop trim the rounded edges away.
        return roundCrop(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }

    /**
     * 圆角处理操作
     *
     * @param pool   bitmap回收池
     * @param source 原始bitmap
     * @return 返回处理完成的bitmap
     */
    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // The output matches the cropped size and uses ARGB_8888, whose alpha channel lets the
        // pixels outside the rounded path stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // Output and source share a size, so the shader paints the source at its own coordinates
        // and the path never reaches past the source edges where CLAMP would apply.
        BitmapShader mBitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(mBitmapShader);
        paint.setAntiAlias(true);
        Path path = new Path();
        drawRoundRect(canvas, paint, path, width, height);
        return result;
    }

    private void drawRoundRect(Canvas canvas, Paint paint, Path path, int width, int height) {
        // Each array holds four x/y radius pairs in the order Path.addRoundRect uses: top-left,
        // top-right, bottom-right, bottom-left. For example TOP with mRadius 12 gives
        // {12,12,12,12,0,0,0,0}, rounding the two upper corners, while BOTTOM_LEFT puts its radius
        // in the last pair, not the third.
        switch (mCornerType) {
            case ALL:
                float[] all = new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius};
                drawPath(all, canvas, paint, path, width, height);
                break;
            case TOP_LEFT:
                float[] topLeft = new float[]{mRadius, mRadius, 0, 0, 0, 0, 0, 0};
                drawPath(topLeft, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT:
                float[] topRight = new float[]{0, 0, mRadius, mRadius, 0, 0, 0, 0};
                drawPath(topRight, canvas, paint, path, width, height);
                break;
            case BOTTOM_LEFT:
                float[] bottomLeft = new float[]{0, 0, 0, 0, 0, 0, mRadius, mRadius};
                drawPath(bottomLeft, canvas, paint, path, width, height);
                break;
            case BOTTOM_RIGHT:
                float[] bottomRight = new float[]{0, 0, 0, 0, mRadius, mRadius, 0, 0};
                drawPath(bottomRight, canvas, paint, path, width, height);
                break;
            case TOP:
                float[] top = new float[]{mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0};
                drawPath(top, canvas, paint, path, width, height);
                break;
            case BOTTOM:
                float[] bottom = new float[]{0, 0, 0, 0, mRadius, mRadius, mRadius, mRadius};
                drawPath(bottom, canvas, paint, path, width, height);
                break;
            case LEFT:
                float[] left = new float[]{mRadius, mRadius, 0, 0, 0, 0, mRadius, mRadius};
                drawPath(left, canvas, paint, path, width, height);
                break;
            case RIGHT:
                float[] right = new float[]{0, 0, mRadius, mRadius, mRadius, mRadius, 0, 0};
                drawPath(right, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                float[] topLeftBottomRight = new float[]{mRadius, mRadius, 0, 0, mRadius, mRadius, 0, 0};
                drawPath(topLeftBottomRight, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                float[] topRightBottomLeft = new float[]{0, 0, mRadius, mRadius, 0, 0, mRadius, mRadius};
                drawPath(topRightBottomLeft, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                float[] topLeftTopRightBottomRight = new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius,
                        0, 0};
                drawPath(topLeftTopRightBottomRight, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                float[] topRightBottomRightBottomLeft = new float[]{0, 0, mRadius, mRadius, mRadius, mRadius, mRadius,
                        mRadius};
                drawPath(topRightBottomRightBottomLeft, canvas, paint, path, width, height);
                break;
            default:
                // Reached only by a CornerType constant with no case above, so adding a constant
                // without a case here fails at draw time.
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    private void drawPath(float[] radii, Canvas canvas, Paint paint, Path path, int width, int
            height) {
        RectF rectF = new RectF(0, 0, width, height);
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundedCornersTransform) {
            GlideRoundedCornersTransform other = (GlideRoundedCornersTransform) o;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==.
            return Float.compare(mRadius, other.mRadius) == 0 && mCornerType == other.mCornerType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // One constant for every instance keeps hashCode consistent with equals, since equal
        // objects always share it; all instances fall into the same hash bucket.
        return 1567170637;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius goes in as its four big-endian IEEE 754 bytes; 8f, for example, adds 41 00 00
        // 00.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(mRadius).array());
        // The corner type contributes its constant name, such as "TOP", so renaming a constant
        // also changes cache keys.
        messageDigest.update(String.valueOf(mCornerType).getBytes(CHARSET));
    }
}
