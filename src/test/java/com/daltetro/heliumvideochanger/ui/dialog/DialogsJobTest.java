package com.daltetro.heliumvideochanger.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.daltetro.heliumcore.util.ShareMediaHelper;
import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideochanger.ui.settings.SettingsActivity;
import com.daltetro.heliumvideochanger.ui.settings.SettingsFragment;
import com.daltetro.heliumvideochanger.ui.settings.SettingsJobTest;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.rateme.RateMeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The dialogs. The rate and about-us dialogs open from the settings screen; the main screen
 * asks for the custom surveys each time it is created, as the survey test here does once a use; the
 * share-app dialog has no caller in the app, so it is shown here directly.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsJobTest {

    /**
     * Depth first, the view itself first; returns the first match or null. With a text, the match
     * is read as a Button, so text may only be asked of Button types.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((Button) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Whether any single log line holds every one of the texts; the tracked events are checked
     * through the log.
     */
    private static boolean tracked(String... texts) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // A line with no message never matches, and contains() is never called on null.
            boolean all = item.msg != null;
            for (String text : texts) {
                all = all && item.msg.contains(text);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theRateAndAboutUsDialogsOfTheSettingsScreenDoTheirWork() {
        Screens.addBackCamera();
        SettingsActivity settings = SettingsJobTest.openSettings();
        SettingsFragment fragment = SettingsJobTest.fragment(settings);

        // Five stars take the user to the app's store page; the choice is tracked as the user's
        SettingsJobTest.click(fragment, SettingsFragment.RATE_APP_PREFS);
        // The tag must be the one under which the settings screen adds the rate dialog.
        RateMeDialog rate = (RateMeDialog) settings.getFragmentManager().findFragmentByTag("dialog");
        View content = rate.getDialog().getWindow().getDecorView();
        // The rating must be set before the rate button, which acts on it.
        find(content, RatingBar.class, null).setRating(5);
        find(content, Button.class, settings.getString(R.string.rateme_rate)).performClick();
        SettingsJobTest.idle();
        assertEquals("market://details?id=" + settings.getPackageName(), Screens.nextStarted(settings).getDataString());
        assertFalse(rate.isAdded());
        // A five-star choice is tracked as "High".
        assertTrue(tracked("Rate App", "Button", "High"));

        // About us: its second button writes to support
        SettingsJobTest.click(fragment, SettingsFragment.ABOUT_US_PREFS);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        Intent chooser = Screens.nextStarted(settings);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void theCustomSurveysShowOnTheFirstFourthAndEighthUseOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = RuntimeEnvironment.getApplication();
        // Nine calls, for 0 to 8 earlier uses. The dialog must show on 0, 3 and 7 earlier uses
        // only, which are the first, fourth and eighth uses.
        for (int uses = 0; uses <= 8; uses++) {
            // The count before the call, so that exactly one new dialog or none can be checked.
            int shown = ShadowDialog.getShownDialogs().size();
            SurveyDialogHelper.showCustomSurveysIfNeeded(activity);
            assertEquals("dialogs at " + uses + " uses", uses == 0 || uses == 3 || uses == 7 ? shown + 1 : shown,
                    ShadowDialog.getShownDialogs().size());
            // When nothing new shows, this is an older dialog; it is only used on the three use
            // counts that show one.
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            if (uses == 0) {
                assertEquals(context.getString(R.string.dialog_surveys_source_install_title), dialog.getTitleView().getText().toString());
                dialog.getCustomView().findViewById(R.id.dialog_survey_source_install_button_1).performClick();
                assertTrue(tracked("Custom surveys results", "Question install source", "Friend"));
                assertFalse(dialog.isShowing());
            } else if (uses == 3) {
                assertEquals(context.getString(R.string.dialog_surveys_features_title), dialog.getTitleView().getText().toString());
            } else if (uses == 7) {
                // The feedback survey's first answer writes to support
                dialog.getActionButton(DialogAction.POSITIVE).performClick();
                assertEquals(Intent.ACTION_CHOOSER, Screens.nextStarted(activity).getAction());
            }
            // The use is counted after the check, so the first call sees zero uses.
            ApplicationVersionHelper.saveNewUse(context);
        }
    }

    @Test
    public void theShareAppDialogInvitesThroughWhatsAppWhenItIsInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, so the anonymous listener can set it from inside.
        final boolean[] accepted = {false};
        ShareAppDialogHelper.ShareAppListener listener = new ShareAppDialogHelper.ShareAppListener() {
            @Override
            public void onShareApp() {
                accepted[0] = true;
            }
        };
        // Built from the same resources as the dialog's share text.
        String text = String.format(activity.getString(R.string.invite_friends_share_other_message),
                activity.getString(R.string.invite_dialog_unlock_market_url));

        ShareAppDialogHelper.showDialogShareApp(activity, "Test", listener);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(accepted[0]);
        Intent chooser = Screens.nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(text.contains(activity.getString(R.string.invite_dialog_unlock_market_url)));

        // Installing a package under the share app's name makes the dialog offer that app
        // directly.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = ShareMediaHelper.ShareableApp.WHATSAPP.getAppPackage();
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        ShareAppDialogHelper.showDialogShareApp(activity, "Test", listener);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_share_app_button_ok_whatsapp),
                dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent share = Screens.nextStarted(activity);
        // The intent may name the app by package or by component; either must be the share app.
        assertEquals(whatsApp.packageName, share.getPackage() != null ? share.getPackage() : share.getComponent().getPackageName());
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
