package com.daltetro.heliumvideochanger.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.video.SimpleVideoEffectAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The internal settings entry opens the legacy camera screen (heliumvideocore's
 * video.MainActivity) for a device account of the organization.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyFullModeJobTest {

    @Test
    public void theInternalEntryOpensTheLegacyCameraScreenForTheOrganization() {
        // The legacy screen and its camera settings list the device's cameras, so a back camera is
        // added before anything opens.
        Screens.addBackCamera();
        Context context = RuntimeEnvironment.getApplication();
        // A com.google account on the organization's domain is what brings in the internal
        // categories. SettingsJobTest checks that they stay hidden without one.
        shadowOf(AccountManager.get(context)).addAccount(new Account("tester@organization.example", "com.google"));

        SettingsActivity settings = SettingsJobTest.openSettings();
        SettingsFragment fragment = SettingsJobTest.fragment(settings);
        assertNotNull(fragment.findPreference(SettingsFragment.INTERNAL_PREF_CATEGORY));
        assertNotNull(fragment.findPreference(SettingsFragment.INTERNAL_DASHBOARDS_PREF_CATEGORY));

        SettingsJobTest.click(fragment, SettingsFragment.FULL_MODE_PREFS);
        Intent legacy = Screens.nextStarted(settings);
        // The legacy screen is heliumvideocore's MainActivity, not this app's, hence the full
        // class name.
        assertEquals(com.daltetro.heliumvideocore.video.MainActivity.class.getName(), legacy.getComponent().getClassName());
        Activity legacyScreen = Screens.start(legacy);
        System.out.println(Screens.describe(legacyScreen));

        // The effect list names the effects, the first one chosen
        ListView effects = (ListView) legacyScreen.findViewById(com.daltetro.heliumvideocore.video.R.id.lst_effects);
        assertTrue(effects.getAdapter() instanceof SimpleVideoEffectAdapter);
        // With no view to reuse, getView builds a fresh row, and that row is itself the TextView.
        TextView first = (TextView) effects.getAdapter().getView(0, null, effects);
        assertEquals(context.getString(VideoEffect.getAllVideoEffects().get(0).getTitleResId()), first.getText().toString());
        assertEquals(0, effects.getCheckedItemPosition());

        // Its menu button opens its own camera settings, listing the device's camera
        legacyScreen.findViewById(com.daltetro.heliumvideocore.video.R.id.btn_menu).performClick();
        // The menu button's started intent is started in turn to reach the camera settings screen.
        PreferenceActivity cameraSettings = Screens.start(Screens.nextStarted(legacyScreen));
        assertEquals(com.daltetro.heliumvideocore.video.SettingsActivity.class, cameraSettings.getClass());
        assertTrue(Screens.describe(cameraSettings).contains(context.getString(R.string.settings_title_camera)));
    }
}
