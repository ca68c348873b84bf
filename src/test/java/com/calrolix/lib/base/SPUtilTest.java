package com.calrolix.lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.calrolix.lib.base.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SPUtilTest {

    @Test
    public void storedValuesReadBackWithTheirTypeAndDefaultsOtherwise() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("none", SPUtil.getString(context, "OldClipboardText", "none"));
        assertFalse(SPUtil.getBoolean(context, "privacy", false));

        SPUtil.put(context, "OldClipboardText", "copied");
        SPUtil.put(context, "privacy", true);
        SPUtil.put(context, "lastCheck", 1234567890123L);

        assertEquals("copied", SPUtil.getString(context, "OldClipboardText", ""));
        assertTrue(SPUtil.getBoolean(context, "privacy", false));
        assertEquals(1234567890123L, SPUtil.getLong(context, "lastCheck", 0L));
        // A later value replaces the earlier one.
        SPUtil.put(context, "OldClipboardText", "again");
        assertEquals("again", SPUtil.getString(context, "OldClipboardText", ""));
    }
}
