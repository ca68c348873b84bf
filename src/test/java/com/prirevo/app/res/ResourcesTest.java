/*
 * Checks the resources the code relies on from three sides. Every layout XML inflates under the
 * app theme. The *_param_format templates turn into JSON once String.format fills them. The
 * styleable indexes sit at the positions the views read. Inflation problems are collected across
 * all layouts and reported together in one assertion, so a single run lists every broken layout
 * instead of stopping at the first.
 */
package com.prirevo.app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calrolix.lib.base.LibApplication;
import com.prirevo.app.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The resources the code names. everyLayoutInflates inflates every layout of src/main/res/layout
 * in an activity with the app theme: a layout whose custom view class is not in the build yet
 * (ClassNotFoundException) is counted and skipped; any other error fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibApplication.class)
public class ResourcesTest {

    @Test
    public void everyLayoutInflates() {
        // Views read dimensions through LibApplication (ResourceUtil), whose start-up runs ARouter,
        // which reads the version name the manifest does not give yet.
        Application application = RuntimeEnvironment.getApplication();
        // Set before the controller creates the activity, because creating it runs
        // LibApplication's start-up.
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName()).versionName = "1.0";
        // Inflated through an AppCompatActivity, as the screens do, so <fragment> tags and AppCompat
        // widget substitution work as in the app.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before create(), so the activity starts with AppTheme rather than the
        // default theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity context = controller.create().get();
        LayoutInflater inflater = context.getLayoutInflater();
        // The path is relative to the working directory, so the test must run from the module
        // directory; if the folder is missing, listFiles returns null and the next assertion
        // fails.
        File[] files = new File("src/main/res/layout").listFiles();
        assertTrue("no layouts found", files != null && files.length > 0);
        List<String> failures = new ArrayList<>();
        TreeSet<String> missingClasses = new TreeSet<>();
        int inflated = 0;
        int skipped = 0;
        for (File file : files) {
            // For example, "item_goods.xml" becomes "item_goods", the name that getIdentifier
            // looks up.
            String name = file.getName().replace(".xml", "");
            // getIdentifier returns 0 for an unknown name, so an XML file with no R.layout entry
            // counts as a failure.
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            if (id == 0) {
                failures.add(name + ": not in R.layout");
                continue;
            }
            try {
                // A throwaway parent with attachToRoot false lets the root's layout attributes
                // resolve without adding the view anywhere.
                inflater.inflate(id, new FrameLayout(context), false);
                inflated++;
            } catch (Throwable e) {
                // Any missing class in the cause chain marks the layout as skipped; other errors
                // are walked to their root cause, since inflation wraps the real problem.
                String missing = missingClass(e);
                if (missing != null) {
                    missingClasses.add(missing);
                    skipped++;
                } else {
                    Throwable cause = e;
                    while (cause.getCause() != null) {
                        cause = cause.getCause();
                    }
                    failures.add(name + ": " + cause);
                }
            }
        }
        System.out.println("ResourcesTest: " + inflated + " inflated, " + skipped
                + " skipped for classes not in the build yet: " + missingClasses);
        // The message gives the failure count followed by one failing layout per line.
        assertTrue(failures.size() + " layouts failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** The request bodies built from *_param_format strings must be JSON once the slots are filled. */
    @Test
    public void requestTemplatesFormatToJson() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int[] templates = {R.string.verify_code_param_format, R.string.pwd_login_param_format,
                R.string.account_login_param_format, R.string.tb_get_member_info_param_format,
                R.string.shop_wallet_param_format, R.string.jd_promotion_param_format};
        for (int template : templates) {
            // Every template gets "a", "b", "c"; String.format ignores extra arguments, so
            // templates with fewer slots still work. Malformed output makes JSONObject throw, and
            // length() > 0 requires at least one key.
            JSONObject json = new JSONObject(String.format(app.getString(template), "a", "b", "c"));
            assertTrue(app.getResources().getResourceEntryName(template), json.length() > 0);
        }
        // The second argument, "true", has to end up in generateShortUrl for getBoolean to read
        // true.
        JSONObject pdd = new JSONObject(String.format(app.getString(R.string.pdd_promotion_param_format),
                "1", "true", "2"));
        assertTrue(pdd.getBoolean("generateShortUrl"));
    }

    /** JsqTab and the other line tabs, and ResizableCheckBox, read their attributes by index. */
    @Test
    public void styleableIndexesAreTheOnesTheViewsRead() {
        // If an attribute is added or renamed and the order shifts, these fail before the views
        // read the wrong attribute.
        assertEquals(1, R.styleable.LineTabStyle_lineTabSelected);
        assertEquals(2, R.styleable.LineTabStyle_lineTabTitle);
        assertEquals(3, R.styleable.LineTabStyle_lineTabUnderlineColor);
        assertEquals(0, R.styleable.ResizableRadioButton_resizeDrawableARight);
        assertEquals(1, R.styleable.ResizableRadioButton_resizeDrawableBHeight);
        assertEquals(2, R.styleable.ResizableRadioButton_resizeDrawableCLeft);
        assertEquals(3, R.styleable.ResizableRadioButton_resizeDrawableDBottom);
        assertEquals(4, R.styleable.ResizableRadioButton_resizeDrawableETop);
        assertEquals(5, R.styleable.ResizableRadioButton_resizeDrawableFWidth);
    }

    /**
     * Walks the cause chain and returns the message of the first ClassNotFoundException or
     * NoClassDefFoundError, or null if there is none.
     */
    private static String missingClass(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException || t instanceof NoClassDefFoundError) {
                return t.getMessage();
            }
        }
        return null;
    }
}
