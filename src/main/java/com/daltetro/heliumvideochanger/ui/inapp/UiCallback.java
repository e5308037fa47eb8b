/*
 * Receives InAppManager events for the legacy product list activity and passes them on to its UI
 * and to tracking. Price updates go into the activity's price map, and list refreshes are posted
 * to the UI thread through the runnables. Purchase outcomes are sent as tracking events. A
 * successful daily surprise purchase also saves the current surprise, and a cancelled purchase
 * with a non-null feature opens a survey dialog.
 */
package com.daltetro.heliumvideochanger.ui.inapp;

import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumcore.inapp.InAppManager;
import com.daltetro.heliumvideochanger.surprise.DailySurpriseEffectManager;
import com.daltetro.heliumvideochanger.ui.dialog.SurveyDialogHelper;
import com.daltetro.heliumvideochanger.util.InternalStatsHelper;
import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

class UiCallback implements InAppManager.UICallback {
    final InAppProductListActivityLegacy activity;

    UiCallback(InAppProductListActivityLegacy activity) {
        this.activity = activity;
    }

    @Override
    public void update(InAppFeature feature, boolean owned, String price, boolean userInitiated) {
        // Every update stores its price, but only user-initiated ones post a refresh and a
        // possible toast; other prices appear on a later refresh, such as the one
        // onInventoryFinished posts.
        activity.inAppFeaturePrice.put(feature, price);
        if (userInitiated) {
            activity.runOnUiThread(new FeatureUpdateRunnable(this, feature));
        }
    }

    @Override
    public void onInventoryFinished() {
        activity.runOnUiThread(new InventoryFinishedRunnable(this));
    }

    @Override
    public void onPurchaseSuccessful(InAppFeature feature) {
        Event.Builder purchaseSuccessfulBuilder = new Event.Builder();

        if (feature.equals(Constants.InApp.DAILY_SURPRISE)) {
            // The surprise is saved first and then read back for the event property; a null
            // surprise is logged as Unknown.
            DailySurpriseEffectManager.saveCurrentSurprise(activity);

            VideoEffect videoEffect = DailySurpriseEffectManager.getCurrentSurprise(activity);
            purchaseSuccessfulBuilder.property("Surprise video subeffect",
                    (videoEffect != null ? videoEffect.getInternalName() : "Unknown"));
        }

        // The builder may already carry the surprise property; the visit count is sent as a
        // string, and a missing origin effect is logged as Unknown.
        TrackingWrap.get().trackEvent(activity, purchaseSuccessfulBuilder
                .name("Purchase successful").property("Comes from", "Inapp screen")
                .property("Feature", feature.getProductId())
                .property("Comes from video subeffect", activity.comesFromVideoEffect != null ?
                        activity.comesFromVideoEffect.getInternalName() : "Unknown")
                .property("Num visits InAppActivity",
                        InternalStatsHelper.getNumInAppActivityVisits(activity) + "").build());

        // Records that some feature was bought, after the event has been tracked.
        InternalStatsHelper.setBuyAnyInAppFeature(activity, true);
    }

    @Override
    public void onPurchaseCancelled(InAppFeature feature) {
        TrackingWrap.get().trackEvent(activity,
                new Event.Builder().name("Purchase cancelled")
                        .property("Comes from", "Inapp screen").build());
        // A null feature is still tracked as cancelled but opens no survey dialog.
        if (feature != null) {
            SurveyDialogHelper.showCancelPurchaseDialog(activity, feature,
                    activity.comesFromVideoEffect, activity.comesFromValue);
        }
    }
}
