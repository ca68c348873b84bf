/*
 * Robolectric tests for the message centre. Member 1001 opens the message types from the Mine tab;
 * the types list shows the newest message of each type, and each type's own list shows only its
 * messages, newest first. The tall screen qualifier lays out more rows at once, so row texts can
 * be read without scrolling. Clicks, pauses and row reading go through LiveJobsTest's helpers, and
 * each test starts and stops its own AppRun.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.ui.activity.MessageCommissionListActivity;
import com.prirevo.app.ui.activity.MessageListActivity;
import com.prirevo.app.ui.activity.MessageTypeListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MessageJobsTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void messagesShowTheNewestOfEachTypeAndEachTypeListsItsOwn() throws Exception {
        View root = openMessageTypes();
        // The commission shown on the types list must be member 1001's own, one per type.
        AppRun.await("the newest message of each type, the member's own commission", () -> AppRun.texts(root)
                .containsAll(List.of("欢迎来到商城", "全场包邮", "蜂蜜直播间专享价 49 元", "您有一笔佣金 12.80 元到账")));

        LiveJobsTest.click(root, "系统通知");
        MessageListActivity system = AppRun.nextFromApp(MessageListActivity.class);
        AppRun.await("the system messages", () -> LiveJobsTest.rowTexts(system.getWindow().getDecorView()).contains("欢迎来到商城"));
        // A message of another type must not appear in the system list.
        assertFalse(LiveJobsTest.rowTexts(system.getWindow().getDecorView()).contains("全场包邮"));

        LiveJobsTest.later();
        LiveJobsTest.click(root, "佣金通知");
        MessageCommissionListActivity commission = AppRun.nextFromApp(MessageCommissionListActivity.class);
        AppRun.await("the member's commissions", () -> String.join("|", LiveJobsTest.rowTexts(commission.getWindow().getDecorView()))
                .contains("12.80"));
        List<String> rows = LiveJobsTest.rowTexts(commission.getWindow().getDecorView());
        assertTrue(String.join("|", rows).contains("6.99"));
        // The 3.00 commission belongs to another member, so the list must leave it out.
        assertFalse("another member's commission", String.join("|", rows).contains("3.00"));
    }

    @Test
    public void aMessageStoredLaterWithAnOlderTimeIsNeitherTheNewestNorListedFirst() throws Exception {
        // A system message with no member is inserted after the seed but with an older createdAt,
        // so order must follow the time and not the order of insertion.
        run.server.getStore().insert("messages", new HashMap<>(Map.of("type", "systemNotification", "typeName", "系统消息",
                "title", "旧通知", "content", "上周的系统通知", "createdAt", "2026-12-01 09:00:00", "memberId", "")));
        View root = openMessageTypes();
        AppRun.await("the newest system message by time", () -> AppRun.texts(root).contains("欢迎来到商城"));
        assertFalse(AppRun.texts(root).contains("上周的系统通知"));

        LiveJobsTest.click(root, "系统通知");
        MessageListActivity system = AppRun.nextFromApp(MessageListActivity.class);
        AppRun.await("both system messages", () -> LiveJobsTest.rowTexts(system.getWindow().getDecorView()).contains("上周的系统通知"));
        List<String> rows = LiveJobsTest.rowTexts(system.getWindow().getDecorView());
        // indexOf gives -1 for a missing row, which is why both rows are awaited before the order
        // is compared.
        assertTrue("newest first", rows.indexOf("欢迎来到商城") < rows.indexOf("上周的系统通知"));
    }

    /** Logs in as member 1001 and opens the message types from the Mine tab's message icon. */
    private View openMessageTypes() throws Exception {
        MainActivity main = run.main();
        run.login("1001");
        AppRun.tab(main, R.id.btnTabMine);
        main.findViewById(R.id.ivPcMessage).performClick();
        return AppRun.nextFromApp(MessageTypeListActivity.class).getWindow().getDecorView();
    }
}
