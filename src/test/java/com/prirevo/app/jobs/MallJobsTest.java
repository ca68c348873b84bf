package com.prirevo.app.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.ui.activity.DyIndexActivity;
import com.prirevo.app.ui.activity.JdIndexActivity;
import com.prirevo.app.ui.activity.PddIndexActivity;
import com.prirevo.app.ui.activity.TaoBaoIndexActivity;
import com.prirevo.app.ui.activity.WphIndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The partner-platform malls opened from the home icons (issue 12, jobs 10-14). */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    private AppRun run;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        HomeJobsTest.freshTest();
        run.login("1001");
        main = run.main();
        AppRun.await("home icons", () -> HomeJobsTest.textView(main.getWindow().getDecorView(), "淘宝") != null);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Opens the mall behind the home icon. */
    private <T extends Activity> T open(String icon, Class<T> mall) throws InterruptedException {
        HomeJobsTest.click(main.getWindow().getDecorView(), icon);
        return AppRun.nextFromApp(mall);
    }

    /** Items of the shown list with the id. */
    static int shownList(Activity activity, int id) {
        for (RecyclerView list : HomeJobsTest.find(activity.getWindow().getDecorView(), RecyclerView.class)) {
            if (list.getId() == id && list.isShown() && list.getAdapter() != null) {
                return list.getAdapter().getItemCount();
            }
        }
        return -1;
    }

    /** The goods of the platform in the category (all its goods for a blank one). */
    private int goods(String platform, String categoryId) {
        return run.server.getStore().where("platformGoods", row -> platform.equals(row.get("platform"))
                && (categoryId.isEmpty() || categoryId.equals(String.valueOf(row.get("categoryId"))))).size();
    }

    /** The mall's first tab lists the goods of its category; the second tab those of the next one. */
    private void assertTabs(Activity mall, int listId, int first, int second) throws InterruptedException {
        AppRun.await("first tab's goods", () -> shownList(mall, listId) == first);
        if (second >= 0) {
            ViewPager pager = HomeJobsTest.find(mall.getWindow().getDecorView(), ViewPager.class).get(0);
            pager.setCurrentItem(1);
            AppRun.await("second tab's goods", () -> shownList(mall, listId) == second);
        }
    }

    @Test
    public void taobaoMallListsTheMaterialGoods() throws Exception {
        TaoBaoIndexActivity mall = open("淘宝", TaoBaoIndexActivity.class);
        assertTabs(mall, R.id.rvTaoBaoIndexList, goods("TB", ""), -1);
        assertTrue(AppRun.texts(mall.getWindow().getDecorView()).stream().anyMatch(text -> text.contains("淘宝 蓝牙耳机")));
    }

    @Test
    public void jdMallListsEachCategorysGoods() throws Exception {
        JdIndexActivity mall = open("京东", JdIndexActivity.class);
        assertTrue(AppRun.texts(mall.getWindow().getDecorView()).containsAll(List.of("热销", "生活")));
        assertTabs(mall, R.id.rvJdIndexList, goods("JD", "1"), goods("JD", "2"));
    }

    @Test
    public void pddMallListsEachCategorysGoods() throws Exception {
        assertTabs(open("拼多多", PddIndexActivity.class), R.id.rvPddIndexList, goods("PDD", "1"), goods("PDD", "2"));
    }

    @Test
    public void vipshopMallListsItsGoods() throws Exception {
        WphIndexActivity mall = open("唯品会", WphIndexActivity.class);
        assertTabs(mall, R.id.rvWphIndexList, goods("WPH", ""), -1);
        assertTrue(AppRun.texts(mall.getWindow().getDecorView()).stream().anyMatch(text -> text.contains("唯品会 运动鞋")));
    }

    @Test
    public void douyinMallListsEachCategorysGoods() throws Exception {
        assertTabs(open("抖音", DyIndexActivity.class), R.id.rvDyGoods, goods("DY", "1"), goods("DY", "2"));
    }
}
