/*
 * Shows a bottom popup for picking an address through four linked lists: province, city, district
 * and street. It returns the picked names to an OnAreaResult. The area tree is read on a worker
 * thread when the picker is built and placed in the province list on the main thread. Each click
 * then fills the next level's list from the clicked bean's children and binds it with a fresh
 * adapter. Highlights live as flags on the shared AreaAddressBean objects, so level changes and
 * closing clear them through each adapter's last clicked index. The context must be an Activity,
 * because dimming casts it.
 */
package com.prirevo.app.view.areapicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.calrolix.aljs.res.addresspicker.AreaAddressBean;
import com.calrolix.aljs.res.addresspicker.DataHelper;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:地址选择器
 */
public class AreaPicker implements OnAreaItemClick, HandlerUtils.OnReceiveMessageListener {
    /**
     * Codes 0 to 2 equal the itemType fixed in the province, city and district adapters, and
     * clickAreaItem branches on these codes.
     */
    public static final int INDEX_TAB_PROVINCE = 0;
    public static final int INDEX_TAB_CITY = 1;
    public static final int INDEX_TAB_DISTRICT = 2;
    public static final int INDEX_TAB_STREET = 3;
    private static final int MSG_LOAD_SUCCESS = 2;

    private Context context;
    /**
     * Level of the last clicked row. It is reset to the province level on each show and passed to
     * chooseArea on confirm.
     */
    private int tabIndex;
    //地址选择后回调
    private OnAreaResult mOnAreaResult;

    private PopupWindow popwindow;
    //当前选中的省市区
    private String mCurrentProvinceName;
    private String mCurrentCityName;
    private String mCurrentDistrictName;
    private String mCurrentStreetName;

    /**
     * Top of the loaded tree. The other three lists hold the children of the bean picked one level
     * up, added by reference, so selected flags set through them also change the tree.
     */
    private List<AreaAddressBean> mProvinceList = new ArrayList<>();
    private List<AreaAddressBean> mCityList = new ArrayList<>();
    private List<AreaAddressBean> mDistrictList = new ArrayList<>();
    private List<AreaAddressBean> mStreetList = new ArrayList<>();

    /**
     * Replaced each time its level is bound, so a new adapter reports -1 as its last selected
     * position until a row is clicked.
     */
    private AreaProvinceAdapter mProvinceAdapter;
    private AreaCityAdapter mCityAdapter;
    private AreaDistrictAdapter mDistrictAdapter;
    private AreaStreetAdapter mStreetAdapter;


    private View popview;
    private RecyclerView rvAreaProvince, rvAreaCity, rvAreaDistrict, rvAreaStreet;
    private TextView tv_box_cancel;
    private TextView tv_box_ok;
    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;

    /**
     * Shows a loading dialog and reads the tree on the shared fixed executor. The picker may be
     * shown before loading ends; the province list is then bound when MSG_LOAD_SUCCESS is handled.
     */
    public AreaPicker(final Context context, OnAreaResult onAreaResult) {
        this.context = context;
        this.mOnAreaResult = onAreaResult;
        this.mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);

        LibApplication.getInstance().showLoadingDialog(context);
        AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // Only the data is read here; the lists and views are updated on the main thread.
                final List<AreaAddressBean> loadedList = new ArrayList<>(DataHelper.getAreaAddress(context));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Lists and names are emptied before the loaded tree is added, so the
                        // result replaces any earlier data instead of adding to it.
                        clearData();
                        mProvinceList.addAll(loadedList);
                        Message message = new Message();
                        message.what = MSG_LOAD_SUCCESS;
                        // handleMessage is called directly, on the main thread.
                        mWeakReferenceHandler.handleMessage(message);
                    }
                });
            }
        });
    }

    /**
     * Unlike resetData, this also empties the lists and hides the four list views, which are still
     * null if no popup has been built yet.
     */
    private void clearData() {
        this.mCurrentProvinceName = "";
        this.mCurrentCityName = "";
        this.mCurrentDistrictName = "";
        this.mCurrentStreetName = "";
        ViewUtil.hideViews(rvAreaProvince,rvAreaCity,rvAreaDistrict,rvAreaStreet);
        this.mProvinceList.clear();
        this.mCityList.clear();
        this.mDistrictList.clear();
        this.mStreetList.clear();
    }

    /**
     * Keeps the lists and only clears the names and the flags left by earlier clicks, so a
     * reopened picker starts with nothing highlighted.
     */
    private void resetData() {
        this.mCurrentProvinceName = "";
        this.mCurrentCityName = "";
        this.mCurrentDistrictName = "";
        this.mCurrentStreetName = "";
        chargeProvinceItemUnSelected();
        chargeCityItemUnSelected();
        chargeDistrictItemUnSelected();
        chargeStreetItemUnSelected();
    }

    /**
     * 弹出地址选择器
     */
    public void showCityPicker() {
        // Each call inflates a new popup and binds the province list. That list is still empty if
        // loading has not finished, and the load message binds it again later.
        initJDCityPickerPop();
        updateProvinces();
        if (!isShow()) {
            popwindow.showAtLocation(popview, Gravity.BOTTOM, 0, 0);
        }
    }

    private void initJDCityPickerPop() {
        // resetData runs while the adapters from the previous showing are still set, so their
        // flags can be cleared before new adapters replace them.
        tabIndex = INDEX_TAB_PROVINCE;
        resetData();
        popview = LayoutInflater.from(context).inflate(R.layout.pop_jdcitypicker, null);
        rvAreaProvince = popview.findViewById(R.id.rvAreaProvince);
        rvAreaCity = popview.findViewById(R.id.rvAreaCity);
        rvAreaDistrict = popview.findViewById(R.id.rvAreaDistrict);
        rvAreaStreet = popview.findViewById(R.id.rvAreaStreet);
        tv_box_cancel = (TextView) popview.findViewById(R.id.tv_box_cancel);
        tv_box_ok = (TextView) popview.findViewById(R.id.tv_box_ok);

        // Full width and as tall as its content, shown at the bottom of the screen by
        // showCityPicker.
        popwindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popwindow.setAnimationStyle(R.style.AnimBottom);
        popwindow.setBackgroundDrawable(new ColorDrawable());
        popwindow.setTouchable(true);
        popwindow.setOutsideTouchable(false);
        popwindow.setFocusable(true);
        // However the window closes, the dim overlay is removed here.
        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(context, 1.0f);
            }
        });

        tv_box_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePop();
                setBackgroundAlpha(context, 1.0f);
            }
        });
        tv_box_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(context, 1.0f);
                // With no name chosen at any level the popup just closes without a result.
                // Otherwise the names are passed with nulls turned into empty strings, along with
                // tabIndex, the level of the last click.
                if (TextUtils.isEmpty(mCurrentProvinceName) && TextUtils.isEmpty(mCurrentCityName)
                        && TextUtils.isEmpty(mCurrentDistrictName) && TextUtils.isEmpty(mCurrentStreetName)) {
                    hidePop();
                } else {
                    if (mOnAreaResult != null) {
                        mOnAreaResult.chooseArea(tabIndex, mCurrentProvinceName == null ? "" : mCurrentProvinceName, mCurrentCityName == null ? "" : mCurrentCityName, mCurrentDistrictName == null ? "" : mCurrentDistrictName, mCurrentStreetName == null ? "" : mCurrentStreetName);
                        hidePop();
                    }
                }
            }
        });
        // Dims the activity at half strength: applyDim draws black with alpha (int)(255 * 0.5) =
        // 127.
        setBackgroundAlpha(context, 0.5f);
    }

    /**
     * Closing also clears the selection flags on all four levels, so they are not shown the next
     * time the same beans are bound.
     */
    private void hidePop() {
        if (isShow()) {
            popwindow.dismiss();
        }
        chargeProvinceItemUnSelected();
        chargeCityItemUnSelected();
        chargeDistrictItemUnSelected();
        chargeStreetItemUnSelected();
    }

    private boolean isShow() {
        return popwindow.isShowing();
    }

    /**
     * Exactly 1 removes the dim and any other value adds an overlay. The cast fails unless the
     * context is an Activity.
     */
    private void setBackgroundAlpha(Context context, float bgAlpha) {
        if (bgAlpha == 1) {
            clearDim((Activity) context);
        } else {
            applyDim((Activity) context, bgAlpha);
        }
    }

    /**
     * 变暗动画效果
     *
     * @param activity Activity
     * @param alpha    透明度 区间（0-1）
     */
    private void applyDim(final Activity activity, float alpha) {
        // ViewGroup overlays exist from API 18 on; below that no dim is drawn.
        if (Build.VERSION.SDK_INT >= 18) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            ViewGroup rootView = (ViewGroup) decorView.getRootView();
            Drawable dim = new ColorDrawable(Color.BLACK);
            // The bounds use the root's size at this moment, so the dim covers the window as it is
            // laid out now.
            dim.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
            dim.setAlpha((int) (255 * alpha));
            ViewGroupOverlay overlay = rootView.getOverlay();
            overlay.add(dim);
        }
    }

    /**
     * 清除变暗动画效果
     *
     * @param activity Activity
     */
    private void clearDim(final Activity activity) {
        // Clears every drawable in the root overlay, not only the one added by applyDim.
        if (Build.VERSION.SDK_INT >= 18) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            ViewGroup rootView = (ViewGroup) decorView.getRootView();
            ViewGroupOverlay overlay = rootView.getOverlay();
            overlay.clear();
        }
    }

    /**
     * Runs for MSG_LOAD_SUCCESS: it binds the provinces if the popup views exist and closes the
     * loading dialog in either case.
     */
    @Override
    public void handlerMessage(Message message) {
        switch (message.what) {
            case MSG_LOAD_SUCCESS:
                updateProvinces();
                LibApplication.getInstance().dismissLoadingDialog(context);
                break;
        }
    }

    private void updateProvinces() {
        // Null until showCityPicker has built the popup. If the load message arrives first, the
        // province list is bound later, when the picker is shown.
        if(rvAreaProvince==null){
            return;
        }
        mProvinceAdapter = new AreaProvinceAdapter(AreaPicker.this);
        rvAreaProvince.setLayoutManager(new LinearLayoutManager(context));
        rvAreaProvince.setAdapter(mProvinceAdapter);
        mProvinceAdapter.setList(mProvinceList);
        ViewUtil.showViews(rvAreaProvince);
    }

    /**
     * Reached only from clickAreaItem, so the popup views already exist.
     */
    private void updateCity() {
        mCityAdapter = new AreaCityAdapter(AreaPicker.this);
        rvAreaCity.setLayoutManager(new LinearLayoutManager(context));
        rvAreaCity.setAdapter(mCityAdapter);
        mCityAdapter.setList(mCityList);
        ViewUtil.showViews(rvAreaCity);
    }

    private void updateDistrict() {
        mDistrictAdapter = new AreaDistrictAdapter(AreaPicker.this);
        rvAreaDistrict.setLayoutManager(new LinearLayoutManager(context));
        rvAreaDistrict.setAdapter(mDistrictAdapter);
        mDistrictAdapter.setList(mDistrictList);
        ViewUtil.showViews(rvAreaDistrict);
    }

    private void updateStreet() {
        mStreetAdapter = new AreaStreetAdapter(AreaPicker.this);
        rvAreaStreet.setLayoutManager(new LinearLayoutManager(context));
        rvAreaStreet.setAdapter(mStreetAdapter);
        mStreetAdapter.setList(mStreetList);
        ViewUtil.showViews(rvAreaStreet);
    }

    /**
     * The level adapters call this before recording the clicked index, so each
     * chargeXItemUnSelected call here still sees the previous selection. Only the clicked level
     * keeps a highlight; the other levels have their flags cleared.
     */
    @Override
    public void clickAreaItem(int type, String name, int position) {
        tabIndex = type;
        if (type == INDEX_TAB_PROVINCE) {
            ViewUtil.hideViews(rvAreaDistrict,rvAreaStreet);
            // Flags on the old city, district and street beans are cleared before those lists are
            // emptied. The beans belong to the tree and would otherwise stay red when that
            // province is chosen again.
            chargeCityItemUnSelected();
            chargeDistrictItemUnSelected();
            chargeStreetItemUnSelected();
            mCurrentDistrictName = "";
            mCurrentStreetName = "";

            mCurrentProvinceName = name;
            mCityList.clear();
            mDistrictList.clear();
            mStreetList.clear();
            // Matches by name and takes the first equal name; if none matches, the city list stays
            // empty.
            for (int i = 0; i < mProvinceList.size(); i++) {
                if (StringUtil.equals(name, mProvinceList.get(i).getName())) {
                    mCityList.addAll(mProvinceList.get(i).getChild());
                    break;
                }
            }
            // Example: with province 2 selected, clicking row 5 clears bean 2 and rebinds it grey,
            // then sets bean 5's flag, and the adapter then records 5.
            chargeProvinceItem(position);
            updateCity();
        } else if (type == INDEX_TAB_CITY) {
            // Hides only the street list. The district list is refilled below, and the province
            // name is kept for the result.
            ViewUtil.hideViews(rvAreaStreet);
            chargeProvinceItemUnSelected();
            chargeDistrictItemUnSelected();
            chargeStreetItemUnSelected();
            mCurrentDistrictName = "";
            mCurrentStreetName = "";

            mCurrentCityName = name;
            mDistrictList.clear();
            mStreetList.clear();
            for (int i = 0; i < mCityList.size(); i++) {
                if (StringUtil.equals(name, mCityList.get(i).getName())) {
                    mDistrictList.addAll(mCityList.get(i).getChild());
                    break;
                }
            }
            chargeCityItem(position);
            updateDistrict();

        } else if (type == INDEX_TAB_DISTRICT) {
            chargeProvinceItemUnSelected();
            chargeCityItemUnSelected();
            chargeStreetItemUnSelected();

            mCurrentDistrictName = name;
            mCurrentStreetName = "";

            // The street view is not hidden first because updateStreet shows it again straight
            // away.
            mStreetList.clear();
            for (int i = 0; i < mDistrictList.size(); i++) {
                if (StringUtil.equals(name, mDistrictList.get(i).getName())) {
                    mStreetList.addAll(mDistrictList.get(i).getChild());
                    break;
                }
            }
            chargeDistrictItem(position);
            updateStreet();
        } else if (type == INDEX_TAB_STREET) {
            // The last level: only the name and the highlight change, and no further list is
            // filled.
            mCurrentStreetName = name;
            chargeProvinceItemUnSelected();
            chargeDistrictItemUnSelected();
            chargeCityItemUnSelected();
            chargeStreetItem(position);
        }
    }

    /**
     * The index checks skip -1, meaning no click yet, and indexes past the end after the list was
     * refilled, for example old index 7 on a list of 3.
     */
    private void chargeProvinceItemUnSelected() {
        if (mProvinceAdapter != null) {
            int oldSelectedPosition = mProvinceAdapter.getOldSelectedPosition();
            if (oldSelectedPosition >= 0 && oldSelectedPosition < mProvinceList.size()) {
                mProvinceList.get(oldSelectedPosition).setSelected(false);
                mProvinceAdapter.notifyItemChanged(oldSelectedPosition);
            }
        }
    }

    /**
     * Sets the flag without notifying: the clicked row was already painted red by the adapter, and
     * later binds read the flag.
     */
    private void chargeProvinceItem(int position) {
        chargeProvinceItemUnSelected();
        if (mProvinceAdapter != null && position >= 0 && position < mProvinceList.size()) {
            mProvinceList.get(position).setSelected(true);
        }
    }

    private void chargeCityItemUnSelected() {
        if (mCityAdapter != null) {
            int oldSelectedPosition = mCityAdapter.getOldSelectedPosition();
            if (oldSelectedPosition >= 0 && oldSelectedPosition < mCityList.size()) {
                mCityList.get(oldSelectedPosition).setSelected(false);
                mCityAdapter.notifyItemChanged(oldSelectedPosition);
            }
        }
    }

    private void chargeCityItem(int position) {
        chargeCityItemUnSelected();
        if (mCityAdapter != null && position >= 0 && position < mCityList.size()) {
            mCityList.get(position).setSelected(true);
        }
    }

    private void chargeDistrictItemUnSelected() {
        if (mDistrictAdapter != null) {
            int oldSelectedPosition = mDistrictAdapter.getOldSelectedPosition();
            if (oldSelectedPosition >= 0 && oldSelectedPosition < mDistrictList.size()) {
                mDistrictList.get(oldSelectedPosition).setSelected(false);
                mDistrictAdapter.notifyItemChanged(oldSelectedPosition);
            }
        }
    }

    private void chargeDistrictItem(int position) {
        chargeDistrictItemUnSelected();
        if (mDistrictAdapter != null && position >= 0 && position < mDistrictList.size()) {
            mDistrictList.get(position).setSelected(true);
        }
    }

    /**
     * Same pattern as the other levels, using the street adapter's getOldSelectedPosition against
     * the current street list.
     */
    private void chargeStreetItemUnSelected() {
        if (mStreetAdapter != null) {
            int oldSelectedPosition = mStreetAdapter.getOldSelectedPosition();
            if (oldSelectedPosition >= 0 && oldSelectedPosition < mStreetList.size()) {
                mStreetList.get(oldSelectedPosition).setSelected(false);
                mStreetAdapter.notifyItemChanged(oldSelectedPosition);
            }
        }
    }

    /**
     * Same as chargeProvinceItem, applied to the street list.
     */
    private void chargeStreetItem(int position) {
        chargeStreetItemUnSelected();
        if (mStreetAdapter != null && position >= 0 && position < mStreetList.size()) {
            mStreetList.get(position).setSelected(true);
        }
    }
}
