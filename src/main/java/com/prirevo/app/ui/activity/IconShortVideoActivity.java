/*
 * Hosts a short-video list fragment declared in the layout, together with a search box, a category
 * picker and a draggable floating button. initData seeds the categories with a "全部内容" entry whose
 * id is empty, requests the real categories from a presenter (type 2) and posts a home-live
 * refresh event. getDataSuccess rebuilds the category lists with that entry first. A search
 * started by the keyboard action, the search icon or a category pick passes the trimmed text and
 * the chosen category id to the fragment. The floating button is shown in initView and dismissed
 * in onDestroy.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;

import com.prirevo.app.R;
import com.prirevo.app.bean.SearchCategoryBean;
import com.prirevo.app.bean.msg.RefreshHomeLiveEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.IconShortVideoPresenter;
import com.prirevo.app.mine.ChooseTextUtil;
import com.prirevo.app.ui.fragment.BaseCheckListEmptyFragment;
import com.prirevo.app.ui.fragment.IconShortVideoFragment;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.DragFloatButtonLive;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IconShortVideoActivity extends BaseActivity implements View.OnClickListener,
        DragFloatButtonLive.OnDragButtonLiveClickListener, OnOptionsSelectListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private EditText etTopSearch;
    private AppCompatImageView ivTopSearch;
    private TextView tvSeedingCategory;

    /**
     * Picker labels kept index-aligned with seedingCategoryList, so the position the picker
     * returns maps directly to its bean.
     */
    private ArrayList<String> seedingCategoryNames = new ArrayList<>();// 短视频分类
    private List<SearchCategoryBean> seedingCategoryList = new ArrayList<>();
    private IAppStringContract.IPresenter mShortVideoPresenter;

    private ChooseTextUtil mChooseTextUtil;

    private IconShortVideoFragment fmIconShortVideo;// 图标短视频Fragment

    /**
     * Last picked index, passed back to the picker as its initial selection. It starts at 0, which
     * is the "全部内容" entry.
     */
    private int categoryPosition;// 选中的分类
    /**
     * Null until a category is picked; picking "全部内容" sets it to the empty string.
     */
    private String videoCategoryId; // 分类ID

    private DragFloatButtonLive mDragFloatButtonLive;

    @Override
    protected int initLayoutId() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_short_video;
    }

    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
    }

    @Override
    protected void initView() {
        mDragFloatButtonLive = new DragFloatButtonLive(this);
        mDragFloatButtonLive.showFloat();
        mDragFloatButtonLive.setOnDragButtonLiveClickListener(this);

        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        etTopSearch = findViewById(R.id.etTopSearch);
        ivTopSearch = findViewById(R.id.ivTopSearch);
        tvSeedingCategory = findViewById(R.id.tvSeedingCategory);
        tvSeedingCategory = findViewById(R.id.tvSeedingCategory);
        tv_header_title.setText("短视频");
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        setDefaultCategory();
        mChooseTextUtil = new ChooseTextUtil(this);
        mShortVideoPresenter = new IconShortVideoPresenter(this);
        showLoadingDialog();
        // Type 2 is the only request type that getDataSuccess acts on.
        mShortVideoPresenter.getData(2);
        initFragment();

        // 通知首页刷新直播
        EventBus.getDefault().post(new RefreshHomeLiveEvent());
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        ivTopSearch.setOnClickListener(this);
        tvSeedingCategory.setOnClickListener(this);

        etTopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 点击软键盘搜索按钮时执行搜索
                    startSearch();
                    return true;
                }

                return false;
            }
        });
    }

    private void initFragment() {
        // The fragment comes from the layout rather than being created here; startSearch checks it
        // for null before use.
        fmIconShortVideo = (IconShortVideoFragment) getSupportFragmentManager().findFragmentById(R.id.fmIconShortVideo);

        mDragFloatButtonLive.showAddShortVideoBtn();
        showFragment(fmIconShortVideo, false);
    }

    /**
     * 动态展示Fragment
     *
     * @param targetFragment
     * @param isRefresh
     */
    private void showFragment(BaseCheckListEmptyFragment targetFragment, boolean isRefresh) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Hiding fmIconShortVideo and then showing the target leaves the target visible, even when
        // it is the same fragment.
        fragmentTransaction.hide(fmIconShortVideo);
        fragmentTransaction.show(targetFragment);
        if (isRefresh) {
            // When refresh is requested, checkListEmpty runs before the transaction is committed.
            targetFragment.checkListEmpty();
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key hides the keyboard and finishes, the same as the header back button,
            // and is then still passed to super.
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回键
     */
    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;

            case R.id.ivTopSearch:
                startSearch();
                break;

            case R.id.tvSeedingCategory:
                mChooseTextUtil.showTextPicker(seedingCategoryNames, categoryPosition, this);
                break;
            default:
                break;
        }
    }

    private void startSearch() {
        // Without the fragment or a network connection the search is silently skipped, and the
        // keyboard stays open.
        if (fmIconShortVideo != null && PlatformUtil.checkNetworkIsOk()) {
            KeyboardUtil.hideKeyboard(fl_header_back);
            fmIconShortVideo.searchList(etTopSearch.getText().toString().trim(), videoCategoryId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 界面销毁时关闭悬浮窗
        mDragFloatButtonLive.dismissFloatView();
    }

    @Override
    public void onStartLiveClick(View v) {

    }

    @Override
    public void onAddShortVideoClick(View v) {
        // Opens the add-short-video screen with "key_differentiate" set to "2"; taps that come too
        // fast are ignored.
        if (ButtonUtil.noFastDoubleClick(v.getId())) {
            Bundle bundle = new Bundle();
            bundle.putString("key_differentiate", "2");
            ARouterUtils.navigation("/app/yyl/AddShortVideoActivity", bundle);
        }
    }

    @Override
    public void getDataSuccess(Object data, int id) {
        // Both lists are cleared and "全部内容" is re-added first, so index 0 stays the all-content
        // option and the names stay aligned with the beans.
        if (id == 2) {
            seedingCategoryList.clear();
            seedingCategoryNames.clear();
            seedingCategoryList.add(new SearchCategoryBean("", "全部内容"));
            seedingCategoryList.addAll((List<SearchCategoryBean>) data);
            if (!ListUtil.isEmpty(seedingCategoryList)) {
                for (int i = 0; i < seedingCategoryList.size(); i++) {
                    seedingCategoryNames.add(seedingCategoryList.get(i).getCategoryName());
                }
            }
        }
    }

    @Override
    public void onError(int id) {

    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // The id is taken before the name check, so a bean with an empty name still changes
        // videoCategoryId but leaves the label and position as they were and starts no search.
        SearchCategoryBean searchCategoryBean = ListUtil.getItem(seedingCategoryList, options1);
        String selectedCategoryType = "";
        if (searchCategoryBean != null) {
            videoCategoryId = searchCategoryBean.getId();
            selectedCategoryType = searchCategoryBean.getCategoryName();
        }

        if (!TextUtils.isEmpty(selectedCategoryType)) {
            categoryPosition = options1;
            ViewUtil.setText(tvSeedingCategory, selectedCategoryType);
            startSearch();
        }
    }

    /**
     * 默认分类列表
     */
    private void setDefaultCategory() {
        // On the first call from initData the list is empty, so the picker gets the "全部内容" option
        // before the server replies. The list is replaced with a new instance.
        if (ListUtil.isEmpty(seedingCategoryList)) {
            seedingCategoryList = new ArrayList<>();
            seedingCategoryList.add(new SearchCategoryBean("", "全部内容"));
            for (int i = 0; i < seedingCategoryList.size(); i++) {
                seedingCategoryNames.add(seedingCategoryList.get(i).getCategoryName());
            }
        }
    }
}
