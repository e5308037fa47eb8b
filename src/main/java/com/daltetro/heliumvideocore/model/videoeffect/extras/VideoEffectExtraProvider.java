/*
 * Declares a static catalogue of VideoEffectExtras constants, each built once at class
 * initialization through VideoEffectExtras.Builder. A constant can carry a card toast suggestion,
 * an overlay frame made from two image file names, an in-effect overlay, or, for
 * VHS_COLOR_TIMESTAMP, both an in-effect overlay and a suggestion. A suggestion takes an id, a
 * maximum show count, a display duration in milliseconds and a message string, plus an optional
 * button text and click listener. The listeners either open a SafeMaterialDialog or log a
 * TrackingWrap event and start an unlock or in-app screen taken from MainApplication. The class
 * holds no mutable fields; the only persistent write is the shared-preferences value set by the
 * VHS dialog.
 */
package com.daltetro.heliumvideocore.model.videoeffect.extras;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumcore.inapp.InAppManager;
import com.daltetro.heliumcore.ui.safematerialdialog.SafeMaterialDialog;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.videoeffect.extras.impl.CardToastSuggestion;
import com.daltetro.heliumvideocore.model.videoeffect.extras.impl.SimpleOverlayFrame;
import com.daltetro.heliumvideocore.model.videoeffect.extras.impl.VHSInEffectOverlay;
import com.daltetro.heliumvideocore.video.MainApplication;
import com.daltetro.heliumvideocore.video.R;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

import timber.log.Timber;

/**
 * Provider for all the extra data associated to each {@link com.daltetro.heliumvideocore.model.VideoEffect}.
 */
public class VideoEffectExtraProvider {

    //-----------------------------------------------------------------------------------------------------------------------
    //  DEFAULTS
    //-----------------------------------------------------------------------------------------------------------------------
    private static final int DEFAULT_DURATION_IN_MILLIS = 4500;        // Duration of the toast to be shown.
    /**
     * Show limit used by most plain suggestions: LENS_BIG, LENS_SMALL, DOUBLE_LENS, WARPING_HAPPY,
     * WARPING_PINCH, WARPING_AUTOMOVE, NERVOUS_MIRROR_DELAY, MIRROR_TOP, PARTICLE, GAMER,
     * DISPLAYWALL and PUZZLE. Suggestions that have a button pass their own counts instead: 12 for
     * fishbowl, warping sad and nervous copy, 3 for the VHS colour tip, and
     * CardToastSuggestion.INFINITE_TIMES for daily surprise.
     */
    private static final int DEFAULT_MAX_NUM_TIMES = 6;                // MAX number of times the toast will be shown
    /**
     * Lower show limit applied to five suggestions only: WARPING_CUCUMBER, NERVOUS_STANDARD,
     * VERTIGO_FAST, SPIRAL and ONED. Raising it changes only those five, because every other
     * suggestion uses DEFAULT_MAX_NUM_TIMES, a literal or INFINITE_TIMES.
     */
    private static final int DEFAULT_MAX_NUM_TIMES_NOT_IMPORTANT = 3;  // MAX number of times the toast will be shown

    //-----------------------------------------------------------------------------------------------------------------------
    //  EXTRAS
    //-----------------------------------------------------------------------------------------------------------------------
    /**
     * Resolver for those effects with extras. Add new EffectExtra here.
     */
//region EXTRAS

    //region BIG LENS
    public static final VideoEffectExtras LENS_BIG = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("lens.big", DEFAULT_MAX_NUM_TIMES, 9000,
                    R.string.effect_suggestion_lens_big))
            .build();
    //endregion

    //region SMALL LENS
    public static final VideoEffectExtras LENS_SMALL = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("lens.small", DEFAULT_MAX_NUM_TIMES, DEFAULT_DURATION_IN_MILLIS,
                    R.string.effect_suggestion_lens_small))
            .build();
    //endregion

    //region DOUBLE LENS
    public static final VideoEffectExtras DOUBLE_LENS = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("double.lens", DEFAULT_MAX_NUM_TIMES, DEFAULT_DURATION_IN_MILLIS,
                    R.string.effect_suggestion_double_lens))
            .build();
    //endregion

    //region LENS FISHBOWL
    public static final VideoEffectExtras LENS_FISHBOWL = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion(
                    "LENS_FISHBOWL",
                    12, 9000,
                    R.string.effect_suggestion_lens_fishbowl,
                    R.string.effect_suggestion_lens_fishbowl_button_text,
                    new CardToastSuggestion.ToastOnClickListener() {
                        // Runs when the toast button is pressed and opens a yes/no dialog built on
                        // the custom layout. Only the positive button leads anywhere. Because the
                        // builder is also cancelable(true), the user can dismiss the dialog
                        // without pressing either button.
                        @Override
                        public void onClick(final Context context) {
                            // Show custom dialog with options
                            MaterialDialog.Builder builder = new SafeMaterialDialog.Builder(context)
                                    .customView(R.layout.dialog_yaycam_team, true)
                                    .negativeText(R.string.dialog_yaycam_team_message_button_no)
                                    .positiveText(R.string.dialog_yaycam_team_message_button_ok)
                                    .positiveColorRes(R.color.primary_app_color)
                                    .negativeColorRes(R.color.primary_app_color)
                                    .callback(new MaterialDialog.ButtonCallback() {
                                        // Logs an "Open unlock free" event before launching, so
                                        // the event is recorded even if the cast or the launch
                                        // below throws. The feature property carries the LENS
                                        // product id, and the sub-effect property carries the enum
                                        // name of VideoEffect.LENS_VERY_BIG.
                                        @Override
                                        public void onPositive(MaterialDialog dialog) {
                                            // Open the unlock free screen
                                            TrackingWrap.get().trackEvent(context, new Event.Builder()
                                                    .name("Open unlock free")
                                                    .property("Comes from", "Suggestion the team")
                                                    .property("Feature", Constants.InApp.LENS.getProductId())
                                                    .property("Comes from video subeffect", VideoEffect.LENS_VERY_BIG.name())
                                                    .property("Previous comes from", "Unknown")
                                                    .build());
                                            // The context handed to onClick must be an Activity
                                            // whose Application is a MainApplication. Any other
                                            // context throws ClassCastException here, and nothing
                                            // in this callback catches it.
                                            MainApplication mainApplication = (MainApplication) ((Activity) context).getApplication();
                                            // Asks the application for the unlock-free screen for
                                            // the LENS product, so the screen opens on the same
                                            // product named in the tracked event.
                                            Intent inApp = mainApplication.getUnlockFreeIntent(Constants.InApp.LENS);
                                            // The launch uses the Activity context, so Android
                                            // does not require FLAG_ACTIVITY_NEW_TASK for it.
                                            context.startActivity(inApp);
                                            // Cancels the dialog only after the launch call, so
                                            // the dialog is gone when the user comes back from the
                                            // unlock screen. If the cast or the launch throws,
                                            // this line is never reached.
                                            dialog.cancel();
                                        }

                                        // The negative path logs no event and opens no screen.
                                        @Override
                                        public void onNegative(MaterialDialog dialog) {
                                            // Cancelling is the whole job of the negative button;
                                            // nothing else changes.
                                            dialog.cancel();
                                        }
                                    }).cancelable(true);
                            // Show dialog
                            builder.build().show();
                        }
                    }))
            .build();
    //endregion

//endregion


    //-----------------------------------------------------------------------------------------------------------------------
    //  IN-APP ITEM EXTRAS
    //-----------------------------------------------------------------------------------------------------------------------
    /**
     * Resolver for those effects with in app support. Add new EffectExtra here.
     */
//region IN_APP EXTRAS

    //region WARPING HAPPY
    public static final VideoEffectExtras WARPING_HAPPY = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("WARPING_HAPPY", DEFAULT_MAX_NUM_TIMES, DEFAULT_DURATION_IN_MILLIS,
                    R.string.effect_suggestion_warp_happy))
            .build();
    //endregion

    //region WARPING CUCUMBER
    public static final VideoEffectExtras WARPING_CUCUMBER = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("WARPING_CUCUMBER", DEFAULT_MAX_NUM_TIMES_NOT_IMPORTANT, DEFAULT_DURATION_IN_MILLIS,
                    R.string.effect_suggestion_warp_cucumber))
            .build();
    //endregion

    //region WARPING PINCH
    public static final VideoEffectExtras WARPING_PINCH = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("WARPING_PINCH", DEFAULT_MAX_NUM_TIMES, DEFAULT_DURATION_IN_MILLIS,
                    R.string.effect_suggestion_warp_pinch))
            .build();
    //endregion

    //region WARPING AUTOMOVE
    public static final VideoEffectExtras WARPING_AUTOMOVE = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("WARPING_AUTOMOVE", DEFAULT_MAX_NUM_TIMES, DEFAULT_DURATION_IN_MILLIS,
                    R.string.effect_suggestion_warp_automove))
            .build();
    //endregion

    //region WARPING SAD
    public static final VideoEffectExtras WARPING_SAD = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion(
                    "WARPING_SAD",
                    12,
                    DEFAULT_DURATION_IN_MILLIS,
                    R.string.effect_suggestion_warp_sad,
                    R.string.effect_suggestion_warp_sad_button_text,
                    new CardToastSuggestion.ToastOnClickListener() {
                        // Unlike the fishbowl tip, pressing this button skips the dialog and goes
                        // straight from the toast to the WARP unlock-free screen.
                        @Override
                        public void onClick(Context context) {
                            // Tracks the unlock-free opening with its own origin label and with
                            // the name of VideoEffect.CUSTOMFIXEDWARP_SAD. This runs before the
                            // cast, so the event is sent even when the launch fails.
                            TrackingWrap.get().trackEvent(context, new Event.Builder()
                                                        .name("Open unlock free")
                                                        .property("Comes from", "Suggestion tip warping sad")
                                                        .property("Feature", Constants.InApp.WARP.getProductId())
                                                        .property("Comes from video subeffect", VideoEffect.CUSTOMFIXEDWARP_SAD.name())
                                                        .property("Previous comes from", "Unknown")
                                                        .build());
                            // Same precondition as the other listeners: the context must be an
                            // Activity running under MainApplication, or ClassCastException
                            // escapes onClick.
                            MainApplication mainApplication = (MainApplication) ((Activity) context).getApplication();
                            // Requests the unlock-free intent for the WARP product, which matches
                            // the feature id tracked above.
                            Intent inApp = mainApplication.getUnlockFreeIntent(Constants.InApp.WARP);
                            // No dialog is involved here, so there is nothing to cancel after
                            // launching.
                            context.startActivity(inApp);
                        }
                    })
            ).build();
    //endregion

    //region NERVOUS STANDARD
    public static final VideoEffectExtras NERVOUS_STANDARD = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("NERVOUS_STANDARD", DEFAULT_MAX_NUM_TIMES_NOT_IMPORTANT, DEFAULT_DURATION_IN_MILLIS,
                    R.string.effect_suggestion_nervous_standard))
            .build();
    //endregion

    //region NERVOUS COPY
    public static final VideoEffectExtras NERVOUS_COPY = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion(
                    "NERVOUS_COPY",
                    12,
                    DEFAULT_DURATION_IN_MILLIS,
                    R.string.effect_suggestion_nervous_copy,
                    R.string.effect_suggestion_nervous_copy_button_text,
                    new CardToastSuggestion.ToastOnClickListener() {
                        // Same direct-launch pattern as WARPING_SAD, but for the NERVOUS product
                        // and with its own origin label.
                        @Override
                        public void onClick(Context context) {
                            // The sub-effect property records
                            // VideoEffect.NERVOUSHALF_COPY_NERVOUS.name(), so the analytics value
                            // depends on that enum constant's declared name.
                            TrackingWrap.get().trackEvent(context, new Event.Builder()
                                            .name("Open unlock free")
                                            .property("Comes from", "Suggestion tip nervous copy")
                                            .property("Feature", Constants.InApp.NERVOUS.getProductId())
                                            .property("Comes from video subeffect", VideoEffect.NERVOUSHALF_COPY_NERVOUS.name())
                                            .property("Previous comes from", "Unknown")
                                            .build());
                            // Requires an Activity context under MainApplication; the cast is not
                            // guarded.
                            MainApplication mainApplication = (MainApplication) ((Activity) context).getApplication();
                            // The NERVOUS product passed here must stay in step with the feature
                            // id tracked above if either one is changed.
                            Intent inApp = mainApplication.getUnlockFreeIntent(Constants.InApp.NERVOUS);
                            // Launches from the Activity context; nothing is cancelled or stored
                            // afterwards.
                            context.startActivity(inApp);
                        }
                    })
            ).build();
    //endregion

    //region NERVOUS MIRROR DELAY
    public static final VideoEffectExtras NERVOUS_MIRROR_DELAY = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("NERVOUS_MIRROR_DELAY", DEFAULT_MAX_NUM_TIMES, DEFAULT_DURATION_IN_MILLIS,
                    R.string.effect_suggestion_nervous_mirror_delay))
            .build();
    //endregion

    //region VERTIGO FAST
    public static final VideoEffectExtras VERTIGO_FAST = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("VERTIGO_FAST", DEFAULT_MAX_NUM_TIMES_NOT_IMPORTANT, DEFAULT_DURATION_IN_MILLIS,
                    R.string.effect_suggestion_vertigo_fast))
            .build();
    //endregion

    //region SPIRAL
    public static final VideoEffectExtras SPIRAL = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("SPIRAL", DEFAULT_MAX_NUM_TIMES_NOT_IMPORTANT, DEFAULT_DURATION_IN_MILLIS,
                    R.string.effect_suggestion_spiral))
            .build();
    //endregion

    //region ONED
    public static final VideoEffectExtras ONED = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("ONED", DEFAULT_MAX_NUM_TIMES_NOT_IMPORTANT, DEFAULT_DURATION_IN_MILLIS,
                    R.string.effect_suggestion_oned))
            .build();
    //endregion

    //region HOLOGRAPHIC
    public static final VideoEffectExtras HOLOGRAPHIC = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("holographic",
                    CardToastSuggestion.INFINITE_TIMES, CardToastSuggestion.FOREVER_DURATION,
                    R.string.effect_suggestion_holographic))
            .build();
    //endregion

    //region CHAMALEON
    public static final VideoEffectExtras CHAMALEON = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("chamaleon",
                    CardToastSuggestion.INFINITE_TIMES, CardToastSuggestion.FOREVER_DURATION,
                    R.string.effect_suggestion_chamaleon))
            .build();
    //endregion

    //region MIRROR TOP
    public static final VideoEffectExtras MIRROR_TOP = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("mirror_top",
                    DEFAULT_MAX_NUM_TIMES,
                    DEFAULT_DURATION_IN_MILLIS,
                    R.string.effect_suggestion_mirror_top
            ))
            .build();
    //endregion

    //region PARTICLE
    public static final VideoEffectExtras PARTICLE = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("particle",
                    DEFAULT_MAX_NUM_TIMES,
                    DEFAULT_DURATION_IN_MILLIS,
                    R.string.effect_suggestion_particle))
            .build();
    //endregion

    //region GAMER
    public static final VideoEffectExtras GAMER = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("gamer",
                    DEFAULT_MAX_NUM_TIMES,
                    DEFAULT_DURATION_IN_MILLIS,
                    R.string.effect_suggestion_gamer))
            .build();
    //endregion

    //region DISPLAYWALL
    public static final VideoEffectExtras DISPLAYWALL = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion("DISPLAYWALL",
                    DEFAULT_MAX_NUM_TIMES,
                    DEFAULT_DURATION_IN_MILLIS,
                    R.string.effect_suggestion_displaywall))
            .build();
    //endregion

//endregion


    //-----------------------------------------------------------------------------------------------------------------------
    //  OVERLAYS EXTRAS
    //-----------------------------------------------------------------------------------------------------------------------
    /**
     * Resolver for those effects with overlays. Add new OverlayFrameExtra here.
     */
//region OVERLAYS_EXTRAS

    //region RETRO POLAROID
    public static final VideoEffectExtras RETRO_POLAROID = new VideoEffectExtras.Builder()
            .overlayFrame(new SimpleOverlayFrame("polaroid.png", "polaroid_hq.png"))
            .build();
    //endregion

    //region RETRO 8MM
    public static final VideoEffectExtras RETRO_8MM = new VideoEffectExtras.Builder()
            .overlayFrame(new SimpleOverlayFrame("8mm.png", "8mm_hq.png"))
            .build();
    //endregion

    //region CHRISTMAS ICE
    public static final VideoEffectExtras CHRISTMAS_ICE = new VideoEffectExtras.Builder()
            .overlayFrame(new SimpleOverlayFrame("ice2.png", "ice2_hd.png"))
            .build();
    //endregion

    //region CHRISTMAS POSTCARD
    public static final VideoEffectExtras CHRISTMAS_POSTCARD = new VideoEffectExtras.Builder()
            .overlayFrame(new SimpleOverlayFrame("postcard.png", "postcard_hd.png"))
            .build();
    //endregion

    //region CHRISTMAS RIBBON
    public static final VideoEffectExtras CHRISTMAS_RIBBON = new VideoEffectExtras.Builder()
            .overlayFrame(new SimpleOverlayFrame("ribbon.png", "ribbon_hd.png"))
            .build();
    //endregion

    //region CHRISTMAS SNOW
    public static final VideoEffectExtras CHRISTMAS_SNOW = new VideoEffectExtras.Builder()
            .overlayFrame(new SimpleOverlayFrame("snow.png", "snow_hd.png"))
            .build();
    //endregion

    //region CHRISTMAS SNOWFLAKES
    public static final VideoEffectExtras CHRISTMAS_SNOWFLAKES = new VideoEffectExtras.Builder()
            .overlayFrame(new SimpleOverlayFrame("snowflakes.png", "snowflakes_hd.png"))
            .build();
    //endregion


    //region VHS
    public static final VideoEffectExtras VHS_TIMESTAMP = new VideoEffectExtras.Builder()
            .inEffectOverlay(VHSInEffectOverlay.getInstance())
            .build();

    /**
     * Reuses the same VHSInEffectOverlay.getInstance() result as VHS_TIMESTAMP and adds a
     * suggestion. The suggestion shows at most 3 times, each for 27000 ms, which is six times the
     * 4500 ms default.
     */
    public static final VideoEffectExtras VHS_COLOR_TIMESTAMP = new VideoEffectExtras.Builder()
            .inEffectOverlay(VHSInEffectOverlay.getInstance())
            .simpleSuggestion(new CardToastSuggestion(
                    "vhs_color",
                    3,
                    27000,
                    R.string.dialog_improve_vhs_suggestion_message,
                    R.string.dialog_improve_vhs_suggestion_button,
                    new CardToastSuggestion.ToastOnClickListener() {
                        // Opens an informational dialog on the VHS improvement layout. It has a
                        // single positive button, so the only way to close it without the write
                        // below is to cancel it.
                        @Override
                        public void onClick(final Context context) {

                            // No negative text is set, so the dialog shows just one action button.
                            MaterialDialog.Builder builder = new SafeMaterialDialog.Builder(context)
                                .customView(R.layout.dialog_vhs_improve_effect, true)
                                .positiveText(R.string.dialog_improve_vhs_dialog_button)
                                .positiveColorRes(R.color.primary_app_color)

                                .callback(new MaterialDialog.ButtonCallback() {
                                    // Writes 10 under the literal key, and the literal ends in
                                    // this suggestion's id, "vhs_color". The value 10 is above the
                                    // show limit of 3 passed to this suggestion's constructor. The
                                    // write happens only on the positive button; cancelling the
                                    // dialog stores nothing.
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        // Store the number of times this suggestion has been shown as 10
                                        SharedPreferencesHelper.saveIntValue(context, "numTimesPreffixKeyvhs_color", 10);
                                        // Cancels after the preference write, so the value is
                                        // saved before the dialog closes.
                                        dialog.cancel();
                                    }
                                }).cancelable(true);

                            // Each button press builds and shows a new dialog instance; no dialog
                            // is kept between presses.
                            builder.build().show();
                        }
                    }))
            .build();
    //endregion

    //region DAYLY SURPRISE
    public static final VideoEffectExtras DAILY_SURPRISE = new VideoEffectExtras.Builder()
            .simpleSuggestion(
                    new CardToastSuggestion("surprise",
                            CardToastSuggestion.INFINITE_TIMES,
                            9000,
                            R.string.effect_suggestion_surprise,
                            R.string.effect_suggestion_surprise_button_text,
                            new CardToastSuggestion.ToastOnClickListener() {
                                // The dialog's buttons depend on whether the ALL in-app feature is
                                // already purchased. The check runs each time the button is
                                // pressed, so a purchase made while the toast is visible is
                                // reflected.
                                @Override
                                public void onClick(final Context context) {
                                    // Show dialog
                                    MaterialDialog.Builder builder = new SafeMaterialDialog.Builder(context).
                                            customView(R.layout.dialog_daily_surprise_suggestion, true)
                                            .cancelable(true);


                                    // Users without the ALL purchase get yes/no buttons that lead
                                    // to the in-app product list. Purchasers get only an OK button
                                    // on the same layout.
                                    if (!InAppManager.isFeaturePurchased(context, Constants.InApp.ALL)) {
                                        // Set up actions
                                        builder.positiveColorRes(R.color.primary_app_color)
                                                .negativeColorRes(R.color.primary_app_color)
                                                .negativeText(R.string.dialog_daily_surprise_suggestion_button_no)
                                                .positiveText(R.string.dialog_daily_surprise_suggestion_button_ok)
                                                .callback(new MaterialDialog.ButtonCallback() {
                                                    // Logs "Open InApp screen" with the DAILY_SURPRISE
                                                    // product id. Unlike the other listeners, the
                                                    // sub-effect is taken from getInternalName() rather
                                                    // than name(), and no "Previous comes from" property
                                                    // is sent.
                                                    @Override
                                                    public void onPositive(MaterialDialog dialog) {
                                                        //Open in-app screen
                                                        TrackingWrap.get().trackEvent(context, new Event.Builder()
                                                                .name("Open InApp screen")
                                                                .property("Comes from", "Suggestion the team")
                                                                .property("Feature", Constants.InApp.DAILY_SURPRISE.getProductId())
                                                                .property("Comes from video subeffect", VideoEffect.SURPRISE.getInternalName())
                                                                .build());

                                                        // Everything from the cast to the launch is wrapped
                                                        // in a catch of Throwable. A non-Activity context, a
                                                        // missing intent or a failed start is logged instead
                                                        // of escaping the callback, and the dialog is still
                                                        // cancelled afterwards.
                                                        try {
                                                            // The cast to Activity and then to MainApplication
                                                            // sits inside the try, so its ClassCastException is
                                                            // caught below.
                                                            MainApplication mainApplication = (MainApplication) ((Activity) context).getApplication();
                                                            // Opens the general product list rather than an
                                                            // unlock-free screen. The origin label is the same
                                                            // "Suggestion the team" string used in the tracked
                                                            // event.
                                                            Intent inApp = mainApplication.getInAppProductListIntent("Suggestion the team");
                                                            // Failures here are handled by the catch block
                                                            // rather than left to escape the callback.
                                                            context.startActivity(inApp);
                                                        } catch (Throwable e) {
                                                            // Logs the throwable through Timber with a fixed
                                                            // message; nothing is shown to the user and nothing
                                                            // is retried.
                                                            Timber.e(e, "Error open inapp activity from dialog daily surprise");
                                                        }

                                                        // Runs whether the launch succeeded or the catch
                                                        // handled an error, so the dialog always closes on
                                                        // the positive button.
                                                        dialog.cancel();
                                                    }

                                                    // Declining just closes the dialog, with no
                                                    // tracking.
                                                    @Override
                                                    public void onNegative(MaterialDialog dialog) {
                                                        // Closes the dialog; no preference or purchase state
                                                        // is touched.
                                                        dialog.cancel();
                                                    }
                                                });
                                    } else {
                                        // Purchaser branch: no ButtonCallback is attached, so
                                        // pressing OK triggers no action from this class.
                                        builder.positiveColorRes(R.color.primary_app_color);
                                        // Uses the platform's own OK string instead of an app
                                        // string resource.
                                        builder.positiveText(android.R.string.ok);
                                    }

                                    //Build dialog
                                    builder.build().show();
                                }
                            }))
            .build();
    //endregion

    //region PUZZLE
    public static final VideoEffectExtras PUZZLE = new VideoEffectExtras.Builder()
            .simpleSuggestion(new CardToastSuggestion(
                            "puzzle",
                            DEFAULT_MAX_NUM_TIMES,
                            DEFAULT_DURATION_IN_MILLIS,
                            R.string.effect_suggestion_puzzle
                    )
            )

            .build();
    //endregion

//endregion

}
