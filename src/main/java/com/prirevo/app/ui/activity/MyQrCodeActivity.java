/*
 * Shows the signed-in user's share QR code with their avatar, nickname and invite code, and lets
 * them switch between a QR code with their avatar at the centre and one with the launcher logo,
 * then save whichever is shown. initData picks the displayed name and calls createImageBitmap,
 * which on a shared executor builds the share link, renders the launcher-logo QR code and then
 * loads the avatar through Glide. Either load callback renders the avatar-logo QR code and sends
 * message 0 to the weak-reference handler, whose handlerMessage calls setImageBitmap. isUserLogoQr
 * records which bitmap is on screen and is read by both changeImageBitmap and saveQr. onDestroy
 * drops pending handler messages and recycles the four bitmaps on the executor.
 */
package com.prirevo.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.glide.GlideRoundedCornersTransform;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.OpenPermissionUtil;
import com.prirevo.app.view.SquareImageView;
import com.prirevo.app.view.poster.BitmapUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 我的二维码
 */
public class MyQrCodeActivity extends BaseActivity implements View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    private FrameLayout fl_header_back;//返回按钮
    private TextView tv_header_title; //标题
    private YLCircleImageView ivUserHeader;
    private SquareImageView ivMyQrCode;
    private TextView tvSaveQr;
    private TextView tvMyQrCode;
    private TextView tvNickName;
    private TextView tvChangeQrLogo;

    /**
     * Pixel sizes read in initView: the QR code's side length and the square size the avatar is
     * loaded at before it is used as the centre logo.
     */
    private int mQrSize;
    private int mLogoSize;
    /**
     * Carries the "bitmaps ready" signal from the avatar load callbacks to handlerMessage; it is
     * created in initView and its messages are removed in onDestroy.
     */
    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;
    /**
     * The QR code with the avatar, or with the default avatar if the load fails, as its logo; it
     * is set only inside an avatar load callback.
     */
    private Bitmap userLogoQrBitmap;
    /**
     * The QR code with the launcher logo; it is set on the executor before the avatar load starts,
     * so it is normally ready before userLogoQrBitmap.
     */
    private Bitmap companyLogoQrBitmap;
    /**
     * True while userLogoQrBitmap is the image shown. It starts false and becomes true only once
     * userLogoQrBitmap is non-null, and it picks which bitmap and file name saveQr uses.
     */
    private boolean isUserLogoQr;
    /**
     * The logo bitmaps are kept in fields only so that recycleBitmap can free them in onDestroy.
     */
    private Bitmap logoCompany;
    private Bitmap logoUserDefault;
    /**
     * Rounds all four corners of the avatar, with the radius taken from sw_px_6. It is built in
     * initView and must exist before createImageBitmap reads it.
     */
    private GlideRoundedCornersTransform mGlideRoundedCornersTransform;


    @Override
    protected int initLayoutId() {
        // Sets up the status bar before returning the layout: content is not fitted to system
        // windows, the bar uses the page background colour, and its icons are dark.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.bg_activity_content)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_my_qr_code;
    }

    @Override
    protected void initView() {
        // The activity itself is the handler's message listener, so every message ends up in
        // handlerMessage.
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);
        tv_header_title = findViewById(R.id.tv_header_title);
        fl_header_back = findViewById(R.id.fl_header_back);

        tvSaveQr = findViewById(R.id.tvSaveQr);
        ivMyQrCode = findViewById(R.id.ivMyQrCode);
        ivUserHeader = findViewById(R.id.ivUserHeader);
        tvMyQrCode = findViewById(R.id.tvMyQrCode);
        tvNickName = findViewById(R.id.tvNickName);
        tvChangeQrLogo = findViewById(R.id.tvChangeQrLogo);
        tv_header_title.setText("我的二维码");

        mQrSize = ResourceUtil.getPx(R.dimen.sw_px_302);
        mLogoSize = ResourceUtil.getPx(R.dimen.sw_px_60);
        // The invite-code line is filled only when an sn number exists; otherwise the text view
        // keeps its text from the layout.
        if (!TextUtils.isEmpty(TCUserMgr.getInstance().getSnNo())) {
            tvMyQrCode.setText("邀请码:" + TCUserMgr.getInstance().getSnNo());
        }
        //头像
        GlideUtil.load(this, TCUserMgr.getInstance().getAvatar(), ivUserHeader, R.drawable.bg_default_user_icon);
        mGlideRoundedCornersTransform = new GlideRoundedCornersTransform(ResourceUtil.getPx(R.dimen.sw_px_6), GlideRoundedCornersTransform.CornerType.ALL);
    }

    @Override
    protected void initData() {
        String nickName = TCUserMgr.getInstance().getNickname();
        // With no nickname, the phone number masked by phoneReplaceWithStar is used instead. The
        // same value is shown on screen and encoded into the QR link.
        if (TextUtils.isEmpty(nickName)) {
            nickName = StringUtil.phoneReplaceWithStar(TCUserMgr.getInstance().getUserPhone());
        }
        ViewUtil.setText(tvNickName, nickName);
        createImageBitmap(nickName);
    }

    private void createImageBitmap(String nickName) {
        // The dialog is dismissed in whichever avatar callback fires, so both QR codes are
        // requested before the spinner goes away.
        showLoadingDialog();
        AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // The avatar and nickname are URL encoded, so characters such as & or # in them
                // do not change how the link's query string splits.
                String shareLink = "http://qr.example/codeShare?sn=" + TCUserMgr.getInstance().getSnNo() +
                        "&avatar=" + Uri.encode(TCUserMgr.getInstance().getAvatar()) + "&nickname=" + Uri.encode(nickName);
                logoCompany = BitmapUtil.getBitmapByRes(LibApplication.getInstance().getApplication().getResources(), R.drawable.ic_zhyg_launcher_v6);
                companyLogoQrBitmap = BitmapUtil.createQRCode(shareLink, mQrSize, logoCompany);
                // optionalTransform applies the rounded corners to the avatar when Glide can
                // transform that resource type; DiskCacheStrategy.RESOURCE caches the decoded
                // result on disk.
                RequestOptions options = new RequestOptions();
                options.optionalTransform(mGlideRoundedCornersTransform);
                GlideAsBitmapUtil.asBitmap1Options1(MyQrCodeActivity.this, TCUserMgr.getInstance().getAvatar(), mLogoSize, mLogoSize, false, DiskCacheStrategy.RESOURCE, options, new AsBitmapCallBack() {
                    @Override
                    public void onLoadSuccess(Bitmap resource) {
                        dismissLoadingDialog();
                        userLogoQrBitmap = BitmapUtil.createQRCode(shareLink, mQrSize, BitmapUtil.copyBitmap4Config(resource));
                        // The message carries no data; handlerMessage ignores its contents and
                        // always refreshes the QR view.
                        mWeakReferenceHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onLoadError() {
                        dismissLoadingDialog();
                        // On a failed avatar load the default avatar drawable becomes the logo, so
                        // userLogoQrBitmap is still produced on this path.
                        logoUserDefault = BitmapUtil.getBitmapByRes(LibApplication.getInstance().getApplication().getResources(), R.drawable.bg_default_user_icon);
                        userLogoQrBitmap = BitmapUtil.createQRCode(shareLink, mQrSize, logoUserDefault);
                        mWeakReferenceHandler.sendEmptyMessage(0);
                    }
                });

            }
        });
    }

    /**
     * Shows the avatar-logo QR code as soon as it exists. The switch button appears only when both
     * variants exist and are different objects, so a toggle never swaps to a missing bitmap.
     */
    private void setImageBitmap() {
        if (userLogoQrBitmap != null) {
            isUserLogoQr = true;
            ivMyQrCode.setImageBitmap(userLogoQrBitmap);
        }
        if (userLogoQrBitmap != null && companyLogoQrBitmap != null && companyLogoQrBitmap != userLogoQrBitmap) {
            ViewUtil.showViews(tvChangeQrLogo);
        } else {
            ViewUtil.goneViews(tvChangeQrLogo);
        }
    }

    /**
     * Swaps the shown QR code to the other variant and flips isUserLogoQr, so the next save writes
     * the bitmap now on screen.
     */
    private void changeImageBitmap() {
        if (isUserLogoQr) {
            ivMyQrCode.setImageBitmap(companyLogoQrBitmap);
        } else {
            ivMyQrCode.setImageBitmap(userLogoQrBitmap);
        }
        isUserLogoQr = !isUserLogoQr;
    }


    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvSaveQr.setOnClickListener(this);
        tvChangeQrLogo.setOnClickListener(this);
    }


    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and is still passed on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;
            case R.id.tvChangeQrLogo:
                changeImageBitmap();
                break;
            case R.id.tvSaveQr:
                // noFastDoubleClick filters repeated taps on the same view id, which keeps a quick
                // double tap from saving twice.
                if (ButtonUtil.noFastDoubleClick(view.getId())) {
                    saveQr(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 保存二维码
     */
    private void saveQr(Activity context) {
       // The bitmap is written only in the granted callback after the storage permission check.
       // The file name depends on the variant on screen and includes the sn number, so the two
       // variants save under different names.
       OpenPermissionUtil.checkStorage(context, new OpenPermissionUtil.OnPermissionCheckCallBack() {
           @Override
           public void grantedCallBack() {
               if(isUserLogoQr){
                   BitmapUtil.saveBitmap(context, userLogoQrBitmap, "yylLogo" + TCUserMgr.getInstance().getSnNo() + "8.jpg", "image/jpeg", false);
               }else{
                   BitmapUtil.saveBitmap(context, companyLogoQrBitmap, "yyl8" + TCUserMgr.getInstance().getSnNo() + ".jpg", "image/jpeg", false);
               }
           }
       });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bitmaps are recycled and pending messages are removed as the activity is destroyed, so a
        // late message cannot show a recycled bitmap.
        recycleBitmap();
        if (mWeakReferenceHandler != null) {
            mWeakReferenceHandler.removeCallbacksAndMessages(null);
        }
    }

    private void recycleBitmap() {
        // The recycling runs on the same executor that creates the bitmaps, not on the calling
        // thread.
        AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                BitmapUtil.recycleBitmap(userLogoQrBitmap);
                BitmapUtil.recycleBitmap(companyLogoQrBitmap);
                BitmapUtil.recycleBitmap(logoCompany);
                BitmapUtil.recycleBitmap(logoUserDefault);
            }
        });
    }

    /**
     * Runs for each message sent by the avatar load callbacks.
     */
    @Override
    public void handlerMessage(Message msg) {
        setImageBitmap();
    }
}
