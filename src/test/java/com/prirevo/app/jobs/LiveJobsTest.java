package com.prirevo.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.AppRun;
import com.prirevo.app.MainActivity;
import com.prirevo.app.R;
import com.prirevo.app.ui.activity.LiveIndexActivity;
import com.prirevo.app.ui.fragment.LiveAttentionFragment;
import com.prirevo.app.ui.fragment.LiveFeaturedFragment;
import com.prirevo.app.ui.fragment.LivePrdListFragment;
import com.prirevo.app.ui.fragment.LiveShortVideoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class LiveJobsTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Clicks the clickable view that shows the text (or holds a view that does). */
    static boolean click(View root, String text) {
        View found = find(root, text);
        while (found != null && !found.hasOnClickListeners()) {
            found = found.getParent() instanceof View ? (View) found.getParent() : null;
        }
        if (found == null) {
            return false;
        }
        found.performClick();
        AppRun.idle();
        return true;
    }

    static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private LiveIndexActivity liveIndex() throws Exception {
        MainActivity main = run.main();
        run.login("1001");
        View home = main.getWindow().getDecorView();
        AppRun.await("home icon grid shows the live icon", () -> find(home, "直播") != null);
        click(home, "直播");
        return AppRun.nextFromApp(LiveIndexActivity.class);
    }

    /** The texts the live index page of that fragment class shows, then those of all its list rows. */
    private static List<String> pageTexts(LiveIndexActivity live, Class<?> page) {
        for (Fragment fragment : live.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.getView() != null) {
                List<String> texts = AppRun.texts(fragment.getView());
                texts.addAll(rowTexts(fragment.getView()));
                return texts;
            }
        }
        return new ArrayList<>();
    }

    /** The texts of all rows of the shown lists under the root, each row bound afresh (rows off screen too). */
    @SuppressWarnings("unchecked")
    static List<String> rowTexts(View root) {
        List<String> texts = new ArrayList<>();
        if (!root.isShown()) {
            return texts;
        }
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = ((RecyclerView) root).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) root, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                collect(holder.itemView, texts);
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(rowTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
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

    @Test
    public void browseLiveShowsFeaturedFollowingGoodsAndShortVideos() throws Exception {
        LiveIndexActivity live = liveIndex();
        AppRun.await("featured: rooms on air or announced, then playbacks", () -> pageTexts(live, LiveFeaturedFragment.class)
                .containsAll(List.of("小明的好物直播间", "小红美妆课堂", "老王的茶叶预告", "小红上周的直播回放")));
        List<String> featured = pageTexts(live, LiveFeaturedFragment.class);
        assertTrue("playback after the rooms", featured.indexOf("小红上周的直播回放") > featured.indexOf("老王的茶叶预告"));
        assertTrue("likes from the store", featured.contains("560"));

        live.findViewById(R.id.ltbGz).performClick();
        AppRun.await("following: the room of the followed anchor", () -> pageTexts(live, LiveAttentionFragment.class).contains("冬季护肤"));

        live.findViewById(R.id.ltbPrdList).performClick();
        AppRun.await("live goods: the live category's goods", () -> pageTexts(live, LivePrdListFragment.class).contains("直播间专享 蜂蜜 500g"));

        live.findViewById(R.id.ltbShortVideo).performClick();
        AppRun.await("short videos", () -> pageTexts(live, LiveShortVideoFragment.class).containsAll(List.of("坚果开箱", "面膜测评", "牛肉干做法")));
    }
}
