/*
 * Builds the settings screen from the R.xml.settings preference resource, stored in the "Helium"
 * shared-preferences file, and gives its entries handlers that refresh summaries, send tracking
 * events, or open other screens and dialogs. onCreate attaches these handlers, including those
 * inside two internal categories, then detaches the categories from the screen while keeping them
 * in fields so showAdvancedSettings can put them back later. The internal categories return when a
 * device account name ends in a fixed organization e-mail domain, or through
 * UnlockAdvancedSettingsClickListener after a set number of clicks. Dashboard entries use
 * OnDashboardLinkClickListener to copy a link and open it in a browser.
 */
package com.daltetro.heliumvideochanger.ui.settings;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.provider.Settings;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.core.invitefriends.InviteFriendsActivity;
import com.daltetro.heliumcore.CouponValidationActivity;
import com.daltetro.heliumcore.ui.safematerialdialog.SafeMaterialDialog;
import com.daltetro.heliumcore.util.ApplicationHelper;
import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.daltetro.heliumcore.util.ContactSupportHelper;
import com.daltetro.heliumcore.util.RateMeHelper;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumcore.util.ToastHelper;
import com.daltetro.heliumvideochanger.MainActivity;
import com.daltetro.heliumvideochanger.sweetmoments.SweetMoment;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.video.MainApplication;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class SettingsFragment extends PreferenceFragment {

    /**
     * Each key must match a preference key in R.xml.settings, because findPreference looks entries
     * up by these strings.
     */
    public static final String VERSION_PREFS = "settings_title_version";
    public static final String PLAY_ICON_PREFS = "settings_title_play_icon";
    public static final String ZOOM_PREFS = "settings_zoom";
    public static final String SHOP_PREFS = "settings_title_shop";
    public static final String NOTIFICATIONS_PREFS = "settings_title_notifications";
    public static final String HD_PREFS = "settings_hd";
    public static final String RATE_APP_PREFS = "settings_title_rate_app";
    public static final String CONTACT_US_PREFS = "settings_title_contact_us";
    public static final String ABOUT_US_PREFS = "settings_title_about_us";

    public static final String FULL_MODE_PREFS = "settings_title_full_mode";
    public static final String OPEN_TUTORIAL_PREFS = "settings_title_open_tutorial";
    public static final String COUPONS_PREFS = "settings_title_coupons";
    public static final String SHARE_APP_PREFS = "settings_title_share_app";
    public static final String COMMUNITY_PREFS = "settings_title_community";
    public static final String DAILY_EFFECT_NOTIFICATION = "settings_title_daily_effect";
    public static final String DAILY_EFFECT_CHANGE_TIME = "settings_title_daily_effect_date_time";
    public static final String CONSUME_PURCHASES_PREFS = "settings_title_consume_purchases";
    public static final String FLURRY_PREFS = "settings_title_flurry";
    public static final String GOOGLE_ANALYTICS_PREFS = "settings_title_google_analytics";
    public static final String CRASHLYTICS_PREFS = "settings_title_crashlytics";
    public static final String DORTEVIA_PREFS = "settings_title_dortevia";

    /**
     * Keys of the two categories that onCreate removes from the screen and showAdvancedSettings
     * adds back.
     */
    public static final String INTERNAL_PREF_CATEGORY = "pref_category_internal";
    public static final String INTERNAL_DASHBOARDS_PREF_CATEGORY = "pref_category_dashboards_internal";

    /**
     * Held here because once a category is removed from the screen, findPreference can no longer
     * reach it, and re-adding needs the same object with its listeners still set.
     */
    private Preference internalPrefCategory;
    private Preference internalDashboardsPrefCategory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //NOTE: setSharedPreferencesName should set before addPreferencesFromResource
        getPreferenceManager().setSharedPreferencesName("Helium");
        addPreferencesFromResource(R.xml.settings);

        final ListPreference playIconPreference = (ListPreference) findPreference(PLAY_ICON_PREFS);
        if (playIconPreference != null) {
            // The summary is formatted with the label (entry) of the currently stored value, not
            // the raw value.
            playIconPreference.setSummary(getString(R.string.settings_title_icon_play_summary, playIconPreference.getEntry()));
            playIconPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    // setValue stores the new value and updates the entry, so the summary built on
                    // the next line shows the new label; returning false below stops the framework
                    // from applying the same change a second time.
                    playIconPreference.setValue(newValue.toString());
                    preference.setSummary(getString(R.string.settings_title_icon_play_summary, playIconPreference.getEntry()));

                    TrackingWrap.get().trackEvent(getActivity(),
                            new Event.Builder().name("play icon screen time")
                                    .property("Comes from", "Settings screen")
                                    .property("Play icon", newValue.toString())
                                    .build());

                    return false;
                }
            });
        }

        // Follows the same pattern as the play icon list: store the value by hand, refresh the
        // summary from the new entry, track, return false.
        final ListPreference zoomPreference = (ListPreference) findPreference(ZOOM_PREFS);
        if (zoomPreference != null) {
            zoomPreference.setSummary(getString(R.string.settings_title_zoom_summary, zoomPreference.getEntry()));
            zoomPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    zoomPreference.setValue(newValue.toString());
                    preference.setSummary(getString(R.string.settings_title_zoom_summary, zoomPreference.getEntry()));

                    TrackingWrap.get().trackEvent(getActivity(),
                            new Event.Builder().name("zoom option in settings")
                                    .property("Comes from", "Settings screen")
                                    .property("Zoom option", newValue.toString())
                                    .build());

                    return false;
                }
            });
        }

        // The shop entry is optional and is null-checked, while the community, coupons, share,
        // rate, contact, about and version entries are looked up without a check and must exist in
        // the resource.
        if (findPreference(SHOP_PREFS) != null) {
            findPreference(SHOP_PREFS).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    TrackingWrap.get().trackEvent(getActivity(),
                            new Event.Builder().name("Open InApp screen")
                                    .property("Comes from", "Settings screen")
                                    .build());
                    // The intent comes from the application object, so the running Application
                    // must be a MainApplication or this cast throws.
                    startActivity(((MainApplication) getActivity().getApplication()).getInAppProductListIntent("Settings screen"));
                    return true;
                }
            });
        }
        findPreference(COMMUNITY_PREFS).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                TrackingWrap.get().trackEvent(getActivity(),
                        new Event.Builder().name("Open gallery")
                                .property("Comes from", "Settings screen")
                                .build());
                startActivity(((MainApplication) getActivity().getApplication()).getGalleryIntent());
                return true;
            }
        });

        // Same store-by-hand pattern as the other lists; the tracked property is the raw frequency
        // value, not its label.
        final ListPreference notificationsPreference = (ListPreference) findPreference(NOTIFICATIONS_PREFS);
        if (notificationsPreference != null) {
            notificationsPreference.setSummary(getString(R.string.settings_title_notifications_summary, notificationsPreference.getEntry()));
            notificationsPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    notificationsPreference.setValue(newValue.toString());
                    preference.setSummary(getString(R.string.settings_title_notifications_summary, notificationsPreference.getEntry()));

                    TrackingWrap.get()
                            .trackEvent(getActivity(),
                                    new Event.Builder()
                                            .name("Push notification changed frequency")
                                            .property("Comes from", "Settings screen")
                                            .property("Push notification frequency", newValue.toString())
                                            .build());

                    return false;
                }
            });
        }

        findPreference(COUPONS_PREFS).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                TrackingWrap.get().trackEvent(getActivity(),
                        new Event.Builder().name("Open coupon")
                                .property("Comes from", "Settings screen")
                                .build());

                Intent intent = new Intent(getActivity(), CouponValidationActivity.class);
                startActivity(intent);
                return true;
            }
        });

        // The cast requires the HD_PREFS entry in the resource to be a checkbox.
        final CheckBoxPreference hdPreference = (CheckBoxPreference) findPreference(HD_PREFS);

        // On a Galaxy S6 no listener is attached, so the checkbox still toggles and persists, but
        // without the warning dialog, the extra flag or tracking.
        if (hdPreference != null && !MainActivity.isSamsungGalaxyS6()) {
            hdPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    Context context = getActivity().getApplicationContext();

                    // One-time warning: the flag is saved before the dialog is shown, so later
                    // toggles skip the dialog even if the first one was dismissed without pressing
                    // OK.
                    if (!SharedPreferencesHelper.getBooleanValue(context, "shownHqWarningSettings")) {
                        SharedPreferencesHelper.saveBooleanValue(context, "shownHqWarningSettings", true);

                        new SafeMaterialDialog.Builder(getActivity())
                                .title(R.string.high_quality_warning_dialog_title)
                                .content(R.string.high_quality_warning_dialog)
                                .positiveText(R.string.high_quality_warning_dialog_ok)
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        dialog.cancel();
                                    }
                                })
                                .positiveColorRes(R.color.primary_app_color)
                                .neutralColorRes(R.color.primary_app_color)
                                .show();
                    }

                    // A separate key is set to true on every change, whether newValue checks or
                    // unchecks the box.
                    SharedPreferencesHelper.saveBooleanValue(context, "checkbox_hd_settings", true);

                    TrackingWrap.get().trackEvent(getActivity(),
                            new Event.Builder().name("HD settings")
                                    .property("Comes from", "Settings screen")
                                    .property("HD", newValue.toString())
                                    .build());

                    // Returning true lets the framework persist newValue to the checkbox's own
                    // key, unlike the list handlers above.
                    return true;
                }
            });
        }

        findPreference(SHARE_APP_PREFS).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                TrackingWrap.get().trackEvent(getActivity(),
                        new Event.Builder().name("Open share app")
                                .property("Comes from", "Settings screen")
                                .build());
                Intent intent = new Intent(getActivity(), InviteFriendsActivity.class);
                startActivity(intent);
                return true;
            }
        });
        findPreference(RATE_APP_PREFS).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                TrackingWrap.get().trackEvent(getActivity(),
                        new Event.Builder().name("Open rate app")
                                .property("Comes from", "Settings screen")
                                .build());
                showRateDialog();
                return true;
            }
        });
        findPreference(CONTACT_US_PREFS).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ContactSupportHelper.startContactSupportIntent(getActivity());
                return true;
            }
        });
        findPreference(ABOUT_US_PREFS).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                TrackingWrap.get().trackEvent(getActivity(),
                        new Event.Builder().name("Open about us")
                                .property("Comes from", "Settings screen")
                                .build());
                // The about text is HTML; Html.fromHtml turns it into spans and LinkMovementMethod
                // makes any links in it tappable inside the dialog.
                View container = getActivity().getLayoutInflater().inflate(R.layout.dialog_about_us, null);

                ((TextView) container.findViewById(R.id.settings_about_us_dialog_title)).setText(
                        Html.fromHtml(getString(R.string.settings_about_us_dialog_title)));
                ((TextView) container.findViewById(R.id.settings_about_us_dialog_title))
                        .setMovementMethod(LinkMovementMethod.getInstance());

                // OK only closes the dialog, while the negative button leads to the same
                // contact-support intent as the contact entry.
                new SafeMaterialDialog.Builder(getActivity())
                        .positiveText(android.R.string.ok)
                        .negativeText(R.string.settings_about_us_contact_us)
                        .customView(container, true)
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                dialog.cancel();
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                ContactSupportHelper.startContactSupportIntent(getActivity());
                            }
                        })
                        .negativeColorRes(R.color.primary_app_color)
                        .positiveColorRes(R.color.primary_app_color)
                        .neutralColorRes(R.color.primary_app_color)
                        .show();

                return true;
            }
        });
        // Summary combines version name and code; for example, name 2.1 and code 21 show as "2.1
        // (21)".
        findPreference(VERSION_PREFS).setSummary(ApplicationVersionHelper.getApplicationVersion(getActivity()) + " ("
                + ApplicationVersionHelper.getApplicationVersionCode(getActivity()) + ")");

        internalPrefCategory = findPreference(INTERNAL_PREF_CATEGORY);
        internalDashboardsPrefCategory = findPreference(INTERNAL_DASHBOARDS_PREF_CATEGORY);

        // Must run while the internal categories are still attached, because the findPreference
        // calls inside it cannot see entries that have been removed from the screen.
        configureAdvancedSettings();

        // removePreference works on direct children of the screen, so both categories must sit at
        // the top level of the resource.
        getPreferenceScreen().removePreference(internalPrefCategory);
        getPreferenceScreen().removePreference(internalDashboardsPrefCategory);

        // Runs last, after the categories are removed, so a matching account puts them back in the
        // same onCreate.
        showAdvancedSettingsForOrganization();
    }

    final void showRateDialog() {
        RateMeHelper.showDialogRateMe(getActivity(), false);
    }

    /**
     * When enabled, the summary shows the link and a click copies and opens it; when disabled, the
     * summary reads as disabled and the entry cannot be clicked.
     */
    private void configureDashboardEntry(String prefKey, boolean theEntryIsEnabled, final String link) {
        final Preference dashboardPreference = findPreference(prefKey);
        if (theEntryIsEnabled) {
            dashboardPreference.setSummary(link);
            dashboardPreference.setOnPreferenceClickListener(new OnDashboardLinkClickListener(this, link));
        } else {
            dashboardPreference.setSummary(getString(R.string.settings_disabled));
            dashboardPreference.setEnabled(false);
        }
    }

    /**
     * Sets up the entries inside the internal categories; the handlers stay on the preference
     * objects while they are off screen.
     */
    private void configureAdvancedSettings() {
        findPreference(FULL_MODE_PREFS).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Fully qualified because it opens the MainActivity from the core video package,
                // not the imported one from this app.
                startActivity(new Intent(getActivity(), com.daltetro.heliumvideocore.video.MainActivity.class));
                return true;
            }
        });
        findPreference(OPEN_TUTORIAL_PREFS).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(new Intent(getActivity(), ((MainApplication) getActivity().getApplication()).getTutorialActivity()));
                return true;
            }
        });
        findPreference(CONSUME_PURCHASES_PREFS).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Consuming purchases is delegated to the host activity, so it only works when
                // this fragment is inside SettingsActivity; any other host gets an error toast.
                if (getActivity() instanceof SettingsActivity) {
                    ((SettingsActivity) getActivity()).consumeAllInAppPurchases();
                } else {
                    ToastHelper.buildToast(getActivity(), "Error, the activity isn't SettingsActivity").show();
                }
                return true;
            }
        });
        findPreference(DAILY_EFFECT_NOTIFICATION).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Application context is captured so the delayed task still has a valid context if
                // the activity is closed during the wait.
                final Context context = getActivity().getApplicationContext();
                // Each click creates a new Timer and schedules one more run, so several quick
                // clicks lead to several launches, each on its own timer thread.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        SweetMoment.DAILY_EFFECT.setNotificationParametersForLaunch(context, false);
                    }
                }, 10000L); // 10 sec
                ToastHelper.buildToast(getActivity(), "Push notification will be send in 10sec.\nPush \"Home\" button.").show();
                return true;
            }
        });
        findPreference(DAILY_EFFECT_CHANGE_TIME).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Opens the system date and time settings so the device clock can be changed to
                // test the timed daily-effect notification.
                startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                return true;
            }
        });

        // All four dashboard entries are passed true, so each one is enabled and shows its link.
        configureDashboardEntry(FLURRY_PREFS, true,
                "https://dev.flurry.com/analyticsDashboard.do?projectID=FLURRY_PROJECT_ID");
        configureDashboardEntry(GOOGLE_ANALYTICS_PREFS, true,
                "https://www.google.com/analytics/web/?hl=en#report/app-overview/GOOGLE_ANALYTICS_PROPERTY_ID/");

        configureDashboardEntry(CRASHLYTICS_PREFS, true,
                "https://crashlytics.com/CRASHLYTICS_ORGANIZATION/android/apps/CRASHLYTICS_APP_ID/");

        configureDashboardEntry(DORTEVIA_PREFS, true,
                "https://dortevia.com/dashboard/DORTEVIA_APP_ID");
    }


    /**
     * The null checks stop a category from being added twice, for example when several accounts
     * match or the unlock listener fires after the categories are already shown.
     */
    final void showAdvancedSettings() {
        if (findPreference(INTERNAL_PREF_CATEGORY) == null) {
            getPreferenceScreen().addPreference(internalPrefCategory);
        }
        if (findPreference(INTERNAL_DASHBOARDS_PREF_CATEGORY) == null) {
            getPreferenceScreen().addPreference(internalDashboardsPrefCategory);
        }
    }

    // Shows the internal settings when a device account belongs to the organization's e-mail domain
    private void showAdvancedSettingsForOrganization(){
        // Only account names that parse as e-mail addresses are checked against the domain suffix.
        final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        final Account[] accounts = AccountManager.get(getActivity()).getAccounts();
        // The loop does not stop at the first match, so showAdvancedSettings may run several times
        // and relies on its own null checks.
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                if (account.name.endsWith("@organization.example")) {
                    showAdvancedSettings();
                }
            }
        }
    }

    /**
     * Click handler for a dashboard entry; it keeps the fragment so it can reach the activity and
     * start the browser when clicked.
     */
    static class OnDashboardLinkClickListener implements Preference.OnPreferenceClickListener {

        final SettingsFragment fragment;

        private final String url;

        public OnDashboardLinkClickListener(SettingsFragment fragment, String url) {
            this.fragment = fragment;
            this.url = url;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // The link is copied first, so it is still on the clipboard after the browser opens
            // and the app goes to the background.
            copyToClipboard(url);
            openInBrowser(url);
            return true;
        }

        private void copyToClipboard(String url) {
            ApplicationHelper.setTextInClipboard(fragment.getActivity(), url, "Dashboard link", "Copied to clipboard");
        }

        private void openInBrowser(String url) {
            // ACTION_VIEW with an https Uri leaves the choice of app to the system, normally a
            // browser.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            fragment.startActivity(browserIntent);
        }

    }

    /**
     * Counts clicks on the entry it is set on and reveals the internal categories when the count
     * reaches requiredNumberOfClicks.
     */
    static class UnlockAdvancedSettingsClickListener implements Preference.OnPreferenceClickListener {

        final SettingsFragment fragment;

        /**
         * Kept only in memory in this listener object, so the count starts again at zero whenever
         * a new listener is created.
         */
        private int numberOfClicksSoFar;

        private final int requiredNumberOfClicks;

        public UnlockAdvancedSettingsClickListener(SettingsFragment fragment, int requiredNumberOfClicks) {
            this.fragment = fragment;
            this.numberOfClicksSoFar = 0;
            this.requiredNumberOfClicks = requiredNumberOfClicks;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            numberOfClicksSoFar++;
            // Equality fires exactly once: with requiredNumberOfClicks 7, clicks one to six do
            // nothing, the seventh shows the toast and the categories, and the eighth onward do
            // nothing; a value of zero or less never fires.
            if (numberOfClicksSoFar == requiredNumberOfClicks) {
                Toast.makeText(fragment.getActivity(), R.string.settings_toast_unlock_internal_unlocked, Toast.LENGTH_LONG).show();
                fragment.showAdvancedSettings();
            }
            // Returns true on every click, so the click counts as handled even before the required
            // count is reached.
            return true;
        }

    }

}
