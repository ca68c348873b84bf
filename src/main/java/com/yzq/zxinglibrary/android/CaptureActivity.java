package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.listener.ScanUtil;

import java.io.InputStream;

/**
 * 扫码页。相机预览是设备功能，这里的预览区只是一块黑底加扫描框的占位（不会有画面）；
 * 可以从相册选一张二维码图片，用 ZXing 识别。结果交给 ScanUtil.listener：识别到时 onScanSuccess(内容)，
 * 识别不出时 onScanFailure，然后关闭本页
 */
public class CaptureActivity extends Activity {

    public static final String INTENT_ZXING_CONFIG = "zxingConfig";
    private static final int REQUEST_CODE_PICK_IMAGE = 0x10;

    private ZxingConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent() == null ? null : getIntent().getSerializableExtra(INTENT_ZXING_CONFIG);
        config = extra instanceof ZxingConfig ? (ZxingConfig) extra : new ZxingConfig();
        setContentView(createContentView());
    }

    private View createContentView() {
        int padding = dp(16);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        // 预览区占位：扫描框
        View frame = new View(this);
        GradientDrawable frameDrawable = new GradientDrawable();
        frameDrawable.setStroke(dp(2), Color.parseColor("#1AAD19"));
        frame.setBackground(frameDrawable);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(dp(240), dp(240), Gravity.CENTER);
        root.addView(frame, frameParams);

        TextView back = textView("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(back, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        TextView tip = textView("将二维码放入框内，即可自动扫描");
        FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tipParams.topMargin = dp(150);
        root.addView(tip, tipParams);

        LinearLayout bottomLayout = new LinearLayout(this);
        bottomLayout.setGravity(Gravity.CENTER);
        bottomLayout.setPadding(padding, padding, padding, padding);
        TextView album = textView("相册");
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
        bottomLayout.addView(album);
        bottomLayout.setVisibility(config.isShowBottomLayout() ? View.VISIBLE : View.GONE);
        root.addView(bottomLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            handleDecode(decode(data.getData()));
        }
    }

    /**
     * @return 识别出的文字，识别不出时为 null
     */
    private String decode(Uri uri) {
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 把识别结果交给 ScanUtil.listener 并关闭本页
     */
    private void handleDecode(String content) {
        if (ScanUtil.listener != null) {
            if (content != null) {
                if (config.isShake()) {
                    vibrate();
                }
                ScanUtil.listener.onScanSuccess(content);
            } else {
                ScanUtil.listener.onScanFailure();
            }
        }
        finish();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    private TextView textView(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = dp(12);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
