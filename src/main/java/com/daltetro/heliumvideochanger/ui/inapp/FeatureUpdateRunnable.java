/*
 * Runs on the UI thread after a user-initiated feature update, showing a post-purchase toast for
 * the no-ads and all-features products and then refreshing the product list.
 */
package com.daltetro.heliumvideochanger.ui.inapp;

import android.widget.Toast;

import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.Constants;

class FeatureUpdateRunnable implements Runnable {
    final UiCallback callback;
    final InAppFeature feature;

    FeatureUpdateRunnable(UiCallback callback, InAppFeature feature) {
        this.callback = callback;
        this.feature = feature;
    }

    @Override
    public void run() {
        // The match is by product id, so only these two products show the toast; any other feature
        // only refreshes the list.
        if (Constants.InApp.NO_ADS.getProductId().equals(feature.getProductId())
                || Constants.InApp.ALL.getProductId().equals(feature.getProductId())) {
            Toast.makeText(callback.activity, R.string.toast_after_purchase, Toast.LENGTH_LONG).show();
        }

        // Any Throwable from the refresh is swallowed so it does not escape run() on the UI
        // thread.
        try {
            callback.activity.adapter.notifyDataSetChanged();
        } catch (Throwable t) {
        }
    }
}
