/*
 * Flattens the icons of every supplied page into one list and regroups them into pages of ten,
 * shown in a horizontally snapping RecyclerView with a page indicator. Each setPagerIcon call
 * builds a new adapter and snap helper. A scroll listener reports the snapped page to the
 * indicator once scrolling stops.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.home.bean.HomeIconPagerBean;
import com.prirevo.app.home.bean.HomePagerIconBean;
import com.prirevo.app.ui.adapter2.HomeIconPagerAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class HomeItemViewIcon extends FrameLayout {
    private RecyclerView rvHomeIcon;
    private FrameLayout flHomeIcon;

    private static String TAG = "HomeItemViewIcon";
    private IndicatorView indicator_view;

    public HomeItemViewIcon(Context context) {
        super(context);
        setView(context);
    }

    private void setView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_home_item_icon, this);

        rvHomeIcon = (RecyclerView) findViewById(R.id.rvHomeIcon);
        flHomeIcon = (FrameLayout) findViewById(R.id.flHomeIcon);
        indicator_view = (IndicatorView) findViewById(R.id.indicator_view);
    }

    /**
     * 首页icon列表
     */
    public void setPagerIcon(List<HomePagerIconBean> homePagerIconBeans) {
        // Null or empty input hides the whole block.
        if(ListUtil.isEmpty(homePagerIconBeans)){
            ViewUtil.goneViews(flHomeIcon);
        }else {
            List<HomeIconInfo> totalList = new ArrayList<>();
            for (int i = 0; i < homePagerIconBeans.size(); i++) {
                List<HomeIconInfo> homeIconPagerBeanList = homePagerIconBeans.get(i).getIndexIcon();
                // A page with a null icon list adds nothing instead of failing.
                if(homeIconPagerBeanList==null){
                    homeIconPagerBeanList=new ArrayList<>();
                }
                totalList.addAll(homeIconPagerBeanList);
            }

            ViewUtil.showViews(flHomeIcon);

            // The page count is a ceiling division. For 23 icons, 23/10 gives 2, plus 1 for the
            // remainder of 3, so 3 pages.
            int pageSize = totalList.size()/10;
            if(totalList.size()%10>0){
                pageSize = pageSize +1;
            }
            List<HomeIconPagerBean> iconList = new ArrayList<>();
            for (int i = 0; i < pageSize; i++) {
                // A new horizontal manager is set on each pass, so the list uses the one from the
                // final pass.
                LinearLayoutManager managerHomeIcon = new LinearLayoutManager(getContext());
                managerHomeIcon.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvHomeIcon.setLayoutManager(managerHomeIcon);

                // Each page takes indexes from i*10 up to min((i+1)*10, size). For 23 icons the
                // last page is subList(20, 23) with three icons; subList returns a view backed by
                // totalList.
                int temp1 = i*10 ;
                int temp2 = (i+1)*10 ;
                temp2 = temp2>totalList.size()?totalList.size():temp2;

                HomeIconPagerBean homeIconPagerBean = new HomeIconPagerBean(totalList.subList(temp1,temp2));
                iconList.add(homeIconPagerBean);
            }

            // Five columns by two rows matches the page size of ten used above.
            int columnsSize = 5;
            int rowSize = 2;
            HomeIconPagerAdapter homeIconPagerAdapter=new HomeIconPagerAdapter(rowSize,columnsSize);
            rvHomeIcon.setAdapter(homeIconPagerAdapter);
            homeIconPagerAdapter.setList(iconList);


            PagerSnapHelper snapHelper = new PagerSnapHelper();
            rvHomeIcon.setOnFlingListener(null);//attachToRecyclerView在已有OnFlingListener时会抛出异常，所以先置空
            snapHelper.attachToRecyclerView(rvHomeIcon);

            rvHomeIcon.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if(newState == RecyclerView.SCROLL_STATE_IDLE){
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            // The snapped view's adapter position is the page index; if no view
                            // snaps, the indicator falls back to page 0.
                            View view = snapHelper.findSnapView(layoutManager);
                            int position = 0;
                            if (view != null) {
                                position = layoutManager.getPosition(view);
                            }
                            indicator_view.onPageSelected(position);
                        }
                    }
                }
            });

            int iconSize = totalList.size();
            // Recomputes, for the indicator, the same ceiling page count as pageSize.
            int pageNum = iconSize/10;
            if(totalList.size()%10!=0){
                pageNum=pageNum+1;
            }
            indicator_view.setSliderColor(0x4D999999,0xFFD7B886)
                    .setSliderWidth(ResourceUtil.getPx(R.dimen.sw_px_7))
                    .setSliderHeight(ResourceUtil.getPx(R.dimen.sw_px_7))
                    .setPageSize(pageNum)
                    .notifyDataChanged();
        }
    }
}
