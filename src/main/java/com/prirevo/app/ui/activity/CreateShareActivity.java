/*
 * Builds a shareable text and image picker for one product. A sticky CreateShareEvent, delivered
 * when initView registers with EventBus, fills the share text and the image list. initData then
 * shows the text, preselects the first image and attaches the adapter. After that, shareImageUrls
 * holds the URLs of the selected images, and every share action reads it. Selection is kept in
 * step through the adapter's callback and the select-all toggle, and the copy, share and save
 * buttons act on that shared state.
 */
package com.prirevo.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PrdDetailData;
import com.prirevo.app.bean.SearchGoodsData;
import com.prirevo.app.bean.msg.CreateShareEvent;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.ui.adapter.CreateShapeAdapter;
import com.prirevo.app.ui.adapter.ShapeShareImageBeen;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.OpenPermissionUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreateShareActivity extends BaseActivity implements View.OnClickListener, CreateShapeAdapter.OnClickImgListener {
    private FrameLayout fl_header_back;
    private TextView tv_header_title, share_content_text;
    /**
     * Replaced by the event's product data; the empty instance only stands in until the event
     * arrives.
     */
    private PrdDetailData mPrdDetailData = new PrdDetailData();
    /**
     * shareLinkUrl and mShareContent are built in onCreateShareEvent. videoId comes from the
     * intent and is never null after initBundleData.
     */
    private String shareLinkUrl, videoId, mShareContent;
    private RecyclerView prd_img_recyclerview;
    /**
     * URLs of the images currently marked selected, in list order. Both share paths read this list
     * and size-check it.
     */
    private List<String> shareImageUrls = new ArrayList<>();
    /**
     * Every candidate image with its selection flag. The adapter shows this list, and the save
     * action uses all of it, whether selected or not.
     */
    private List<ShapeShareImageBeen> imageUrls = new ArrayList<>();
    private CreateShapeAdapter createShapeAdapter;
    private TextView tvCopyShareContent, tvSaveImages, tvAllChooseImages, tvPlatformShareWx, tvPlatformShareWxf;

    @Override
    protected int initLayoutId() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.colorAccent).statusBarDarkFont(true).init();
        return R.layout.activity_create_share;
    }

    @Override
    public void initBundleData(Intent intent) {
        // A missing extra becomes "", so the later TextUtils.isEmpty check simply skips the video
        // parameter.
        videoId = intent.getStringExtra("key_vidoe_id");
        if (videoId == null) {
            videoId = "";
        }
    }

    @Override
    protected void initView() {
        // Registering delivers any sticky CreateShareEvent at once, so mShareContent and imageUrls
        // are filled before initData reads them.
        EventBus.getDefault().register(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        share_content_text = findViewById(R.id.share_content_text);
        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText("创建分享");
        prd_img_recyclerview = findViewById(R.id.prd_img_recyclerview);
        tvCopyShareContent = findViewById(R.id.tvCopyShareContent);
        tvSaveImages = findViewById(R.id.tvSaveImages);
        tvAllChooseImages = findViewById(R.id.tvAllChooseImages);
        tvPlatformShareWx = findViewById(R.id.tvPlatformShareWx);
        tvPlatformShareWxf = findViewById(R.id.tvPlatformShareWxf);
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(RecyclerView.HORIZONTAL);
        prd_img_recyclerview.setLayoutManager(ms);
        createShapeAdapter = new CreateShapeAdapter(this);
        createShapeAdapter.setOnClickImgListener(this);
    }

    @Override
    protected void initData() {
        // If no usable event arrived, mShareContent is still null here and the text view is left
        // empty.
        share_content_text.setText(mShareContent);
        // Preselecting the first image keeps its flag and shareImageUrls consistent from the
        // start. With no images the adapter is never attached and the list stays blank.
        if (!ListUtil.isEmpty(imageUrls)) {
            imageUrls.get(0).setSelect(true);
            shareImageUrls.add(imageUrls.get(0).getUrl());
            createShapeAdapter.setList(imageUrls);
            prd_img_recyclerview.setAdapter(createShapeAdapter);
        }
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvCopyShareContent.setOnClickListener(this);
        tvSaveImages.setOnClickListener(this);
        tvAllChooseImages.setOnClickListener(this);
        tvPlatformShareWx.setOnClickListener(this);
        tvPlatformShareWxf.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tvCopyShareContent: // 复制推荐语
                AliUtil.copyText(share_content_text.getText().toString(), "已复制推荐语");
                break;
            case R.id.tvAllChooseImages: // 全选、取消全选
                chooseAllImages();
                break;
            case R.id.tvPlatformShareWx: // 微信好友
                if (!ShareDialog.checkInstallWx(this)) {
                    return;
                }
                // The friend share needs between 1 and 9 selected images, so 0 or 10 selected
                // shows a toast and shares nothing.
                if (ListUtil.isEmpty(shareImageUrls)) {
                    ToastUtils.getInstance().show("请选择图片");
                    return;
                }
                if (shareImageUrls.size() > 9) {
                    ToastUtils.getInstance().show("最多支持9张图片");
                    return;
                }
                shareImagesToWx(this);
                break;
            case R.id.tvPlatformShareWxf: //朋友圈
                if (!ShareDialog.checkInstallWx(this)) {
                    return;
                }
                // The text is copied before shareImageToWxf runs its one-image checks.
                AliUtil.copyText4Share(share_content_text.getText().toString(), "已复制推荐语");
                shareImageToWxf();
                break;
            case R.id.tvSaveImages: // 保存图片
                if (!PlatformUtil.checkNetworkIsOk()) {
                    return;
                }
                // Repeated taps within ButtonUtil's interval are ignored, so one save is started
                // per burst of clicks.
                if (!ButtonUtil.noFastDoubleClick(v.getId())) {
                    return;
                }
                if (ListUtil.isNotEmpty(imageUrls)) {
                    // Collects every image, not just the selected ones, before asking for storage
                    // permission.
                    List<String> urls = new ArrayList<>();
                    for (int i = 0; i < imageUrls.size(); i++) {
                        urls.add(imageUrls.get(i).url);
                    }
                    OpenPermissionUtil.checkStorage(this, new OpenPermissionUtil.OnPermissionCheckCallBack() {
                        @Override
                        public void grantedCallBack() {
                            // Runs only once the storage permission is granted.
                            BitmapUtil.saveImages(CreateShareActivity.this, urls);
                        }
                    });
                } else {
                    ToastUtils.getInstance().show("图片为空");
                }
                break;
        }
    }

    private void shareImageToWxf() {
        // The feed share accepts exactly one selected image: 2 or more, or 0, each stops with its
        // own toast.
        if (shareImageUrls.size() > 1) {
            ToastUtils.getInstance().show("朋友圈仅支持一张图片");
            return;
        }
        if (ListUtil.isEmpty(shareImageUrls)) {
            ToastUtils.getInstance().show("请选择一张图片");
            return;
        }
        String imageUrl = shareImageUrls.get(0);
        // The loading dialog shown here is dismissed in both callbacks, so a failed load does not
        // leave it on screen.
        LibApplication.getInstance().showLoadingDialog(this);
        GlideAsBitmapUtil.asBitmap(this, imageUrl, new AsBitmapCallBack() {
            @Override
            public void onLoadSuccess(Bitmap resource) {
                LibApplication.getInstance().dismissLoadingDialog(CreateShareActivity.this);
                ShareDialog smsShareDialog = new ShareDialog(CreateShareActivity.this);
                // Passes a BitmapUtil.copyBitmap result to the dialog rather than the bitmap Glide
                // loaded.
                smsShareDialog.shareImageWxf(BitmapUtil.copyBitmap(resource));
            }

            @Override
            public void onLoadError() {
                LibApplication.getInstance().dismissLoadingDialog(CreateShareActivity.this);
                ToastUtils.getInstance().show("分享失败");
            }
        });
    }

    //分享多图到微信
    private void shareImagesToWx(Activity context) {
        // Both the text copy and the multi-image share wait for the storage permission, so nothing
        // is copied if it is refused.
        OpenPermissionUtil.checkStorage(context, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                AliUtil.copyText4Share(share_content_text.getText().toString(), "已复制推荐语");
                ShareDialog smsShareDialog = new ShareDialog(context);
                smsShareDialog.shareImagesWx(shareImageUrls);
            }
        });
    }


    @Subscribe(sticky = true)//单独处理粘性事件
    public void onCreateShareEvent(CreateShareEvent sEvent) {
        // The list is reset before the null checks, so a null event or missing product data leaves
        // an empty image list.
        imageUrls = new ArrayList<>();
        if ((sEvent == null) || (sEvent.getPrdDetailData() == null)) {
            return;
        }
        mPrdDetailData = sEvent.getPrdDetailData();
        String shareEnd = "";
        String appPlatform = "";//适用平台
        String videoEnd = "";
        if (!TextUtils.isEmpty(mPrdDetailData.shareEndUrl)) {
            shareEnd = mPrdDetailData.shareEndUrl;
        }
        // A video id adds "&videoId=<id>" before the product's raw shareEndUrl, which is appended
        // exactly as given.
        if (!TextUtils.isEmpty(videoId)) {
            videoEnd = "&videoId=" + videoId;
        }
        // Each recognized platform gets a fixed platformId from 1 to 5 and a display name. For
        // example, a product matching isPddPrd with goodsId 88 gets platformId=2, then sn, then
        // the optional video and end parts. If no platform matches, shareLinkUrl keeps its
        // previous value (null the first time) and the name stays "".
        if (SearchGoodsData.isJdPrd(mPrdDetailData.prdPlatform)) {
            appPlatform = "京东";
            shareLinkUrl = "http://share.example/detailsPlatform?goodsId=" + mPrdDetailData.goodsId + "&platformId=1&sn=" + TCUserMgr.getInstance().getSnNo() + videoEnd + shareEnd;
        } else if (SearchGoodsData.isPddPrd(mPrdDetailData.prdPlatform)) {
            appPlatform = "拼多多";
            shareLinkUrl = "http://share.example/detailsPlatform?goodsId=" + mPrdDetailData.goodsId + "&platformId=2&sn=" + TCUserMgr.getInstance().getSnNo() + videoEnd + shareEnd;
        } else if (SearchGoodsData.isTbPrd(mPrdDetailData.prdPlatform)) {
            appPlatform = "淘宝";
            shareLinkUrl = "http://share.example/detailsPlatform?goodsId=" + mPrdDetailData.goodsId + "&platformId=3&sn=" + TCUserMgr.getInstance().getSnNo() + videoEnd + shareEnd;
        } else if (SearchGoodsData.isWphPrd(mPrdDetailData.prdPlatform)) {
            appPlatform = "唯品会";
            shareLinkUrl = "http://share.example/detailsPlatform?goodsId=" + mPrdDetailData.goodsId + "&platformId=4&sn=" + TCUserMgr.getInstance().getSnNo() + videoEnd + shareEnd;
        } else if (SearchGoodsData.isDyPrd(mPrdDetailData.prdPlatform)) {
            appPlatform = "抖音";
            shareLinkUrl = "http://share.example/detailsPlatform?goodsId=" + mPrdDetailData.goodsId + "&platformId=5&sn=" + TCUserMgr.getInstance().getSnNo() + videoEnd + shareEnd;
        }
        // Builds four lines: goods name, platform sale price from marketPrice, coupon price from
        // salePrice, and the link.
        mShareContent = mPrdDetailData.goodsName.concat("\n【" + appPlatform + "在售价】：¥ " + mPrdDetailData.marketPrice + "元\n").concat("【券后价】：¥ " + mPrdDetailData.salePrice.concat("元")).concat("\n").concat("【抢购地址】：" + shareLinkUrl);
        // Banner images are preferred; only when there are none does the single goodsImageUrl
        // become the one candidate.
        if (!ListUtil.isEmpty(mPrdDetailData.bannerImageUrls)) {
            for (int i = 0; i < mPrdDetailData.bannerImageUrls.size(); i++) {
                ShapeShareImageBeen shapeShareImageBeen = new ShapeShareImageBeen();
                shapeShareImageBeen.url = mPrdDetailData.bannerImageUrls.get(i);
                imageUrls.add(shapeShareImageBeen);
            }
        } else {
            ShapeShareImageBeen shapeShareImageBeen = new ShapeShareImageBeen();
            shapeShareImageBeen.url = mPrdDetailData.goodsImageUrl;
            imageUrls.add(shapeShareImageBeen);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Rebuilds shareImageUrls from the isSelect flags rather than from the tapped item, so it
     * always matches what the adapter shows.
     */
    private void setSelectTab(int mSharePageIndex) {
        shareImageUrls.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            if (imageUrls.get(i).isSelect) {
                shareImageUrls.add(imageUrls.get(i).url);
            }
        }
        createShapeAdapter.notifyDataSetChanged();
    }

    @Override
    public void setOnSelectImgListener(String url, int position) {
        setSelectTab(position);
    }

    /**
     * Tracks the toggle state only. It starts false, so the first tap selects all even if the
     * first image is already preselected.
     */
    private boolean isChooseAll;

    private void chooseAllImages() {
        isChooseAll = !isChooseAll;
        shareImageUrls.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            // Selecting adds every URL. Deselecting clears every flag and leaves shareImageUrls
            // empty. The button label is set inside the loop, so with no images it keeps its old
            // text while the flag still flips.
            if (isChooseAll) {
                imageUrls.get(i).setSelect(true);
                shareImageUrls.add(imageUrls.get(i).url);
                tvAllChooseImages.setText("取消全选");
            } else {
                imageUrls.get(i).setSelect(false);
                tvAllChooseImages.setText("全选");
            }
        }
        createShapeAdapter.notifyDataSetChanged();
    }
}
