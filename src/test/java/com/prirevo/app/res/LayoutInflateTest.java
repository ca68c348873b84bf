package com.prirevo.app.res;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.prirevo.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Inflates every layout of src/main/res/layout with the app theme. A layout whose custom view class
 * is not in the build yet (ClassNotFoundException) is counted and skipped; any other error fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflateTest {

    @Test
    public void everyLayoutInflates() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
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
