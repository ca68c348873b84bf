package com.prirevo.app.sku.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The label flows of search, SKU and materials: labels wrap to a new row when the next one does
 * not fit, with the child and row spacing between them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlowLayoutTest {

    @Test
    public void labelsWrapIntoRowsWithSpacing() {
        Context context = RuntimeEnvironment.getApplication();
        FlowLayout flow = new FlowLayout(context);
        flow.setChildSpacing(10);
        flow.setRowSpacing(20);
        flow.setMinimumHeight(40);
        for (int i = 0; i < 3; i++) {
            flow.addView(new View(context), new ViewGroup.LayoutParams(100, 30));
        }
        // 100 + 10 + 100 fit in 250, the third label starts the second row
        flow.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());
        assertEquals(30 + 20 + 30, flow.getMeasuredHeight());
        assertEquals(110, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(50, flow.getChildAt(2).getTop());

        // an empty flow keeps its minimum height
        FlowLayout empty = new FlowLayout(context);
        empty.setMinimumHeight(40);
        empty.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(40, empty.getMeasuredHeight());
    }
}
