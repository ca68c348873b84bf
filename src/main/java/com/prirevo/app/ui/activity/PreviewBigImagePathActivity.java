/*
 * Shows a list of image path strings in a full-screen pager, one fragment per path, with an
 * "n/total" header and a save button. onCreate fills imagePaths from FlashIntentUtils or from the
 * saved state. setImageData then loads them into the adapter and jumps to the start index taken
 * from the Intent. mPreviousPos tracks the page on screen: onPageSelected uses it to reset the
 * page being left, and the save action uses it to pick the path to download. Single taps reported
 * by the fragments through OnFragmentInteractionListener first reveal the save button, then slide
 * the header and button out and back in turn.
 */
package com.prirevo.app.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.callback.OnFragmentInteractionListener;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.FileUtil;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.glide.ImageSaveUtil;
import com.prirevo.app.ui.FastOutSlowInInterpolator;
import com.prirevo.app.ui.PreviewBigImagePathFragment;
import com.prirevo.app.ui.PreviewBigImagePathPagerAdapter;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.OpenPermissionUtil;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：提供网络图或者本地图预览功能
 */

public class PreviewBigImagePathActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, OnFragmentInteractionListener {

    /**
     * Intent extra holding the zero-based index of the page to open first; setImageData reads it
     * with a default of 0.
     */
    public static final String EXTRA_IMAGE_LIST_POSITION = "extra_image_list_position";

    /**
     * Bundle key for the copy of imagePaths written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String STATE_IMAGE_PATHS = "image_paths";

    private ViewPager mPager;
    private TextView header_comment_pre_title, tvSaveImage;
    private LinearLayout header_comment_pre_back;
    private PreviewBigImagePathPagerAdapter mAdapter;
    /**
     * Index of the page on screen, or -1 before setImageData or the first onPageSelected sets it.
     * Saving and page reset both read it.
     */
    private int mPreviousPos = -1;

    /**
     * 需要预览的图片
     */
    private List<String> imagePaths = new ArrayList<>();
    private FrameLayout header_comment_pre_layout;
    /**
     * True while the header and save button are slid off screen. Each toggle in onSingleTapClick
     * flips it so the next tap moves them the other way.
     */
    private boolean mIsToolbarHide = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).fitsSystemWindows(false).init();
        setContentView(R.layout.preview_big_image_activity);
        mPager = (ViewPager) findViewById(R.id.comment_pre_pager);
        header_comment_pre_title = (TextView) findViewById(R.id.header_comment_pre_title);
        tvSaveImage = (TextView) findViewById(R.id.tvSaveImage);
        header_comment_pre_layout = (FrameLayout) findViewById(R.id.header_comment_pre_layout);
        header_comment_pre_back = (LinearLayout) findViewById(R.id.header_comment_pre_back);
        header_comment_pre_back.setOnClickListener(this);
        tvSaveImage.setOnClickListener(this);
        mPager.addOnPageChangeListener(this);
        // The adapter starts with no data; setImageData adds the pages once the paths are known.
        mAdapter = new PreviewBigImagePathPagerAdapter(getSupportFragmentManager(), null);
        mPager.setAdapter(mAdapter);
        //获取通过 FlashIntentUtils 传过来的数据
        List<String> extraList = FlashIntentUtils.getInstance().getExtraList();
        // Paths arrive through FlashIntentUtils, not the Intent, which hands them out once; a
        // recreated screen takes the paths it saved. Without either, the pager shows no pages.
        if (ListUtil.isNotEmpty(extraList)) {
            imagePaths.clear();
            imagePaths.addAll(extraList);
        } else if (savedInstanceState != null) {
            // Restores the list stored under STATE_IMAGE_PATHS by onSaveInstanceState.
            imagePaths.addAll(savedInstanceState.getStringArrayList(STATE_IMAGE_PATHS));
        }
        // With an empty list the pager stays empty and the header title is never set.
        if (ListUtil.isNotEmpty(imagePaths)) {
            setImageData();
        }
    }

    /**
     * 设置数据
     */
    private void setImageData() {
        // Pages are appended, then the pager is told the data changed before it is asked to move
        // to a page.
        mAdapter.addAll(imagePaths);
        mAdapter.notifyDataSetChanged();
        // Example: with 5 paths and an extra of 2, the title reads "3/5" and the pager opens on
        // the third image without a scroll animation. Setting mPreviousPos here lets the save
        // button target the opening page before any page change is reported.
        int position = getIntent().getIntExtra(EXTRA_IMAGE_LIST_POSITION, 0);
        updateHeaderTitle(position);
        mPager.setCurrentItem(position, false);
        mPreviousPos = position;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putStringArrayList needs an ArrayList, so the list is copied into one.
        outState.putStringArrayList(STATE_IMAGE_PATHS, new ArrayList<>(imagePaths));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_comment_pre_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tvSaveImage) {
            // Saving runs only when the network check passes and the click is not a rapid repeat
            // on the same button id.
            if (PlatformUtil.checkNetworkIsOk() && ButtonUtil.noFastDoubleClick(v.getId())) {
                // Takes the path of the page on screen; an empty result skips saving.
                String url = ListUtil.getItem(imagePaths, mPreviousPos);
                if (!TextUtils.isEmpty(url)) {
                    saveImages(this, url);
                }
            }
        }
    }

    /**
     * 保存图片到相册
     */
    private void saveImages(final Activity context, final String photoImgPath) {
        OpenPermissionUtil.checkStorage(context, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                // The file name is the name FileUtil derives from the path, plus the page index,
                // plus ".jpg", so the same image saved from two positions gets different names.
                String fileName = FileUtil.getImageNameNoSuffix(photoImgPath) + mPreviousPos + ".jpg";
                // The loading dialog opens before the asynchronous bitmap load, and both callbacks
                // below close it.
                LibApplication.getInstance().showLoadingDialog(context);
                GlideAsBitmapUtil.asBitmap(PreviewBigImagePathActivity.this, photoImgPath, new AsBitmapCallBack() {
                    @Override
                    public void onLoadSuccess(Bitmap resource) {
                        LibApplication.getInstance().dismissLoadingDialog(PreviewBigImagePathActivity.this);
                        // An empty returned path is treated as a failed save.
                        String savePath = ImageSaveUtil.saveBitmapReturnPath(PreviewBigImagePathActivity.this, resource, fileName);
                        if (!TextUtils.isEmpty(savePath)) {
                            // On Android Q and later, the message puts the public Pictures
                            // directory name in front of the folder it shows.
                            String path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Environment.DIRECTORY_PICTURES + "/" : "";
                            ToastUtils.getInstance().show("图片已保存至" + path + "yyl/Images文件夹");
                        } else {
                            ToastUtils.getInstance().show("图片保存失败");
                        }
                    }

                    @Override
                    public void onLoadError() {
                        LibApplication.getInstance().dismissLoadingDialog(PreviewBigImagePathActivity.this);
                        ToastUtils.getInstance().show("图片保存失败");
                    }
                });
            }
        });
    }

    /**
     * 单击图片：显示保存按钮，或切换标题栏和保存按钮的显示
     */
    @Override
    public void onSingleTapClick() {
        // The first tap only reveals the save button; later taps toggle the bars.
        if (tvSaveImage.getVisibility() != View.VISIBLE) {
            tvSaveImage.setVisibility(View.VISIBLE);
        } else {
            if (mIsToolbarHide) {
                // translationYBy moves relative to the current offset. This branch moves the
                // header down and the button up by their measured heights, undoing the hide branch
                // below. The two branches must therefore alternate, which mIsToolbarHide
                // guarantees.
                header_comment_pre_layout.animate()
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .translationYBy(header_comment_pre_layout.getMeasuredHeight())
                        .start();
                tvSaveImage.animate()
                        .translationYBy(-tvSaveImage.getMeasuredHeight())
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .start();
            } else {
                header_comment_pre_layout.animate()
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .translationYBy(-header_comment_pre_layout.getMeasuredHeight())
                        .start();
                tvSaveImage.animate()
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .translationYBy(tvSaveImage.getMeasuredHeight())
                        .start();
            }
            mIsToolbarHide = !mIsToolbarHide;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        PreviewBigImagePathPagerAdapter adapter = (PreviewBigImagePathPagerAdapter) mPager.getAdapter();
        // Skipped when no page has been shown yet or when the same page is selected again.
        if (mPreviousPos != -1 && mPreviousPos != position) {
            // Gets the fragment of the page being left so its image can be reset before it is
            // shown again.
            PreviewBigImagePathFragment previewImageFragment = (PreviewBigImagePathFragment) adapter.instantiateItem(mPager, mPreviousPos);
            previewImageFragment.resetView();//页面切换，图片还原
            // The title changes only on a real page change; setImageData sets it for the opening
            // page.
            updateHeaderTitle(position);
        }
        mPreviousPos = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    protected void updateHeaderTitle(int pos) {
        // Guards the index: with 5 images, pos 4 shows "5/5", while pos 5 leaves the title
        // unchanged.
        if (imagePaths.size() > 0 && imagePaths.size() > pos) {
            header_comment_pre_title.setText((pos + 1) + "/" + imagePaths.size());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is cleared in a task on the shared fixed executor rather than inline on the
        // main thread.
        AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                if (ListUtil.isNotEmpty(imagePaths)) {
                    imagePaths.clear();
                }
            }
        });
    }
}
