/*
 * Shows a bottom-anchored share dialog whose grid of actions sends a web link, one image, several
 * images or a generated poster to WeChat chat or timeline through the opensdk, or copies a link to
 * the clipboard. Most public constructors store their share data in fields, then call iniDialog to
 * show the window and find its views, setGridViewData to pick the action set, and
 * initClickListener to route taps, in that order because the last two use the views found by
 * iniDialog. The grid handler chooses a send path from the stored state: an image list, a visible
 * poster, a local image path, an in-memory bitmap, or else a link with a thumbnail. Posters are
 * rendered asynchronously by GeneratePictureManager, and the dialog then switches between a poster
 * layout and the normal title layout. One static IWXAPI, created once by register, is shared by
 * all instances for direct sends.
 */
package com.prirevo.app.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;

import com.prirevo.app.R;
import com.prirevo.app.bean.ShareLiveBean;
import com.prirevo.app.bean.SharePrdBean;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.PermissionUtil;
import com.prirevo.app.util.SystemTimeUtil;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.poster.BitmapUtil;
import com.prirevo.app.view.poster.GeneratePictureManager;
import com.prirevo.app.view.poster.ShareLivePosterModel;
import com.prirevo.app.view.poster.SharePrdImageWithSn;
import com.prirevo.app.view.poster.SharePrdPosterModel;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 描述:分享弹窗
 */
public class ShareDialog {

    /**
     * Host activity, used for permission checks, loading dialogs, saving files and as the content
     * root that poster models are given.
     */
    private Activity mActivity;
    /**
     * Edge length in pixels of the square link and image thumbnails; shareImageWxBitmap pairs it
     * with THUMB_SIZE_HEIGHT for the height.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * 微信分享
     */
    public static final int SHARE_ICON_WX_F = 2;
    /**
     * 分享海报
     */
    public static final int SHARE_ICON_WX_F_POSTER = 3;
    /**
     * 分享复制链接
     */
    public static final int SHARE_ICON_TYPE_4 = 4;
    /**
     * Called after a send request has been handed to WeChat or after ShareHelp reports success;
     * the message is not awaited. Only the constructor that takes a callback sets it, so it is
     * null otherwise.
     */
    private OnShareCallBack mOnShareCallBack;
    /**
     * Copy of the caller's logo, used as the link thumbnail; shareLink2Wx recycles whatever bitmap
     * it is given once it has scaled it.
     */
    private Bitmap mShareLogoBitmap;
    /**
     * Title, description and URL of the web-page message built by shareLink2Wx; linkUrl is also
     * drawn into posters and copied by the copy-link action.
     */
    private String title;
    private String content;
    private String linkUrl;
    /**商品名称，复制链接中带上*/
    private String goodsName;

    /**
     * Completion hook with no arguments; it carries no result, so it cannot tell which target was
     * chosen.
     */
    public interface OnShareCallBack {
        void shareCallback();
    }

    /**
     * Share earnings amount as text; setShareTitle parses it and shows the earnings title only
     * when the parsed value is above zero.
     */
    private String shareMake;
    /**
     * Static, so it is shared by every instance and kept across dialogs; it stays null until
     * register or checkInstallWx runs.
     */
    private static IWXAPI mWxApi;
    /**
     * Created in iniDialog; it remains null when a constructor returns early on a finishing or
     * destroyed activity.
     */
    private AlertDialog myDialog;
    /**
     * Copy of the image bitmap from the (Activity, Bitmap, Bitmap) constructor; it is shared only
     * when no poster is visible and no local path is set.
     */
    private Bitmap mImageBitmap;
    /**
     * 待分享的本地图片路径
     */
    private String shareImagePath;

    /**
     * Height of the image thumbnail in shareImageWxBitmap; with THUMB_SIZE the thumbnail is 150 by
     * 150 whatever the source aspect ratio.
     */
    private static final int THUMB_SIZE_HEIGHT = 150;

    /**
     * These labels double as action keys, because the grid click handler switches on the shown
     * text; each must stay distinct and match the case labels.
     */
    private final String SHARE_WX = "分享好友";
    private final String SHARE_WXF = "朋友圈";
    private final String COPY_LINK = "复制链接";
    private final String SHARE_POSTER = "分享海报";

    /**
     * Views inside the dialog window, found once in iniDialog; every method that touches them
     * assumes iniDialog has already run.
     */
    private GridView share_gridView;
    private SimpleAdapter saImageItems;
    private TextView tv_share_cancel;

    //朋友圈，分享好友
    private int[] shareIconsWf = {R.drawable.ic_share_wxf, R.drawable.ic_share_wx};
    /**
     * The icon and text arrays of each set are parallel: setGridViewData pairs icons[i] with
     * texts[i], so both arrays must have the same length.
     */
    private String[] shareTextsWf = {SHARE_WXF, SHARE_WX};

    //朋友圈，分享好友，分享海报
    private int[] shareIconsWfPoster = {R.drawable.ic_share_wxf, R.drawable.ic_share_wx, R.drawable.ic_share_poster};
    private String[] shareTextsWfPoster = {SHARE_WXF, SHARE_WX, SHARE_POSTER};

    //朋友圈，分享好友，复制链接，海报
    private int[] shareIcons4 = {R.drawable.ic_share_wxf, R.drawable.ic_share_wx, R.drawable.ic_share_copy_link, R.drawable.ic_share_poster};
    private String[] shareTexts4 = {SHARE_WXF, SHARE_WX, COPY_LINK, SHARE_POSTER};

    /**
     * Currently shown action set; setGridViewData replaces both arrays together, starting from the
     * two-item set.
     */
    private int[] icons = shareIconsWf;
    private String[] texts = shareTextsWf;
    private AppCompatImageView ivSharePosterImage;//海报
    private AppCompatImageView ivClosePrdPoster;
    private TextView tvSaveImage;
    private TextView tvShareTitle;
    private TextView tvShareSmallTitle;//小标题
    private LinearLayout llShareTitle;//分享标题
    /**
     * Copy of the last generated poster; when it is non-null the poster action toggles the poster
     * view instead of rendering again.
     */
    private Bitmap mPosterBitmap;


    /**
     * 是否是分享直播
     */
    private boolean isLive;
    /**
     * Inputs for the live and product poster models, copied from constructor arguments or beans
     * and read only by generate.
     */
    private String mPosterImageUrl;//海报图片
    private String playerLogo;
    private String playerName;
    private String themeName;
    private String watchNum;
    private String shareLiveTitle;
    private String mPosterPrdName;
    private String mPosterPrdPrice;
    private String mPosterMarketPrice;
    /**
     * 是否是新零售
     */
    private boolean isNewRetail;

    /**
     * Last positive action type passed to setGridViewData; hidePosterImage restores the grid from
     * it after the poster view closes.
     */
    private int shareIconType;
    /**
     * Set only by the multi-image constructor; it routes both WeChat actions to the image-list
     * path instead of links or single images.
     */
    private boolean isShareImages;
    private List<String> mImageList;
    /**
     * Clipboard text and its toast tip, copied before sharing; in multi-image mode they come from
     * the title and content arguments.
     */
    private String copyText;
    private String copyTip;
    /**
     * When true, each image URL is rendered through SharePrdImageWithSn and saved, instead of
     * being downloaded as it is.
     */
    private boolean isShareImageWithSn;

    private ShareDialog() {

    }

    /**
     * 注册到微信
     *
     * @param context
     * @param wxAppId
     */
    public static void register(Context context, String wxAppId) {
        // Creates the API only once; a later call with a different app id is ignored because
        // mWxApi is already set.
        if (mWxApi == null) {
            // The third argument of createWXAPI is the opensdk signature-check flag, here turned
            // on; registerApp then registers the id with WeChat.
            mWxApi = WXAPIFactory.createWXAPI(context, wxAppId, true);
            mWxApi.registerApp(wxAppId);
        }
    }

    /**
     * Stores only the activity: no window, views or grid are created, so methods that touch the
     * dialog views have nothing to work on with this instance.
     */
    public ShareDialog(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Registers with the literal app id string here when nothing has registered yet, then shows a
     * toast and returns false if WeChat is not installed.
     */
    public static boolean checkInstallWx(Context context) {
        if (mWxApi == null) {
            register(context, "YOUR_WX_APP_ID");
        }
        if (!mWxApi.isWXAppInstalled()) {
            com.hjq.toast.ToastUtils.showBlackToast("请下载安装微信");
            return false;
        }
        return true;
    }

    /**
     * 获取真正的屏幕高
     *
     * @param mContext 上下文
     * @return 高度值
     */
    protected int getRootHeight(Activity mContext) {
        // From API 17 getRealSize gives the full display height including system bars; older
        // versions fall back to heightPixels from getMetrics, which can be smaller.
        Display defaultDisplay = mContext.getWindowManager().getDefaultDisplay();
        int rootHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            rootHeight = point.y;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            mContext.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            rootHeight = displayMetrics.heightPixels;
        }
        return rootHeight;
    }

    /**
     * 初始化dialog
     */
    private Window iniDialog(Activity activity) {
        // show() runs before the window is set up so that getWindow returns the live window;
        // setContentView then replaces the AlertDialog's own layout with share_dialog.
        myDialog = new AlertDialog.Builder(activity, R.style.permissions_dialog_style).create();

        myDialog.show();
        Window window = myDialog.getWindow();

        window.setContentView(R.layout.share_dialog);
        // A transparent window background means only the layout's own drawing shows around the
        // sheet.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and bottom gravity make the dialog sit as a sheet along the bottom edge of
        // the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogWindowShake);

        // Looked up from the window rather than the activity because the views live in the
        // dialog's own layout.
        share_gridView = (GridView) window.findViewById(R.id.share_gridView);
        tv_share_cancel = (TextView) window.findViewById(R.id.tv_share_cancel);
        ivSharePosterImage = (AppCompatImageView) window.findViewById(R.id.ivSharePosterImage);
        ivClosePrdPoster = (AppCompatImageView) window.findViewById(R.id.ivClosePrdPoster);
        tvSaveImage = (TextView) window.findViewById(R.id.tvSaveImage);
        tvShareTitle = (TextView) window.findViewById(R.id.tvShareTitle);
        llShareTitle = (LinearLayout) window.findViewById(R.id.llShareTitle);
        tvShareSmallTitle = (TextView) window.findViewById(R.id.tvShareSmallTitle);

        return window;
    }

    /**
     * 填充数据
     */
    private void setGridViewData(Activity activity, int iconType) {
        // Only positive types are remembered: showPosterImage passes -1 so that shareIconType
        // keeps the set that was shown before the poster opened.
        if (iconType > 0) {
            shareIconType = iconType;
        }
        // Default side padding for three or four items; the two-item branch below overrides it
        // with the wider value to center the shorter row.
        share_gridView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_20), 0, ResourceUtil.getPx(R.dimen.sw_px_20), 0);
        List<HashMap<String, Object>> image_list = new ArrayList<HashMap<String, Object>>();
        // Type 3 gives timeline, chat and poster; type 4 adds copy link before poster; any other
        // value, including 2 and -1, falls to the two-item timeline and chat set.
        switch (iconType) {
            case SHARE_ICON_WX_F_POSTER:
                icons = shareIconsWfPoster;
                texts = shareTextsWfPoster;
                break;
            case SHARE_ICON_TYPE_4:
                icons = shareIcons4;
                texts = shareTexts4;
                break;
            default:
                icons = shareIconsWf;
                texts = shareTextsWf;
                share_gridView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_55), 0, ResourceUtil.getPx(R.dimen.sw_px_55), 0);
                break;
        }

        // One map per action with the keys ItemImage and ItemText, the same keys SimpleAdapter
        // reads and the click handler looks up.
        for (int i = 0; i < icons.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("ItemImage", icons[i]);//添加图像资源的ID
            map.put("ItemText", texts[i]);//添加标题
            image_list.add(map);
        }

        // The column count equals the item count here: two items give 2 columns, three give 3,
        // four give 4, so each set fills one row.
        if (icons.length < 3) {
            share_gridView.setNumColumns(2);
        } else if (icons.length == 3) {
            share_gridView.setNumColumns(3);
        } else {
            share_gridView.setNumColumns(4);
        }


        // SimpleAdapter binds ItemImage to imageView1 and ItemText to textView1 in each share_item
        // cell, in the order of the two arrays.
        saImageItems = new SimpleAdapter(activity,
                image_list,//数据来源
                R.layout.share_item,//share_item的XML实现

                //动态数组与ImageItem对应的子项
                new String[]{"ItemImage", "ItemText"},

                //ImageItem的XML文件里面的一个ImageView,一个TextView ID
                new int[]{R.id.imageView1, R.id.textView1});
        //添加并且显示
        share_gridView.setAdapter(saImageItems);
    }

    /**
     * Installs the built-in cancel and grid handlers through the public setters; it needs
     * iniDialog to have found both views first.
     */
    private void initClickListener() {

        /**
         * 取消按钮点击监听
         */
        setCancelButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Dismisses only; no share callback runs on cancel.
                if (myDialog != null) {
                    myDialog.dismiss();
                }
            }
        });
        /**
         * grid item点击事件
         */
        setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SuppressWarnings("unchecked")
            @SuppressLint("ClipboardManager")
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int arg2, long id) {
                // The item is the HashMap built in setGridViewData, so its ItemText value is the
                // label that picks the action.
                HashMap<String, Object> item = (HashMap<String, Object>) parent
                        .getItemAtPosition(arg2);

                String itemName = item.get("ItemText").toString();
                // A String switch compares with equals; the labels are final fields set from
                // literals, which makes them constants that case labels can use.
                switch (itemName) {
                    case SHARE_WXF:
                        // In multi-image mode the text is copied only when storage permission is
                        // already granted, but the list share is attempted either way and checks
                        // permission itself.
                        if (isShareImages) {
                            if (PermissionUtil.checkStoragePermission4Dialog(mActivity)) {
                                AliUtil.copyText4Share(copyText, copyTip);
                            }
                            shareImagesWxf(mImageList);
                        } else {
                            // Order of preference: a visible poster, then the local image path,
                            // then the in-memory image, and only then the link with the logo
                            // thumbnail.
                            if (mPosterBitmap != null && ivSharePosterImage.getVisibility() == View.VISIBLE) {
                                shareImageWxf4Bitmap(mPosterBitmap);
                            } else {
                                if (!TextUtils.isEmpty(shareImagePath)) {
                                    List<String> list = new ArrayList<>();
                                    list.add(shareImagePath);
                                    shareImageWxfPaths(list);
                                } else if (mImageBitmap != null) {
                                    shareImageWxf4Bitmap(mImageBitmap);
                                } else {
                                    shareLink2Wx(mShareLogoBitmap, true);
                                }
                            }
                        }
                        break;
                    case SHARE_WX:
                        if (isShareImages) {
                            if (PermissionUtil.checkStoragePermission4Dialog(mActivity)) {
                                AliUtil.copyText4Share(copyText, copyTip);
                            }
                            // Chat sharing keeps at most nine images, replacing the field with a
                            // subList view; for example twelve URLs become the first nine. The
                            // timeline branch above has no such cap.
                            if (ListUtil.isNotEmpty(mImageList) && mImageList.size() > 9) {
                                mImageList = mImageList.subList(0, 9);
                            }
                            shareImagesWx(mImageList);
                        } else {
                            if (mPosterBitmap != null && ivSharePosterImage.getVisibility() == View.VISIBLE) {
                                shareImageWxBitmap(mPosterBitmap);
                            } else {
                                if (!TextUtils.isEmpty(shareImagePath)) {
                                    List<String> list = new ArrayList<>();
                                    list.add(shareImagePath);
                                    shareImageWxPaths(list);
                                } else if (mImageBitmap != null) {
                                    shareImageWxBitmap(mImageBitmap);
                                } else {
                                    shareLink2Wx(mShareLogoBitmap, false);
                                }
                            }
                        }
                        break;
                    case COPY_LINK:
                        // Joins link and goods name with a space; with linkUrl "u" and a null
                        // goodsName the copied text is "u " with a trailing space.
                        String copyLinkContent = linkUrl + " " + (goodsName == null ? "" : goodsName);
                        AliUtil.copyText4Share(copyLinkContent, "链接已复制，快去分享吧~~");
                        break;
                    case SHARE_POSTER:
                        // A poster that already exists is toggled between shown and hidden;
                        // otherwise generate renders one and shows it when rendering succeeds.
                        if (mPosterBitmap != null) {
                            if (ivSharePosterImage.getVisibility() == View.VISIBLE) {
                                hidePosterImage(mActivity);
                            } else {
                                showPosterImage(mActivity);
                            }
                        } else {
                            generate();
                        }
                        break;
                }
            }

        });
    }

    /**
     * 分享链接到微信
     *
     * @param bitmap
     */
    public void shareLink2Wx(Bitmap bitmap, boolean isWXFriends) {
        // Stops without a message beyond what AliUtil.checkInstallWx shows, then requires a
        // non-empty link before copying the text and building the message.
        if (!AliUtil.checkInstallWx(mWxApi)) {
            return;
        }
        if (TextUtils.isEmpty(linkUrl)) {
            ToastUtils.getInstance().show("分享链接为空");
            return;
        }
        AliUtil.copyText4Share(copyText, "已复制文案");

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = linkUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        Bitmap copyBitmap;
        if (bitmap != null) {
            // Scales the given bitmap to a 150 by 150 thumbnail and then recycles the source, so
            // the caller's bitmap can no longer be drawn afterwards.
            copyBitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } else {
            // With no bitmap the default share icon from the application resources becomes the
            // thumbnail.
            Resources resources = LibApplication.getInstance().getApplication().getResources();
            copyBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_default_wx_share);
        }
        msg.thumbData = Util.bmpToByteArray(copyBitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the type prefix plus the current time, as built by
        // buildTransaction.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // true sends to the timeline, false to a chat session; the grid handler passes true for
        // the timeline label.
        req.scene = (isWXFriends) ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        // Dismiss and callback follow the request at once; they do not wait for any answer from
        // WeChat.
        mWxApi.sendReq(req);
        if (myDialog != null) {
            myDialog.dismiss();
        }
        if (null != mOnShareCallBack) {
            mOnShareCallBack.shareCallback();
        }
    }

    /**
     * 分享图片到微信
     *
     * @param bitmap
     */
    public void shareImageWxBitmap(Bitmap bitmap) {
        // Checks run in this order: storage permission, WeChat installed, then a non-null bitmap;
        // each failure returns without dismissing the dialog.
        if (!PermissionUtil.checkStoragePermission4Dialog(mActivity)) {
            return;
        }
        if (!AliUtil.checkInstallWx(mWxApi)) {
            return;
        }
        if (bitmap == null) {
            ToastUtils.getInstance().show("分享图片不能为空");
            return;
        }
        // The image object is built before the source is recycled below, so its content is taken
        // while the bitmap is still valid.
        WXImageObject imageObject = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        Bitmap copyBitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE_HEIGHT, true);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        msg.thumbData = Util.bmpToByteArray(copyBitmap, true);
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = buildTransaction("img");
        request.message = msg;
        // Sends to a chat session; timeline image shares go through shareImageWxf4Bitmap and a
        // saved file instead.
        request.scene = SendMessageToWX.Req.WXSceneSession;
        mWxApi.sendReq(request);
        if (myDialog != null) {
            myDialog.dismiss();
        }
        if (null != mOnShareCallBack) {
            mOnShareCallBack.shareCallback();
        }
    }

    /**
     * 分享图片到微信朋友圈
     *
     * @param bitmap
     */
    public void shareImageWxf4Bitmap(final Bitmap bitmap) {
        if (!PermissionUtil.checkStoragePermission4Dialog(mActivity)) {
            return;
        }
        if (!AliUtil.checkInstallWx(mWxApi)) {
            return;
        }
        if (bitmap == null) {
            ToastUtils.getInstance().show("分享图片不能为空");
            return;
        }
        // A recycled bitmap is dropped quietly, without the toast that a null one gets.
        if (bitmap.isRecycled()) {
            return;
        }

        // Emits the bitmap on an io thread and consumes it on a new thread, so saving the file and
        // the path share that follows both run off the main thread.
        Observable
                .create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> e) {
                        e.onNext(bitmap);
                        e.onComplete();

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap returnBitmap) {
                        // Uses the captured bitmap rather than the emitted one, though both are
                        // the same object; the saved file path is wrapped in a one-item list for
                        // the timeline path share.
                        String saveFilePathName = ShareImgUtil.saveBitmapReturnPath(mActivity, bitmap);
                        List<String> list = new ArrayList<>();
                        list.add(saveFilePathName);
                        shareImageWxfPaths(list);
                    }
                });


    }

    /**
     * 设置海报图片
     */
    public void setPosterBitmap() {
        // Does nothing while no poster exists, so calling it early is harmless.
        if (mPosterBitmap == null) {
            return;
        }
        ivSharePosterImage.setImageBitmap(mPosterBitmap);
    }

    /**
     * 生成海报图片
     */
    private void generate() {
        // Live and product posters take the same steps with different models: show loading, render
        // asynchronously, then store, show and wire saving in the callback.
        if (isLive) {
            LibApplication.getInstance().showLoadingDialog(mActivity);
            // 构建模型
            ShareLivePosterModel sharePicModel = new ShareLivePosterModel(playerLogo, playerName,
                    themeName, watchNum,
                    mPosterImageUrl,
                    linkUrl,
                    shareLiveTitle,

                    (ViewGroup) mActivity.findViewById(android.R.id.content));
            // 生成图片（异步）
            GeneratePictureManager.getInstance().generate(sharePicModel, new GeneratePictureManager.OnGenerateListener() {

                @Override
                public void onGenerateFinished(Throwable e, Bitmap bitmap) {
                    // 释放视图资源，方便下次重用
                    sharePicModel.clearBitmap();
                    // The loading dialog is dismissed before the result is checked, so it closes
                    // on failure as well as on success.
                    LibApplication.getInstance().dismissLoadingDialog(mActivity);
                    // 下面展示Bitmap

                    if (e != null || bitmap == null) {
                        ToastUtils.getInstance().show("生成海报失败");
                        return;
                    }
                    // Keeps a copy instead of the bitmap handed to the callback, and only then
                    // fills and shows the poster view.
                    mPosterBitmap = BitmapUtil.copyBitmap(bitmap);
                    setPosterBitmap();
                    showPosterImage(mActivity);
                    // A fresh save listener is installed after each successful render, replacing
                    // the previous one.
                    tvSaveImage.setOnClickListener(new SingleClickListener(false) {
                        @Override
                        protected void onSingleClick(View v) {
                            // This saves a copy of the poster and recycles the copy, so
                            // mPosterBitmap stays usable for sharing.
                            BitmapUtil.saveBitmapFileAndRecycled(mActivity, BitmapUtil.copyBitmap(mPosterBitmap));
                        }
                    });
                }

            });
        } else {
            // Product branch: same flow as the live branch, with the retail flag, prices and name
            // feeding the model.
            LibApplication.getInstance().showLoadingDialog(mActivity);
            // 构建模型
            SharePrdPosterModel sharePicModel = new SharePrdPosterModel(isNewRetail, mPosterImageUrl,
                    mPosterPrdName, mPosterPrdPrice, mPosterMarketPrice,
                    linkUrl,

                    (ViewGroup) mActivity.findViewById(android.R.id.content));
            // 生成图片（异步）
            GeneratePictureManager.getInstance().generate(sharePicModel, new GeneratePictureManager.OnGenerateListener() {

                @Override
                public void onGenerateFinished(Throwable e, Bitmap bitmap) {
                    // 释放视图资源，方便下次重用
                    sharePicModel.clearBitmap();
                    // Dismissed before the result check so a failed render does not leave the
                    // loading dialog up.
                    LibApplication.getInstance().dismissLoadingDialog(mActivity);
                    // 下面展示Bitmap

                    if (e != null || bitmap == null) {
                        ToastUtils.getInstance().show("生成海报失败");
                        return;
                    }
                    // Copy stored for later sharing; setPosterBitmap needs mPosterBitmap set
                    // first, and showPosterImage then swaps the layout.
                    mPosterBitmap = BitmapUtil.copyBitmap(bitmap);
                    setPosterBitmap();
                    showPosterImage(mActivity);
                    tvSaveImage.setOnClickListener(new SingleClickListener(false) {
                        @Override
                        protected void onSingleClick(View v) {
                            // Saves and recycles a fresh copy, so mPosterBitmap itself stays
                            // usable for sharing after the save.
                            BitmapUtil.saveBitmapFileAndRecycled(mActivity, BitmapUtil.copyBitmap(mPosterBitmap));
                        }
                    });
                }

            });
        }
    }

    /**
     * 显示海报弹窗
     *
     * @param activity
     */
    private void showPosterImage(final Activity activity) {
        //退出
        myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back, on key release, closes only the poster view and consumes the event so the
                // dialog stays open; other keys and key-down fall through to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    hidePosterImage(activity);
                    return true;
                }
                return false;
            }
        });
        //取消
        ivClosePrdPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon dismisses the whole dialog, not just the poster view.
                if (myDialog != null) {
                    myDialog.dismiss();
                }
            }
        });
        // Poster mode shows the poster and its close icon, removes the subtitle and cancel button,
        // and sets a fixed dark title.
        ViewUtil.showViews(ivSharePosterImage, ivClosePrdPoster);
        ViewUtil.goneViews(tvShareSmallTitle, tv_share_cancel);
        ViewUtil.setText(tvShareTitle, "分享图片到");
        tvShareTitle.setPadding(0, 0, 0, ResourceUtil.getPx(R.dimen.sw_px_0));
        llShareTitle.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_5), 0,
                ResourceUtil.getPx(R.dimen.sw_px_10));
        ViewUtil.setTextColor(0xFF333333, tvShareTitle);
        // Passing -1 shows the two-item timeline and chat set without overwriting shareIconType.
        setGridViewData(activity, -1);
    }

    /**
     * 隐藏海报弹窗
     *
     * @param activity
     */
    private void hidePosterImage(final Activity activity) {
        // Reverses showPosterImage: cancel returns, the poster views are hidden, and the title and
        // grid are rebuilt from shareMake and shareIconType.
        ViewUtil.showViews(tv_share_cancel);
        ViewUtil.hideViews(ivSharePosterImage, ivClosePrdPoster);
        setShareTitle();
        setGridViewData(activity, shareIconType);
        // A listener that returns false lets Back fall through to the dialog's default handling
        // again once the poster is hidden.
        myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            //退出
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });

    }

    /**
     * 设置分享标题
     */
    @SuppressLint("SetTextI18n")
    private void setShareTitle() {
        // Red title with wider padding; the text depends on ParseUtil.parseDouble(shareMake),
        // where a positive amount shows the earnings title and subtitle, and any other result
        // shows the plain title with no subtitle.
        ViewUtil.setTextColor(0xFFFF0000, tvShareTitle);
        tvShareTitle.setPadding(0, 0, 0, ResourceUtil.getPx(R.dimen.sw_px_11));
        llShareTitle.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_13), 0,
                ResourceUtil.getPx(R.dimen.sw_px_10));
        //分享价格显示
        if (ParseUtil.parseDouble(shareMake) > 0) {
            //商品分享价格
            ViewUtil.setText(tvShareTitle, "分享赚" + StringUtil.priceSurplusZero(shareMake) + "元");
            // Both texts format the same shareMake with StringUtil.priceSurplusZero, so title and
            // subtitle show the same amount.
            ViewUtil.setText(tvShareSmallTitle, "任何人通过你的分享购买此商品，你将赚"
                    + StringUtil.priceSurplusZero(shareMake) + "元");
            ViewUtil.showViews(tvShareSmallTitle);
        } else {
            ViewUtil.setText(tvShareTitle, "分享");
            ViewUtil.goneViews(tvShareSmallTitle);
        }
    }

    private String buildTransaction(String type) {
        // A null type gives the time alone; "img" at time 12345 gives "img12345".
        return (type == null) ? String.valueOf(SystemTimeUtil.getLongCurrentTime()) :
                type + SystemTimeUtil.getLongCurrentTime();
    }

    public ShareDialog(Activity activity, String title, String content, Bitmap logoBitmap, String link) {
        // On a null, finishing or destroyed activity the constructor returns with no dialog and
        // null views, before any field is set.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        this.mActivity = activity;
        this.title = title;
        this.content = content;
        mShareLogoBitmap = BitmapUtil.copyBitmap(logoBitmap);
        this.linkUrl = link;
        // Shows the two-item link dialog; title, content, logo and link must be set before a tap
        // reads them.
        iniDialog(activity);
        setGridViewData(activity, SHARE_ICON_WX_F);
        initClickListener();
    }

    public ShareDialog(Activity activity, String title, String content, Bitmap logoBitmap, String link,
                       int shareIconType) {
        // Builds and shows a separate instance with a null callback; the dialog and its handlers
        // belong to that inner object, and this instance keeps no fields.
        new ShareDialog(activity, title, content, logoBitmap, link, shareIconType, null);
    }


    public ShareDialog(Activity activity, String title, String content, Bitmap logoBitmap, String link,
                       int shareIconType, OnShareCallBack mOnShareCallBack) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        this.mActivity = activity;
        // Only this constructor stores a callback, which later fires after sends or after
        // ShareHelp success.
        this.mOnShareCallBack = mOnShareCallBack;
        this.title = title;
        this.content = content;
        mShareLogoBitmap = BitmapUtil.copyBitmap(logoBitmap);
        this.linkUrl = link;
        iniDialog(activity);
        // The icon type comes from the caller, so any value other than 3 or 4 gives the two-item
        // set.
        setGridViewData(activity, shareIconType);
        initClickListener();
    }

    public ShareDialog(Activity activity, String title, String content, Bitmap logoBitmap, String link, String copyText) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        this.mActivity = activity;
        this.title = title;
        this.content = content;
        mShareLogoBitmap = BitmapUtil.copyBitmap(logoBitmap);
        this.linkUrl = link;
        // copyText is put on the clipboard by shareLink2Wx just before the link is sent.
        this.copyText = copyText;
        iniDialog(activity);
        setGridViewData(activity, SHARE_ICON_WX_F);
        initClickListener();
    }

    /**
     * Live poster constructor with separate fields; shareLiveTitle stays null here, and the grid
     * includes the poster action.
     */
    public ShareDialog(Activity activity, String title, String content, Bitmap logoBitmap, String linkUrl,
                       String playerLogo, String playerName, String themeName, String watchNum,
                       String posterImageUrl,
                       boolean isLive) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        this.mActivity = activity;
        this.playerLogo = playerLogo;
        this.playerName = playerName;
        this.themeName = themeName;
        this.watchNum = watchNum;
        this.isLive = isLive;
        this.mPosterImageUrl = posterImageUrl;
        this.title = title;
        this.content = content;
        mShareLogoBitmap = BitmapUtil.copyBitmap(logoBitmap);
        this.linkUrl = linkUrl;
        iniDialog(activity);
        setGridViewData(activity, SHARE_ICON_WX_F_POSTER);
        initClickListener();
    }

    /**
     * 直播分享
     *
     * @param activity
     * @param title
     * @param content
     * @param logoBitmap
     * @param linkUrl
     * @param posterImageUrl
     * @param isLive
     */
    public ShareDialog(Activity activity, String title, String content, Bitmap logoBitmap, String linkUrl,
                       String posterImageUrl,
                       boolean isLive, ShareLiveBean shareLiveBean) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        this.mActivity = activity;
        // A null bean is replaced by an empty one so the getters below can be called; the streamer
        // fields then take whatever an empty bean returns.
        ShareLiveBean mShareLiveBean = shareLiveBean;
        if (mShareLiveBean == null) {
            mShareLiveBean = new ShareLiveBean();
        }
        this.playerLogo = mShareLiveBean.getPlayerLogo();
        this.playerName = mShareLiveBean.getPlayerName();
        this.themeName = mShareLiveBean.getThemeName();
        this.watchNum = mShareLiveBean.getWatchNum();
        this.shareLiveTitle = mShareLiveBean.getShareLiveTitle();

        this.isLive = isLive;
        this.mPosterImageUrl = posterImageUrl;
        this.title = title;
        this.content = content;
        mShareLogoBitmap = BitmapUtil.copyBitmap(logoBitmap);
        this.linkUrl = linkUrl;
        iniDialog(activity);
        // Three-item set with the poster action, which renders through the live model because
        // isLive is stored above.
        setGridViewData(activity, SHARE_ICON_WX_F_POSTER);
        initClickListener();
    }

    /**
     * 仅保存分享参数，不显示弹窗
     *
     * @param mActivity
     * @param title
     * @param content
     * @param url
     */
    public ShareDialog(Activity mActivity, String title, String content, String url) {
        // Stores share data only; no window or views are created, so nothing is shown.
        this.mActivity = mActivity;
        this.title = title;
        this.content = content;
        this.linkUrl = url;
    }


    /**
     * 多图 分享
     *
     * @param mActivity
     * @param title
     * @param content
     * @param mImageList
     */
    public ShareDialog(Activity mActivity, String title, String content, List<String> mImageList) {
        // Builds and shows a separate instance with isShareImageWithSn false; that inner object
        // owns the dialog, and this one keeps no fields.
        new ShareDialog(mActivity, title, content, mImageList, false);
    }

    /**
     * 多图 分享
     *
     * @param mActivity
     * @param title
     * @param content
     * @param mImageList
     */
    public ShareDialog(Activity mActivity, String title, String content, List<String> mImageList, boolean isShareImageWithSn) {
        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()) {
            return;
        }
        // An empty list shows a toast and returns before any dialog is created.
        if (ListUtil.isEmpty(mImageList)) {
            ToastUtils.getInstance().show("分享图片为空");
            return;
        }
        isShareImages = true;
        this.isShareImageWithSn = isShareImageWithSn;
        this.mImageList = mImageList;
        this.mActivity = mActivity;
        // In image mode the title becomes the clipboard text and the content becomes the toast tip
        // shown after copying.
        this.copyText = title;
        this.copyTip = content;
        iniDialog(mActivity);
        setGridViewData(mActivity, SHARE_ICON_WX_F);
        initClickListener();
    }

    /**
     * 创建新零售 商城  分享弹窗
     * @param bean
     * @param activity
     * @param shareTitle
     * @param shareContent
     * @param logoLinkWarehouseBitmap
     * @param shareUrl
     * @param shareType 2:只有分享弹框  3: 分享+海报  4: 分享+复制链接+海报
     */
    public ShareDialog(SharePrdBean bean, Activity activity, String shareTitle,
                       String shareContent,
                       Bitmap logoLinkWarehouseBitmap, String shareUrl, int shareType) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // A null bean is swapped for an empty one so the getters below can run.
        if (bean == null) {
            bean = new SharePrdBean();
        }
        this.mActivity = activity;
        this.goodsName = bean.getGoodsName();
        this.isNewRetail = bean.isNewRetail();
        this.mPosterImageUrl = bean.getPosterImageUrl();
        this.mPosterPrdName = bean.getPosterPrdName();
        this.mPosterPrdPrice = bean.getPosterPrdPrice();
        this.mPosterMarketPrice = bean.getPosterMarketPrice();
        this.shareMake = bean.getShareMake();

        this.title = shareTitle;
        this.content = shareContent;
        mShareLogoBitmap = BitmapUtil.copyBitmap(logoLinkWarehouseBitmap);
        this.linkUrl = shareUrl;
        iniDialog(activity);
        // setShareTitle must follow iniDialog because it writes to the title views found there;
        // the grid then follows shareType as described in the javadoc.
        setShareTitle();
        setGridViewData(activity, shareType);
        initClickListener();
    }

    /**
     * 创建商品分享弹窗
     *
     * @param goodsName 商品名称
     * @param activity
     * @param shareTitle
     * @param shareContent
     * @param logoLinkWarehouseBitmap
     * @param shareUrl
     * @param shareType 2:只有分享弹框  3: 分享+海报  4: 分享+复制链接+海报
     * @param mPosterImageUrl
     * @param mPosterPrdName
     * @param mPosterPrdPrice
     * @param mPosterMarketPrice
     */
    public ShareDialog(String goodsName, Activity activity, String shareTitle, String shareContent,
                       Bitmap logoLinkWarehouseBitmap, String shareUrl,
                       String mPosterImageUrl, String mPosterPrdName, String mPosterPrdPrice, String mPosterMarketPrice, int shareType) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        this.goodsName = goodsName;

        this.mActivity = activity;
        this.mPosterImageUrl = mPosterImageUrl;
        this.mPosterPrdName = mPosterPrdName;
        this.mPosterPrdPrice = mPosterPrdPrice;
        this.mPosterMarketPrice = mPosterMarketPrice;

        this.title = shareTitle;
        this.content = shareContent;
        mShareLogoBitmap = BitmapUtil.copyBitmap(logoLinkWarehouseBitmap);
        this.linkUrl = shareUrl;
        iniDialog(activity);
        // This product constructor relabels the cancel button and, unlike the bean version, never
        // calls setShareTitle.
        ViewUtil.setText(tv_share_cancel, "关闭");
        setGridViewData(activity, shareType);
        initClickListener();
    }

    public ShareDialog(Activity activity, String shareImagePath) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        this.mActivity = activity;
        // A non-empty path is preferred over the link when either WeChat action is tapped and no
        // poster is visible.
        this.shareImagePath = shareImagePath;
        iniDialog(activity);
        setGridViewData(activity, SHARE_ICON_WX_F);
        initClickListener();
    }

    public ShareDialog(Activity activity, Bitmap logoBitmap, Bitmap imageBitmap) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        this.mActivity = activity;
        mShareLogoBitmap = BitmapUtil.copyBitmap(logoBitmap);
        // Both bitmaps are copied; mImageBitmap is shared as an image, and the logo is used only
        // if the image is missing.
        mImageBitmap = BitmapUtil.copyBitmap(imageBitmap);
        iniDialog(activity);
        setGridViewData(activity, SHARE_ICON_WX_F);
        initClickListener();
    }

    public void setCancelButtonOnClickListener(View.OnClickListener listener) {
        // Public, so a caller can replace the built-in cancel handling; initClickListener uses
        // this same setter.
        tv_share_cancel.setOnClickListener(listener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        // Replacing this listener removes all built-in share routing for grid taps.
        share_gridView.setOnItemClickListener(onItemClickListener);
    }

    public void dismiss() {
        // Safe to call on instances whose constructor returned early, because myDialog is checked
        // for null.
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }

    /**
     * 分享多个图片给好友
     *
     * @param mImageList
     */
    public void shareImagesWx(List<String> mImageList) {
        // false means a chat session; the timeline variant below passes true.
        doShareImagesWx4Url(mActivity, mImageList, false);
    }

    /**
     * 分享多个图片到朋友圈
     *
     * @param mImageList
     */
    public void shareImagesWxf(List<String> mImageList) {
        doShareImagesWx4Url(mActivity, mImageList, true);
    }

    /**
     * 分享微信图片通过链接
     *
     * @param activity
     * @param imageList
     * @param isWxf
     */
    private void doShareImagesWx4Url(final Activity activity, final List<String> imageList, final boolean isWxf) {
        // Checks in order: a non-empty list, storage permission, then WeChat installed; the static
        // check may register the API as a side effect.
        if (ListUtil.isEmpty(imageList)) {
            com.hjq.toast.ToastUtils.showBlackToast("分享图片不能为空");
            return;
        }
        if (!PermissionUtil.checkStoragePermission4Dialog(activity)) {
            return;
        }
        if (!checkInstallWx(activity)) {
            return;
        }
        // count tallies finished items, successes and failures alike; imagePaths collects only the
        // successful file paths.
        final AtomicInteger count = new AtomicInteger();
        List<ObservableSource<Boolean>> sources = new ArrayList<>();
        final List<String> imagePaths = new ArrayList<>();
        // The loading dialog stays up until a final share, an empty result or an error dismisses
        // it.
        LibApplication.getInstance().showLoadingDialog(activity);
        // Each URL is turned into one SharePathInfo, either a saved file path or a failure marker;
        // the share is then triggered by counting results, not by completion.
        ObservableSource<Boolean> mObservableSource = (ObservableSource<Boolean>) Observable.fromIterable(imageList)
                .flatMap(new Function<String, ObservableSource<SharePathInfo>>() {
                    @Override
                    public ObservableSource<SharePathInfo> apply(final String url) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<SharePathInfo>() {
                            @Override
                            public void subscribe(final ObservableEmitter<SharePathInfo> emitter) throws Exception {
                                // With the serial-number option the URL is rendered into an image
                                // and saved; otherwise WxShareDownBitmap downloads it to a local
                                // path.
                                if (isShareImageWithSn) {
                                    SharePrdImageWithSn sharePicModel = new SharePrdImageWithSn(url,
                                            (ViewGroup) activity.findViewById(android.R.id.content));
                                    GeneratePictureManager.getInstance().generate(sharePicModel, new GeneratePictureManager.OnGenerateListener() {
                                        @Override
                                        public void onGenerateFinished(Throwable e, Bitmap bitmap) {
                                            // 释放视图资源，方便下次重用
                                            sharePicModel.recycleBitmap();
                                            if (e != null || bitmap == null) {
                                                // The failure marker, which the map step below turns
                                                // into false when it carries no path.
                                                emitter.onNext(new SharePathInfo(true));
                                            } else {
                                                // The rendered bitmap is copied and the copy saved;
                                                // its path is what gets shared.
                                                Bitmap mPosterBitmap = BitmapUtil.copyBitmap(bitmap);
                                                String filePath = ShareImgUtil.saveBitmapReturnPath(activity, mPosterBitmap);
                                                emitter.onNext(new SharePathInfo(filePath));
                                            }
                                        }
                                    });
                                } else {
                                    WxShareDownBitmap.getInstance().downLoadBitmapPath(activity, url, new WxShareDownBitmap.GlideLoadBitmapPathCallBack() {
                                        @Override
                                        public void onDownLoadPathSuccess(String filePath) {
                                            emitter.onNext(new SharePathInfo(filePath));
                                        }

                                        @Override
                                        public void onDownLoadPathError() {
                                            emitter.onNext(new SharePathInfo(true));
                                        }
                                    });
                                }
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Function<SharePathInfo, Boolean>() {
                    // Results are added as they arrive, so imagePaths follows finishing order,
                    // which need not match the order of imageList.
                    @Override
                    public Boolean apply(SharePathInfo info) throws Exception {
                        if (info.getPath() != null) {
                            imagePaths.add(info.getPath());
                            return true;
                        }
                        return false;
                    }
                });
        // One source goes into merge, so the merged stream is just this pipeline delivered on the
        // main thread.
        sources.add(mObservableSource);
        Observable.merge(sources)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // With three URLs and one failure, the third result triggers a share of
                        // two paths; if all fail an empty list is passed and doShareWxImagePaths
                        // shows its toast.
                        count.addAndGet(1);
                        if (imageList.size() == count.get()) {
                            if (isWxf) {
                                shareImageWxfPaths(imagePaths);
                            } else {
                                shareImageWxPaths(imagePaths);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors close both the share dialog and the loading dialog, and nothing
                        // is shared.
                        dismiss();
                        LibApplication.getInstance().dismissLoadingDialog(activity);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /**
     * 微信分享图片链接
     *
     * @param mImagePathList
     */
    public void shareImageWxPaths(List<String> mImagePathList) {
        // Chat session scene; the timeline wrapper below differs only in the scene.
        doShareWxImagePaths(mImagePathList, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 微信分享朋友圈图片链接
     *
     * @param mImagePathList
     */
    public void shareImageWxfPaths(List<String> mImagePathList) {
        doShareWxImagePaths(mImagePathList, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 微信分享链接
     *
     * @param mImagePathList
     * @param scene
     */
    private void doShareWxImagePaths(List<String> mImagePathList, final int scene) {
        // An empty list clears the loading dialog here, since the multi-image path leaves it up
        // until this point.
        if (ListUtil.isEmpty(mImagePathList)) {
            LibApplication.getInstance().dismissLoadingDialog(mActivity);
            com.hjq.toast.ToastUtils.showBlackToast("分享图片不能为空");
            return;
        }
        if (!PermissionUtil.checkStoragePermission4Dialog(mActivity)) {
            return;
        }
        if (!AliUtil.checkInstallWx(mWxApi)) {
            return;
        }
        // With several paths the timeline receives only the first one, while chat hands the whole
        // list to ShareHelp; for example three paths to the timeline send just the first.
        if (mImagePathList.size() > 1) {
            boolean isWXFriends = (scene == SendMessageToWX.Req.WXSceneTimeline);
            if (isWXFriends) {
                doShareWxImagePath(scene, ListUtil.subList(mImagePathList, 0, 1).get(0));
            } else {
                // ShareHelp reports through these two callbacks; both clear the dialogs, and only
                // success runs mOnShareCallBack.
                ShareHelp  mShareApi = new ShareHelp(mActivity,new ShareHelp.ShareListener() {
                    @Override
                    public void onSuccess() {
                        dismiss();
                        LibApplication.getInstance().dismissLoadingDialog(mActivity);
                        if (null != mOnShareCallBack) {
                            mOnShareCallBack.shareCallback();
                        }
                    }

                    @Override
                    public void onFail() {
                        dismiss();
                        LibApplication.getInstance().dismissLoadingDialog(mActivity);
                    }
                });
                // The whole list is handed to ShareHelp; mWxApi is not used on this branch.
                mShareApi.setShareImage(mImagePathList);
            }

        } else {
            // A single path goes straight to a WeChat image request for the given scene.
            doShareWxImagePath(scene, mImagePathList.get(0));
        }
    }

    /**
     * 微信分享图片
     *
     * @param bitmap
     */
    public void shareImageWx(Bitmap bitmap) {
        // Saves the bitmap first because the image request below carries a file reference rather
        // than pixels.
        String saveFilePathName = ShareImgUtil.saveBitmapReturnPath(mActivity, bitmap);
        // A null or empty saved path ends with a failure toast and no request.
        if (saveFilePathName == null || TextUtils.isEmpty(saveFilePathName)) {
            com.hjq.toast.ToastUtils.showBlackToast("分享失败");
            return;
        }
        doShareWxImagePath(SendMessageToWX.Req.WXSceneSession, saveFilePathName);
    }

    /**
     * 微信朋友圈分享图片
     *
     * @param bitmap
     */
    public void shareImageWxf(Bitmap bitmap) {
        // Same as shareImageWx, but the request goes to the timeline scene.
        String saveFilePathName = ShareImgUtil.saveBitmapReturnPath(mActivity, bitmap);
        if (saveFilePathName == null || TextUtils.isEmpty(saveFilePathName)) {
            com.hjq.toast.ToastUtils.showBlackToast("分享失败");
            return;
        }
        doShareWxImagePath(SendMessageToWX.Req.WXSceneTimeline, saveFilePathName);
    }

    private void doShareWxImagePath(int scene, String filePathName) {
        // Cleared first so every exit below, including the empty-path toast, leaves no loading
        // dialog.
        LibApplication.getInstance().dismissLoadingDialog(mActivity);
        //微信不能本地绝对路径
        if (TextUtils.isEmpty(filePathName)) {
            com.hjq.toast.ToastUtils.showBlackToast("分享图片不能为空");
            return;
        }
        // Converts the absolute path to a content URI; the authority is the package name plus
        // ".provider" and must match a FileProvider declared in the manifest, or getUriForFile
        // throws.
        Uri fileDir = FileProvider.getUriForFile(LibApplication.getInstance(),
                LibApplication.getInstance().getPackageName() + ".provider", new File(filePathName));
        //添加临时权限
        LibApplication.getInstance().grantUriPermission("com.tencent.mm", fileDir, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(fileDir.toString());
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // A fixed title string is set on every image message built here.
        msg.title = "悦月领";
        // The file is decoded only for the thumbnail; Util.getShareThumbnail is tried first, and a
        // null result falls back to a 150 by 150 scaled copy.
        Bitmap bitmap = BitmapFactory.decodeFile(filePathName);
        byte[] thumb = Util.getShareThumbnail(bitmap);
        if (thumb != null) {
            msg.thumbData = thumb;
        } else if (bitmap != null) {
            Bitmap copyBitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            // The decoded bitmap is recycled after scaling; if decoding failed, the message goes
            // out with no thumbnail data.
            bitmap.recycle();
            msg.thumbData = Util.bmpToByteArray(copyBitmap, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Same "img" plus milliseconds format that buildTransaction produces, built here from
        // System.currentTimeMillis.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // The request goes through the static API, and the dialog is dismissed and the callback
        // fired immediately, without waiting for WeChat's result.
        mWxApi.sendReq(req);
        dismiss();
        if (null != mOnShareCallBack) {
            mOnShareCallBack.shareCallback();
        }
    }
}
