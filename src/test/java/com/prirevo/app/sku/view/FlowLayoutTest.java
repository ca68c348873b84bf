/*
 * Tests FlowLayout on two levels. A bare flow is measured and laid out by hand to pin down the
 * wrapping and spacing arithmetic. The flow inside MaterialsTabListPopup is filled through setList
 * to check selection colour and click reporting. The first test runs on a plain Application, while
 * the second switches to LibApplication for itself alone through its method-level Config.
 */
package com.prirevo.app.sku.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.prirevo.app.R;
import com.prirevo.app.dialog.MaterialsTabListPopup;
import com.prirevo.app.view.MaterialsLabelItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The label flows of search, SKU and materials: labels wrap to a new row when the next one does
 * not fit, with the child and row spacing between them; in the materials popup the flow shows the
 * current label selected and reports the tapped one.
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
        // The minimum of 40 is below the two-row content height of 80, so it does not change the
        // first result.
        flow.setMinimumHeight(40);
        for (int i = 0; i < 3; i++) {
            // Each child is a fixed 100x30 with no margins, so the expected positions follow from
            // sizes and spacing alone.
            flow.addView(new View(context), new ViewGroup.LayoutParams(100, 30));
        }
        // 100 + 10 + 100 fit in 250, the third label starts the second row
        flow.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout is run so that getLeft and getTop return the positions the flow assigns.
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());
        // Two rows of 30 plus one row spacing of 20 gives 80, with no spacing after the last row.
        assertEquals(30 + 20 + 30, flow.getMeasuredHeight());
        // The second label starts after the first one's 100 plus the child spacing of 10.
        assertEquals(110, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(2).getLeft());
        // The second row starts at the first row's height of 30 plus the row spacing of 20.
        assertEquals(50, flow.getChildAt(2).getTop());

        // an empty flow keeps its minimum height
        FlowLayout empty = new FlowLayout(context);
        empty.setMinimumHeight(40);
        empty.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // With no children the content height is 0, so the 40 minimum wins.
        assertEquals(40, empty.getMeasuredHeight());
    }

    @Test
    @Config(application = LibApplication.class)
    public void materialsPopupFlowReportsTheTappedLabel() {
        // LibApplication's start-up (ARouter) reads the version name, which the manifest does not give
        Application application = RuntimeEnvironment.getApplication();
        // Set before the activity is built, because building it runs LibApplication's start-up.
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName()).versionName = "1.0";
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        // The theme is set before the popup is built, so its views inflate with AppTheme.
        activity.setTheme(R.style.AppTheme);
        // the labels answer only a signed-in user
        TCUserMgr.getInstance().setUserToken("token-1");

        final List<Integer> picked = new ArrayList<>();
        MaterialsTabListPopup popup = new MaterialsTabListPopup(activity, new MaterialsTabListPopup.OnItemClickCallBack() {
            @Override
            public void itemClickCallBack(int position) {
                picked.add(position);
            }
        });
        // Three labels give three children, and the second argument marks index 1 as the selected
        // one.
        popup.setList(Arrays.asList("全部", "图片", "视频"), 1);
        FlowLayout flow = popup.findViewById(R.id.flowMaterialsTab);
        assertEquals(3, flow.getChildCount());
        // Only the selected label is drawn in opaque red; the unselected third label uses some
        // other colour.
        assertEquals(0xFFFF0000, ((MaterialsLabelItemView) flow.getChildAt(1)).getCurrentTextColor());
        assertFalse(0xFFFF0000 == ((MaterialsLabelItemView) flow.getChildAt(2)).getCurrentTextColor());

        // Tapping the third child passes position 2, not its text, to itemClickCallBack.
        flow.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), picked);
    }
}
