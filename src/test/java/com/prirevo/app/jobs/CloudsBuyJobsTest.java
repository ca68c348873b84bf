package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.ui.activity2.CloudsBuyCenterActivity;
import com.prirevo.app.ui.activity2.CloudsBuyZhhzDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The cloud-buy ("云吉购") centre jobs (issue 16, job 61) from MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudsBuyJobsTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.login("1001");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void centreShowsTheWalletsAndTransfersPointsToAnotherAccount() throws Exception {
        MainActivity main = run.main();
        AppRun.tab(main, R.id.btnTabMine);
        main.findViewById(R.id.tvCloudsBuy).performClick();
        CloudsBuyCenterActivity centre = AppRun.nextFromApp(CloudsBuyCenterActivity.class);
        AppRun.await("the three wallets", () -> AppRun.text(centre, R.id.tvXfq).equals("500.00")
                && AppRun.text(centre, R.id.tvThq).equals("200.00") && AppRun.text(centre, R.id.tvDhq).equals("100.00"));
        assertEquals("YJG1001", AppRun.text(centre, R.id.tvUserAccount));

        CloudsBuyZhhzDetailActivity.start(centre);
        CloudsBuyZhhzDetailActivity transfer = AppRun.next(centre, CloudsBuyZhhzDetailActivity.class);
        AppRun.await("the points balance", () -> AppRun.text(transfer, R.id.tvAmount).equals("500.00"));
        transfer.findViewById(R.id.tvZhhz).performClick();
        AppRun.idle();
        assertEquals("请输入接收会员编号", ShadowToast.getTextOfLatestToast());
        EditText account = transfer.findViewById(R.id.etAccount);
        account.requestFocus();
        account.setText("YJG1002");
        ((EditText) transfer.findViewById(R.id.etTransferAmount)).requestFocus();
        AppRun.await("the receiver's nickname", () -> AppRun.text(transfer, R.id.tvNickName).equals("小红"));
        ((EditText) transfer.findViewById(R.id.etTransferAmount)).setText("120");
        ((EditText) transfer.findViewById(R.id.etPwd)).setText("123456");
        Thread.sleep(320);
        transfer.findViewById(R.id.tvZhhz).performClick();
        AppRun.await("points moved", () -> AppRun.text(transfer, R.id.tvAmount).equals("380.00"));
        assertEquals(120.0, (Double) run.user("1002").get("yjgPoints"), 0.001);
    }
}
