/*
 * Drives a SwipeRecyclerView of five fixed-height rows with synthetic touch events under
 * Robolectric. A leftward drag on one row must leave that row shifted by the width of its single
 * right-hand menu button. A tap inside the revealed button must then reach the menu click listener
 * with the row's adapter position, and the listener closes the menu again. The menu creator, the
 * click listener, the adapter and an exact layout pass are set up first, so the rows sit at known
 * coordinates before any event arrives. The listener stores its result in a shared field that the
 * assertions read.
 */
package com.prirevo.app.swipe.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The cart and collect lists: swiping a row left reveals "删除", and tapping it reports that row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SwipeRecyclerViewTest {
    private static final int ROW_HEIGHT = 100;
    private static final int MENU_WIDTH = 200;

    /**
     * Null until the menu listener fires; it then holds the adapter position, the menu direction
     * and the button's index within that menu.
     */
    private int[] clicked;

    @Test
    public void tappingTheRevealedMenuReportsTheRowPosition() {
        Context context = RuntimeEnvironment.getApplication();
        final SwipeRecyclerView rv = new SwipeRecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // The single right-hand button is MENU_WIDTH wide and as tall as the row; no left
                // menu is added.
                rightMenu.addMenuItem(new SwipeMenuItem(rv.getContext()).setBackgroundColor(Color.RED)
                        .setText("删除").setTextColor(Color.WHITE).setWidth(MENU_WIDTH)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
        rv.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                clicked = new int[]{adapterPosition, menuBridge.getDirection(), menuBridge.getPosition()};
            }
        });
        rv.setAdapter(new RowAdapter());
        // An exact 1000 x 1000 measure and layout lays the five 100 px rows out at full width, so
        // row 2 spans y 200 to 299.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 1000);

        // 2 * 100 + 50 = 250, the vertical middle of the third child.
        int y = 2 * ROW_HEIGHT + ROW_HEIGHT / 2; // row 2
        long t = SystemClock.uptimeMillis();
        // The drag moves 250 px left in two steps, farther than the 200 px menu, with 10 ms
        // between events; the UP is sent at the last position.
        touch(rv, t, MotionEvent.ACTION_DOWN, 800, y);
        touch(rv, t + 10, MotionEvent.ACTION_MOVE, 700, y);
        touch(rv, t + 20, MotionEvent.ACTION_MOVE, 550, y);
        touch(rv, t + 30, MotionEvent.ACTION_UP, 550, y);
        // Advances the paused main looper's clock by one second, so the posted settle animation
        // frames run before the translation is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The opened row rests at exactly -200 although the drag covered 250 px.
        assertEquals(-MENU_WIDTH, rv.getChildAt(2).getTranslationX(), 0.5f);
        // Opening the menu by swiping must not count as a menu click.
        assertNull(clicked);

        // the revealed button lies in the last MENU_WIDTH pixels of the row
        t = SystemClock.uptimeMillis();
        // A DOWN and UP at the same point, 10 ms apart, is a tap; x 950 falls within 800 to 999.
        touch(rv, t, MotionEvent.ACTION_DOWN, 950, y);
        touch(rv, t + 10, MotionEvent.ACTION_UP, 950, y);
        // Adapter position 2, the right-hand menu, and button index 0 because that menu holds one
        // item.
        assertEquals(2, clicked[0]);
        assertEquals(SwipeRecyclerView.RIGHT_DIRECTION, clicked[1]);
        assertEquals(0, clicked[2]);
        // closeMenu in the listener animates the row back; once the looper has run, its
        // translation is 0 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, rv.getChildAt(2).getTranslationX(), 0.5f);
    }

    /**
     * Down time and event time are both set to time; the event is dispatched synchronously and
     * recycled right after dispatchTouchEvent returns.
     */
    private static void touch(View view, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Five full-width TextView rows, each ROW_HEIGHT tall; the anonymous subclass is needed
     * because RecyclerView.ViewHolder is abstract.
     */
    private static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW_HEIGHT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("商品" + position);
        }

        @Override
        public int getItemCount() {
            return 5;
        }
    }
}
