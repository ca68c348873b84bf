/*
 * Base class for the level-by-level address pickers: subclasses supply the number of levels, the
 * names at a level given the picks above it, and the result and cancel actions. The selected array
 * holds one index per level; picking an item clears all deeper levels and then either shows the
 * next level or finishes. Every redraw of the list and the tab row asks the subclass for names
 * again, so nothing is cached and names always follow the current picks. Nothing is shown until
 * reset is called.
 */
package com.calrolix.aljs.res.addresspicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 逐级选择地址的面板：顶部“取消 / 确定”，下面一排已选的各级名字（点击回到那一级），再下面是当前一级的列表。
 * 点列表里的一项就选中它并进入下一级；最后一级（或没有下一级）选完即完成
 */
abstract class AddressPickerLayout extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#FF3400");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final LinearLayout tabLayout;
    private final ListView listView;
    private final ArrayAdapter<String> listAdapter;
    /**
     * Index picked at each level, -1 where nothing is picked yet.
     */
    private int[] selected;
    /**
     * The level whose list is on screen, so a list tap knows which level it picks at.
     */
    private int currentLevel;

    AddressPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(HORIZONTAL);
        TextView cancel = textView(context, "取消", COLOR_NORMAL);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
        TextView title = textView(context, "选择地区", COLOR_NORMAL);
        title.setGravity(Gravity.CENTER);
        TextView ok = textView(context, "确定", COLOR_SELECTED);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on confirm are ignored until the picks are complete, so a partial selection
                // never reaches the subclass.
                if (isComplete()) {
                    onPicked();
                }
            }
        });
        topBar.addView(cancel);
        topBar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(ok);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        listView = new ListView(context);
        // The adapter owns a mutable list, so showLevel can clear and refill it in place.
        listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(currentLevel, position);
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // levelCount runs here, inside the superclass constructor and before subclass fields are
        // initialized, so implementations must return a value that does not depend on those
        // fields.
        selected = new int[levelCount()];
        Arrays.fill(selected, -1);
    }

    /**
     * 级数
     */
    abstract int levelCount();

    /**
     * level 这一级可选的名字；picked 为上面各级已选的下标（只读前 level 个）
     */
    abstract List<String> namesAt(int level, int[] picked);

    /**
     * 选完，picked 为各级选中的下标；没有下一级的级别为 -1
     */
    abstract void onPicked(int[] picked);

    /**
     * Called when Cancel is tapped; the picks are left as they are.
     */
    abstract void onCancel();

    /**
     * 新数据：清空已选，回到第一级
     */
    void reset() {
        selected = new int[levelCount()];
        Arrays.fill(selected, -1);
        // Showing level 0 fills the first list and leaves a single placeholder tab.
        showLevel(0);
    }

    /**
     * 在 level 这一级选中第 index 项：更深的级别清空；有下一级时进入下一级，否则完成
     */
    void pick(int level, int index) {
        // The caller passes a level below levelCount and an index within that level's list;
        // neither is checked here.
        selected[level] = index;
        for (int deeper = level + 1; deeper < selected.length; deeper++) {
            selected[deeper] = -1;
        }
        // The next level is entered only if it has names; e.g. in the four-level picker, picking a
        // county with no streets finishes at level 2 and leaves level 3 at -1.
        if (level + 1 < levelCount() && !namesAt(level + 1, selected).isEmpty()) {
            showLevel(level + 1);
        } else {
            // The current level is redrawn so its tab shows the newly picked name before the
            // result is delivered.
            showLevel(level);
            onPicked();
        }
    }

    private void onPicked() {
        // A copy is passed so the subclass cannot change the picker's own picks.
        onPicked(selected.clone());
    }

    /**
     * 每一级都已选，或选到了某一级且它没有下一级
     */
    private boolean isComplete() {
        for (int level = 0; level < selected.length; level++) {
            if (selected[level] < 0) {
                // The first unpicked level counts as complete only if it is not level 0 and has no
                // names; e.g. picks {3, 5, -1} with an empty county list pass, while a -1 at level
                // 0 never does.
                return level > 0 && namesAt(level, selected).isEmpty();
            }
        }
        // Every level has a pick.
        return true;
    }

    private void showLevel(int level) {
        currentLevel = level;
        listAdapter.clear();
        listAdapter.addAll(namesAt(level, selected));
        listAdapter.notifyDataSetChanged();
        tabLayout.removeAllViews();
        // One tab per level from 0 up to the shown level; the shown one is highlighted, and
        // tapping any tab jumps back to its level without clearing picks.
        for (int tab = 0; tab <= level; tab++) {
            final int tabLevel = tab;
            List<String> names = namesAt(tab, selected);
            // A missing or out-of-range pick shows the placeholder instead of throwing.
            String text = selected[tab] >= 0 && selected[tab] < names.size() ? names.get(selected[tab]) : "请选择";
            TextView tabView = textView(getContext(), text, tab == level ? COLOR_SELECTED : COLOR_NORMAL);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(tabLevel);
                }
            });
            tabLayout.addView(tabView);
        }
    }

    private static TextView textView(Context context, String text, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 12 dp of padding converted to pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }
}
