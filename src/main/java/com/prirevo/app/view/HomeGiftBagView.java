/*
 * Shows a horizontal strip of gift-bag products inside a container that is visible only while
 * there is data. setView inflates the layout and wires one click target that logs a page event and
 * then opens the gift-bag page. setData either hides the container for an empty list or shows it
 * with a freshly built adapter.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.ui.adapter2.HomeGiftBagAdapter;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class HomeGiftBagView extends FrameLayout {

    private RecyclerView rvHomeGiftBag;
    private ConstraintLayout clGiftBag;
    private AppCompatImageView bg_home_gift_bag;
    private LinearLayout llHomeGiftBag;


    public HomeGiftBagView(@NonNull Context context) {
        super(context);
        setView(context);
    }

    public HomeGiftBagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        ViewUtil.goneViews(clGiftBag);
        // The view is inflated against this FrameLayout but not attached, then added explicitly,
        // so its root layout params are resolved for a FrameLayout parent.
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_gift_bag_v5, this, false);
        addView(view);
        rvHomeGiftBag = view.findViewById(R.id.rvHomeGiftBag);
        clGiftBag = view.findViewById(R.id.clGiftBag);
        bg_home_gift_bag = view.findViewById(R.id.bg_home_gift_bag);
        BitmapUtil.setImageBitmap(bg_home_gift_bag, R.drawable.bg_home_gift_bag_v3);
        llHomeGiftBag = view.findViewById(R.id.llHomeGiftBag);
        // The page log is written before navigating, so each opening of the gift-bag page is
        // recorded first.
        llHomeGiftBag.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_SHOPKEEPER_GIFT_BAG);
                PlatformUtil.goShopkeeperGiftBag();
            }
        });
    }


    /**
     * 更新UI
     */
    public void setData(List<SearchSelfPrdModel.RecordsBean> smallImages) {
        // An empty list hides only the clGiftBag container. This view itself stays in the
        // hierarchy.
        if (ListUtil.isEmpty(smallImages)) {
            ViewUtil.goneViews(clGiftBag);
            return;
        }
        ViewUtil.showViews(clGiftBag);
        // Every call creates a new adapter and layout manager, so the list is rebuilt from scratch
        // rather than updated in place.
        HomeGiftBagAdapter adapter = new HomeGiftBagAdapter();
        adapter.setList(smallImages);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvHomeGiftBag.setLayoutManager(manager);
        rvHomeGiftBag.setAdapter(adapter);
    }

}
