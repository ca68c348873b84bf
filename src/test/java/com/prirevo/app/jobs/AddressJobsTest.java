/*
 * Drives three of the member's screens from MainActivity after logging in as 1001 and checks each
 * result both on screen and in the backend server's store. Every test opens its screen through
 * PlatformUtil, takes the new activity from AppRun, acts on its views, and then waits for the
 * store and the list to agree. Helpers find rows by their text, search view trees depth-first,
 * pick a region level by level, and fake a left swipe with raw touch events. The tall screen
 * qualifier lets more rows be laid out at once.
 */
package com.prirevo.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.ui.activity.AddOrModifyAddressActivity;
import com.prirevo.app.ui.activity.AddressListActivity;
import com.prirevo.app.ui.activity.MyCollectActivity;
import com.prirevo.app.ui.activity.MyCouponActivity;
import com.prirevo.app.util.PlatformUtil;

import razerdp.basepopup.BasePopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * The member's books from the mine menu (the drawer's entries call PlatformUtil's go…NoAnim with
 * the screen): addresses, coupons, favourites; signed in as user 1001.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class AddressJobsTest {

    private AppRun run;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        run.login("1001");
        main = run.main();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private List<Map<String, Object>> addresses() {
        // Reads the server's own store, so these checks do not depend on what the screen has
        // reloaded.
        return run.server.getStore().where("addresses", "memberId", "1001");
    }

    /** The row of the list whose texts hold the text. */
    private static View row(RecyclerView list, String text) {
        // Only the laid-out children are searched, so a row outside the laid-out area is not
        // found; the AssertionError then lists the texts that were there.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + AppRun.texts(list));
    }

    /**
     * Depth-first search that returns the first view of the type, the view itself included, or
     * null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the names level by level in the region picker's list. */
    private static void pickRegion(View picker, String... names) throws InterruptedException {
        // The same first ListView inside the picker serves every level, so after each click its
        // items must change to the next level.
        ListView levels = find(picker, ListView.class);
        for (String name : names) {
            // Each level's items may arrive after the previous click, so the wait lasts until the
            // name is listed.
            AppRun.await("level holding " + name, () -> levels.getAdapter() != null && indexOf(levels, name) >= 0);
            int index = indexOf(levels, name);
            // The click is made with a null view and the index used as both position and id.
            levels.performItemClick(null, index, index);
            AppRun.idle();
        }
    }

    static int indexOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared through String.valueOf, so they must print as their names; no
            // match gives -1.
            if (name.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void addressesAreAddedWithTheRegionPickerEditedMadeDefaultAndDeleted() throws Exception {
        PlatformUtil.goAddressNoAnim(main);
        AddressListActivity book = AppRun.next(main, AddressListActivity.class);
        RecyclerView list = book.findViewById(R.id.rvAddressList);
        // Member 1001 starts with two addresses, and the later count checks build on that.
        AppRun.await("the member's addresses", () -> list.getChildCount() == 2);

        book.findViewById(R.id.tvAddAddress).performClick();
        AddOrModifyAddressActivity add = AppRun.nextFromApp(AddOrModifyAddressActivity.class);
        ((EditText) add.findViewById(R.id.etAddressConsignee)).setText("小明妈妈");
        ((EditText) add.findViewById(R.id.etAddressPhone)).setText("1380000");
        ((EditText) add.findViewById(R.id.etDetailAddress)).setText("湖滨路 9 号");
        // The first save goes out with a phone that is too short.
        add.findViewById(R.id.tvSaveAddress).performClick();
        ((EditText) add.findViewById(R.id.etAddressPhone)).setText("13900000009");
        // no region (a location known from before fills it in)
        ((TextView) add.findViewById(R.id.tvAddressArea)).setText("");
        add.findViewById(R.id.tvSaveAddress).performClick();
        // Idling lets anything started by the two taps finish before the store is counted.
        AppRun.idle();
        assertEquals("a short phone or no region is refused", 2, addresses().size());

        add.findViewById(R.id.llAddressArea).performClick();
        // The picker popup is read from the activity's private mAddressPickerPopup field, and four
        // levels are picked in turn.
        pickRegion(((BasePopupWindow) field(add, "mAddressPickerPopup")).getContentView(), "浙江省", "杭州市", "西湖区", "北山街道");
        // The picked levels are joined with commas in the area text, and the region is stored in
        // that same form.
        assertEquals("浙江省,杭州市,西湖区,北山街道", AppRun.text(add, R.id.tvAddressArea));
        Thread.sleep(500); // the screen takes a second tap within 500 ms for a double tap
        add.findViewById(R.id.tvSaveAddress).performClick();
        AppRun.await("stored", () -> addresses().size() == 3);
        // The new address is the member's third entry; added is the store's own map, so the await
        // on the edit below sees the server's change.
        Map<String, Object> added = addresses().get(2);
        assertEquals("浙江省,杭州市,西湖区,北山街道", added.get("region"));
        assertEquals("13900000009", added.get("phone"));
        AppRun.await("listed", () -> list.getChildCount() == 3);

        row(list, "小明妈妈").findViewById(R.id.tvModifyAddress).performClick();
        AddOrModifyAddressActivity edit = AppRun.nextFromApp(AddOrModifyAddressActivity.class);
        assertEquals("湖滨路 9 号", ((EditText) edit.findViewById(R.id.etDetailAddress)).getText().toString());
        ((EditText) edit.findViewById(R.id.etDetailAddress)).setText("湖滨路 10 号");
        edit.findViewById(R.id.tvSaveAddress).performClick();
        AppRun.await("edit stored", () -> "湖滨路 10 号".equals(added.get("address")));

        // This tap opens a confirm dialog; its sure button makes this address the default and
        // clears the flag on address 701.
        row(list, "小明妈妈").findViewById(R.id.tvCheckText).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_sure).performClick();
        AppRun.await("the one default", () -> "1".equals(String.valueOf(added.get("defaultFlag")))
                && "0".equals(String.valueOf(run.server.getStore().byId("addresses", "701").get("defaultFlag"))));

        // the list reloads after the change; its rows are bound anew
        AppRun.await("the list reloaded", () -> AppRun.texts(list).contains("小明公司") && !book.isFinishing());
        // Fifty short idle-and-sleep rounds let the reload settle before a row is tapped.
        for (int i = 0; i < 50; i++) {
            AppRun.idle();
            Thread.sleep(10);
        }
        // Deleting address 702 also goes through a confirm dialog, after which the list drops back
        // to two rows.
        row(list, "小明公司").findViewById(R.id.tvDeleteAddress).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_sure).performClick();
        AppRun.await("deleted", () -> run.server.getStore().byId("addresses", "702") == null);
        AppRun.await("the list follows", () -> list.getChildCount() == 2);
    }

    @Test
    public void aPastedAddressIsRecognisedIntoTheForm() throws Exception {
        PlatformUtil.goAddressNoAnim(main);
        AddressListActivity book = AppRun.next(main, AddressListActivity.class);
        book.findViewById(R.id.tvAddAddress).performClick();
        AddOrModifyAddressActivity add = AppRun.nextFromApp(AddOrModifyAddressActivity.class);
        ((EditText) add.findViewById(R.id.etAddressPaste)).setText("小明妈妈 13900000009 浙江省杭州市西湖区北山街道湖滨路 9 号");
        add.findViewById(R.id.tvRecognitionAddress).performClick();
        AppRun.await("the phone recognised", () -> "13900000009".equals(AppRun.text(add, R.id.etAddressPhone)));
        assertEquals("小明妈妈", AppRun.text(add, R.id.etAddressConsignee));
        assertEquals("湖滨路 9 号", AppRun.text(add, R.id.etDetailAddress));
        // The region is awaited on its own, since it may fill in later than the other fields; it
        // takes the same comma-joined form as a picked region.
        AppRun.await("the region matched", () -> "浙江省,杭州市,西湖区,北山街道".equals(AppRun.text(add, R.id.tvAddressArea)));
    }

    private static RecyclerView shownList(View view, int id) {
        // Only a shown RecyclerView with the id matches, so when several views share that id, the
        // visible one is taken.
        if (view instanceof RecyclerView && view.isShown() && view.getId() == id) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void couponsAreListedByKindAndSomeGivenToAFriend() throws Exception {
        PlatformUtil.goMyCouponNoAnim(main);
        MyCouponActivity coupons = AppRun.next(main, MyCouponActivity.class);
        View root = coupons.getWindow().getDecorView();
        // The unused kind's list is found by being shown, and it must list a count of two before
        // the test goes on.
        AppRun.await("the unused kind with its count", () -> shownList(root, R.id.rvCouponList) != null
                && AppRun.texts(shownList(root, R.id.rvCouponList)).contains("2张"));
        RecyclerView unused = shownList(root, R.id.rvCouponList);
        assertEquals(1, unused.getChildCount());

        unused.getChildAt(0).performClick();
        Dialog give = ShadowDialog.getLatestDialog();
        ((EditText) give.findViewById(R.id.etCouponNum)).setText("0");
        give.findViewById(R.id.btn_selectPositive).performClick();
        AppRun.idle();
        assertTrue("none given for a count of 0", run.server.getStore().all("couponShares").isEmpty());

        Thread.sleep(300); // the dialog takes a second tap within 300 ms for a double tap
        ((EditText) give.findViewById(R.id.etCouponNum)).setText("1");
        give.findViewById(R.id.btn_selectPositive).performClick();
        AppRun.await("one set aside for the friend", () -> run.server.getStore().all("couponShares").size() == 1);
        // Exactly one coupon in the store now has usedStatus "3".
        assertEquals(1, run.server.getStore().where("coupons", "usedStatus", "3").size());
        // A new dialog that replaces give marks the step after the share.
        AppRun.await("the share card offered", () -> ShadowDialog.getLatestDialog() != give);
        // The row's count drops from two to one.
        AppRun.await("the count follows", () -> AppRun.texts(unused).contains("1张"));
    }

    /** Swipes the row of the list to the left, then taps the delete button it reveals at its right end. */
    static void swipeAndDelete(RecyclerView list, View row) {
        // The swipe runs along the row's vertical centre from 90% to 20% of the list width, for
        // example from 900 to 200 on a 1000-pixel list, with one move at 70% in between.
        float y = row.getTop() + row.getHeight() / 2f;
        int width = list.getWidth();
        touch(list, MotionEvent.ACTION_DOWN, width * 0.9f, y);
        touch(list, MotionEvent.ACTION_MOVE, width * 0.7f, y);
        touch(list, MotionEvent.ACTION_MOVE, width * 0.2f, y);
        touch(list, MotionEvent.ACTION_UP, width * 0.2f, y);
        // Idling one second lets the swipe settle before the delete button is tapped 5 pixels
        // inside the list's right edge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(list, MotionEvent.ACTION_DOWN, width - 5, y);
        touch(list, MotionEvent.ACTION_UP, width - 5, y);
    }

    private static void touch(View view, int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        // Each event uses the current uptime as both its down time and its event time, and it is
        // recycled after dispatch as MotionEvent.obtain expects.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void favouritesAreListedAndOneIsRemovedWithItsSwipeButton() throws Exception {
        PlatformUtil.goMyCollectNoAnim(main);
        MyCollectActivity favourites = AppRun.next(main, MyCollectActivity.class);
        RecyclerView list = favourites.findViewById(R.id.rvCollectList);
        AppRun.await("the member's favourites", () -> AppRun.texts(list).containsAll(List.of("手工牛肉干 200g", "香薰蜡烛")));

        // swipe the row holding the candles to the left, then tap the delete button it reveals
        swipeAndDelete(list, row(list, "香薰蜡烛"));
        // One favourite remains for the member, and it must be product 507.
        AppRun.await("removed in the store", () -> run.server.getStore().where("collects", "memberId", "1001").size() == 1);
        assertEquals("507", run.server.getStore().where("collects", "memberId", "1001").get(0).get("productId"));
        AppRun.await("the list follows", () -> !AppRun.texts(list).contains("香薰蜡烛") && AppRun.texts(list).contains("手工牛肉干 200g"));
    }

    /** A field of a screen, e.g. a popup it holds. */
    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so the field must be declared
        // there and not in a superclass.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
