/*
 * Loads the product list under one promotion tab and handles a reply that asks for authorization.
 * getData routes type 3 to getPromotionPrdList with id, page number and page size from the first
 * three arguments. The service returns raw JSON as a String, which _onNext parses with
 * FastJsonUtils, first as CodeMsgBean to read the code and then as the model matching that code.
 * Code 0 yields the product list tagged 3. Code 600 posts a PddAuthorizationEvent on the default
 * EventBus and then reports error -3, and every other outcome also reports -3.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.StringApiService;
import com.prirevo.app.bean.model.CodeMsgBean;
import com.prirevo.app.bean.model.PromotionPrdBean;
import com.prirevo.app.bean.model.PromotionPrdModel;
import com.prirevo.app.bean.model.StringDataBean;
import com.prirevo.app.bean.msg.PddAuthorizationEvent;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PromotionPrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView>
    implements IAppStringContract.IPresenter {
  // tab小类下的商品列表查询
  public static final int TYPE_PROMOTION_PRD_LIST = 3;
  public static final int ERROR_PROMOTION_PRD_LIST = -3;

  public PromotionPrdListPresenter(IAppStringContract.IView view) {
    super(view);
  }

  @Override
  public void getData(int type, String... args) {
    if (type == TYPE_PROMOTION_PRD_LIST) {
      getPromotionPrdList(
          type,
          ERROR_PROMOTION_PRD_LIST,
          StringUtil.getString(0, args),
          StringUtil.getString(1, args),
          StringUtil.getString(2, args));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected IAppStringContract.IView getEmptyView() {
    return IAppStringContract.emptyView;
  }

  private void getPromotionPrdList(
      final int apiType, final int errorType, String id, String pageNum, String pageSize) {
    RxManager.getInstance()
        .doSubscribe(
            ApiService.getInstance()
                .initService(StringApiService.class)
                .getPromotionPrdList(id, pageNum, pageSize),
            new RxSubscriber<String>(true) {
              @Override
              public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, apiType);
              }

              @Override
              protected void _onNext(String s) {
                // If this first parse yields null, the request is reported as error -3.
                CodeMsgBean bean = FastJsonUtils.parseObject(s, CodeMsgBean.class);
                if (bean != null) {
                  if (bean.getCode() == 0) {
                    PromotionPrdModel model = FastJsonUtils.parseObject(s, PromotionPrdModel.class);
                    if (model != null) {
                      List<PromotionPrdBean> data = model.getData();
                      // A missing data field becomes an empty list, so code 0 always reports
                      // success to the view, even with no products.
                      getView().getDataSuccess(data == null ? new ArrayList<>() : data, apiType);
                    } else {
                      _onError();
                    }
                  } else if (bean.getCode() == 600) {
                    // The same body is parsed again as StringDataBean to read its data string,
                    // which is what the event carries.
                    StringDataBean dataBean = FastJsonUtils.parseObject(s, StringDataBean.class);
                    if (dataBean != null && !TextUtils.isEmpty(dataBean.getData())) {
                      // eventbus跳转授权
                      EventBus.getDefault()
                          .post(new PddAuthorizationEvent(dataBean.getData()));
                    }
                    // Runs whether or not an event was posted, so code 600 always gives the view
                    // -3; with blank data nothing is posted.
                    _onError();
                  } else {
                    _onError();
                  }
                } else {
                  _onError();
                }
              }

              @Override
              protected void _onError() {
                getView().onError(errorType);
              }

              @Override
              protected int _onResultCode(String s) {
                // Always 0 for the raw String, since the real code is only known after parsing in
                // _onNext.
                return 0;
              }
            });
  }
}
