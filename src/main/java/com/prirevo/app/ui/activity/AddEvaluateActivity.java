/*
 * Lets the user write a review with up to nine photos for either a whole order or a single
 * product. The product list arrives through a sticky EventBus event, and the order id and mode
 * flag come from the intent. On submit, photos go to the presenter's upload first; its success
 * callback passes the joined paths into saveEvaluate, which builds a JSON body and asks the
 * presenter to save. A successful save posts a refresh event for the order detail screen and
 * closes this one.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageResultCallbackListener;
import com.prirevo.app.R;
import com.prirevo.app.bean.EvaluateAddPhotoBean;
import com.prirevo.app.bean.ProductListInfo;
import com.prirevo.app.bean.msg.EvaluatePrdListEvent;
import com.prirevo.app.bean.msg.RefreshOrderDetailEvent;
import com.prirevo.app.contract.AddEvaluatePresenter;
import com.prirevo.app.contract.IAddEvaluateContract;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PictureSelectorUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发表评价：订单评价（key_order_id）或商品评价（key_prd_comment），商品由 EvaluatePrdListEvent 粘性事件带来；
 * 有图片时先上传，再保存评价
 */
public class AddEvaluateActivity extends BaseActivity implements View.OnClickListener, IAddEvaluateContract.IView {

    /**
     * Caps the total photo count; each picker call is offered only the remaining slots.
     */
    private static final int MAX_PHOTO_COUNT = 9;

    private LinearLayout llEvaluateGoods;
    private EditText etEvaluateContent;
    private TextView tvEvaluatePhotoCount;
    private IAddEvaluateContract.IPresenter mAddEvaluatePresenter;
    private String orderId;
    /**
     * Chooses between the product-comment and order-comment save request in saveEvaluate.
     */
    private boolean isPrdComment;
    /**
     * Filled only by the sticky event; for product comments only the first entry's id is sent.
     */
    private List<ProductListInfo> productList = new ArrayList<>();
    /**
     * Grows across repeated picker sessions; nothing here removes entries.
     */
    private List<EvaluateAddPhotoBean> photoList = new ArrayList<>();

    @Override
    public void initBundleData(Intent bundle) {
        orderId = bundle.getStringExtra("key_order_id");
        isPrdComment = bundle.getBooleanExtra("key_prd_comment", false);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_add_evaluate;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvHeaderTitle)).setText("发表评价");
        llEvaluateGoods = findViewById(R.id.llEvaluateGoods);
        etEvaluateContent = findViewById(R.id.etEvaluateContent);
        tvEvaluatePhotoCount = findViewById(R.id.tvEvaluatePhotoCount);
    }

    @Override
    protected void initData() {
        mAddEvaluatePresenter = new AddEvaluatePresenter(this);
        // Registering makes EventBus deliver any pending sticky EvaluatePrdListEvent to the
        // subscriber right away.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListener() {
        findViewById(R.id.flHeaderBack).setOnClickListener(this);
        findViewById(R.id.ivAddEvaluatePhoto).setOnClickListener(this);
        findViewById(R.id.tvSubmitEvaluate).setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvaluatePrdListEvent(EvaluatePrdListEvent event) {
        // Removing the sticky event stops it from being redelivered to later subscribers.
        EventBus.getDefault().removeStickyEvent(event);
        productList.clear();
        // Clears both the list and the rows so a second event replaces the goods instead of
        // appending to them.
        llEvaluateGoods.removeAllViews();
        if (ListUtil.isNotEmpty(event.getOrderProductList())) {
            productList.addAll(event.getOrderProductList());
            for (ProductListInfo info : productList) {
                TextView tvGoods = new TextView(this);
                tvGoods.setText(info.getProductName());
                llEvaluateGoods.addView(tvGoods);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that ButtonUtil reports as a fast repeat on the same view id are ignored.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.flHeaderBack:
                finish();
                break;
            case R.id.ivAddEvaluatePhoto:
                if (photoList.size() >= MAX_PHOTO_COUNT) {
                    ToastUtils.getInstance().show("最多选择" + MAX_PHOTO_COUNT + "张图片");
                    return;
                }
                // The limit passed is the number of slots left, e.g. 3 photos already picked means
                // at most 6 more.
                PictureSelectorUtils.chooseImage(this, MAX_PHOTO_COUNT - photoList.size(), new OnImageResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onImageResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            // Uses the compressed file when the picker produced one, otherwise the
                            // original path.
                            photoList.add(new EvaluateAddPhotoBean(media.isCompressed() ? media.getCompressPath() : media.getPath()));
                        }
                        // Shows the running count against the cap, e.g. "4/9".
                        tvEvaluatePhotoCount.setText(photoList.size() + "/" + MAX_PHOTO_COUNT);
                    }

                    @Override
                    public void onImageCancel() {
                    }
                });
                break;
            case R.id.tvSubmitEvaluate:
                // Whitespace-only text counts as empty, so no request is sent.
                if (TextUtils.isEmpty(etEvaluateContent.getText().toString().trim())) {
                    ToastUtils.getInstance().show("请填写评价内容");
                    return;
                }
                // The dialog stays up through both the upload and the save; every success or error
                // callback below dismisses it.
                showLoadingDialog();
                if (ListUtil.isNotEmpty(photoList)) {
                    // Starts the upload chain with request code 0; uploadImageSuccess then
                    // continues with the save.
                    mAddEvaluatePresenter.uploadImage(0, photoList);
                } else {
                    // Without photos the save runs at once with an empty image field.
                    saveEvaluate("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 保存评价，imgUrl 为上传后以“;”连接的图片地址
     */
    private void saveEvaluate(String imgUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("comment", etEvaluateContent.getText().toString().trim());
        params.put("imgUrl", imgUrl);
        if (isPrdComment) {
            if (ListUtil.isNotEmpty(productList)) {
                // With an empty product list the body carries no productId key.
                params.put("productId", productList.get(0).getProductId());
            }
            mAddEvaluatePresenter.getData(AddEvaluatePresenter.TYPE_SAVE_PRD_COMMENT, new Gson().toJson(params));
        } else {
            params.put("orderId", orderId);
            mAddEvaluatePresenter.getData(AddEvaluatePresenter.TYPE_SAVE_COMMENT, new Gson().toJson(params));
        }
    }

    @Override
    public void uploadImageSuccess(int requestCode, String path) {
        // Second step of the chain: the uploaded path string becomes imgUrl.
        saveEvaluate(path);
    }

    @Override
    public void uploadImageError(int requestCode) {
        dismissLoadingDialog();
        ToastUtils.getInstance().show("图片上传失败");
    }

    @Override
    public void getDataSuccess(Object o, int requestCode) {
        dismissLoadingDialog();
        ToastUtils.getInstance().show("评价成功");
        // Tells other screens, such as the order detail, to reload now that the review exists.
        EventBus.getDefault().post(new RefreshOrderDetailEvent());
        finish();
    }

    @Override
    public void onError(int requestCode) {
        // Failures only close the dialog, so the user can press submit again.
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
