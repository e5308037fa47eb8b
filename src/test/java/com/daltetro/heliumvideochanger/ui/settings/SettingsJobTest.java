package com.daltetro.heliumvideochanger.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.daltetro.core.invitefriends.InviteFriendsActivity;
import com.daltetro.heliumcore.CouponValidationActivity;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumvideochanger.MainActivity;
import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideochanger.ui.gallery.GalleryActivity;
import com.daltetro.heliumvideochanger.ui.inapp.InAppProductListActivityVariationGroupedEffects;
import com.daltetro.heliumvideochanger.ui.splash.SplashActivity;
import com.daltetro.heliumvideochanger.vintage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen opens from the main screen and each of its entries leads where it
 * says; the internal categories stay hidden for a user outside the organization. The helpers
 * here open the settings screen for the other tests of this area.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Before
    public void setUp() {
        // Every screen opened here goes through the main camera screen, so a back camera is added
        // first.
        Screens.addBackCamera();
    }

    /** The main screen started with the intent that the splash screen builds for it. */
    public static MainActivity startMainScreen() {
        Activity splash = Screens.start(Screens.launcherIntent());
        // goToApp builds the intent the splash would start, without waiting for the splash to move
        // on by itself.
        SplashActivity.goToApp(splash);
        return Screens.start(Screens.nextStarted(splash));
    }

    /** The settings screen, opened with the main screen's settings button. */
    public static SettingsActivity openSettings() {
        MainActivity main = startMainScreen();
        // performClick returns true only when a click listener ran, so a button without one fails
        // here rather than at nextStarted.
        assertTrue(main.findViewById(R.id.go_to_settings_button).performClick());
        Intent settings = Screens.nextStarted(main);
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        SettingsActivity activity = Screens.start(settings);
        // Lets posted work finish so the preference list exists before the helpers read it.
        idle();
        return activity;
    }

    public static SettingsFragment fragment(Activity settings) {
        return (SettingsFragment) settings.getFragmentManager().findFragmentById(R.id.settings_container);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the entry with this key in the settings list, as the user does. */
    public static void click(PreferenceFragment fragment, String key) {
        // Entries are found in the list's adapter, not through findPreference, so the tap goes
        // through the list's item click as a user's would.
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                idle();
                return;
            }
        }
        // A key absent from the list, such as a hidden internal category, fails with its name.
        throw new AssertionError(key + " is not on the settings screen");
    }

    /** Taps the entry and chooses the item at this position in the list dialog it opens. */
    public static void choose(PreferenceFragment fragment, String key, int position) {
        click(fragment, key);
        // The list dialog is the latest one shown. getChildAt counts visible rows only, so the
        // position must be on screen without scrolling.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(position), position, position);
        idle();
    }

    /**
     * Each call takes the next started intent, so entries are tapped and checked one at a time.
     */
    private static String startedBy(Activity activity) {
        return Screens.nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void settingsOpensFromTheMainScreenAndEachEntryLeadsWhereItSays() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SettingsActivity settings = openSettings();
        SettingsFragment fragment = fragment(settings);
        System.out.println(Screens.describe(settings));

        // No device account of the organization: the internal categories are not on the screen
        assertNull(fragment.findPreference(SettingsFragment.INTERNAL_PREF_CATEGORY));
        assertNull(fragment.findPreference(SettingsFragment.INTERNAL_DASHBOARDS_PREF_CATEGORY));

        click(fragment, SettingsFragment.SHOP_PREFS);
        assertEquals(InAppProductListActivityVariationGroupedEffects.class.getName(), startedBy(settings));
        click(fragment, SettingsFragment.COMMUNITY_PREFS);
        assertEquals(GalleryActivity.class.getName(), startedBy(settings));
        click(fragment, SettingsFragment.COUPONS_PREFS);
        assertEquals(CouponValidationActivity.class.getName(), startedBy(settings));
        click(fragment, SettingsFragment.SHARE_APP_PREFS);
        assertEquals(InviteFriendsActivity.class.getName(), startedBy(settings));

        click(fragment, SettingsFragment.CONTACT_US_PREFS);
        // Contact us starts a chooser. The mail intent is its EXTRA_INTENT, with the support
        // address as the first recipient.
        Intent mail = Screens.nextStarted(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(context.getString(R.string.support_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // The rate and about-us entries: DialogsJobTest follows their dialogs

        PackageInfo app = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // The summary is "versionName (versionCode)", for example "1.4 (27)".
        assertEquals(app.versionName + " (" + app.versionCode + ")",
                fragment.findPreference(SettingsFragment.VERSION_PREFS).getSummary().toString());

        // HD: the quality warning shows on the first change only, and the box keeps its state
        click(fragment, SettingsFragment.HD_PREFS);
        Dialog warning = ShadowDialog.getLatestDialog();
        // The first tap both shows the warning and checks the box.
        assertTrue(warning.isShowing());
        assertTrue(fragment.getPreferenceManager().getSharedPreferences().getBoolean(SettingsFragment.HD_PREFS, false));
        click(fragment, SettingsFragment.HD_PREFS);
        // The second tap opens no new dialog, because the latest one is still the first warning,
        // and it unchecks the box.
        assertSame(warning, ShadowDialog.getLatestDialog());
        assertFalse(fragment.getPreferenceManager().getSharedPreferences().getBoolean(SettingsFragment.HD_PREFS, true));

        // Zoom and play icon: the choice is stored and its label shown
        choose(fragment, SettingsFragment.ZOOM_PREFS, 1);
        assertEquals(context.getString(R.string.settings_only_vhs_value),
                SharedPreferencesHelper.getStringValue(context, SettingsFragment.ZOOM_PREFS, null));
        assertEquals(context.getString(R.string.settings_title_zoom_summary, context.getString(R.string.settings_only_vhs_option)),
                fragment.findPreference(SettingsFragment.ZOOM_PREFS).getSummary().toString());
        choose(fragment, SettingsFragment.PLAY_ICON_PREFS, 0);
        assertEquals(context.getString(R.string.settings_always_value),
                SharedPreferencesHelper.getStringValue(context, SettingsFragment.PLAY_ICON_PREFS, null));

        // Notifications: the choice is stored under the key that DailyAlarmService reads
        choose(fragment, SettingsFragment.NOTIFICATIONS_PREFS, 2);
        assertEquals(context.getString(R.string.settings_never_notifications_value),
                SharedPreferencesHelper.getStringValue(context, "settings_title_notifications", null));
    }
}
