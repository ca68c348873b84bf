/*
 * Shows a list of image resource ids in a full-screen pager, using the same layout and header as
 * the path-based preview. onCreate takes the ids only from FlashIntentUtils; this class writes
 * nothing in onSaveInstanceState. setImageData then fills the adapter and opens the start index
 * from the Intent. mPreviousPos follows the page on screen: onPageSelected resets the page being
 * left, and the save button hands that page's id to GlideDownLoad, which reports back through a
 * result bean. Single taps from the fragments reveal the save button and then toggle the header
 * and button.
 */
package com.prirevo.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.callback.OnFragmentInteractionListener;
import com.prirevo.app.glide.DownLoadImageBean;
import com.prirevo.app.glide.GlideDownLoad;
import com.prirevo.app.ui.FastOutSlowInInterpolator;
import com.prirevo.app.ui.PreviewBigImageResFragment;
import com.prirevo.app.ui.PreviewBigImageResPagerAdapter;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.OpenPermissionUtil;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：提供本地图集预览功能
 */

public class PreviewBigImageResActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, OnFragmentInteractionListener {

    /**
     * Intent extra with the zero-based page to open first; setImageData reads it with a default of
     * 0.
     */
    public static final String EXTRA_IMAGE_LIST_POSITION = "extra_image_list_position";

    private ViewPager mPager;
    private TextView header_comment_pre_title, tvSaveImage;
    private LinearLayout header_comment_pre_back;
    private PreviewBigImageResPagerAdapter mAdapter;
    /**
     * Index of the page on screen, or -1 before the pager is filled. It chooses which id is saved
     * and which fragment is reset.
     */
    private int mPreviousPos = -1;

    /**
     * 需要预览的图片
     */
    private List<Integer> imgResList = new ArrayList<>();
    private FrameLayout header_comment_pre_layout;
    /**
     * Tracks whether the header and save button are slid away, so each tap in onSingleTapClick
     * moves them the opposite way.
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
        // The adapter starts empty; setImageData supplies the ids.
        mAdapter = new PreviewBigImageResPagerAdapter(getSupportFragmentManager(), null);
        mPager.setAdapter(mAdapter);
        //获取通过 FlashIntentUtils 传过来的数据
        ArrayList<Integer> extraList = FlashIntentUtils.getInstance().getExtraList();
        // The list is replaced only when FlashIntentUtils yields ids; otherwise the pager shows no
        // pages.
        if (ListUtil.isNotEmpty(extraList)) {
            imgResList.clear();
            imgResList.addAll(extraList);
        }
        if (ListUtil.isNotEmpty(imgResList)) {
            setImageData();
        }
    }

    /**
     * 设置数据
     */
    private void setImageData() {
        mAdapter.addAll(imgResList);
        mAdapter.notifyDataSetChanged();
        // Example: with 4 ids and an extra of 1, the title reads "2/4" and the pager jumps to the
        // second image without animation.
        int position = getIntent().getIntExtra(EXTRA_IMAGE_LIST_POSITION, 0);
        updateHeaderTitle(position);
        mPager.setCurrentItem(position, false);
        mPreviousPos = position;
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
            // A rapid repeat click on the same id returns before the network check.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            if (PlatformUtil.checkNetworkIsOk()) {
                saveImages(this);
            }
        }
    }

    /**
     * 保存图片到相册
     */
    private void saveImages(final Activity context) {
        OpenPermissionUtil.checkStorage(context, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                // The id is read after permission is granted, from the page shown at that moment;
                // null skips the save.
                Integer res = ListUtil.getItem(imgResList, mPreviousPos);
                if (res != null) {
                    // The dialog opens before the download starts, and both callbacks close it
                    // after showing their toast.
                    LibApplication.getInstance().showLoadingDialog(context);
                    GlideDownLoad.getInstance().downLoadImage(context, res, new GlideDownLoad.GlideDownCallBack() {
                        @Override
                        public void onDownLoadSuccess(DownLoadImageBean bean) {
                            // The success toast text comes from the bean rather than a fixed
                            // string.
                            ToastUtils.getInstance().show(bean.getMsg());
                            LibApplication.getInstance().dismissLoadingDialog(PreviewBigImageResActivity.this);
                        }

                        @Override
                        public void onDownLoadError(DownLoadImageBean bean) {
                            ToastUtils.getInstance().show("保存失败");
                            LibApplication.getInstance().dismissLoadingDialog(PreviewBigImageResActivity.this);
                        }
                    });
                }
            }
        });
    }

    /**
     * 单击图片：显示保存按钮，或切换标题栏和保存按钮的显示
     */
    @Override
    public void onSingleTapClick() {
        // The first tap only makes the save button visible; later taps slide the bars.
        if (tvSaveImage.getVisibility() != View.VISIBLE) {
            tvSaveImage.setVisibility(View.VISIBLE);
        } else {
            if (mIsToolbarHide) {
                // Moves are relative: the header slides down and the button up by their measured
                // heights, reversing the hide branch. Each state change must alternate with the
                // other.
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
            // Flipped only after an animation has started, so the flag always matches the last
            // direction moved.
            mIsToolbarHide = !mIsToolbarHide;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        PreviewBigImageResPagerAdapter adapter = (PreviewBigImageResPagerAdapter) mPager.getAdapter();
        // Acts only on a real change from a known previous page.
        if (mPreviousPos != -1 && mPreviousPos != position) {
            // Gets the fragment of the page being left so its zoom or pan can be reset.
            PreviewBigImageResFragment previewImageFragment = (PreviewBigImageResFragment) adapter.instantiateItem(mPager, mPreviousPos);
            previewImageFragment.resetView();//页面切换，图片还原
            updateHeaderTitle(position);
        }
        mPreviousPos = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    protected void updateHeaderTitle(int pos) {
        // Shows the title only for an index inside the list; e.g., pos 3 with 4 ids gives "4/4".
        if (imgResList.size() > 0 && imgResList.size() > pos) {
            header_comment_pre_title.setText((pos + 1) + "/" + imgResList.size());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the id list when the screen is destroyed.
        if (ListUtil.isNotEmpty(imgResList)) {
            imgResList.clear();
        }
    }
}
