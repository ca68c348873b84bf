/*
 * Checks the text picker dialog that ChooseTextUtil opens. Each showTextPicker call opens a new
 * dialog, and tapping its finish button passes the first-column index to the callback and closes
 * the dialog. A start index past the end of the list leaves the first item chosen.
 */
package com.prirevo.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.calrolix.lib.base.LibApplication;
import com.prirevo.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The text picker hands the picked index to the caller when its finish button is tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibApplication.class)
public class ChooseTextUtilTest {

    @Test
    public void finishReportsThePickedIndexAndAnOutOfRangeSelectionStartsAtTheFirst() {
        // ARouter's start-up (posted by LibApplication) reads the version name, which the manifest
        // does not give yet.
        Application application = RuntimeEnvironment.getApplication();
        // The version name is set before the activity is built, so the start-up work that runs
        // while the activity is set up already finds it.
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName()).versionName = "1.0";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        ChooseTextUtil util = new ChooseTextUtil(activity);

        // With three options and start index 2, finish reports options1 = 2, so picked becomes
        // [2]; the callback ignores options2, options3 and the view.
        util.showTextPicker(Arrays.asList("Daily", "Weekly", "Monthly"), 2, (options1, options2, options3, v) -> picked.add(options1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_finish).performClick();
        assertEquals(Arrays.asList(2), picked);
        assertFalse(dialog.isShowing());

        // There is one option and start index 5 is out of range, so the picker starts at 0 and
        // finish appends 0, giving [2, 0]. The dialog is fetched again because this call opened a
        // new one.
        util.showTextPicker(Arrays.asList("Daily"), 5, (options1, options2, options3, v) -> picked.add(options1));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        assertEquals(Arrays.asList(2, 0), picked);
    }
}
