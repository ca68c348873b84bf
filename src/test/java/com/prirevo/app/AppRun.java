package com.prirevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.livelib.live.login.TCUserMgr;
import com.prirevo.app.ui.activity.UserPwdLoginActivity;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.server.BackendServer;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.schedulers.Schedulers;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as a user would under Robolectric: the backend stand-in on this machine, the
 * api.host setting pointing at it, MainActivity launched (behind the launcher's genuine-app check),
 * a login through the app's own password screen, and the screens the app starts followed on.
 */
public class AppRun {

    public final BackendServer server;

    private AppRun(BackendServer server) {
        this.server = server;
    }

    /** Starts the backend stand-in on a free port and points the app's hosts at it; nobody is logged in. */
    public static AppRun start() throws IOException {
        TCUserMgr.getInstance().logout();
        // Robolectric makes a new Application for every test, as a new process would, but keeps the
        // statics: ARouter's context of its first init, the event bus with the earlier tests' screens,
        // and the last tap that ButtonUtil drops a quick second tap against
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field lastClick = ButtonUtil.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        BackendServer server = new BackendServer().start(0);
        System.setProperty("api.host", server.getUrl());
        return new AppRun(server);
    }

    /** Lets the answers still on their way reach their screens within this test, then stops. */
    public void stop() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        idle();
        // the timers and requests this test's screens left running end with it, as with their process
        Schedulers.shutdown();
        Schedulers.start();
        TCUserMgr.getInstance().logout();
        System.clearProperty("api.host");
        server.stop();
    }

    /** The seeded user's row. */
    public Map<String, Object> user(String id) {
        return server.getStore().byId("users", id);
    }

    /** Logs the seeded user in through the app's own password login screen. */
    public void login(String userId) throws InterruptedException {
        Map<String, Object> user = user(userId);
        UserPwdLoginActivity login = Robolectric.buildActivity(UserPwdLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(String.valueOf(user.get("phone")));
        ((EditText) login.findViewById(R.id.etUserPwd)).setText(String.valueOf(user.get("password")));
        login.findViewById(R.id.flUserPwdLogin).performClick();
        await("logged in as " + userId, () -> userId.equals(TCUserMgr.getInstance().getUserId()));
    }

    /** Launches MainActivity as the launcher would after its checks. */
    public MainActivity main() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Taps a tab button at the foot of MainActivity. */
    public static void tab(MainActivity main, int buttonId) {
        main.findViewById(buttonId).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (the stand-in answers on its own threads). */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(5);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen the activity started last, built from that intent and set up. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        await(type.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    /** The screen started from the application context (ARouter, PlatformUtil), built and set up. */
    public static <T extends Activity> T nextFromApp(Class<T> type) throws InterruptedException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        await(type.getSimpleName() + " started", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    /** The texts shown under the root, in order, the visible ones only. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The item counts of the lists shown under the root. */
    public static List<Integer> listSizes(View root) {
        List<Integer> sizes = new ArrayList<>();
        collectLists(root, sizes);
        return sizes;
    }

    private static void collectLists(View view, List<Integer> sizes) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            sizes.add(((RecyclerView) view).getAdapter().getItemCount());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), sizes);
            }
        }
    }
}
