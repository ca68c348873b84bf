/*
 * Puts an XBanner into a plain Activity and gives it two BannerStringBean items. Through the
 * banner's loader and click callbacks, it checks that each item's URL is loaded in order and that
 * a tap on the first page reports that same bean.
 */
package com.prirevo.app.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.stx.xhb.androidx.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A banner of BannerStringBean items shows one page per cover image and reports the tapped item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerStringBeanTest {

    @Test
    public void bannerLoadsEachCoverAndReportsTheClickedItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XBanner banner = new XBanner(activity);
        activity.setContentView(banner, new ViewGroup.LayoutParams(400, 200));
        List<Object> loadedUrls = new ArrayList<>();
        // The loader only records the URL of each model it is handed, so loadedUrls shows which
        // items were loaded and in what order.
        banner.loadImage((xBanner, model, view, position) -> loadedUrls.add(((BannerStringBean) model).getXBannerUrl()));
        List<Object> clicked = new ArrayList<>();
        banner.setOnItemClickListener((xBanner, model, view, position) -> clicked.add(model));
        BannerStringBean first = new BannerStringBean("https://img.example/a.png");
        BannerStringBean second = new BannerStringBean("https://img.example/b.png");
        banner.setBannerData(Arrays.asList(first, second));
        // Idling the main looper runs anything the banner posted, so the loader calls are done
        // before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("https://img.example/a.png", "https://img.example/b.png"), loadedUrls);
        banner.getViewPager().getChildAt(0).performClick();
        assertEquals(1, clicked.size());
        // assertSame checks identity: the listener must receive the very bean that was passed in.
        assertSame(first, clicked.get(0));
    }
}
