/*
 * Shows a side drawer with the personal menu. onCreate builds a vertical RecyclerView filled with
 * a fixed list of MineMenuInfo entries. A placeholder view at the top is sized to the status bar
 * height so the list starts below it.
 */
package com.prirevo.app.mine;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.MineMenuInfo;
import com.prirevo.app.ui.adapter2.MineMenuAdapter;
import com.calrolix.lib.base.util.DisplayUtil;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

/** 我的菜单侧边栏 */
public class ListDrawerPopupView extends DrawerPopupView {
    private RecyclerView rvMineMenu;
    private MineMenuAdapter mineMenuAdapter;

    public ListDrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        initView();
    }
    //设置最大宽度
    @Override
    protected int getMaxWidth() {
        // Caps the drawer width 100 pixels short of the screen width, so a 1080-pixel-wide screen
        // gives a drawer at most 980 pixels wide.
        return XPopupUtils.getScreenWidth(getContext())-100;
    }

    private void initView() {
        View vPlaceHolder = findViewById(R.id.vPlaceHolder);
        // Sizes the top placeholder to the status bar height so the first menu item does not sit
        // under the status bar.
        DisplayUtil.setHeightEqualsStatusBarHeight(getContext(), vPlaceHolder);
        rvMineMenu = findViewById(R.id.rvMineMenu);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMineMenu.setLayoutManager(linearLayoutManager);
        mineMenuAdapter = new MineMenuAdapter();
        rvMineMenu.setAdapter(mineMenuAdapter);
        mineMenuAdapter.setList(getMenuList());
    }

    //菜单列表
    private List<MineMenuInfo> getMenuList() {
        List<MineMenuInfo> mineMenuInfoList = new ArrayList<>();
        mineMenuInfoList.add(new MineMenuInfo(0, "电商等级", R.drawable.ic_e_commerce_grade));
        mineMenuInfoList.add(new MineMenuInfo(1, "电商货款", R.drawable.ic_e_commerce_payment));
        mineMenuInfoList.add(new MineMenuInfo(2, "优惠券", R.drawable.ic_menu_coupon));
        mineMenuInfoList.add(new MineMenuInfo(3, "我的收藏", R.drawable.ic_menu_collect));
        mineMenuInfoList.add(new MineMenuInfo(4, "我的评价", R.drawable.ic_menu_evaluate));
        mineMenuInfoList.add(new MineMenuInfo(5, "地址管理", R.drawable.ic_menu_address, true));
        mineMenuInfoList.add(new MineMenuInfo(6, "电商粉丝", R.drawable.ic_menu_fans));
        mineMenuInfoList.add(new MineMenuInfo(8, "我的客服", R.drawable.ic_menu_server));
        mineMenuInfoList.add(new MineMenuInfo(9, "设置", R.drawable.ic_menu_set));
        mineMenuInfoList.add(new MineMenuInfo(10, "退出", R.drawable.ic_menu_exit));
        return mineMenuInfoList;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.mine_menu_drawer;
    }
}
