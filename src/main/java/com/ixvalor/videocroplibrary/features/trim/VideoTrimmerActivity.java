/*
 * Builds a trim screen in code. onCreate reads the video path from the intent, measures the
 * duration, lays out a range label, a seek bar and cancel and done buttons, and shows the initial
 * range. The seek bar sets startMs in whole seconds. endMs is start plus
 * VideoTrimmerUtil.MAX_SHOOT_DURATION, clipped to the duration. Done hands the range to
 * VideoTrimmerUtil.trim with this activity as the listener, and the VideoTrimListener callbacks
 * then drive the trimming flag and the activity result.
 */
package com.ixvalor.videocroplibrary.features.trim;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvalor.videocroplibrary.interfaces.IVideoTrimmerView;
import com.ixvalor.videocroplibrary.interfaces.VideoTrimListener;
import com.ixvalor.videocroplibrary.utils.ToastUtil;

import java.util.Locale;

/**
 * 视频裁剪页：拖动选择起点，截取从起点起最长 15 秒的一段。完成时以 RESULT_OK 返回，
 * 结果里 "clippingPath" 为裁剪后的文件；取消时 RESULT_CANCELED
 */
public class VideoTrimmerActivity extends Activity implements VideoTrimListener, IVideoTrimmerView {

    /**
     * Request code for startActivityForResult; the calling activity gets it back in
     * onActivityResult.
     */
    public static final int VIDEO_TRIM_REQUEST_CODE = 1;
    /**
     * Intent extra key shared by call and onCreate.
     */
    private static final String VIDEO_PATH_KEY = "video-file-path";

    private String videoPath;
    /**
     * 0 when the file cannot be read. That leaves the seek bar at max 0 and the label at 0.0s -
     * 0.0s.
     */
    private long durationMs;
    /**
     * Always whole seconds in milliseconds, because it is set only from seek bar progress times
     * 1000.
     */
    private long startMs;
    private TextView rangeText;
    /**
     * Set by onStartTrim and cleared by the finish and cancel callbacks; while it is set, done
     * taps are ignored.
     */
    private boolean trimming;

    /**
     * Starts the trimmer for a result, so the from activity receives it with
     * VIDEO_TRIM_REQUEST_CODE.
     */
    public static void call(Activity from, String videoPath) {
        Intent intent = new Intent(from, VideoTrimmerActivity.class);
        intent.putExtra(VIDEO_PATH_KEY, videoPath);
        from.startActivityForResult(intent, VIDEO_TRIM_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPath = getIntent().getStringExtra(VIDEO_PATH_KEY);
        // The duration is read before the view is built, because the seek bar max depends on it.
        durationMs = readDuration(videoPath);
        setContentView(createContentView());
        // Fills the label for the initial start of 0 without waiting for a seek bar change.
        updateRangeText();
    }

    private View createContentView() {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.BLACK);
        layout.setPadding(padding, padding, padding, padding);

        rangeText = textView("");
        layout.addView(rangeText);

        SeekBar seekBar = new SeekBar(this);
        // Latest start that still leaves a full-length clip. A 40000 ms video with a 15000 ms
        // limit gives 25000; videos no longer than the limit give 0.
        long maxStart = Math.max(0, durationMs - VideoTrimmerUtil.MAX_SHOOT_DURATION);
        // Converted to whole seconds and truncated, so 25500 ms gives max 25.
        seekBar.setMax((int) (maxStart / 1000));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress counts seconds, so 7 gives a startMs of 7000.
                startMs = progress * 1000L;
                updateRangeText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(seekBar);

        LinearLayout buttons = new LinearLayout(this);
        TextView cancel = textView("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
        TextView finish = textView("完成");
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the call once onStartTrim has set trimming, which blocks repeat trims
                // until a finish or cancel callback.
                if (!trimming) {
                    VideoTrimmerUtil.trim(videoPath, VideoTrimmerUtil.getTrimmedVideoSavePath(VideoTrimmerActivity.this),
                            startMs, endMs(), VideoTrimmerActivity.this);
                }
            }
        });
        // Weight 1 on cancel fills the free width and pushes done to the right edge.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(finish);
        layout.addView(buttons);
        return layout;
    }

    private long endMs() {
        // The clip ends at start plus the limit or at the video's end, whichever comes first.
        // Duration 20000, start 10000 and limit 15000 give 20000.
        return Math.min(durationMs, startMs + VideoTrimmerUtil.MAX_SHOOT_DURATION);
    }

    private void updateRangeText() {
        rangeText.setText(String.format(Locale.US, "%s - %s", seconds(startMs), seconds(endMs())));
    }

    private static String seconds(long millis) {
        // Prints seconds with one truncated tenth: 12345 ms prints 12.3s, and 7000 prints 7.0s.
        return String.format(Locale.US, "%d.%ds", millis / 1000, millis % 1000 / 100);
    }

    private static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is a millisecond string; a missing value, or any exception
            // from the source or parse, gives 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            // release has its own try, so an error while releasing cannot replace the duration
            // being returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private TextView textView(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    @Override
    public void onStartTrim() {
        trimming = true;
        ToastUtil.show(this, "视频裁剪中...");
    }

    @Override
    public void onFinishTrim(String outputFile) {
        // Clears the flag, then returns the output path under "clippingPath" with RESULT_OK and
        // closes.
        trimming = false;
        Intent intent = new Intent();
        intent.putExtra("clippingPath", outputFile);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCancel() {
        // The cancel button also calls this, so a user cancel and a trim cancel end the same way,
        // with RESULT_CANCELED.
        trimming = false;
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
