/*
 * Shows a two-column grid of products for one category and opens a product's detail screen on tap.
 * The title and category id come from intent extras; initData passes the id to the presenter
 * through ApiParams and asks for request type 1 behind a loading dialog. The adapter is created in
 * initView but attached to the RecyclerView only when a non-null record list arrives, and that
 * same list is kept in records so item taps can be mapped back to a product id.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.contract.CategoryPrdListPresenter;
import com.prirevo.app.contract.IAppContract;
import com.prirevo.app.ui.adapter.CategoryPrdListAdapter;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 *  分类搜索页
 */
public class CategoryPrdListActivity extends BaseActivity implements View.OnClickListener, CategoryPrdListAdapter.OnClickItemListener, IAppContract.IView {

    private String actTitle;
    private String categoryId;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private RecyclerView rvCategoryPrdList;
    private CategoryPrdListAdapter adapter;
    private IAppContract.IPresenter mCategoryPrdListPresenter;
    /**
     * The same list handed to the adapter; item positions reported by the adapter index into it.
     */
    private List<SearchSelfPrdModel.RecordsBean> records;

    @Override
    protected int initLayoutId() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_category_prd_list;
    }

    @Override
    public void initBundleData(Intent intent) {
        actTitle = intent.getStringExtra("key_activity_title");
        categoryId = intent.getStringExtra("key_category_id");
    }

    @Override
    protected void initView() {
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        ViewUtil.setText(tv_header_title, actTitle);
        rvCategoryPrdList = findViewById(R.id.rvCategoryPrdList);
        rvCategoryPrdList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        adapter = new CategoryPrdListAdapter(this);
        // Item taps come back to this activity through onClickItem.
        adapter.setOnClickItemListener(this);
    }

    @Override
    protected void initData() {
        LibApplication.getInstance().showLoadingDialog(this);
        CategoryPrdListPresenter.ApiParams params = new CategoryPrdListPresenter.ApiParams();
        params.categoryId = categoryId;
        // categoryId must be set on params before the presenter is built, since params are passed
        // to it at construction.
        mCategoryPrdListPresenter = new CategoryPrdListPresenter(this, params);
        mCategoryPrdListPresenter.getData(1);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The double-click guard runs before the id check, so rapid second taps on any view routed
        // here are ignored.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.fl_header_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void dealWithData(List<SearchSelfPrdModel.RecordsBean> list) {
        // A null list leaves both records and the adapter unchanged.
        if (list == null) {
            return;
        }
        records = list;
        adapter.setData(list);
        // The adapter is attached here rather than in initView, so the grid has no adapter until
        // the first successful response.
        rvCategoryPrdList.setAdapter(adapter);
    }

    @Override
    public void onClickItem(View view, int position) {
        //获取商品id, 跳转商品详情
        String prdId;
        // If records is null or the position is out of range, the exception is caught, prdId
        // becomes an empty string, and goSelfPrdDetail is still called with it.
        try {
            prdId = records.get(position).getId();
        } catch (Exception e) {
            prdId = "";
            e.printStackTrace();
        }
        try {
            records.get(position).getProviderId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PlatformUtil.goSelfPrdDetail(prdId);
    }

    @Override
    public void getDataSuccess(Object object, int requestType) {
        LibApplication.getInstance().dismissLoadingDialog(this);
        if (requestType == 1) {
            // Only request type 1 is handled; onError only dismisses the loading dialog.
            SearchSelfPrdModel model = (SearchSelfPrdModel)object;
            dealWithData(model.getRecords());
        }
    }

    @Override
    public void onError(int requestType) {
        // Errors only close the dialog, and the grid stays as it was.
        LibApplication.getInstance().dismissLoadingDialog(this);
    }
}
