/*
 * Builds four invitation poster images from one share link carrying the current user's sn, avatar
 * and nickname, then shows them in a scaling carousel for previewing and sharing. initData
 * composes shareLink and calls generatePoster, which starts four independent generate jobs. Each
 * job's callback stores a saved file path and calls isGenerateOk, which counts completions; once
 * all four have reported, it either fails the screen or fills mImagePathList and sets up the
 * adapter. onCurrentItemChanged keeps adapterPosition in step with the carousel, and the share
 * button sends the poster at that index. Cached poster files are deleted on destroy when storage
 * read and write permissions are both granted.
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
import com.prirevo.app.view.poster.ShareYjgPoster001;
import com.prirevo.app.view.poster.ShareYjgPoster002;
import com.prirevo.app.view.poster.ShareYjgPoster003;
import com.prirevo.app.view.poster.ShareYjgPoster004;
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

/**
 * @Description : 邀请的activity
 */
public class ShareYjgPosterActivity extends BaseActivity implements View.OnClickListener, DiscreteScrollView.CurrentItemChangeListener {
    private DiscreteScrollView svUserPoster;
    /**
     * Starts at 1, so the carousel opens on the second poster, and that poster is the one shared
     * if the user never scrolls.
     */
    private int adapterPosition = 1;
    private TextView tvShareUserPoster;
    private TextView tvUserPosterCopySn;
    private TextView tvUserSn;
    private List<String> mImagePathList;
    /**
     * The number of completions isGenerateOk waits for; it must match the four generate calls and
     * the four path fields.
     */
    private static final int POSTER_COUNT = 4;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private String shareLink;
    private FrameLayout flShareUserPosterLink;


    @Override
    protected void initView() {
        fl_header_back = findViewById(R.id.fl_header_back);
        flShareUserPosterLink = findViewById(R.id.flShareUserPosterLink);
        tv_header_title = findViewById(R.id.tv_header_title);
        tvShareUserPoster = findViewById(R.id.tvShareUserPoster);
        tvUserPosterCopySn = findViewById(R.id.tvUserPosterCopySn);
        svUserPoster = findViewById(R.id.svUserPoster);
        tvUserSn = findViewById(R.id.tvUserSn);
        tvUserSn.setText(TCUserMgr.getInstance().getSnNo());
        tv_header_title.setText("邀请好友");
    }

    @Override
    public void initBundleData(Intent bundle) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_share_yjg_poster;
    }

    @Override
    protected void initData() {
        mImagePathList = new ArrayList<>();
        String nickname = TCUserMgr.getInstance().getNickname();
        // An empty nickname falls back to the phone number with digits replaced by stars, so the
        // link always carries a display name.
        if (TextUtils.isEmpty(nickname)) {
            nickname = StringUtil.phoneReplaceWithStar(TCUserMgr.getInstance().getUserPhone());
        }
        // Avatar and nickname are URI-encoded so characters such as spaces or & cannot break the
        // query string; the same link goes into every poster and into the link-share dialog.
        shareLink = "http://invite.example/codeShare?sn=" + TCUserMgr.getInstance().getSnNo() + "&avatar=" + Uri.encode(TCUserMgr.getInstance().getAvatar()) + "&nickname=" + Uri.encode(nickname) + "&platform=yjg";
        generatePoster();
    }

    private void generatePoster() {
        showLoadingDialog();
        // A fresh counter is needed before any generate call, because each callback increments it.
        count = new AtomicInteger();
        generate001();
        generate002();
        generate003();
        generate004();
    }

    private void generateError() {
        // The flag keeps the toast and finish from running more than once.
        if (!hasGenerateError) {
            dismissLoadingDialog();
            ToastUtils.getInstance().showLong("生成海报失败");
            this.finish();
            hasGenerateError = true;
        }
    }

    /**
     * Runs once per poster callback, success or not. Only the call that brings the count to
     * exactly 4 goes on, and any null path fails the whole screen: three saved posters and one
     * render error give count 4 with one null field, so generateError runs.
     */
    private void isGenerateOk() {
        count.addAndGet(1);
        if (count.get() == POSTER_COUNT) {
            if (mPoster001 == null || mPoster002 == null || mPoster003 == null || mPoster004 == null) {
                generateError();
                return;
            }
            // Clearing first leaves exactly four paths, in poster order 001 to 004.
            mImagePathList.clear();
            mImagePathList.add(mPoster001);
            mImagePathList.add(mPoster002);
            mImagePathList.add(mPoster003);
            mImagePathList.add(mPoster004);
            // The listener is attached before the adapter and scroll so adapterPosition tracks the
            // visible item from the start.
            svUserPoster.setCurrentItemChangeListener(this);
            svUserPoster.setAdapter(new ShareUserPosterAdapter(mImagePathList, new ShareUserPosterAdapter.OnItemClick() {
                @Override
                public void onItemClick(int position) {
                    // The whole list goes through FlashIntentUtils; only the tapped index travels
                    // as an Intent extra.
                    FlashIntentUtils.getInstance().putExtra(mImagePathList);
                    Intent intent = new Intent(ShareYjgPosterActivity.this, PreviewBigImagePathActivity.class);
                    intent.putExtra("extra_image_list_position", position);
                    startActivity(intent);
                }
            }));
            // Items change over 610 ms, and items away from the center shrink to 80% scale.
            svUserPoster.setItemTransitionTimeMillis(610);   ///设置切换效果
            svUserPoster.setItemTransformer(new ScaleTransformer.Builder()
                                                        .setMinScale(0.8f)
                                                        .build());
            svUserPoster.scrollToPosition(adapterPosition);
            dismissLoadingDialog();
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
        String url;
        switch (v.getId()) {
            case R.id.flShareUserPosterLink:
                // Both share actions stop when checkInstallWx returns false, and repeated taps are
                // dropped by noFastDoubleClick.
                if (!ShareDialog.checkInstallWx(ShareYjgPosterActivity.this)) {
                    break;
                }

                // 防止快速二次点击
                if (!ButtonUtil.noFastDoubleClick(v.getId())) {
                    break;
                }
                ShareDialog shareDialog = new ShareDialog(this,
                        "悦月领邀请您", "悦月领，让消费变免费", shareLink);
                shareDialog.shareLink2Wx(null,false);
                break;
            case R.id.fl_header_back:
                this.finish();
                break;
            case R.id.tvShareUserPoster:
                if (!ShareDialog.checkInstallWx(ShareYjgPosterActivity.this)) {
                    break;
                }

                // 防止快速二次点击
                if (!ButtonUtil.noFastDoubleClick(v.getId())) {
                    break;
                }
                // Reads the poster at the carousel's current index. A null or empty result means
                // there is nothing to share, for example when the list is not yet filled, so the
                // click does nothing.
                url = ListUtil.getItem(mImagePathList, adapterPosition);
                if (url == null || TextUtils.isEmpty(url)) {
                    break;
                }
                List<String> pathList = new ArrayList<>();
                pathList.add(url);
                shareImages(this, pathList);
                break;
            case R.id.tvUserPosterCopySn:
                AliUtil.copyText(TCUserMgr.getInstance().getSnNo());
                break;
        }
    }

    private void shareImages(Activity mContext, final List<String> pathList) {
        // Sharing waits for the storage permission check; only grantedCallBack sends the images,
        // so the denied path shares nothing.
        OpenPermissionUtil.checkStorage(mContext, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                new ShareDialog(ShareYjgPosterActivity.this).shareImageWxPaths(pathList);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The poster cache directory is cleared in a CleanCacheTask only when both storage
        // permissions are granted; otherwise the files stay.
        boolean isReadExternalPermission = PermissionChecker.checkSelfPermission(ShareYjgPosterActivity.this, "android.permission.READ_EXTERNAL_STORAGE");
        boolean isWriteExternalPermission = PermissionChecker.checkSelfPermission(ShareYjgPosterActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (isReadExternalPermission && isWriteExternalPermission) {
            CleanCacheTask task = new CleanCacheTask(ShareYjgPosterActivity.this, ShareImgUtil.getUserPosterCachePath());
            task.setOnFinishListener(new CleanCacheTask.OnFinishListener() {
                @Override
                public void finish() {
                }
            });
            task.execute();
        }
    }

    /**
     * Each path stays null until its poster is rendered and saved, and remains null after a render
     * error.
     */
    private String mPoster001;
    private String mPoster002;
    private String mPoster003;
    private String mPoster004;
    /**
     * A completion counter shared by the four callbacks.
     */
    private AtomicInteger count;
    private boolean hasGenerateError = false;

    /**
     * Renders the first poster type against the activity's content root. It saves the bitmap only
     * when there is no error and the bitmap is non-null, and it always calls isGenerateOk so the
     * count can reach four.
     */
    private void generate001() {
        ShareYjgPoster001 poster = new ShareYjgPoster001(shareLink, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(poster, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable error, Bitmap bitmap) {
                if (error == null && bitmap != null) {
                    mPoster001 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();
            }
        });
    }

    /**
     * Same pattern as generate001 for the second poster type, filling mPoster002.
     */
    private void generate002() {
        ShareYjgPoster002 poster = new ShareYjgPoster002(shareLink, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(poster, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable error, Bitmap bitmap) {
                if (error == null && bitmap != null) {
                    mPoster002 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();
            }
        });
    }

    /**
     * Same pattern for the third poster type, filling mPoster003.
     */
    private void generate003() {
        ShareYjgPoster003 poster = new ShareYjgPoster003(shareLink, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(poster, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable error, Bitmap bitmap) {
                if (error == null && bitmap != null) {
                    mPoster003 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();
            }
        });
    }

    /**
     * Same pattern for the fourth poster type, filling mPoster004.
     */
    private void generate004() {
        ShareYjgPoster004 poster = new ShareYjgPoster004(shareLink, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(poster, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable error, Bitmap bitmap) {
                if (error == null && bitmap != null) {
                    mPoster004 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();
            }
        });
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // Keeps the field equal to the centered item so tvShareUserPoster shares the poster the
        // user sees.
        this.adapterPosition = adapterPosition;
    }
}
