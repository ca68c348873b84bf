/*
 * Checks MainActivity's tab gating from end to end. Before login, pressing a gated tab leaves the
 * home fragment shown; after logging in as 1001, every tab shows its own fragment, and the mine
 * tab shows the member's name. AppRun starts a fresh backend and app before each test and stops
 * them after it.
 */
package com.prirevo.app;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.prirevo.app.ui2.fragment2.CartFragment2;
import com.prirevo.app.ui2.fragment2.HomeFragment2;
import com.prirevo.app.ui2.fragment2.JsqFragment2;
import com.prirevo.app.ui2.fragment2.MineFragment2;
import com.prirevo.app.ui2.fragment2.PromotionFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The tab fragment MainActivity shows now. */
    private static Fragment shown(MainActivity main) {
        // Returns the first visible fragment in the manager's list, or null when none is visible,
        // so an instanceof check on the result fails instead of throwing.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void mainActivityShowsTheHomeFeedAndEachTabOpensAfterLogin() throws Exception {
        MainActivity main = run.main();
        // The wait ends only when a product name served by the backend appears in the window's
        // texts.
        AppRun.await("home feed filled from the stand-in", () -> AppRun.texts(main.getWindow().getDecorView()).contains("坚果礼盒 750g"));
        assertTrue(shown(main) instanceof HomeFragment2);
        AppRun.tab(main, R.id.btnTabCart);
        assertTrue("a gated tab stays shut before login", shown(main) instanceof HomeFragment2);

        run.login("1001");
        // fragments and tabs are parallel: tapping tabs[i] must show an instance of fragments[i],
        // and the loop ends back on home.
        Class<?>[] fragments = {JsqFragment2.class, CartFragment2.class, PromotionFragment2.class, MineFragment2.class, HomeFragment2.class};
        int[] tabs = {R.id.btnTabJsq, R.id.btnTabCart, R.id.btnTabPromotion, R.id.btnTabMine, R.id.btnTabHome};
        for (int i = 0; i < tabs.length; i++) {
            AppRun.tab(main, tabs[i]);
            assertTrue(fragments[i].getSimpleName(), fragments[i].isInstance(shown(main)));
        }
        AppRun.tab(main, R.id.btnTabMine);
        AppRun.await("mine shows the member", () -> AppRun.texts(main.getWindow().getDecorView()).contains("小明"));
    }
}
