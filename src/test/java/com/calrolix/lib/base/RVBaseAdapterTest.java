/*
 * Checks under Robolectric how BaseRVAdapter reports additions once it already holds items. Two
 * items are seeded before an observer is registered. Then addAll adds three items and add adds
 * one. Each addition must be reported as one range insertion starting at the old end, and no
 * change event may be reported, because the recorded list must match exactly.
 */
package com.calrolix.lib.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.viewholder.NoMoreDataViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RVBaseAdapterTest {

    @Test
    public void itemsAddedToAFilledListAreReportedAsInsertedAtTheEnd() {
        BaseRVAdapter adapter = new BaseRVAdapter();
        // Seeded before the observer exists, so this first addition is not recorded.
        adapter.addAll(Arrays.asList(new NoMoreDataViewHolder(), new NoMoreDataViewHolder()));
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                events.add("inserted " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                events.add("changed " + positionStart + "+" + itemCount);
            }
        });
        adapter.addAll(Arrays.asList(new NoMoreDataViewHolder(), new NoMoreDataViewHolder(), new NoMoreDataViewHolder()));
        adapter.add(new NoMoreDataViewHolder());
        // 2+3 is the old size 2 plus three new items; 5+1 starts at the size after that addAll, 2
        // + 3 = 5.
        assertEquals(Arrays.asList("inserted 2+3", "inserted 5+1"), events);
    }
}
