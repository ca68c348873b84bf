/*
 * Checks that AppUpdateMmkvUtil writes to the MMKV instance with the ID app_update_mmkv, and that
 * its clear leaves the default MMKV instance untouched.
 */
package com.prirevo.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The update prompt counters live in their own MMKV store, which is kept in a file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUpdateMmkvUtilTest {

    @Test
    public void countersReachANewInstanceOfTheStoreAndClearWipesOnlyThatStore() {
        // MMKV has to be initialised before any instance is opened.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV.defaultMMKV().encode("other", "kept");
        AppUpdateMmkvUtil.getInstance().put("key_yyl_show_dialog_count105.0_104", 2L);

        // Read through a separately opened instance; the default of 1 would show that the key was
        // missing.
        assertEquals(2L, MMKV.mmkvWithID("app_update_mmkv").getLong("key_yyl_show_dialog_count105.0_104", 1));

        AppUpdateMmkvUtil.getInstance().clear();
        assertFalse(MMKV.mmkvWithID("app_update_mmkv").contains("key_yyl_show_dialog_count105.0_104"));
        // A key written to the default instance survives the clear.
        assertEquals("kept", MMKV.defaultMMKV().getString("other", null));
    }
}
