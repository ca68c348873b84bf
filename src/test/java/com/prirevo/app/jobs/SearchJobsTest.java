/*
 * Walks the search flow from the home search bar to the results screen, whose ViewPager holds one
 * SearchPrdListFragment per platform. Two helpers read each tab's state from its views. tabs
 * collects the fragments, and shown turns a tab into an item count, 0 for a visible empty view or
 * -1 while undecided. The test selects each page, waits for a definite count and compares it with
 * the expected numbers. It then searches a new keyword on the results screen, and finally taps a
 * hot word on the search screen, which is still open.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.home.SearchActivity;
import com.prirevo.app.ui.activity.SearchPrdListActivity;
import com.prirevo.app.ui.fragment.SearchPrdListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Searching goods across the self-run shop and the partner platforms. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        HomeJobsTest.freshTest();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The search tabs in their order on screen. */
    static List<SearchPrdListFragment> tabs(SearchPrdListActivity list) {
        // Relies on the fragment manager listing pages in the order they were added, so index i is
        // taken to be pager page i. Pages the pager has not created yet are missing from the list.
        List<SearchPrdListFragment> tabs = new ArrayList<>();
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchPrdListFragment) {
                tabs.add((SearchPrdListFragment) fragment);
            }
        }
        return tabs;
    }

    /** Items the tab lists, or -1 while it has neither a list nor its empty view. */
    static int shown(SearchPrdListFragment tab) {
        View root = tab.getView();
        // A fragment whose view has not been created, or has been destroyed, counts as undecided.
        if (root == null) {
            return -1;
        }
        // The empty view is checked before the list: when it is visible, the search finished with
        // no match.
        if (root.findViewById(R.id.llEmptySearchPrd).getVisibility() == View.VISIBLE) {
            return 0;
        }
        RecyclerView list = root.findViewById(R.id.rvPrdSearchList);
        // A list with no adapter or no items is still loading, so it gives -1; with 3 rows the
        // result is 3.
        return list.getAdapter() == null || list.getAdapter().getItemCount() == 0 ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void searchFromHomeListsEachPlatformsMatchesForTheKeyword() throws Exception {
        run.login("1001");
        MainActivity main = run.main();
        main.findViewById(R.id.llSearchView).performClick();
        SearchActivity search = AppRun.nextFromApp(SearchActivity.class);
        AppRun.await("hot words", () -> AppRun.texts(search.findViewById(R.id.flowHotSearch)).contains("面膜"));
        ((EditText) search.findViewById(R.id.etSearch)).setText("面");
        search.findViewById(R.id.tvSearchBtn).performClick();
        SearchPrdListActivity list = AppRun.nextFromApp(SearchPrdListActivity.class);
        ViewPager pager = list.findViewById(R.id.vpSearchPrdList);
        int[] expected = {0, 1, 0, 0, 0, 1}; // 京东, 自营 (补水面膜), 拼多多, 唯品会, 淘宝, 抖音 (洗面奶)
        for (int i = 0; i < expected.length; i++) {
            // Selecting the page and idling lets the pager create its fragment and start its
            // search before the tab is read.
            pager.setCurrentItem(i);
            AppRun.idle();
            SearchPrdListFragment tab = tabs(list).get(i);
            // Waits for a definite count so the assert never sees -1.
            AppRun.await("tab " + i, () -> shown(tab) >= 0);
            assertEquals("tab " + i, expected[i], shown(tab));
        }

        // a new keyword on the results screen: an empty tab searches it when shown
        ((EditText) list.findViewById(R.id.etSearch)).setText("淘宝");
        list.findViewById(R.id.tvSearchBtn).performClick();
        // Page 4 is the fifth tab, counted as in expected above.
        pager.setCurrentItem(4);
        // The expected count is the number of store goods with platform TB whose title contains
        // the new keyword, so it follows the store's data.
        AppRun.await("taobao tab", () -> shown(tabs(list).get(4)) == run.server.getStore().where("platformGoods",
                row -> "TB".equals(row.get("platform")) && String.valueOf(row.get("title")).contains("淘宝")).size());

        // a hot word searches at once
        HomeJobsTest.click(search.findViewById(R.id.flowHotSearch), "坚果");
        // The new results screen receives the tapped word as its key_search_keyword extra.
        assertEquals("坚果", AppRun.nextFromApp(SearchPrdListActivity.class).getIntent().getStringExtra("key_search_keyword"));
    }
}
