/*
 * Shows a bottom-sheet style dialog that lists products by category in tabs and lets the user
 * search them. After the view is built, it fetches the category list from the server; setData then
 * builds one LivePutAwayPrdListFragment per category and a matching tab, and a ViewPager holds
 * them. A search from the icon or the keyboard sends the same trimmed keyword to every category
 * fragment. The request's Disposable is kept so onDestroy can cancel it, and an optional listener
 * hears about dismissal.
 */
package com.prirevo.app.live;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.LivePrdCategoryBean;
import com.prirevo.app.callback.DialogFragmentDismissListener;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.ui.fragment.LivePutAwayPrdListFragment;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.CommonTabLayout;
import com.prirevo.app.view.XEditTextWithClear;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LivePutAwayPrdListDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    private View rootView;
    private AppCompatImageView iv_close_live_prd_dialog;
    private AppCompatImageView ic_search_logo;
    private XEditTextWithClear etItemSearch;

    /**
     * Key under which newInstance stores its messageType argument; nothing in this class reads
     * that argument back.
     */
    public static String MESSAGE_HINT = "";

    private CommonTabLayout mCommonTabLayout;
    private ViewPager vpLivePrdList;
    private BasePagerAdapter mSectionsPagerAdapter;
    /**
     * Category pages, kept in the same order and at the same index as mTitleIds; both lists are
     * cleared and refilled together in setData.
     */
    private List<LazyFragment> lazyFragments = new ArrayList<>();
    private List<String> mTitleIds = new ArrayList<>();
    /**
     * Set only through showAllowingStateLoss; may stay null when the dialog is shown another way,
     * so onDismiss checks it.
     */
    private DialogFragmentDismissListener livePrdListDialogListener;

    /**
     * 通过反射，将父类中的mDismissed设为false、mShownByMe设为true，再以commitAllowingStateLoss方式显示
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag, DialogFragmentDismissListener listener) {
        // Store the listener before the transaction so onDismiss can reach it even if the dialog
        // closes straight away.
        this.livePrdListDialogListener = listener;
        // DialogFragment.show normally sets these two private flags itself; they are set here by
        // reflection because show is bypassed. If a lookup fails, the stack trace is printed and
        // the transaction below still runs.
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // commitAllowingStateLoss does not throw when the host's state has already been saved, so
        // the dialog can still be added, for example after onSaveInstanceState.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Builds the dialog with its arguments bundle; use showAllowingStateLoss (or show) afterwards
     * to display it.
     */
    public static LivePutAwayPrdListDialog newInstance(String messageType) {
        LivePutAwayPrdListDialog dialog = new LivePutAwayPrdListDialog();
        Bundle args = new Bundle();
        args.putString(MESSAGE_HINT, messageType);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Hooks for reacting to a product at a list position: listing it, taking it down, and opening
     * its detail page.
     */
    public interface Callback {
        //直播间点击上架按钮(上架成功)
        void onPutAwayPrd(int position, String prdId);

        void onSoldOut(int position, String prdId);

        //打开商品详情回调
        void onPrdDetail(int position, String prdId, String prdName);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run in onCreate, before the dialog is created, for the no-frame style and theme
        // to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CommonBottomDialogStyle);
    }

    @Override
    public View
    onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 1.0f)
                .statusBarDarkFont(true, 0.4f).init();
        Window window = getDialog().getWindow();
        if (window != null) {
            // requestFeature has to be called before the window's content is set, so it runs here
            // before the view is returned.
            window.requestFeature(Window.FEATURE_NO_TITLE); //不显示标题
        }
        getDialog().setCancelable(true);                  //true表示 返回键和点击链接外部都可以消失 false则相反
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setOnKeyListener(this);               //设置返回按键监听

        // Falls back to inflating the dialog layout directly when the base class provides no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_live_put_away_prd_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCommonTabLayout = view.findViewById(R.id.tabLivePrdList);
        vpLivePrdList = view.findViewById(R.id.vpLivePrdList);
        etItemSearch = view.findViewById(R.id.etItemSearch);
        ic_search_logo = view.findViewById(R.id.ic_search_logo);
        ic_search_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips repeated taps that ButtonUtil reports as a fast double click on this view
                // id.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                searchPrd();
            }
        });
        etItemSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; any other action returns
                // false so the default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchPrd();
                    return true;
                }
                return false;
            }
        });
        iv_close_live_prd_dialog = view.findViewById(R.id.iv_close_live_prd_dialog);
        iv_close_live_prd_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LivePutAwayPrdListDialog.this.dismiss();
            }
        });
        //加载对话框
        LibApplication.getInstance().showLoadingDialog(getContext());
        queryLiveCategories();
    }

    private void searchPrd() {
        // The keyboard is hidden first, even when the search then stops because of the network
        // check or because no categories have loaded yet.
        KeyboardUtil.hideKeyboard(etItemSearch);
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        if (!ListUtil.isNotEmpty(lazyFragments)) return;
        // Trimmed keyword; an empty or blank field is still sent, as an empty string.
        String keyword = etItemSearch.getText().toString().trim();
        for (int i = 0; i < lazyFragments.size(); i++) {
            LazyFragment fragment = lazyFragments.get(i);
            // Each page receives the same keyword, so every category's list gets filtered, not
            // only the visible one.
            if (fragment instanceof LivePutAwayPrdListFragment) {
                ((LivePutAwayPrdListFragment) fragment).searchPrdList(keyword);
            }
        }
    }


    private void queryLiveCategories() {
        OtherApiService otherApiService = ApiService.getInstance().initService(OtherApiService.class);
        RxManager.getInstance().doSubscribe(otherApiService.queryLiveCategories(),
                new RxSubscriber<LivePrdCategoryBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the subscription handle so onDestroy can cancel a request still in
                        // flight.
                        super.onSubscribe(d);
                        mDisposable = d;
                    }

                    @Override
                    protected void _onNext(LivePrdCategoryBean livePrdCategoryBean) {
                        // Dismissed first so the loading dialog closes on both success and a
                        // server-side error code.
                        LibApplication.getInstance().dismissLoadingDialog(getContext());
                        // Success requires code 0 and non-null data; anything else shows the
                        // server message and goes down the error path, which closes the loading
                        // dialog again.
                        if (livePrdCategoryBean.getCode() == 0 && livePrdCategoryBean.getData() != null) {
                            setData(livePrdCategoryBean.getData());
                        } else {
                            ToastUtils.getInstance().show(livePrdCategoryBean.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        LibApplication.getInstance().dismissLoadingDialog(getContext());
                    }

                    @Override
                    protected int _onResultCode(LivePrdCategoryBean livePrdCategoryBean) {
                        return livePrdCategoryBean.getCode();
                    }
                });

    }

    /**
     * Each category adds its name at index i of mTitleIds and a fragment for its id at index i of
     * lazyFragments, so tab position i matches pager page i.
     */
    private void setData(List<LivePrdCategoryBean.LivePrdCategoryInfo> dataList) {
        lazyFragments.clear();
        mTitleIds.clear();
        for (int i = 0; i < dataList.size(); i++) {
            mTitleIds.add(dataList.get(i).getName());
            LivePutAwayPrdListFragment fragment = new LivePutAwayPrdListFragment();
            fragment.setCategoryId(dataList.get(i).getId());
            lazyFragments.add(fragment);
        }
        // Tab clicks move the pager. Passing 0 to setTabView marks the first tab, and
        // setCurrentItem(0) below shows the matching page.
        mCommonTabLayout.showViewLine(false).setTabClickListener(new CommonTabLayout.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                vpLivePrdList.setCurrentItem(position);
            }
        }).setTabView(mTitleIds, 0);
        mSectionsPagerAdapter = new BasePagerAdapter(getChildFragmentManager(), lazyFragments);
        vpLivePrdList.setAdapter(mSectionsPagerAdapter);
        // Sets the offscreen limit to the number of pages so the pager keeps every category page
        // rather than destroying distant ones. For 5 categories the limit is 5. ViewPager treats a
        // limit below 1 as 1.
        vpLivePrdList.setOffscreenPageLimit(lazyFragments.size());
        vpLivePrdList.setCurrentItem(0);
    }

    /**
     * Assigned in onSubscribe for the category request.
     */
    private Disposable mDisposable;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Places the window at the bottom, fills the screen with it and clears the default
            // window background, so only the inflated layout is visible.
            window.setGravity(Gravity.BOTTOM);

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        Resources resources = getResources();
        // getIdentifier returns 0 when the platform has no such id, so the divider is only looked
        // up and made transparent when it exists.
        int dividerId = resources.getIdentifier("titleDivider", "id", "android");
        if (dividerId > 0) {
            View divider = getDialog().findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundColor(resources.getColor(android.R.color.transparent));
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes the back key and dismisses the dialog; any other key returns false so default
        // handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        } else {
            return false; // 默认返回 false
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is called after the base dismissal handling has run.
        super.onDismiss(dialog);
        if (this.livePrdListDialogListener != null) {
            livePrdListDialogListener.dialogFragmentDismiss();
        }
    }
}
