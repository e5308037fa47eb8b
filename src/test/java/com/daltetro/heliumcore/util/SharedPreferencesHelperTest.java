package com.daltetro.heliumcore.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPreferencesHelperTest {

    @Test
    public void unsetKeysGiveTheDefaultsTheirCallersRelyOn() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(SharedPreferencesHelper.getBooleanValue(context, "b"));
        assertEquals(0, SharedPreferencesHelper.getIntValue(context, "i"));
        assertEquals(0L, SharedPreferencesHelper.getLongValue(context, "l"));
        // never null: callers call equals on it
        assertEquals("", SharedPreferencesHelper.getStringValue(context, "s"));
        assertEquals("d", SharedPreferencesHelper.getStringValue(context, "s", "d"));
    }

    @Test
    public void valuesLiveInTheOneHeliumFileThatSettingsWrites() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("Helium", Context.MODE_PRIVATE).edit()
                .putString("settings_title_notifications", "weekend").commit();
        assertEquals("weekend", SharedPreferencesHelper.getStringValue(context, "settings_title_notifications"));

        SharedPreferencesHelper.saveBooleanValue(context, "flag", true);
        assertTrue(context.getSharedPreferences("Helium", Context.MODE_PRIVATE).getBoolean("flag", false));
    }

    @Test
    public void incrementCountsFromZero() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesHelper.incrementIntValue(context, "uses");
        SharedPreferencesHelper.incrementIntValue(context, "uses");
        assertEquals(2, SharedPreferencesHelper.getIntValue(context, "uses"));
    }
}
