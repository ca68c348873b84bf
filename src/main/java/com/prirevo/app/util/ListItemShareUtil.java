/*
 * Turns a JD or Pinduoduo item into a promotion short link via a backend call, then opens a share
 * dialog for it. Each public entry posts a JSON body and keeps the request's Disposable in a
 * static map while it runs. A non-empty short URL hands the item data to shareItem. shareItem
 * shows a loading dialog, builds the text to copy and loads the thumbnail as a bitmap. The dialog
 * opens in both the load-success and load-failure callbacks, with the image left out when loading
 * fails.
 */
package com.prirevo.app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.model.JdPromotionUrlBean;
import com.prirevo.app.bean.model.PddPromoteUrlBean;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ListItemShareUtil {

    private static final int ITEM_SHARE_TYPE = 1;//分享商品

    /**
     * Holds at most one in-flight request per type. Both entry points use ITEM_SHARE_TYPE, so a
     * newer share request replaces the older one's entry.
     */
    private static HashMap<Integer, Disposable> mDisposableMap = new HashMap<>();

    public ListItemShareUtil() {

    }

    /**
     * Storing under a type that already has an entry replaces it. The old Disposable is only
     * removed from the map.
     */
    private static void addDisposable(Disposable disposable, int type) {
        Disposable disposable2 = mDisposableMap.get(type);
        if (disposable2 != null) {
            mDisposableMap.remove(type);
        }
        mDisposableMap.put(type, disposable);
    }

    /**
     * Clears the entry for the type. It does nothing when none is stored.
     */
    private static void removeDisposable(int type) {
        Disposable disposable2 = mDisposableMap.get(type);
        if (disposable2 != null) {
            mDisposableMap.remove(type);
        }
    }


    /**
     * 分享或赚钱， 京东商品链接
     */
    public static void jdItemShareLink(final Activity activity, String market_price,
                                       String sale_price, String thumbnail_url, String item_title, String shop_title,
                                       String coupon_click_url, String materialId) {

        // Request body with two string fields built by concatenation: the coupon URL and the
        // material id.
        String json = "{\"couponUrl\": \"" + coupon_click_url + "\"," +
                "\"materialId\": \"" + materialId + "\"}";

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The subscriber registers itself in the map on subscribe. It clears the entry on success,
        // on an empty link and on error, so the map does not keep finished requests.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getJdPromotionUrl(body),
                new RxDataSubscriber<JdPromotionUrlBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d, ITEM_SHARE_TYPE);
                    }

                    @Override
                    protected void _onNext(JdPromotionUrlBean baseBean) {
                        removeDisposable(ITEM_SHARE_TYPE);
                        // Only a non-empty short URL leads to sharing. An empty one shows a
                        // server-busy toast and goes through _onError to drop the map entry.
                        if (!TextUtils.isEmpty(baseBean.getShortURL())) {
                            shareItem(activity, "京东", market_price, sale_price, thumbnail_url, item_title, shop_title, baseBean.getShortURL());
                        } else {
                            ToastUtils.getInstance().showServerBusy();
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        // After the base handling, the server message is also shown as a toast.
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        removeDisposable(ITEM_SHARE_TYPE);
                    }
                });
    }

    /**
     * 分享或赚钱， 拼多多商品链接
     */
    public static void pddItemShareLink(final Activity activity, String market_price, String sale_price,
                                        String thumbnail_url,
                                        String item_title, String shop_title, String item_id) {

        // Pinduoduo request: a one-element goods list holding the item id, plus a flag asking for
        // a schema URL.
        String json = "{\"goodsSignList\": [\"" + item_id + "\"], \"generateSchemaUrl\": \"true\"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getPddPromoteUrl(body),
                new RxDataSubscriber<PddPromoteUrlBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d, ITEM_SHARE_TYPE);
                    }

                    @Override
                    protected void _onNext(PddPromoteUrlBean pddPromoteUrlBean) {
                        removeDisposable(ITEM_SHARE_TYPE);
                        if (!TextUtils.isEmpty(pddPromoteUrlBean.getShortUrl())) {
                            // Same flow as the JD call, with the platform label and the short URL
                            // read from this response type.
                            shareItem(activity, "拼多多", market_price, sale_price, thumbnail_url, item_title, shop_title, pddPromoteUrlBean.getShortUrl());
                        } else {
                            ToastUtils.getInstance().showServerBusy();
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        removeDisposable(ITEM_SHARE_TYPE);
                    }
                });
    }

    /**
     * 分享， 不同平台商品链接
     */
    private static void shareItem(Activity activity, String shop, String market_price,
                                  String sale_price, String thumbnail_url, String item_title, String shop_title, String item_url) {
        // The loading dialog stays up while the thumbnail loads. Both Glide callbacks dismiss it
        // before opening the share dialog.
        LibApplication.getInstance().showLoadingDialog(activity);
        // Copy text has four lines: the title, the platform's market price, the post-coupon price
        // and the purchase link. Prices pass through StringUtil.replaceSurplusZero before the yuan
        // suffix.
        final StringBuilder copyTextSb = new StringBuilder();
        copyTextSb.append(item_title);
        copyTextSb.append("\n[" + shop + "在售价]：¥ ");
        copyTextSb.append(StringUtil.replaceSurplusZero(market_price)).append("元");
        copyTextSb.append("\n[劵后价]：¥ ");
        copyTextSb.append(StringUtil.replaceSurplusZero(sale_price)).append("元");
        copyTextSb.append("\n[抢购地址]：").append(item_url);

        GlideAsBitmapUtil.asBitmap(activity, thumbnail_url, new AsBitmapCallBack() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                LibApplication.getInstance().dismissLoadingDialog(activity);
                // On success the dialog title is the platform label joined to the item title with
                // " , ", and it gets a copy of the loaded bitmap.
                new ShareDialog(activity, shop + " , " + item_title, shop_title,
                        BitmapUtil.copyBitmap(bitmap),
                        item_url, copyTextSb.toString());
            }

            @Override
            public void onLoadError() {
                LibApplication.getInstance().dismissLoadingDialog(activity);
                // When the image fails to load, the dialog still opens with the plain item title
                // and no image, so sharing is not blocked.
                new ShareDialog(activity, item_title, shop_title,
                        null,
                        item_url, copyTextSb.toString());
            }
        });
    }
}
