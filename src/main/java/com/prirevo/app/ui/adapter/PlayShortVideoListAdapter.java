/*
 * Adapter for a vertically paged short-video feed in which each page plays one looping video with
 * the jzvd player, shows title, comment and like counts, and can show a linked product card. The
 * host calls onPageSelected for the page that has come into view; it records the position and runs
 * playVideo, which starts playback, logs a view, fetches product details for the video's platform
 * and wires the share, like and comment buttons to that video. Each network call goes through
 * RxManager, keeps its Disposable in a field of the adapter and disposes it when a result or an
 * error arrives. Comments typed in the input dialog come back through commentShortVideo, are
 * posted as JSON, and the comment panel is reloaded on success.
 */
package com.prirevo.app.ui.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdShortVideo;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.CommentShortVideoParam;
import com.prirevo.app.bean.NoResultBean;
import com.prirevo.app.bean.PrdDetailData;
import com.prirevo.app.bean.ShortVideoInfo;
import com.prirevo.app.bean.model.GoodsDetailModelToData;
import com.prirevo.app.bean.model.PddPrdDetailModel;
import com.prirevo.app.bean.model.SearchJdPrdModel;
import com.prirevo.app.bean.model.SelfPrdDetailModel;
import com.prirevo.app.bean.model.TbPrdDetailModel;
import com.prirevo.app.bean.model.WphPrdDetailModel;
import com.prirevo.app.bean.msg.ShortVideoPullDownEvent;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.prirevo.app.util.TextViewHelper;
import com.prirevo.app.view.DrawableTextView;
import com.prirevo.app.view.JZMediaExo;
import com.prirevo.app.view.ShortVideoCommentView;
import com.prirevo.app.view.VideoInputDialogFragment;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.alimarket.shortvideo.view.VideoLoadingProgressbar;
import com.calrolix.alimarket.shortvideo.view.VideoPlayAdapter;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.StringUtil;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class PlayShortVideoListAdapter extends VideoPlayAdapter<PlayShortVideoListAdapter.ViewHolder> implements VideoInputDialogFragment.InputDialogSendListener {

    /**
     * Host activity, used for inflating rows, Glide loads, the loading dialog, share dialogs and
     * comment requests.
     */
    private AppCompatActivity mContext;
    /**
     * Backing list for every page; it only grows, through addAll, and positions index straight
     * into it.
     */
    private List<ShortVideoInfo> mVideoList = new ArrayList<>();

    public PlayShortVideoListAdapter(AppCompatActivity mContext) {
        this.mContext = mContext;

    }

    /**
     * Appends a page of videos; when ListUtil.isNotEmpty rejects the list, nothing is added and no
     * notify is sent.
     */
    public void addAll(List<ShortVideoInfo> datas) {
        if (ListUtil.isNotEmpty(datas)) {
            mVideoList.addAll(datas);
            // The range notification is left to RecyclerViewUtil, which is given both the adapter
            // and the whole list.
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, mVideoList);

        }
    }

    /**
     * Static jzvd call, so it pauses the library's current player rather than a player tied to one
     * holder; resumePlayer is its counterpart.
     */
    public void pausePlayer() {
        Jzvd.goOnPlayOnPause();
    }

    public void resumePlayer() {
        Jzvd.goOnPlayOnResume();
    }

    @NonNull
    @Override
    public PlayShortVideoListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated from the activity context and not attach-to-parent, as RecyclerView
        // requires.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_play_short_video, parent, false);
        return new PlayShortVideoListAdapter.ViewHolder(view);
    }

    /**
     * Binds only static content (title, counts, cover, avatar) and the loading-bar listener;
     * playback and click handlers are set later, in playVideo, when the page is selected.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShortVideoInfo shortVideoInfo = ListUtil.getItem(mVideoList, position);
        if (shortVideoInfo != null) {
            holder.tvShortVideoTitle.setText(shortVideoInfo.getTitle());
            // Counts go through StringUtil.showNumMaxThousand for display, so the text can differ
            // from the raw number.
            holder.tv_ping_lun.setText(StringUtil.showNumMaxThousand(shortVideoInfo.getComments()));
            holder.tv_guan_zhu.setText(StringUtil.showNumMaxThousand(shortVideoInfo.getLikes()));
            GlideUtil.load(mContext, shortVideoInfo.getCover(), holder.itemShortVideoJz.thumbImageView, R.drawable.bg_image_default_30black);//封面
            // Any exception while reading the member's avatar, such as a missing member object, is
            // caught so binding goes on with the avatar view left as it was.
            try {
                GlideUtil.loadCircle(mContext, shortVideoInfo.getVideoMemberPO().getAvatar(), holder.ivShortVideoAvatar, R.drawable.bg_default_user_icon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set even when the item is null: the loading bar is shown while the player prepares and
        // hidden once playback starts or fails, and a reset leaves it unchanged.
        holder.itemShortVideoJz.setOnJzPlayListener(new Jzvd.OnJzPlayListener() {
            @Override
            public void onPlayError() {
                ViewUtil.goneViews(holder.pbLoading);
            }

            @Override
            public void onPlayPreparing() {
                ViewUtil.showViews(holder.pbLoading);
            }

            @Override
            public void onPlayStarting() {
                ViewUtil.goneViews(holder.pbLoading);
            }

            @Override
            public void onPlayReset() {

            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    /**
     * Position of the page selected last; onPageSelected writes it before playVideo reads it to
     * pick the video, so that order must hold.
     */
    private int mCurrentPosition;

    @Override
    public void onPageSelected(int position, View itemView) {
        mCurrentPosition = position;
        // A new ViewHolder is built around the selected item view, so its fields point at the same
        // child views that onBindViewHolder already filled.
        playVideo(new ViewHolder(itemView));
    }

    /**
     * 播放视频
     *
     * @param holder
     */
    private void playVideo(ViewHolder holder) {
        // Clears what the comment panel recorded for the previous video before this page starts,
        // then shows the loading bar until the play listener hides it.
        holder.flPj.clearFlag();//清除评论位置
        holder.pbLoading.setVisibility(View.VISIBLE);
        ShortVideoInfo shortVideoInfo = ListUtil.getItem(mVideoList, mCurrentPosition);
        // Nothing is played or wired when the position has no item; in that case the loading bar
        // stays visible.
        if (shortVideoInfo != null) {//获取商品信息
            getPrdDetailData(shortVideoInfo, holder);
            //记录视频播放次数
            refreshShortVideoViews(shortVideoInfo.getId());

            // The data source holds one URL under a single definition key, and currentUrlIndex 0
            // selects that entry; looping makes the clip restart on its own when it ends.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("高清", shortVideoInfo.getVisitedAddress());//视频地址
            JZDataSource videoInfo = new JZDataSource(map, "");
            videoInfo.looping = true;
            videoInfo.currentUrlIndex = 0;
            // Adds one entry to the request header map that jzvd sends along with the video
            // request.
            videoInfo.headerMap.put("key", "value");
            // JZMediaExo is passed as the media engine, and startVideo must come after setUp so
            // the player has a source.
            holder.itemShortVideoJz.setUp(videoInfo, 0, JZMediaExo.class);
            holder.itemShortVideoJz.startVideo();

            holder.tvShortVideoTitle.setText(shortVideoInfo.getTitle());
            holder.tv_ping_lun.setText(shortVideoInfo.getComments());
            holder.tv_guan_zhu.setText(shortVideoInfo.getLikes());
            // Handlers are replaced on every selection and capture this shortVideoInfo, so each
            // click acts on the video currently in view.
            holder.tv_share_short_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fast repeat tap on the same view id is ignored, so only one bitmap load
                    // and one dialog start per tap.
                    if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                    // The share link is the fixed page address with the video id appended, so id
                    // 42 gives a link ending in id=42.
                    String linkUrl = "http://video.example/shortVideo?id=" + shortVideoInfo.getId();
                    //视频封面地址
                    LibApplication.getInstance().showLoadingDialog(mContext);
                    // The cover is loaded as a Bitmap while a loading dialog is shown; the dialog
                    // is dismissed in both callbacks, and a failed load still opens the share
                    // dialog with a null image.
                    GlideAsBitmapUtil.asBitmap(mContext, shortVideoInfo.getCover(), new AsBitmapCallBack() {
                        @Override
                        public void onLoadSuccess(Bitmap result) {
                            LibApplication.getInstance().dismissLoadingDialog(mContext);
                            // The dialog gets a copy made by BitmapUtil.copyBitmap instead of the
                            // Bitmap handed to the callback.
                            new ShareDialog(mContext, shortVideoInfo.getTitle(), linkUrl, BitmapUtil.copyBitmap(result), linkUrl);
                        }

                        @Override
                        public void onLoadError() {
                            LibApplication.getInstance().dismissLoadingDialog(mContext);
                            new ShareDialog(mContext, shortVideoInfo.getTitle(), linkUrl, null, linkUrl);
                        }
                    });
                }
            });
            holder.tv_guan_zhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The network is checked first, and then the double-click guard, before a like
                    // request is sent.
                    if (!PlatformUtil.checkNetworkIsOk()) return;
                    if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                        shortVideoSaveLike(shortVideoInfo.getId(), holder);
                    }
                }
            });
            holder.tv_ping_lun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the panel sets its count label, loads comments for this video with
                    // the adapter as the send listener, shows the panel, and posts a
                    // ShortVideoPullDownEvent carrying false on the default EventBus.
                    if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                        holder.flPj.setCommentsCount(StringUtil.showNumMaxThousand(shortVideoInfo.getComments()));
                        holder.flPj.getCommentData(mContext, shortVideoInfo.getId(), PlayShortVideoListAdapter.this);//获取每个视频下的评论数据
                        ViewUtil.showViews(holder.flPj);
                        EventBus.getDefault().post(new ShortVideoPullDownEvent(false));
                    }
                }
            });
            // The comment view is handed itself as its parameter view.
            holder.flPj.setCommentParam(holder.flPj);//设置评论所需要参数view
        }
    }

    /**
     * Releases every jzvd player at once, not only the one on the current page.
     */
    public void release() {
        Jzvd.releaseAllVideos();
    }

    /**
     * Send callback from the input dialog: the text, video id and parent node id go into a
     * CommentShortVideoParam, and the request is left to the private overload, which refreshes the
     * given comment view on success.
     */
    @Override
    public void commentShortVideo(VideoInputDialogFragment inputDialog, String mCommitText, String shortVideoId, String parentNodeId, ShortVideoCommentView shortVideoCommentView) {
        CommentShortVideoParam param = new CommentShortVideoParam();
        param.setVideoId(shortVideoId);
        param.setParentId(parentNodeId);
        param.setContent(mCommitText);
        commentShortVideo(shortVideoCommentView, param);
    }

    /**
     * 根据短视频类型 获取商品详情数据
     *
     * @param shortVideoInfo
     */
    private void getPrdDetailData(ShortVideoInfo shortVideoInfo, ViewHolder holder) {
        // Product info is fetched only when the video has both a product id and a platform;
        // the product card is hidden first and shown again only when a fetch returns.
        ViewUtil.goneViews(holder.clVideoLinkPrd);
        // A null item or an empty product id or platform ends here, so the card stays hidden.
        if (shortVideoInfo == null) return;
        if (TextUtils.isEmpty(shortVideoInfo.getProductId())) return;
        if (TextUtils.isEmpty(shortVideoInfo.getPlatform())) return;
        String platForm = shortVideoInfo.getPlatform();
        // Platform strings map to the codes used by goPrdDetail and the card label; any platform
        // not listed here starts no fetch.
        switch (platForm) {
            case "alimall":
                getSelfPrdDetail(shortVideoInfo.getProductId(), shortVideoInfo.getId(), holder);
                break;
            case "taobao":
                getTbPrdDetail(shortVideoInfo.getProductId(), shortVideoInfo.getId(), holder);
                break;
            case "pdd":
                getPddPrdDetail(shortVideoInfo.getProductId(), shortVideoInfo.getId(), holder);
                break;
            case "jd":
                getJdPrdDetail(shortVideoInfo.getProductId(), shortVideoInfo.getId(), holder);
                break;
            case "wph"://唯品会
                getWphPrdDetail(shortVideoInfo.getProductId(), shortVideoInfo.getId(), holder);
                break;
        }
    }

    /**
     * 转到 商品详情
     *
     * @param prdId
     * @param shortVideoId
     * @param type         platform	平台(0:自己平台,1: 京东,2:pdd:3: 淘宝,4:唯品会)
     */
    private void goPrdDetail(String prdId, String shortVideoId, int type) {
        // An empty product id does nothing; the codes follow the javadoc above (0 own platform, 1
        // JD, 2 pdd, 3 Taobao, 4 wph), and an unknown code does nothing.
        if (TextUtils.isEmpty(prdId)) return;
        switch (type) {
            case 0:
                PlatformUtil.goSelfPrdDetail(prdId, shortVideoId);
                break;
            case 1:
                // For every code except 0, the static Jzvd.IS_CLICK_PAUSE flag is set to true
                // before the PlatformUtil call.
                Jzvd.IS_CLICK_PAUSE = true;
                PlatformUtil.goJdPrdDetail(prdId, shortVideoId);
                break;
            case 2:
                Jzvd.IS_CLICK_PAUSE = true;
                PlatformUtil.goPddPrdDetail(prdId, shortVideoId);
                break;
            case 3:
                Jzvd.IS_CLICK_PAUSE = true;
                PlatformUtil.goTbPrdDetail(prdId, shortVideoId);
                break;
            case 4:
                Jzvd.IS_CLICK_PAUSE = true;
                PlatformUtil.goWphPrdDetail(prdId, shortVideoId);
                break;
        }
    }

    /**
     * 获取 自己平台的商品详情数据
     *
     * @param prdId
     * @param shortVideoId
     * @param holder
     */
    private Disposable prdDetailD;

    private void getSelfPrdDetail(String prdId, String shortVideoId, final ViewHolder holder) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(GoodsApiService.class).
                getSelfPrdDetail(prdId), new RxDataSubscriber<SelfPrdDetailModel>(true) {
            // Keeps this subscription's own Disposable so that a reply to an older request does
            // not dispose and null a newer request stored in the shared field.
            private Disposable selfD;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                prdDetailD = d;
                selfD = d;
            }

            @Override
            protected void _onNext(SelfPrdDetailModel result) {
                // The card is shown as soon as a reply arrives, before conversion; its text, image
                // and click are filled only when selfModelToData returns data.
                ViewUtil.showViews(holder.clVideoLinkPrd);
                PrdDetailData data = GoodsDetailModelToData.selfModelToData(result);
                if (data != null) {
                    // The leading number passed to setLeftImage is the platform code for the
                    // label, 0 here, matching the code given to goPrdDetail.
                    ViewUtil.setText(holder.tvShortVideoPrdName, TextViewHelper.setLeftImage(holder.itemView.getContext(), 0, data.goodsName));//设置商品名
                    ViewUtil.setPriceText(holder.tvShortVideoPrdPrice, data.salePrice);//设置商品价格
                    GlideUtil.load(holder.itemView.getContext(), result.getProductImg(), holder.ivShortVideoPrdImage, R.drawable.bg_image_default);//设置商品封面
                    holder.clVideoLinkPrd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goPrdDetail(data.goodsId, shortVideoId, 0);//跳转到 商品详情页
                        }
                    });
                }
                if (prdDetailD != null && prdDetailD == selfD) {
                    prdDetailD.dispose();
                    prdDetailD = null;
                }
            }

            @Override
            protected void _onError() {
                if (prdDetailD != null && prdDetailD == selfD) {
                    prdDetailD.dispose();
                    prdDetailD = null;
                }
            }
        });
    }

    /**
     * 发送短视频评论
     *
     * @param param
     */
    private Disposable shortVideoD;

    /**
     * Posts the comment only when PlatformUtil reports the network is usable; otherwise it returns
     * silently and the typed text is dropped.
     */
    private void commentShortVideo(ShortVideoCommentView shortVideoCommentView, CommentShortVideoParam param) {
        if (!PlatformUtil.checkNetworkIsOk())
            return;
        Gson gson = new Gson();
        // Gson turns the param into the JSON body sent with an application/json UTF-8 media type.
        String jsonStr = gson.toJson(param);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class).
                commentShortVideo(requestBody), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                shortVideoD = d;
            }

            @Override
            protected int _onResultCode(HttpResult result) {
                return result.getCode();
            }

            @Override
            protected void _onNext(HttpResult result) {
                if (shortVideoD != null) {
                    shortVideoD.dispose();
                    shortVideoD = null;
                }
                // Only code 0 counts as success: the panel's stored data is cleared and the list
                // reloaded, so the new comment shows; any other code leaves the panel as it was.
                if (result.getCode() == 0) {
                    shortVideoCommentView.clearFlag();//清除评论view记录的数据
                    shortVideoCommentView.getCommentData(mContext, param.getVideoId(), PlayShortVideoListAdapter.this);//获取最新评论数据
                }
            }

            @Override
            protected void _onError() {
                if (shortVideoD != null) {
                    shortVideoD.dispose();
                    shortVideoD = null;
                }
            }
        });
    }

    /**
     * 获取 京东商品详情数据
     *
     * @param platformPrdId
     * @param shortVideoId
     * @param holder
     */
    private Disposable jdPrdDetailD;

    private void getJdPrdDetail(String platformPrdId, String shortVideoId, final ViewHolder holder) {
        // The JSON body is built by hand around one id, so id 123 gives {"skuIds":["123"]}; the
        // value is inserted as it is, without escaping.
        String json = "{" +
                "\"skuIds\":[" +
                "\"" + platformPrdId + "\"" +
                "]" +
                "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).searchJdPrd(requestBody),
                new RxDataSubscriber<SearchJdPrdModel>(true) {
            private Disposable selfD;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                jdPrdDetailD = d;
                selfD = d;
            }

            @Override
            protected void _onNext(SearchJdPrdModel result) {
                String price = "";
                // Only the first search result is used; an empty or missing list returns before
                // the card is shown.
                final SearchJdPrdModel.DataBean item = ListUtil.getItem(result.getData(), 0);
                if (item == null) return;
                String lowestPrice;
                // A missing price info object makes lowestPrice the empty string instead of ending
                // the method.
                try {
                    lowestPrice = item.getPriceInfo().getLowestPrice();
                } catch (Exception e) {
                    e.printStackTrace();
                    lowestPrice = "";
                }
                // Coupon price wins when it parses above zero: coupon "39.9" with lowest "49.9"
                // shows 39.9, while coupon "0" shows 49.9; if reading the coupon price throws,
                // price stays empty.
                try {
                    price = ParseUtil.parseDouble(item.getPriceInfo().getLowestCouponPrice()) > 0
                            ? item.getPriceInfo().getLowestCouponPrice() : lowestPrice;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ViewUtil.showViews(holder.clVideoLinkPrd);
                ViewUtil.setText(holder.tvShortVideoPrdName, TextViewHelper.setLeftImage(holder.itemView.getContext(), 1, item.getSkuName()));//设置商品名
                ViewUtil.setPriceText(holder.tvShortVideoPrdPrice, price);//设置商品价格
                // Any failure reading the first image URL is caught, so the card keeps its name,
                // price and click handler without a new image.
                try {
                    String imgUrl = item.getImageInfo().getImageList().get(0).getUrl();
                    GlideUtil.load(holder.itemView.getContext(), imgUrl, holder.ivShortVideoPrdImage, R.drawable.bg_image_default);//设置商品封面
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.clVideoLinkPrd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goPrdDetail(item.getSkuId(), shortVideoId, 1);//跳转到 商品详情页
                    }
                });
                if (jdPrdDetailD != null && jdPrdDetailD == selfD) {
                    jdPrdDetailD.dispose();
                    jdPrdDetailD = null;
                }
            }

            @Override
            protected void _onError() {
                if (jdPrdDetailD != null && jdPrdDetailD == selfD) {
                    jdPrdDetailD.dispose();
                    jdPrdDetailD = null;
                }
            }
        });
    }

    /**
     * 视频点赞
     *
     * @param videoId 视频id
     */
    private Disposable videoSaveLikeD;

    private void shortVideoSaveLike(String videoId, final ViewHolder holder) {
        // Body is {"id":"<videoId>"}, built by concatenation, so id 7 gives {"id":"7"}.
        String json = "{" +
                "\"id\":\"" + videoId + "\"" +
                "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).shortVideoSaveLike(requestBody),
                new RxDataSubscriber<String>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                videoSaveLikeD = d;
            }

            @Override
            protected void _onNext(String result) {
                // The reply string is written as the like label as it is, so the server decides
                // the shown count; an empty reply leaves the label unchanged.
                if (!TextUtils.isEmpty(result)) {
                    holder.tv_guan_zhu.setText(result);
                }
                if (videoSaveLikeD != null) {
                    videoSaveLikeD.dispose();
                    videoSaveLikeD = null;
                }
            }

            @Override
            protected void _onError() {
                if (videoSaveLikeD != null) {
                    videoSaveLikeD.dispose();
                    videoSaveLikeD = null;
                }
            }
        });

    }

    /**
     * 获取 拼多多商品详情数据
     *
     * @param goodsSign
     * @param shortVideoId
     * @param holder
     */
    private Disposable pddPrdDetailD;

    /**
     * The first parameter is the pdd goods sign taken from the video's product id and is passed
     * straight to the service.
     */
    private void getPddPrdDetail(String goodsSign, String shortVideoId, final ViewHolder holder) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getPddPrdDetail(goodsSign),
                new RxDataSubscriber<PddPrdDetailModel>(true) {
            private Disposable selfD;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                pddPrdDetailD = d;
                selfD = d;
            }

            @Override
            protected void _onNext(PddPrdDetailModel result) {
                // The goods detail is read through two nested getters, and shareMake and selfFees
                // are passed to the converter as strings through String.valueOf.
                PrdDetailData data = GoodsDetailModelToData.pddModelToData(
                        result.getPddDdkGoodsDetailResponse().getGoodsDetailResponse(),
                        String.valueOf(result.getShareMake()),
                        String.valueOf(result.getSelfFees()));
                // The card is shown only when conversion gives data; otherwise it stays hidden
                // from getPrdDetailData.
                if (data != null) {
                    ViewUtil.showViews(holder.clVideoLinkPrd);
                    ViewUtil.setText(holder.tvShortVideoPrdName, TextViewHelper.setLeftImage(holder.itemView.getContext(), 2, data.goodsName));//设置商品名
                    ViewUtil.setPriceText(holder.tvShortVideoPrdPrice, data.salePrice);//设置商品价格
                    GlideUtil.load(holder.itemView.getContext(), data.goodsImageUrl, holder.ivShortVideoPrdImage, R.drawable.bg_image_default);//设置商品封面
                    holder.clVideoLinkPrd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goPrdDetail(data.goodsId, shortVideoId, 2);//跳转到 商品详情页
                        }
                    });
                }
                if (pddPrdDetailD != null && pddPrdDetailD == selfD) {
                    pddPrdDetailD.dispose();
                    pddPrdDetailD = null;
                }
            }

            @Override
            protected void _onError() {
                if (pddPrdDetailD != null && pddPrdDetailD == selfD) {
                    pddPrdDetailD.dispose();
                    pddPrdDetailD = null;
                }
            }
        });

    }

    /**
     * 获取 淘宝客商品详情数据
     *
     * @param tbNumId
     * @param shortVideoId
     * @param holder
     */
    private Disposable tbPrdDetailD;

    private void getTbPrdDetail(String tbNumId, String shortVideoId, final ViewHolder holder) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getTbPrdDetail(tbNumId),
                new RxDataSubscriber<TbPrdDetailModel>(true) {
            private Disposable selfD;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                tbPrdDetailD = d;
                selfD = d;
            }

            @Override
            protected void _onNext(TbPrdDetailModel result) {
                // Only the first entry of the Taobao search list is converted; ListUtil.getItem is
                // used to fetch it.
                PrdDetailData data = GoodsDetailModelToData.tbModelToData(ListUtil.getItem(result.getTbSearchDTO(), 0));
                if (data != null) {
                    ViewUtil.showViews(holder.clVideoLinkPrd);
                    ViewUtil.setText(holder.tvShortVideoPrdName, TextViewHelper.setLeftImage(holder.itemView.getContext(), 3, data.goodsName));//设置商品名
                    ViewUtil.setPriceText(holder.tvShortVideoPrdPrice, data.salePrice);//设置商品价格
                    holder.clVideoLinkPrd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goPrdDetail(data.goodsId, shortVideoId, 3);//跳转到 商品详情页
                        }
                    });
                }
                if (tbPrdDetailD != null && tbPrdDetailD == selfD) {
                    tbPrdDetailD.dispose();
                    tbPrdDetailD = null;
                }
            }

            @Override
            protected void _onError() {
                if (tbPrdDetailD != null && tbPrdDetailD == selfD) {
                    tbPrdDetailD.dispose();
                    tbPrdDetailD = null;
                }
            }
        });
    }

    /**
     * 获取 唯品会商品详情数据
     *
     * @param productId
     * @param shortVideoId
     * @param holder
     */
    private Disposable wphPrdDetailD;

    private void getWphPrdDetail(String productId, String shortVideoId, final ViewHolder holder) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getWphPrdDetail(productId),
                new RxDataSubscriber<WphPrdDetailModel>(true) {
            private Disposable selfD;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                wphPrdDetailD = d;
                selfD = d;
            }

            @Override
            protected void _onNext(WphPrdDetailModel result) {
                PrdDetailData data = GoodsDetailModelToData.wphModelToData(result);
                if (data != null) {
                    ViewUtil.showViews(holder.clVideoLinkPrd);
                    // The label uses code 3 in setLeftImage, while the click passes code 4 to
                    // goPrdDetail.
                    ViewUtil.setText(holder.tvShortVideoPrdName, TextViewHelper.setLeftImage(holder.itemView.getContext(), 3, data.goodsName));//设置商品名
                    ViewUtil.setPriceText(holder.tvShortVideoPrdPrice, data.salePrice);//设置商品价格
                    holder.clVideoLinkPrd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goPrdDetail(data.goodsId, shortVideoId, 4);//跳转到 商品详情页
                        }
                    });
                }
                if (wphPrdDetailD != null && wphPrdDetailD == selfD) {
                    wphPrdDetailD.dispose();
                    wphPrdDetailD = null;
                }
            }

            @Override
            protected void _onError() {
                if (wphPrdDetailD != null && wphPrdDetailD == selfD) {
                    wphPrdDetailD.dispose();
                    wphPrdDetailD = null;
                }
            }
        });
    }

    /**
     * 记录视频播放次数
     *
     * @param videoId
     */
    private Disposable refreshShortVideoD;

    /**
     * Called once each time a page is selected, so coming back to a video calls it again for the
     * same id.
     */
    private void refreshShortVideoViews(String videoId) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).refreshShortVideoViews(videoId),
                new RxDataSubscriber<ShortVideoInfo>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                refreshShortVideoD = d;
            }

            @Override
            protected void _onNext(ShortVideoInfo result) {
                if (refreshShortVideoD != null) {
                    refreshShortVideoD.dispose();
                    refreshShortVideoD = null;
                }
            }

            @Override
            protected void _onError() {
                if (refreshShortVideoD != null) {
                    refreshShortVideoD.dispose();
                    refreshShortVideoD = null;
                }
            }
        });
    }

    /**
     * Looks up every child view once; the field names match the layout ids, and onPageSelected
     * builds a second holder over the same item view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private JzvdShortVideo itemShortVideoJz;
        private ShortVideoCommentView flPj;
        private AppCompatImageView ivShortVideoAvatar;
        private ConstraintLayout clVideoLinkPrd;
        private YLCircleImageView ivShortVideoPrdImage;
        private DrawableTextView tv_ping_lun;
        private DrawableTextView tv_guan_zhu;
        private VideoLoadingProgressbar pbLoading;
        private TextView tvShortVideoTitle, tvShortVideoPrdPrice, tvShortVideoPrdName;
        private DrawableTextView tv_share_short_video;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemShortVideoJz = itemView.findViewById(R.id.itemShortVideoJz);
            flPj = itemView.findViewById(R.id.flPj);
            ivShortVideoAvatar = itemView.findViewById(R.id.ivShortVideoAvatar);
            clVideoLinkPrd = itemView.findViewById(R.id.clVideoLinkPrd);
            ivShortVideoPrdImage = itemView.findViewById(R.id.ivShortVideoPrdImage);
            tv_ping_lun = itemView.findViewById(R.id.tv_ping_lun);
            tv_guan_zhu = itemView.findViewById(R.id.tv_guan_zhu);
            pbLoading = itemView.findViewById(R.id.pbLoading);
            tvShortVideoTitle = itemView.findViewById(R.id.tvShortVideoTitle);
            tvShortVideoPrdPrice = itemView.findViewById(R.id.tvShortVideoPrdPrice);
            tvShortVideoPrdName = itemView.findViewById(R.id.tvShortVideoPrdName);
            tv_share_short_video = itemView.findViewById(R.id.tv_share_short_video);
        }
    }
}
