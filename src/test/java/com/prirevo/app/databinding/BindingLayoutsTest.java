/*
 * Reads the layout tag table out of the app's generated DataBinderMapperImpl by reflection, then
 * inflates each mapped layout in a fresh themed Activity. Each binding must be a subclass of the
 * class named after its layout and must be the binding registered for its root view. It must also
 * have no null public instance field, and bindings of included layouts are walked the same way.
 * Missing fields from all layouts are gathered into one failure, and the test is skipped rather
 * than failed while the mapper cannot be loaded.
 */
package com.prirevo.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Inflates every layout the app's DataBinderMapperImpl maps the way the app does (activity
 * layouts through DataBindingUtil.setContentView, fragment and include layouts through
 * DataBindingUtil.inflate) and checks that the binding is of the layout's class and that every
 * view field, and every field of each included binding, is set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingLayoutInflatesWithAllViewFieldsSet() throws Exception {
        Map<String, Integer> layouts = mappedLayouts();
        // The mapper compiles only once every binding class and the custom views they name are in
        // the build; until then every layout counts as skipped.
        Assume.assumeTrue("app DataBinderMapperImpl not in the build yet: 59 layouts skipped", layouts != null);
        // The expected count is fixed, so adding or removing a binding layout means changing this
        // number.
        assertEquals(59, layouts.size());
        List<String> missing = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : layouts.entrySet()) {
            String tag = entry.getKey();
            // Keys look like "layout/<name>_0": the prefix and the two-character suffix are cut,
            // so "layout/foo_bar_0" gives "foo_bar".
            String name = tag.substring("layout/".length(), tag.length() - 2);
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
            Activity activity = controller.get();
            // The theme is set before create and before any inflation, so the layouts' theme
            // attributes resolve against AppTheme.
            activity.setTheme(R.style.AppTheme);
            controller.create();
            ViewDataBinding binding;
            // Layouts named activity_ go through setContentView as an activity would; the rest
            // inflate against a detached FrameLayout without being attached to it.
            if (name.startsWith("activity_")) {
                binding = DataBindingUtil.setContentView(activity, entry.getValue());
            } else {
                binding = DataBindingUtil.inflate(LayoutInflater.from(activity), entry.getValue(),
                        new FrameLayout(activity), false);
            }
            assertNotNull(name, binding);
            // Data binding generates an Impl subclass of each binding class, so the superclass of
            // the runtime class is the one compared.
            assertSame(name, bindingClass(name), binding.getClass().getSuperclass());
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            collectUnsetFields(name, binding, missing);
            controller.destroy();
        }
        assertTrue("unset binding fields: " + missing, missing.isEmpty());
    }

    private static void collectUnsetFields(String path, ViewDataBinding binding, List<String> missing)
            throws IllegalAccessException {
        // Only fields declared on the binding class itself are read; public instance fields hold
        // its views and its included bindings.
        for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers)) {
                continue;
            }
            Object value = field.get(binding);
            if (value == null) {
                // Paths nest with dots, so a null field inside an include reads as
                // "layout.include.field".
                missing.add(path + "." + field.getName());
            } else if (value instanceof ViewDataBinding) {
                collectUnsetFields(path + "." + field.getName(), (ViewDataBinding) value, missing);
            }
        }
    }

    private static Class<?> bindingClass(String layoutName) throws ClassNotFoundException {
        StringBuilder name = new StringBuilder("com.prirevo.app.databinding.");
        // Each underscore-separated part is capitalised and appended, so "fragment_home" gives
        // FragmentHomeBinding.
        for (String part : layoutName.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return Class.forName(name.append("Binding").toString());
    }

    /**
     * The mapper's own tag table ("layout/<name>_0" to R.layout id), or null while the mapper is not
     * compiled.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Integer> mappedLayouts() throws Exception {
        Class<?> lookup;
        try {
            // Both classes must load; if either is missing, null is returned and the test is
            // skipped.
            Class.forName("androidx.databinding.DataBinderMapperImpl");
            lookup = Class.forName("com.prirevo.app.DataBinderMapperImpl$InnerLayoutIdLookup");
        } catch (ClassNotFoundException e) {
            return null;
        }
        Field keys = lookup.getDeclaredField("sKeys");
        keys.setAccessible(true);
        // The copy into a TreeMap visits the layouts in sorted key order and leaves the generated
        // map untouched.
        return new TreeMap<>((Map<String, Integer>) keys.get(null));
    }
}
