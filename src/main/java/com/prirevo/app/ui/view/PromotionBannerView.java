/*
 * Shows promotion banners in an InfiniteSlideView as a horizontal carousel. Each card's rotation,
 * horizontal shift and scale follow its distance from the centre, as reported through
 * SlideViewListener.scroll. setPromotionBanner copies the list, attaches the adapter, layout
 * manager and listener, and jumps to a position near 50000 so the user can scroll both ways. After
 * 100 ms it smooth-scrolls forward to a later position.
 */
package com.prirevo.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.ui.view.slide.InfiniteSlideView;
import com.prirevo.app.ui.view.slide.adpter.PromotionBannerAdapter;
import com.prirevo.app.ui.view.slide.adpter.PromotionBannerBean;
import com.prirevo.app.ui.view.slide.listener.SlideViewListener;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PromotionBannerView extends FrameLayout {

    private InfiniteSlideView promotionSlideView;
    private PromotionBannerAdapter mAdapter;

    public PromotionBannerView(@NonNull Context context) {
        super(context);
        setView(context);
    }

    public PromotionBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }


    private void setView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_promotion_banner, this, false);
        addView(view);
        promotionSlideView = view.findViewById(R.id.promotionSlideView);
    }


    public void setPromotionBanner(List<PromotionBannerBean> list) {
        // The incoming beans are copied into a new ArrayList, so the adapter holds its own list
        // and not the caller's.
        List<PromotionBannerBean> promotionBannerBeans = new ArrayList<>();
        if (ListUtil.isNotEmpty(list)) {
            promotionBannerBeans.addAll(list);
            if (promotionSlideView != null) {
                mAdapter = new PromotionBannerAdapter(promotionBannerBeans);
                promotionSlideView.setAdapter(mAdapter);
                promotionSlideView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                promotionSlideView.setSlideViewListener(new SlideViewListener() {
                    @Override
                    public void scroll(View view, float itemOffset, boolean isScrolling) {
                        // Despite its name, screenHalf holds the full width of the slide view; the
                        // halving happens in the next statement.
                        int screenHalf = promotionSlideView.getWidth();

                        // integer division before widening to float
                        float card_offset = view.getLeft() / 11 - (screenHalf / 2 - view.getWidth() / 2) / 11;

                        // card_offset is how far the card's left edge is from where a centred
                        // card's left edge would be, with each term divided by 11 in integer
                        // arithmetic. For example, with width 1080, a card 300 wide and left 500:
                        // 500/11=45 minus (540-150)/11=35 gives 10, and a centred card gives 0.
                        // The rotation is -card_offset, scaled down by 10% for each unit of
                        // itemOffset.
                        view.setRotationY(-card_offset * (1 - 0.10f * itemOffset));


                        //滚动时加一个平移的位移，让超过中心位置的item不会挡住左面
                        float fl_offset = -card_offset * itemOffset * 2.68f;
                        if (fl_offset > 0 && fl_offset > 390) {  //小于中心点的item,超过中心点的item左边再超过390像素的时候，向左回移15像素
                            fl_offset = fl_offset - 15;
                        } else if (fl_offset < 0 && fl_offset < -300) {
                            fl_offset = fl_offset + 15;
                        }
                        // Worked case: card_offset 10 and itemOffset 1 give fl_offset -26.8. That
                        // lies between -300 and 0, so neither 15-pixel nudge applies.
                        view.setTranslationX(fl_offset);


                        //滚动时加一个缩放的变化
                        float sca = formatTwoFloat(1 - 0.4f * itemOffset);

                        int i = card_offset > 0 ? 1 : card_offset == 0 ? 0 : -1;
                        // The scale shrinks by 0.4 per unit of itemOffset, rounded to three
                        // decimals, and is applied to both axes. For example, itemOffset 0.5 gives
                        // 0.8.
                        view.setScaleX(sca);
                        view.setScaleY(sca);

                    }
                });
                ViewUtil.showViews(this);
                // 50000 minus 50000 % size is a multiple of size, so subtracting 1 gives a
                // position congruent to size-1. With 3 banners, 50000 % 3 = 2, which gives 49997.
                int start_position = 50000 - 50000 % promotionBannerBeans.size() - 1;
                promotionSlideView.scrollToPosition(start_position);

                final int ss_position;
                // half_count is size/2 rounded up, so 3 gives 2 and 4 gives 2. The target is the
                // start position plus half_count plus one full round of items. With 3 banners that
                // is 49997+2+3 = 50002.
                int half_count = promotionBannerBeans.size() % 2 == 0 ? promotionBannerBeans.size() / 2 : promotionBannerBeans.size() / 2 + 1;
                ss_position = 50000 - 50000 % promotionBannerBeans.size() - 1 + half_count + promotionBannerBeans.size();
                // The smooth scroll is posted with a 100 ms delay, so it runs after the instant
                // scrollToPosition above has been issued.
                promotionSlideView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        promotionSlideView.smoothScrollToPosition(ss_position);
                    }
                }, 100);

            }
        } else {
            ViewUtil.goneViews(this);
        }
    }



    /**
     * 保留小数，四舍五入
     */
    public float formatTwoFloat(float f) {
        // BigDecimal.valueOf throws NumberFormatException for NaN or infinite input. The catch
        // then returns the value unrounded. Otherwise the value is rounded half-up to three
        // places, for example 0.8004 becomes 0.8.
        try {
            BigDecimal decimal = BigDecimal.valueOf(f);
            return decimal.setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Exception e) {
            e.printStackTrace();
            return f;
        }
    }


}
