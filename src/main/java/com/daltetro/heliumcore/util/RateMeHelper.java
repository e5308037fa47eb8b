/*
 * Shows a rating dialog styled with the app's colours and records what the user did as a tracking
 * event. showDialogRateMe reads three colours and configures a RateMeDialog.Builder with the
 * package name, app name, launcher icon and support e-mail. It then attaches a listener and builds
 * and shows the dialog. The listener turns each rating action into one "Rate App" event. The
 * event's source property depends on whether the dialog opened as an interruption or from a
 * button.
 */
package com.daltetro.heliumcore.util;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;

import com.daltetro.heliumcore.R;
import com.daltetro.rateme.OnRatingListener;
import com.daltetro.rateme.RateMeDialog;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

/**
 * Helper class to create a dialog to make the user rate the app automatically.
 */
public class RateMeHelper {


    /**
     * Create a dialog to make the user rate the app automatically.
     * @see com.daltetro.rateme.OnRatingListener
     * @param fromInterruption True if is interruption. False if user has clicked on rate button.
     */
    public static void showDialogRateMe(final Context context, final boolean fromInterruption) {
        // These three colours come from the app resources, so restyling the dialog only needs
        // resource changes; mainColor and mainTextColor are each used twice below.
        final int mainColor = context.getResources().getColor(R.color.primary_app_color);
        final int mainTextColor = context.getResources().getColor(R.color.button_panel_foreground);
        final int rateButtonPressedColor = context.getResources().getColor(R.color.button_pressed);

        // The header uses the primary colour as background and the button-panel foreground as
        // text; the body swaps the two, so the body is drawn in the inverse of the header.
        RateMeDialog.Builder builder = new RateMeDialog.Builder(
                context.getPackageName(),
                context.getResources().getString(R.string.app_name))
                .setHeaderBackgroundColor(mainColor)
                .setHeaderTextColor(mainTextColor)
                .setBodyBackgroundColor(mainTextColor)
                .setBodyTextColor(mainColor)
                .showAppIcon(R.drawable.ic_launcher)
                .setRateButtonBackgroundColor(mainColor)
                .setRateButtonPressedBackgroundColor(rateButtonPressedColor)
        .setRateButtonTextColor(mainTextColor).enableFeedbackByEmail(context.getString(R.string.support_email));

        // After build, the dialog is shown through ((Activity) context).getFragmentManager() with
        // the tag "dialog", so context must be an Activity or that cast throws ClassCastException.
        builder.setOnRatingListener(new OnRatingListener() {
            @Override
            public void onRating(RatingAction action, float rate) {

                // Three known actions each get their own Rating label; any other action falls to
                // default and is tracked with Rating "Unknown", so every callback produces exactly
                // one event.
                switch (action) {
                    case LOW_RATING_REFUSED_TO_GIVE_FEEDBACK:
                        // Only the key of the source property changes: "Interruption" when the
                        // dialog was shown automatically, "Button" when the user asked for it; the
                        // value stays "Rate App" and the Rating value matches the case.
                        if (fromInterruption) {
                            TrackingWrap.get().trackEvent(context, new Event.Builder()
                                    .name("Rate App")
                                    .property("Interruption", "Rate App")
                                    .property("Rating", "Low - Without Feedback")
                                    .build());
                        } else {
                            TrackingWrap.get().trackEvent(context, new Event.Builder()
                                    .name("Rate App")//Event name
                                    .property("Button", "Rate App")//Key Value
                                    .property("Rating", "Low - Without Feedback")//Key - Value
                                    .build());
                        }
                        break;
                    // A high rating that led to Google Play is labelled just "High", with no
                    // feedback suffix.
                    case HIGH_RATING_WENT_TO_GOOGLE_PLAY:
                        if (fromInterruption) {
                            TrackingWrap.get().trackEvent(context, new Event.Builder()
                                    .name("Rate App")
                                    .property("Interruption", "Rate App")
                                    .property("Rating","High")
                                    .build());
                        } else {
                            TrackingWrap.get().trackEvent(context, new Event.Builder()
                                    .name("Rate App")//Event name
                                    .property("Button", "Rate App")//Key - Value
                                    .property("Rating", "High")//Key - Value
                                    .build());
                        }
                        break;
                    case LOW_RATING_GAVE_FEEDBACK:
                        if (fromInterruption) {
                            TrackingWrap.get().trackEvent(context, new Event.Builder()
                                    .name("Rate App")
                                    .property("Interruption", "Rate App")
                                    .property("Rating", "Low - With Feedback")
                                    .build());
                        } else {
                            TrackingWrap.get().trackEvent(context, new Event.Builder()
                                    .name("Rate App")//Event name
                                    .property("Button", "Rate App")//Key - Value
                                    .property("Rating", "Low - With Feedback")//Key - Value
                                    .build());
                        }

                        break;
                    // Actions not listed above land here with no break needed, since this is the
                    // last case.
                    default:
                        if (fromInterruption) {
                            TrackingWrap.get().trackEvent(context, new Event.Builder()
                                    .name("Rate App")
                                    .property("Interruption", "Rate App")
                                    .property("Rating", "Unknown")
                                    .build());
                        } else {
                            TrackingWrap.get().trackEvent(context, new Event.Builder()
                                    .name("Rate App")//Event name
                                    .property("Button", "Rate App")//Key - Value
                                    .property("Rating", "Unknown")//Key - Value
                                    .build());
                        }
                }

            }

            // Returning 0 declares no special objects such as file descriptors in the parcelled
            // form.
            @Override
            public int describeContents() {
                return 0;
            }

            // Writes nothing, so any parcel made from this listener holds none of its captured
            // state (context or fromInterruption).
            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }


        }).build().show(((Activity) context).getFragmentManager(), "dialog");
    }


}
