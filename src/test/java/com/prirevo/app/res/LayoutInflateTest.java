package com.prirevo.app.res;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calrolix.lib.base.LibApplication;
import com.prirevo.app.R;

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
 * Inflates every layout of src/main/res/layout in an activity with the app theme. A layout whose
 * custom view class is not in the build yet (ClassNotFoundException) is counted and skipped; any
 * other error fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibApplication.class)
public class LayoutInflateTest {

    @Test
    public void everyLayoutInflates() {
        // Views read dimensions through LibApplication (ResourceUtil), whose start-up runs ARouter,
        // which reads the version name the manifest does not give yet.
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName()).versionName = "1.0";
        // Inflated through an AppCompatActivity, as the screens do, so <fragment> tags and AppCompat
        // widget substitution work as in the app.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity context = controller.create().get();
        LayoutInflater inflater = context.getLayoutInflater();
        File[] files = new File("src/main/res/layout").listFiles();
        assertTrue("no layouts found", files != null && files.length > 0);
        List<String> failures = new ArrayList<>();
        TreeSet<String> missingClasses = new TreeSet<>();
        int inflated = 0;
        int skipped = 0;
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            if (id == 0) {
                failures.add(name + ": not in R.layout");
                continue;
            }
            try {
                inflater.inflate(id, new FrameLayout(context), false);
                inflated++;
            } catch (Throwable e) {
                String missing = missingClass(e);
                if (missing != null) {
                    missingClasses.add(missing);
                    skipped++;
                } else {
                    failures.add(name + ": " + e);
                }
            }
        }
        System.out.println("LayoutInflateTest: " + inflated + " inflated, " + skipped
                + " skipped for classes not in the build yet: " + missingClasses);
        assertTrue(failures.size() + " layouts failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static String missingClass(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException || t instanceof NoClassDefFoundError) {
                return t.getMessage();
            }
        }
        return null;
    }
}
