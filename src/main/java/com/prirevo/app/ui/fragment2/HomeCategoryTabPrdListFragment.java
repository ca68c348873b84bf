/*
 * Shows one horizontal strip of products for a home-page category tab, chosen by an integer type
 * passed in the fragment arguments. onCreateView inflates the layout and calls initData, which
 * creates the presenter and sends the first request. The presenter answers through getDataSuccess
 * or onError, which either install a new adapter for the returned list or switch to the empty
 * layout. checkListEmpty can reload later, but it skips its first call and after that acts only
 * while the empty layout is showing.
 */
package com.prirevo.app.ui.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.HomeCategoryTabPrdPresenter;
import com.prirevo.app.ui.adapter2.CategoryEntryLuxLifeAdapter;
import com.prirevo.app.ui.adapter2.CategoryTab9_9Adapter;
import com.prirevo.app.ui.adapter2.CategoryTabSelfSecKillAdapter;
import com.prirevo.app.ui.adapter2.CategoryTabSelfTopAdapter;
import com.prirevo.app.ui.fragment.CheckListEmptyFragment;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

/**
 * 首页分类页面商品数据展示
 */
public class HomeCategoryTabPrdListFragment extends CheckListEmptyFragment implements IAppStringContract.IView {
    /**
     * Created in initData and answers back to this fragment through the IView callbacks, so
     * getApiList must not run before initData.
     */
    private IAppStringContract.IPresenter mHomeCategoryTabPrdPresenter;
    private RecyclerView rvCategoryTabPrd;
    private LinearLayout llEmptyList;
    /**
     * Tab selector read from the arguments in onCreate. It stays 0 when no arguments are set,
     * which selects the first category; only values 0 to 3 lead to a request.
     */
    private int type = 0;

    /**
     * Stores type under the "type" key so that it comes back with the arguments when the system
     * recreates the fragment.
     */
    public static HomeCategoryTabPrdListFragment newInstance(int type) {
        HomeCategoryTabPrdListFragment fragment = new HomeCategoryTabPrdListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_category_tab_prd_list, container, false);
        rvCategoryTabPrd = root.findViewById(R.id.rvCategoryTabPrd);
        llEmptyList = root.findViewById(R.id.llEmptyList);
        // Runs only after both views are looked up, because every result path shows or hides
        // rvCategoryTabPrd and llEmptyList.
        initData();
        return root;
    }

    protected void initData() {
        mHomeCategoryTabPrdPresenter = new HomeCategoryTabPrdPresenter(this);
        // Set before the first request so that the next checkListEmpty call does not load the same
        // data a second time.
        checkIsInitData = true;
        getApiList();
    }

    public void getApiList() {
        //根据type获取不同类型的商品数据
        //1、9.9专区、2、自营秒杀 3、自营TOP 4、奢侈品
        switch (type) {
            // The tab type is zero-based but the presenter request code is one-based: type 0 sends
            // 1, type 1 sends 2, type 2 sends 3 and type 3 sends 4. getDataSuccess switches on
            // codes 1 to 4 to pick the adapter.
            case 0:
                showLoadingDialog();
                mHomeCategoryTabPrdPresenter.getData(1);//获取9.9商品数据
                break;
            case 1:
                showLoadingDialog();
                mHomeCategoryTabPrdPresenter.getData(2);//获取自营秒杀商品数据
                break;
            case 2:
                showLoadingDialog();
                mHomeCategoryTabPrdPresenter.getData(3);//获取自营TOP商品数据
                break;
            case 3:
                showLoadingDialog();
                mHomeCategoryTabPrdPresenter.getData(4);//获取奢侈品商品数据
                break;
            // Any other type sends no request and shows the empty layout at once, so no loading
            // dialog is opened.
            default:
                showEmptyDataView();
                break;
        }
    }

    @Override
    public void checkListEmpty() {
        if (checkIsInitData) {
            //首次数据已由initData加载，跳过这一次
            checkIsInitData = false;
        } else {
            // Reloads only when the last result left the empty layout visible, so a tab that
            // already shows products is not fetched again.
            if (ViewUtil.isVisible(llEmptyList)) {
                getApiList();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Here type is the request code from getApiList and shadows the tab field. Every case follows
     * the same path. A non-empty list shows the RecyclerView, hides the empty layout and installs
     * a new adapter with a new horizontal LinearLayoutManager, replacing whatever was shown. A
     * null or empty list falls back to the empty layout.
     */
    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        switch (type) {
            case 1://9.9商品数据返回
            {
                List cacheList = (List) data;
                if (!ListUtil.isEmpty(cacheList)) {
                    ViewUtil.showViews(rvCategoryTabPrd);
                    ViewUtil.goneViews(llEmptyList);
                    CategoryTab9_9Adapter adapter = new CategoryTab9_9Adapter();
                    adapter.setList(cacheList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    rvCategoryTabPrd.setLayoutManager(linearLayoutManager);
                    rvCategoryTabPrd.setAdapter(adapter);
                } else {
                    showEmptyDataView();
                }
            }
            break;

            case 2://自营秒杀
            {
                List cacheList = (List) data;
                if (!ListUtil.isEmpty(cacheList)) {
                    ViewUtil.showViews(rvCategoryTabPrd);
                    ViewUtil.goneViews(llEmptyList);
                    CategoryTabSelfSecKillAdapter adapter = new CategoryTabSelfSecKillAdapter();
                    adapter.setList(cacheList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    rvCategoryTabPrd.setLayoutManager(linearLayoutManager);
                    rvCategoryTabPrd.setAdapter(adapter);
                } else {
                    showEmptyDataView();
                }
            }
            break;

            case 3://自营TOP
            {
                List cacheList = (List) data;
                if (!ListUtil.isEmpty(cacheList)) {
                    ViewUtil.showViews(rvCategoryTabPrd);
                    ViewUtil.goneViews(llEmptyList);
                    CategoryTabSelfTopAdapter adapter = new CategoryTabSelfTopAdapter();
                    adapter.setList(cacheList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    rvCategoryTabPrd.setLayoutManager(linearLayoutManager);
                    rvCategoryTabPrd.setAdapter(adapter);
                } else {
                    showEmptyDataView();
                }
            }
            break;

            case 4://奢侈品
            {
                List cacheList = (List) data;
                if (!ListUtil.isEmpty(cacheList)) {
                    ViewUtil.showViews(rvCategoryTabPrd);
                    ViewUtil.goneViews(llEmptyList);
                    CategoryEntryLuxLifeAdapter adapter = new CategoryEntryLuxLifeAdapter();
                    adapter.setList(cacheList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    rvCategoryTabPrd.setLayoutManager(linearLayoutManager);
                    rvCategoryTabPrd.setAdapter(adapter);
                } else {
                    showEmptyDataView();
                }
            }
            break;

            // An unknown request code is treated like an empty result.
            default:
                showEmptyDataView();
                break;
        }
    }

    @Override
    public void onError(int errorCode) {
        // Closes the dialog through the application instance with this fragment's context rather
        // than the fragment helper used on success. A failed request leaves the empty layout,
        // which checkListEmpty treats as the sign to retry.
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        showEmptyDataView();
    }

    /**
     * The reverse of the success path: it hides the list and shows the empty layout, which is the
     * state checkListEmpty checks for.
     */
    private void showEmptyDataView() {
        ViewUtil.goneViews(rvCategoryTabPrd);
        ViewUtil.showViews(llEmptyList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
