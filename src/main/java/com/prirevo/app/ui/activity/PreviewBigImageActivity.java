/*
 * Shows images in a full-screen pager. They arrive through the intent as a serializable list of
 * PhotoImgInfo, and the pager opens at a given index. mPreviousPos tracks the shown page. It
 * drives the "n/total" title, the fragment reset when the user swipes away, and which image the
 * save button stores after a storage-permission check. Single taps come from the page fragments
 * through OnFragmentInteractionListener. A tap first shows the save button if it is hidden; after
 * that, each tap slides the header and the save button out of view or back in together.
 */
package com.prirevo.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.callback.OnFragmentInteractionListener;
import com.prirevo.app.ui.FastOutSlowInInterpolator;
import com.prirevo.app.ui.PhotoImgInfo;
import com.prirevo.app.ui.PreviewBigImageFragment;
import com.prirevo.app.ui.PreviewBigImagePagerAdapter;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.OpenPermissionUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class PreviewBigImageActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, OnFragmentInteractionListener {

    /**
     * Extra keys that callers use to pass the image list and the starting index.
     */
    public static final String EXTRA_IMAGE_LIST = "extra_image_info";
    public static final String EXTRA_IMAGE_LIST_POSITION = "extra_image_list_position";

    private ViewPager mPager;
    /**
     * -1 until setImageData runs. While it is -1, onPageSelected resets no fragment.
     */
    private int mPreviousPos = -1;
    private PreviewBigImagePagerAdapter mAdapter;
    private LinearLayout header_comment_pre_back;
    private TextView header_comment_pre_title;
    private FrameLayout header_comment_pre_layout;

    private List<PhotoImgInfo> imageDatas = new ArrayList<>();

    /**
     * True while the header and the save button are slid off screen.
     */
    private boolean mIsToolbarHide = false;

    private TextView tvSaveImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content is not inset for the system bars, so images can use the whole screen.
        ImmersionBar.with(this).fitsSystemWindows(false).init();

        setContentView(R.layout.preview_big_image_info_activity);
        mPager = (ViewPager) findViewById(R.id.comment_pre_pager);
        header_comment_pre_title = (TextView) findViewById(R.id.header_comment_pre_title);
        tvSaveImage=findViewById(R.id.tvSaveImage);
        header_comment_pre_layout = (FrameLayout) findViewById(R.id.header_comment_pre_layout);
        header_comment_pre_back = (LinearLayout) findViewById(R.id.header_comment_pre_back);
        header_comment_pre_back.setOnClickListener(this);
        tvSaveImage.setOnClickListener(this);
        mPager.addOnPageChangeListener(this);

        // Built with no data and filled later by setImageData through addAll.
        mAdapter = new PreviewBigImagePagerAdapter(getSupportFragmentManager(), null);
        mPager.setAdapter(mAdapter);
        if (getIntent() != null) {
            if (getIntent().hasExtra(EXTRA_IMAGE_LIST) && getIntent().getSerializableExtra(EXTRA_IMAGE_LIST) != null) {
                // If the extra is not a List, the cast throws and the empty list created with the
                // field is kept, so the pager stays empty.
                try {
                    imageDatas = (List<PhotoImgInfo>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        if (ListUtil.isNotEmpty(imageDatas)) {
            setImageData();
        }
    }

    private void setImageData() {
        mAdapter.addAll(imageDatas);
        mAdapter.notifyDataSetChanged();
        // The index defaults to 0. It is applied without animation, and any onPageSelected fired
        // during setCurrentItem sees mPreviousPos as -1 and resets nothing.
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
        } else if (v.getId() == R.id.tvSaveImage) {//保存图片
            if (ButtonUtil.isFastDoubleClick(v.getId())) return;
            if (PlatformUtil.checkNetworkIsOk()) {
                // The image on the current page is saved. A missing item or an empty URL does
                // nothing.
                PhotoImgInfo mItem = ListUtil.getItem(imageDatas, mPreviousPos);
                if (null != mItem && !TextUtils.isEmpty(mItem.imageUrl)) {
                    saveImages(this, mItem.imageUrl);
                }
            }
        }
    }

    private void saveImages(Activity activity, final String imageUrl) {
        // BitmapUtil.saveImages runs only inside the grant callback.
        OpenPermissionUtil.checkStorage(activity, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {//已授权
                BitmapUtil.saveImages(PreviewBigImageActivity.this,imageUrl);
            }
        });
    }

    @Override
    public void onSingleTapClick() {

        // A tap while the save button is not visible only shows it, with no slide.
        if (tvSaveImage.getVisibility() != View.VISIBLE) {
            tvSaveImage.setVisibility(View.VISIBLE);
            return;
        }

        // The moves are relative (translationYBy), so hide and show cancel each other out. For
        // example, with a 120 px header, hiding moves it to -120 and showing brings it back to 0.
        // The save button moves the opposite way by its own height.
        if(mIsToolbarHide){
            header_comment_pre_layout.animate()
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .translationYBy(header_comment_pre_layout.getMeasuredHeight())
                    .start();

            tvSaveImage.animate()
                    .translationYBy(-tvSaveImage.getMeasuredHeight())
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .start();
        }else {
            header_comment_pre_layout.animate()
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .translationYBy(-header_comment_pre_layout.getMeasuredHeight())
                    .start();

            tvSaveImage.animate()
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .translationYBy(tvSaveImage.getMeasuredHeight())
                    .start();
        }
        // XOR with true flips the flag after each slide.
        mIsToolbarHide ^= true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        PreviewBigImagePagerAdapter photoViewer = (PreviewBigImagePagerAdapter) mPager.getAdapter();
        // The fragment being left is reset, and the title changes only when the page really
        // changes.
        if (-1 != mPreviousPos && mPreviousPos != position) {
            ((PreviewBigImageFragment) photoViewer.instantiateItem(mPager, mPreviousPos)).resetView();
            updateHeaderTitle(position);
        }
        mPreviousPos = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    protected void updateHeaderTitle(int position) {
        // Out-of-range positions are skipped. Position 2 in a list of 5 shows "3/5".
        if (imageDatas.size() > 0 && imageDatas.size() > position) {
            header_comment_pre_title.setText((position + 1) + "/" + imageDatas.size());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the list held in this field when the activity is destroyed.
        if (ListUtil.isNotEmpty(imageDatas)){
            imageDatas.clear();
        }
    }

}
