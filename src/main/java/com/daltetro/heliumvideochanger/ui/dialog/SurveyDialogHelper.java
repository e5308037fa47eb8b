/*
 * Shows feedback surveys in SafeMaterialDialog dialogs and records each answer as a "Custom
 * surveys results" event through TrackingWrap, so answers from different surveys are told apart
 * only by the property key. showCustomSurveysIfNeeded picks at most one of three surveys from the
 * stored app use count. showCancelPurchaseDialog runs a two-step survey whose second step can open
 * UnlockFreeActivity. showUnlockAllEffectsDialog also passes the tapped button to a
 * caller-supplied SurveyButtonCallback. The methods share no state: every call inflates a fresh
 * layout, builds its own dialog and attaches listeners that capture that dialog so they can close
 * it.
 */
package com.daltetro.heliumvideochanger.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumcore.ui.safematerialdialog.SafeMaterialDialog;
import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.daltetro.heliumcore.util.ContactSupportHelper;
import com.daltetro.heliumvideochanger.ui.inapp.UnlockFreeActivity;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

/**
 * Helper class for different dialogs that ask for some feedback to different actions, screens, etc
 */
public class SurveyDialogHelper {

    /**
     * This method shows the next custom surveys questions depending on how many time the user has
     * opened the app:
     * <br><b>First time:</b> Show the dialog about "how have you discovered Helium"? </br>
     * <br><b>Fourth time:</b> Show the dialog about "what feature do you like more"? </br>
     * <br><b>8th time:</b> Show the dialog asking for feedback, offering to contact support </br>
     */
    public static void showCustomSurveysIfNeeded(final Context context) {
        // The surveys are keyed on exact values 0, 3 and 7, matching the first, fourth and eighth
        // use described above. Any other count, such as 1 or 8, shows nothing, so each survey can
        // appear only once if the count only grows.
        int numUsesApp = ApplicationVersionHelper.getNumUses(context);

        // A count of 0 shows the four-button question about how the app was found.
        if (numUsesApp == 0) {
            // Show first time survey in order to know how the user has discovered Helium
            LayoutInflater layoutInflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is inflated with a null root and not attached, because the dialog takes
            // it as its custom view and does the attaching itself.
            View dialogView =
                    layoutInflater.inflate(R.layout.dialog_survey_source_install, null, false);

            // The dialog is built before the buttons are wired, because each listener captures
            // this final reference to close the dialog. The false flag means the custom view is
            // not wrapped in a scroll view.
            final MaterialDialog dialog = new SafeMaterialDialog.Builder(context)
                    .customView(dialogView, false)
                    .title(R.string.dialog_surveys_source_install_title)
                    .backgroundColorRes(R.color.default_border_color)
                    .cancelable(true)
                    .build();

            // The four buttons of this layout map to the answers Friend, Video, Keywords and
            // Ranking, in order of their ids.
            Button friendButton = (Button) dialogView.findViewById(R.id.dialog_survey_source_install_button_1);
            friendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every survey uses the same event name. The property key holds the question
                    // and the value holds the chosen answer.
                    TrackingWrap.get().trackEvent(context, new Event.Builder()
                            .name("Custom surveys results")
                            .property("Question install source", "Friend")
                            .build());

                    // Cancelling after tracking closes the survey, so each tap records exactly one
                    // answer. Closing the dialog without tapping a button records nothing.
                    dialog.cancel();
                }
            });
            Button videoButton = (Button) dialogView.findViewById(R.id.dialog_survey_source_install_button_2);
            videoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrackingWrap.get().trackEvent(context, new Event.Builder()
                            .name("Custom surveys results")
                            .property("Question install source", "Video")
                            .build());

                    dialog.cancel();
                }
            });
            Button keywordsButton = (Button) dialogView.findViewById(R.id.dialog_survey_source_install_button_3);
            keywordsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrackingWrap.get().trackEvent(context, new Event.Builder()
                            .name("Custom surveys results")
                            .property("Question install source", "Keywords")
                            .build());

                    dialog.cancel();
                }
            });
            Button rankingButton = (Button) dialogView.findViewById(R.id.dialog_survey_source_install_button_4);
            rankingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrackingWrap.get().trackEvent(context, new Event.Builder()
                            .name("Custom surveys results")
                            .property("Question install source", "Ranking")
                            .build());

                    dialog.cancel();
                }
            });

            // The dialog is shown only after all four listeners are in place.
            dialog.show();
        } else if (numUsesApp == 3) {
            // A count of 3 asks which feature the user likes most, with the same build, wire and
            // show order as the first survey.
            LayoutInflater layoutInflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = layoutInflater.inflate(R.layout.dialog_survey_features, null, false);

            // Unlike the other custom-view dialogs, this one passes true, so its content is
            // wrapped in a scroll view.
            final MaterialDialog dialog = new SafeMaterialDialog.Builder(context)
                    .customView(dialogView, true)
                    .title(R.string.dialog_surveys_features_title)
                    .backgroundColorRes(R.color.default_border_color)
                    .cancelable(true)
                    .build();

            // The four buttons map to the answers HD, Portrait, Community and Inspiration.
            Button hdButton = (Button) dialogView.findViewById(R.id.dialog_survey_features_button_1);
            hdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrackingWrap.get().trackEvent(context, new Event.Builder()
                            .name("Custom surveys results")
                            .property("Question features", "HD")
                            .build());

                    // The answer is recorded under the key "Question features" before the dialog
                    // closes.
                    dialog.cancel();
                }
            });
            Button portraitButton = (Button) dialogView.findViewById(R.id.dialog_survey_features_button_2);
            portraitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrackingWrap.get().trackEvent(context, new Event.Builder()
                            .name("Custom surveys results")
                            .property("Question features", "Portrait")
                            .build());

                    dialog.cancel();
                }
            });
            Button communityButton = (Button) dialogView.findViewById(R.id.dialog_survey_features_button_3);
            communityButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrackingWrap.get().trackEvent(context, new Event.Builder()
                            .name("Custom surveys results")
                            .property("Question features", "Community")
                            .build());

                    dialog.cancel();
                }
            });
            Button inspirationButton = (Button) dialogView.findViewById(R.id.dialog_survey_features_button_4);
            inspirationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrackingWrap.get().trackEvent(context, new Event.Builder()
                            .name("Custom surveys results")
                            .property("Question features", "Inspiration")
                            .build());

                    dialog.cancel();
                }
            });

            // Nothing is shown until every listener is attached.
            dialog.show();
        } else if (numUsesApp == 7) {
            // A count of 7 shows a plain text dialog with two buttons instead of a custom layout.
            // Its buttons are handled through the builder callback, so no dialog reference is
            // kept.
            new SafeMaterialDialog.Builder(context)
                    .content(R.string.dialog_surveys_feedback_message)
                    .backgroundColorRes(R.color.default_border_color)
                    .positiveText(R.string.dialog_surveys_feedback_button_1)
                    .negativeText(R.string.dialog_surveys_feedback_button_2)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog materialDialog) {
                            // The positive button hands off to ContactSupportHelper with the
                            // caller's context, so the user can send feedback.
                            ContactSupportHelper.startContactSupportIntent(context);
                        }

                        // The negative button adds no action of its own and records no event.
                        @Override
                        public void onNegative(MaterialDialog materialDialog) {
                            // Nothing to do
                        }
                    })
                    .negativeColorRes(R.color.primary_app_color)
                    .positiveColorRes(R.color.primary_app_color)
                    .neutralColorRes(R.color.primary_app_color)
                    .show();
        }
    }

    /**
     * Shows an independent survey dialog that asks about the reason for cancelling a purchase or
     * showing the "Unlock Free"
     */
    public static void showCancelPurchaseDialog(final Context context, final InAppFeature feature, final VideoEffect videoEffect, final String comesFrom) {
        // The dialog asks why a purchase was cancelled. Depending on the feature, it can then ask
        // whether the user wants the feature for free.
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_survey_cancel_purchase, null, false);

        // The dialog has no title and is built before wiring, because all four listeners capture
        // it.
        final MaterialDialog dialog = new SafeMaterialDialog.Builder(context)
                .customView(dialogView, false)
                .backgroundColorRes(R.color.default_border_color)
                .cancelable(true)
                .build();

        // Both questions live in the same inflated view. The listeners switch between them by
        // changing visibility instead of opening a second dialog.
        final View question1View = dialogView.findViewById(R.id.dialog_survey_cancel_purchase_question_1);
        final View question2View = dialogView.findViewById(R.id.dialog_survey_cancel_purchase_question_2);

        // The first two buttons answer the first question, with the values BillingNotConfigured
        // and Regret.
        View initialBillingButton = dialogView.findViewById(R.id.dialog_survey_cancel_purchase_button_1);
        initialBillingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackingWrap.get().trackEvent(context, new Event.Builder()
                        .name("Custom surveys results")
                        .property("Question purchase cancel", "BillingNotConfigured")
                        .build());

                // The second question is offered only when the feature can be unlocked for free;
                // otherwise the survey ends here. INVISIBLE keeps the first question's space in
                // the layout, unlike GONE.
                if (feature.isFreeUnlockable()) {
                    question2View.setVisibility(View.VISIBLE);
                    question1View.setVisibility(View.INVISIBLE);
                } else {
                    dialog.cancel();
                }
            }
        });
        View regretButton = dialogView.findViewById(R.id.dialog_survey_cancel_purchase_button_2);
        regretButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackingWrap.get().trackEvent(context, new Event.Builder()
                        .name("Custom surveys results")
                        .property("Question purchase cancel", "Regret")
                        .build());

                // This branch repeats the first button's logic, so both answers to the first
                // question lead to the same next step.
                if (feature.isFreeUnlockable()) {
                    question2View.setVisibility(View.VISIBLE);
                    question1View.setVisibility(View.INVISIBLE);
                } else {
                    dialog.cancel();
                }
            }
        });

        // The third and fourth buttons answer the second question under their own property key, so
        // their answers are counted apart from the cancel reasons.
        View yesButton = dialogView.findViewById(R.id.dialog_survey_cancel_purchase_button_3);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackingWrap.get().trackEvent(context, new Event.Builder()
                        .name("Custom surveys results")
                        .property("Question get free after purchase cancel", "Yes")
                        .build());
                // The dialog closes before navigating away. A second event then logs where the
                // unlock-free screen was opened from. A null videoEffect or comesFrom is logged as
                // "Unknown", but feature must be non-null because getProductId is called on it.
                dialog.cancel();

                // Open "Unlock free screen"
                TrackingWrap.get().trackEvent(context, new Event.Builder()
                        .name("Open unlock free")
                        .property("Comes from", "Inapp screen - Cancel purchase survey")
                        .property("Comes from video subeffect", videoEffect != null ? videoEffect.name() : "Unknown")
                        .property("Previous comes from", comesFrom != null ? comesFrom : "Unknown")
                        .property("Feature", feature.getProductId())
                        .build());
                // The screen is started with the context passed in, and the intent is built from
                // the same feature the survey was about.
                context.startActivity(UnlockFreeActivity.getIntent(context, feature));
            }
        });
        // "No" only records the answer and closes the dialog, with no navigation.
        View noButton = dialogView.findViewById(R.id.dialog_survey_cancel_purchase_button_4);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackingWrap.get().trackEvent(context, new Event.Builder()
                        .name("Custom surveys results")
                        .property("Question get free after purchase cancel", "No")
                        .build());

                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Shows an independent survey dialog about the "Unlock All Effects" offer
     */
    public static void showUnlockAllEffectsDialog(final Context context, final String countryCode, final SurveyButtonCallback callback) {
        // This is a one-question survey whose answer is sent both to tracking and to the caller
        // through the callback.
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_survey_unlock_all_effects, null, false);

        final MaterialDialog dialog = new SafeMaterialDialog.Builder(context)
                .customView(dialogView, false)
                .backgroundColorRes(R.color.default_border_color)
                .cancelable(true)
                .build();

        // The button references are final so the listeners can pass the exact button to the
        // callback. The caller can then tell the answers apart by identity.
        final View button1 = dialogView.findViewById(R.id.dialog_survey_unlock_all_effects_button_1);
        final View button2 = dialogView.findViewById(R.id.dialog_survey_unlock_all_effects_button_2);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the key and the value are built from localized strings, so the recorded
                // text depends on the device language. For example, a button label "Yes" with
                // countryCode "ES" becomes the value "Yes - ES". A null countryCode becomes "null"
                // through string concatenation.
                TrackingWrap.get().trackEvent(context, new Event.Builder()
                        .name("Custom surveys results")
                        .property("Question " + context.getString(R.string.dialog_surveys_unlock_all_effects_question), context.getString(R.string.dialog_surveys_unlock_all_effects_button_1) + " - " + countryCode)
                        .build());
                // The callback runs before the dialog is cancelled, while the dialog is still
                // open. It must be non-null, or the tap throws before the dialog closes.
                callback.clickedView(button1);

                dialog.cancel();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackingWrap.get().trackEvent(context, new Event.Builder()
                        .name("Custom surveys results")
                        .property("Question " + context.getString(R.string.dialog_surveys_unlock_all_effects_question), context.getString(R.string.dialog_surveys_unlock_all_effects_button_2) + " - " + countryCode)
                        .build());
                // This mirrors the first button, passing button2 so the caller gets the second
                // answer.
                callback.clickedView(button2);

                dialog.cancel();
            }
        });

        // The dialog is shown once both listeners are attached.
        dialog.show();
    }

    /**
     * Callback that sends the info of which button has been clicked
     */
    public interface SurveyButtonCallback {

        /**
         * The callback receives the tapped button view itself, not an index or label, so callers
         * compare it against their own reference or read its id.
         */
        public void clickedView(View view);

    }
}
