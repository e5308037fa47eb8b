package com.daltetro.announcement;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows an announcement (a full-screen dialog) described by a JSON file on a server.
 * <p>
 * {@link #init(Context, int, int, String)} is called from the Application's onCreate. It reads the
 * JSON on a background thread and, if an announcement is due, shows it on the first resumed
 * activity (and again on the next one if that activity finishes with it on top). The JSON looks like:
 * <pre>
 * {"announcements": [
 *     {"id": "promo_warping", "minUses": 5, "title": "Warping", "message": "Try our new app",
 *      "button": "Get it", "url": "market://details?id=..."}
 * ]}
 * </pre>
 * "id", "message", "button" and "url" are required, "title" is optional and "minUses" defaults to 0.
 * The first announcement whose minUses is at most the app's number of uses, and whose id was never
 * shown, is shown; each id is shown at most once. The button opens "url". Failures (no network,
 * bad JSON) are logged and nothing is shown.
 */
public class AnnouncementManager implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "AnnouncementManager";
    private static final String PREFS_NAME = "announcement_manager";
    private static final String KEY_SHOWN_PREFIX = "shown_";
    /**
     * Applies to the connect and to each read on its own, so a slow server can hold the background
     * thread longer than 10 seconds in all.
     */
    private static final int TIMEOUT_MS = 10000;

    private final Application application;
    private final int iconRes;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Only touched on the main thread
    private Activity resumedActivity;
    /**
     * Set when the JSON has a due entry, cleared once it is shown, and set again when its activity
     * finishes under it.
     */
    private JSONObject pendingAnnouncement;
    /**
     * Kept after showing, so onActivityPaused can hand the same announcement to the next activity.
     */
    private JSONObject shownAnnouncement;
    private Dialog shownDialog;

    private AnnouncementManager(Application application, int iconRes) {
        this.application = application;
        this.iconRes = iconRes;
    }

    /**
     * The context's application context must be an Application, or the cast throws. numUses is
     * compared with each entry's minUses.
     */
    public static void init(Context context, int iconRes, final int numUses, final String jsonUrl) {
        final AnnouncementManager manager = new AnnouncementManager((Application) context.getApplicationContext(), iconRes);
        // Registered before the download starts, so an activity resumed meanwhile is already in
        // resumedActivity when the result arrives.
        manager.application.registerActivityLifecycleCallbacks(manager);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Off the main thread, because this blocks on the network for up to the timeouts.
                final JSONObject announcement = manager.findAnnouncement(numUses, jsonUrl);
                // Back on the main thread, the only thread that touches the activity fields.
                manager.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (announcement == null) {
                            // Nothing to show, so the callbacks stop here. With an announcement
                            // they stay registered for good.
                            manager.application.unregisterActivityLifecycleCallbacks(manager);
                        } else {
                            manager.pendingAnnouncement = announcement;
                            // Shows it now if an activity is resumed; otherwise the next
                            // onActivityResumed shows it.
                            manager.showPendingAnnouncement();
                        }
                    }
                });
            }
        }, TAG).start();
    }

    /**
     * @return the first announcement due for this number of uses and never shown, or null
     */
    private JSONObject findAnnouncement(int numUses, String jsonUrl) {
        try {
            // A missing "announcements" array or unreadable JSON throws, and the whole lookup
            // yields null.
            JSONArray announcements = new JSONObject(download(jsonUrl)).getJSONArray("announcements");
            SharedPreferences prefs = getPreferences();
            for (int i = 0; i < announcements.length(); i++) {
                JSONObject announcement = announcements.getJSONObject(i);
                // An entry without an id throws, which ends the search with null even if a later
                // entry is due.
                String id = announcement.getString("id");
                // Entries are tried in file order and the first match wins. For example, with
                // numUses 3, an entry with minUses 5 is skipped.
                if (numUses >= announcement.optInt("minUses", 0) && !prefs.getBoolean(KEY_SHOWN_PREFIX + id, false)) {
                    // The required fields are read now, so a bad entry fails here and not on screen
                    announcement.getString("message");
                    announcement.getString("button");
                    announcement.getString("url");
                    return announcement;
                }
            }
        } catch (IOException | JSONException | RuntimeException e) {
            // Every failure ends as null, so the callbacks are unregistered and nothing is shown.
            Log.w(TAG, "Can't read the announcements at " + jsonUrl, e);
        }
        return null;
    }

    private static String download(String jsonUrl) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(jsonUrl).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            // Any final status other than 200 fails the lookup.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            // Decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private void showPendingAnnouncement() {
        // Waits for both something to show and a resumed activity that is not about to finish.
        if (pendingAnnouncement == null || resumedActivity == null || resumedActivity.isFinishing()) {
            return;
        }
        shownAnnouncement = pendingAnnouncement;
        pendingAnnouncement = null;

        // The id is stored before the dialog appears, so it counts as shown even if the dialog is
        // closed at once. apply writes asynchronously.
        getPreferences().edit().putBoolean(KEY_SHOWN_PREFIX + shownAnnouncement.optString("id"), true).apply();
        shownDialog = buildDialog(resumedActivity, shownAnnouncement);
        // The owner lets onActivityPaused tell which activity the dialog sits on.
        shownDialog.setOwnerActivity(resumedActivity);
        shownDialog.show();
        // Dropped so no activity is held; the next resume sets it again.
        resumedActivity = null;
    }

    private Dialog buildDialog(final Activity activity, final JSONObject announcement) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // The views take the dialog's dark theme, so that their text is light on its background
        Context themed = dialog.getContext();
        float density = activity.getResources().getDisplayMetrics().density;
        // 24 dp in pixels, truncated: 72 px at density 3.0.
        int padding = (int) (24 * density);

        LinearLayout layout = new LinearLayout(themed);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Half padding at the top, where the close button sits.
        layout.setPadding(padding, padding / 2, padding, padding);

        Button close = new Button(themed);
        close.setText("\u2715");
        // The glyph alone reads poorly, so screen readers get the platform's cancel string.
        close.setContentDescription(activity.getString(android.R.string.cancel));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.END;
        layout.addView(close, closeParams);

        ImageView icon = new ImageView(themed);
        icon.setImageResource(iconRes);
        // A 96 dp square, e.g. 288 px at density 3.0.
        layout.addView(icon, new LinearLayout.LayoutParams((int) (96 * density), (int) (96 * density)));

        String title = announcement.optString("title");
        // A missing or empty title adds no view.
        if (title.length() > 0) {
            TextView titleView = new TextView(themed);
            titleView.setText(title);
            titleView.setTextSize(24);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0, padding, 0, 0);
            layout.addView(titleView);
        }

        TextView message = new TextView(themed);
        // message, button and url were already required in findAnnouncement, so optString returns
        // their values here.
        message.setText(announcement.optString("message"));
        message.setTextSize(18);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, padding, 0, padding);
        layout.addView(message);

        Button button = new Button(themed);
        button.setText(announcement.optString("button"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Started from the activity rather than the application, so no new-task flag
                    // is needed.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(announcement.optString("url"))));
                } catch (ActivityNotFoundException e) {
                    Log.w(TAG, "Can't open " + announcement.optString("url"), e);
                }
                // Closes whether or not anything could open the url.
                dialog.dismiss();
            }
        });
        layout.addView(button);

        dialog.setContentView(layout);
        // Back also closes it; the id stays stored as shown.
        dialog.setCancelable(true);
        return dialog;
    }

    private SharedPreferences getPreferences() {
        return application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Each resume may show a pending announcement.
        resumedActivity = activity;
        showPendingAnnouncement();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only the activity last resumed is forgotten; a pause of another one leaves it.
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
        // A screen that leaves with the announcement on it (the splash) would take it along: the next one shows it
        if (shownDialog != null && shownDialog.isShowing() && shownDialog.getOwnerActivity() == activity
                && activity.isFinishing()) {
            shownDialog.dismiss();
            // Shown again on the next resumed activity. Its id is already stored, so it still
            // counts as shown once.
            pendingAnnouncement = shownAnnouncement;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
