/*
 * Builds seven share posters for the signed-in user and shows them in a scaling carousel. From
 * there the user can share the selected poster image, share an invite link, or copy their sn.
 * initData first builds two invite links, and generatePoster then starts seven asynchronous
 * renders. Each render callback stores a saved file path (or leaves it null) and calls
 * isGenerateOk, which fills the carousel after the seventh callback or closes the screen if any
 * poster is missing. adapterPosition is written by the carousel listener and read by both share
 * buttons. onDestroy clears the poster cache directory when storage permissions are held.
 */
package com.prirevo.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.discretescrollview.DiscreteScrollView;
import com.prirevo.app.discretescrollview.transform.ScaleTransformer;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.share.ShareImgUtil;
import com.prirevo.app.ui.adapter.ShareUserPosterAdapter;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.CleanCacheTask;
import com.prirevo.app.util.OpenPermissionUtil;
import com.prirevo.app.view.poster.GeneratePictureManager;
import com.prirevo.app.view.poster.ShareUserHandbagPoster01;
import com.prirevo.app.view.poster.ShareUserHandbagPoster02;
import com.prirevo.app.view.poster.ShareUserPoster003;
import com.prirevo.app.view.poster.ShareUserPoster004;
import com.prirevo.app.view.poster.ShareUserPoster005;
import com.prirevo.app.view.poster.ShareUserPoster006;
import com.prirevo.app.view.poster.ShareUserPoster007;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.luck.picture.lib.permissions.PermissionChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ShareUserPosterActivity extends BaseActivity implements View.OnClickListener, DiscreteScrollView.CurrentItemChangeListener {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private FrameLayout flShareUserPosterLink;
    private TextView tvShareUserPoster;
    private TextView tvUserPosterCopySn;
    private DiscreteScrollView svUserPoster;
    /**
     * Carousel index shared between onCurrentItemChanged and the share buttons; it starts at 1 to
     * match the initial scrollToPosition, and indices 0 and 1 are the two handbag posters.
     */
    private int adapterPosition = 1;

    private String mPosterHandbag01;
    /**
     * Filled in a fixed order (handbag01, handbag02, 003 to 007), so list index equals carousel
     * position.
     */
    private List<String> mImagePathList;
    /**
     * Counts finished render callbacks, successful or not; recreated in generatePoster before any
     * render starts.
     */
    private AtomicInteger count;
    private String mPosterHandbag02;
    private String mPoster003;
    private String mPoster004;
    private String mPoster005;
    private String mPoster006;
    private String mPoster007;
    /**
     * Must equal the number of generate calls in generatePoster; with fewer calls the count never
     * reaches it and the loading dialog stays up.
     */
    private static final int POSTER_COUNT = 7;
    private String shareLink;
    private TextView tvUserSn;
    private String shareHandbagLink;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_share_user_poster;
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        flShareUserPosterLink = (FrameLayout) findViewById(R.id.flShareUserPosterLink);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tvShareUserPoster = (TextView) findViewById(R.id.tvShareUserPoster);
        tvUserPosterCopySn = (TextView) findViewById(R.id.tvUserPosterCopySn);
        svUserPoster = (DiscreteScrollView) findViewById(R.id.svUserPoster);
        tvUserSn = (TextView) findViewById(R.id.tvUserSn);
        // The sn shown here is the same value embedded in both share links and copied by
        // tvUserPosterCopySn.
        tvUserSn.setText(TCUserMgr.getInstance().getSnNo());
        tv_header_title.setText("邀请好友");
    }

    @Override
    protected void initData() {
        mImagePathList = new ArrayList<>();
        String nickname = TCUserMgr.getInstance().getNickname();
        // Users without a nickname fall back to their phone number passed through
        // phoneReplaceWithStar.
        if (TextUtils.isEmpty(nickname)) {
            nickname = StringUtil.phoneReplaceWithStar(TCUserMgr.getInstance().getUserPhone());
        }
        // Avatar and nickname go through Uri.encode so characters such as '&' or spaces cannot
        // break the query string; the sn is appended as is.
        shareLink = "http://poster-share.example/codeShare?sn=" + TCUserMgr.getInstance().getSnNo() + "&avatar=" + Uri.encode(TCUserMgr.getInstance().getAvatar()) + "&nickname=" + Uri.encode(nickname);
        // Same query as shareLink under a different path; the handbag posters embed it, and the
        // link button shares it at positions 0 and 1.
        shareHandbagLink = "http://poster-share.example/bag?sn=" + TCUserMgr.getInstance().getSnNo() + "&avatar=" + Uri.encode(TCUserMgr.getInstance().getAvatar()) + "&nickname=" + Uri.encode(nickname);
        // Must run after both links are set, because every poster constructor takes one of them.
        generatePoster();
    }

    private void generatePoster() {
        // The dialog stays up until isGenerateOk fills the carousel or generateError dismisses it.
        showLoadingDialog();

        count = new AtomicInteger();
        //生成包包海报
        generateHandbag01();
        generateHandbag02();

        //生成主题海报
        generate003();
        generate004();
        generate005();
        generate006();
        generate007();
    }

    /**
     * Guards generateError so the toast and finish() happen only once, even if more callbacks
     * arrive after the failure.
     */
    private boolean hasGenerateError = false;

    private void generateError() {
        if (!hasGenerateError) {
            dismissLoadingDialog();
            ToastUtils.getInstance().showLong("生成海报失败");
            finish();
            hasGenerateError = true;
        }
    }

    private void isGenerateOk() {
        // Incremented before the check so the seventh callback sees exactly 7; with == the
        // completion branch runs once even if calls came in unexpectedly.
        count.addAndGet(1);
        if (count.get() == POSTER_COUNT) {
            // Any single failed poster fails the whole screen; no partial carousel is shown.
            if (mPosterHandbag01 == null || mPosterHandbag02 == null || mPoster003 == null || mPoster004 == null || mPoster005 == null || mPoster006 == null || mPoster007 == null) {
                generateError();
            } else {
                // Cleared first so a repeated completion cannot duplicate entries.
                mImagePathList.clear();
                mImagePathList.add(mPosterHandbag01);
                mImagePathList.add(mPosterHandbag02);
                mImagePathList.add(mPoster003);
                mImagePathList.add(mPoster004);
                mImagePathList.add(mPoster005);
                mImagePathList.add(mPoster006);
                mImagePathList.add(mPoster007);
                // Registered before the adapter is attached so position changes from the initial
                // scroll are tracked.
                svUserPoster.setCurrentItemChangeListener(this);
                ShareUserPosterAdapter adapter = new ShareUserPosterAdapter(mImagePathList, new ShareUserPosterAdapter.OnItemClick() {

                    @Override
                    public void onItemClick(int position) {
                        // The whole path list goes through FlashIntentUtils while only the tapped
                        // index travels in the Intent, so the preview opens on that poster but can
                        // page through all seven.
                        FlashIntentUtils.getInstance().putExtra(mImagePathList);
                        Intent intent = new Intent(ShareUserPosterActivity.this, PreviewBigImagePathActivity.class);
                        intent.putExtra("extra_image_list_position", position);
                        startActivity(intent);
                    }
                });
                svUserPoster.setAdapter(adapter);
                svUserPoster.setItemTransitionTimeMillis(610);
                svUserPoster.setItemTransformer(new ScaleTransformer.Builder()
                        .setMinScale(0.8f)
                        .build());
                // Starts on position 1, the second handbag poster, matching the initial
                // adapterPosition.
                svUserPoster.scrollToPosition(adapterPosition);
                dismissLoadingDialog();
            }
        }
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvUserPosterCopySn.setOnClickListener(this);
        tvShareUserPoster.setOnClickListener(this);
        flShareUserPosterLink.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flShareUserPosterLink:
                // Returns before the debounce check, so a tap while the app is missing does not
                // start the fast-click window.
                if (!ShareDialog.checkInstallWx(this)) {
                    return;
                }
                // Debounce is keyed by view id, so the two share buttons do not block each other.
                if (ButtonUtil.noFastDoubleClick(v.getId())) {
                    // Positions 0 and 1 share the handbag link, and every other position shares
                    // the general link.
                    if (adapterPosition == 0 || adapterPosition == 1) {
                        ShareDialog shareDialog = new ShareDialog(this, "乐享汇邀请您", "乐享汇，让消费变免费", shareHandbagLink);
                        shareDialog.shareLink2Wx(null, false);
                    } else {
                        ShareDialog shareDialog = new ShareDialog(this, "乐享汇邀请您", "乐享汇，让消费变免费", shareLink);
                        shareDialog.shareLink2Wx(null, false);
                    }
                }
                break;
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tvShareUserPoster:
                if (!ShareDialog.checkInstallWx(this)) {
                    return;
                }
                if (ButtonUtil.noFastDoubleClick(v.getId())) {
                    // Before generation completes the list is empty; the null and empty checks
                    // below make the tap a no-op in that case.
                    String local = ListUtil.getItem(mImagePathList, adapterPosition);
                    if (local != null && !TextUtils.isEmpty(local)) {
                        List<String> pathList = new ArrayList<>();
                        pathList.add(local);
                        shareImages(this, pathList);
                    }
                }
                break;
            case R.id.tvUserPosterCopySn:
                // Copies the same sn that is shown in tvUserSn.
                AliUtil.copyText(TCUserMgr.getInstance().getSnNo());
                break;
        }
    }

    /**
     * The paths point to saved poster files, so sharing only happens inside the granted callback;
     * if permission is denied nothing is shared.
     */
    private void shareImages(final Activity activity, final List<String> pathList) {
        OpenPermissionUtil.checkStorage(activity, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                ShareDialog shareDialog = new ShareDialog(ShareUserPosterActivity.this);
                shareDialog.shareImageWxPaths(pathList);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 已经获取权限
        boolean hasReadStoragePermission = PermissionChecker.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean hasWriteStoragePermission = PermissionChecker.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasReadStoragePermission && hasWriteStoragePermission) {
            CleanCacheTask cleanCacheTask = new CleanCacheTask(this, ShareImgUtil.getUserPosterCachePath());
            cleanCacheTask.setOnFinishListener(new CleanCacheTask.OnFinishListener() {
                @Override
                public void finish() {

                }
            });
            // Runs after super.onDestroy and does not wait for the task; the finish listener does
            // nothing.
            cleanCacheTask.execute();
        }
    }

    /**
     * Every generate method follows this pattern: build a poster view from a link and the
     * activity's content root, let GeneratePictureManager render it, save a successful bitmap to a
     * file path, then count the callback.
     */
    private void generate003() {
        ShareUserPoster003 sharePoster = new ShareUserPoster003(shareLink, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(sharePoster, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable e, Bitmap bitmap) {
                if (e == null) {
                    if (bitmap != null) {
                        // If this returns null, isGenerateOk treats the poster as failed, the same
                        // as a render error.
                        mPoster003 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                    }
                }
                // Called outside the success branch so failed renders still advance the counter;
                // otherwise one failure would leave the loading dialog up forever.
                isGenerateOk();
            }
        });
    }

    private void generate004() {
        // Same flow as generate003, using shareLink and storing into mPoster004.
        ShareUserPoster004 sharePoster = new ShareUserPoster004(shareLink, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(sharePoster, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable e, Bitmap bitmap) {
                if (e == null) {
                    if (bitmap != null) {
                        mPoster004 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                    }
                }
                isGenerateOk();
            }
        });
    }

    private void generate005() {
        // Same flow, shareLink, stored into mPoster005.
        ShareUserPoster005 sharePoster = new ShareUserPoster005(shareLink, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(sharePoster, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable e, Bitmap bitmap) {
                if (e == null) {
                    if (bitmap != null) {
                        mPoster005 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                    }
                }
                isGenerateOk();
            }
        });
    }

    private void generate006() {
        // Same flow, shareLink, stored into mPoster006.
        ShareUserPoster006 sharePoster = new ShareUserPoster006(shareLink, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(sharePoster, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable e, Bitmap bitmap) {
                if (e == null) {
                    if (bitmap != null) {
                        mPoster006 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                    }
                }
                isGenerateOk();
            }
        });
    }

    private void generate007() {
        // Same flow, shareLink, stored into mPoster007, the last entry in mImagePathList.
        ShareUserPoster007 sharePoster = new ShareUserPoster007(shareLink, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(sharePoster, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable e, Bitmap bitmap) {
                if (e == null) {
                    if (bitmap != null) {
                        mPoster007 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                    }
                }
                isGenerateOk();
            }
        });
    }

    private void generateHandbag01() {
        // Handbag posters embed shareHandbagLink, which is why the link button uses that link at
        // positions 0 and 1.
        ShareUserHandbagPoster01 sharePoster = new ShareUserHandbagPoster01(shareHandbagLink, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(sharePoster, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable e, Bitmap bitmap) {
                if (e == null) {
                    if (bitmap != null) {
                        mPosterHandbag01 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                    }
                }
                isGenerateOk();
            }
        });
    }

    private void generateHandbag02() {
        // Same flow with shareHandbagLink, stored into mPosterHandbag02, list index 1 and the
        // initial carousel position.
        ShareUserHandbagPoster02 sharePoster = new ShareUserHandbagPoster02(shareHandbagLink, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(sharePoster, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable e, Bitmap bitmap) {
                if (e == null) {
                    if (bitmap != null) {
                        mPosterHandbag02 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                    }
                }
                isGenerateOk();
            }
        });
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // The parameter shadows the field, so this. is required; without it the share buttons
        // would keep using the stale index.
        this.adapterPosition = adapterPosition;
    }

}
