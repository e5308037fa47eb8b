package com.daltetro.heliumcore.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.afollestad.materialdialogs.GravityEnum;
import com.daltetro.heliumcore.R;
import com.daltetro.heliumcore.config.Constants;
import com.daltetro.heliumcore.inapp.custom.billing.BillingProcessor;
import com.daltetro.heliumcore.inapp.custom.billing.SkuDetails;
import com.daltetro.heliumcore.inapp.custom.billing.TransactionDetails;
import com.daltetro.heliumcore.ui.safematerialdialog.SafeMaterialDialog;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * This class passes BillingProcessor callbacks to a UICallback. It mirrors each non-consumable
 * purchase into shared preferences, and the static methods read only those preferences, so they
 * need no billing connection.
 */
public class InAppManager implements BillingProcessor.IBillingHandler {

    private static final String TAG = InAppManager.class.getSimpleName();

    /**
     * Shared prefs key under which the purchase state of each ProductId is stored
     */
    private static final String PREFIX_PURCHASED_PREFS = "INAPP_PREFS_%s";

    Activity activity;
    protected List<InAppFeature> listFeatures = new ArrayList<InAppFeature>();
    InAppManager.UICallback callbackUI;
    protected BillingProcessor bp;
    private boolean initialized = false;
    private InAppFeature purchasingFeature = null;
    private String licenseKey;
    AsyncTask<Void, Void, Void> loadPricesTask;

    public InAppManager(Activity activity, String licenseKey, List<InAppFeature> listFeatures,
                        InAppManager.UICallback callbackUI) {
        this.callbackUI = callbackUI;
        this.activity = activity;
        this.listFeatures = listFeatures;
        this.licenseKey = licenseKey;
    }

    /**
     * bp stays null until this runs, which is why onActivityResult and onDestroy check for null.
     * purchase() refuses until onBillingInitialized has set the flag.
     */
    public void initialize() {
        bp = new BillingProcessor(activity, licenseKey, this);
    }

    public AsyncTask<Void, Void, Void> getLoadPricesTask() {
        return loadPricesTask;
    }

    @Override
    public void onBillingInitialized() {
        initialized = true;
        onPurchaseHistoryRestored();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // productId must belong to listFeatures, because the lookup returns null otherwise.
        InAppFeature feature = getInAppFeatureByProductId(listFeatures, productId);

        Timber.d("Purchase finished: " + feature + ", purchase: " + details);
        // Consumables are consumed at once and never written to preferences, so they can be bought
        // again and never read as purchased.
        if (feature.isConsumable()) {
            bp.consumePurchase(productId);
        } else {
            savePurchase(activity, feature);
        }
        // purchaseFinished is true here, which separates this from the inventory updates sent by
        // the load task.
        callbackUI.update(feature, true, null, true);
        callbackUI.onPurchaseSuccessful(feature);
        callbackUI.onInventoryFinished();
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Code 1 is reported as a cancellation. The feature passed on is the one from the last
        // purchase() call, or null if none was launched.
        if (errorCode == 1) {
            Timber.w(error, "User cancelled the purchase");
            callbackUI.onPurchaseCancelled(purchasingFeature);
        } else {

        Timber.e(error, "Billing error: " + errorCode);
        // Only codes 5 to 8 show a dialog. Any other code is only logged.
        if (errorCode == 5) {
                showAlertDialog(activity.getString(R.string.inapp_manager_error_setup));
        } else if (errorCode == 6 ||
                errorCode == 7 ||
                errorCode == 8) {
                showAlertDialog(activity.getString(R.string.inapp_manager_error_request) +
                        " " + (error != null ? error.getMessage() : activity.getString(R.string.inapp_manager_error_request_unknown_message)));
            }
        }
    }

    /**
     * At this point we know if the user bought a feature, so we might save extra work by mark those
     * features as bought
     */
    @Override
    public void onPurchaseHistoryRestored() {
        // The load task is built once per instance. Later calls, from this callback or from
        // onBillingInitialized, only log a warning.
        if (loadPricesTask == null) {
            loadPricesTask = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // First, we request all the History of Google
                    try {
                        // A failure here is tolerated. The loop below still runs and falls back to
                        // the stored preferences.
                        bp.loadOwnedPurchasesFromGoogle();
                    } catch (Throwable error) {
                        Timber.e(error, "Could not loadOwnedPurchasesFromGoogle");
                    }

                    // Then, for each feature, we get the details
                    for (InAppFeature feature : listFeatures) {
                        Timber.v("Thread" + Thread.currentThread().getName() + "Details: " + feature.getProductId());
                        SkuDetails details = null;
                        TransactionDetails purchase = null;
                        // If the listing call throws, purchase stays null as well, and the feature
                        // falls back to preferences.
                        try {
                            details = bp.getPurchaseListingDetails(feature.getProductId());
                            purchase = bp.getPurchaseTransactionDetails(feature.getProductId());
                        } catch (Throwable error) {
                            Timber.e(error, "Could not get purchase details: " + feature.getProductId());
                        }
                        boolean isPurchased = purchase != null && purchase.purchaseInfo != null;

                        // Not found in the transaction details: fall back to the purchase state
                        // stored in the shared preferences (see isFeaturePurchased)
                        if (!isPurchased) {
                            // This also reads true when either all-feature key is stored, so those
                            // features are re-saved below.
                            isPurchased = isFeaturePurchased(activity, feature);
                        }
                        Timber.d("User has purchased " + feature + "? " + (isPurchased ? "YES" : "NO"));
                        if (isPurchased && !feature.isConsumable()) {
                        savePurchase(activity, feature);
                        }

                        // Finally, we tell the UI about the information of the state of the purchase and its price
                        String priceText = null;
                        if (details != null && details.priceText != null) {
                            Timber.d("The price of " + feature.getProductId() + " is " + details.priceText);
                            priceText = details.priceText;
                        }
                        // This runs inside doInBackground, on a worker thread. Implementations
                        // must switch to the UI thread themselves.
                        callbackUI.update(feature, isPurchased, priceText, false);

                        // We check we are not spending useless time/money
                        if (loadPricesTask != null && loadPricesTask.isCancelled()) {
                            Timber.v("User left the activity, we cancel the bg job of retrieving the prices");
                            break;
                        }
                    }
                    callbackUI.onInventoryFinished();

                    return null;
                }

                @Override
                protected void onPostExecute(Void param) {
                    super.onPostExecute(param);
                }
            };
            loadPricesTask.execute();
        } else {
            Timber.w("We have already setup the prices, no need to do it again");
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * True if ALL_FEATURE is stored, or if every listed feature reads as purchased. An empty list
     * gives true.
     */
    public boolean isAllFeaturesPurchased() {
        if (isFeaturePurchased(activity, Constants.InApp.ALL_FEATURE)) {
            return true;
        }
        for (InAppFeature feature : listFeatures) {
            if (!isFeaturePurchased(activity, feature)) {
                return false;
            }
        }
        return true;
    }

    public void purchase(InAppFeature purchasingFeature) {
        // This guard reads only preferences, so a purchase missing from them can be launched
        // again.
        if (isFeaturePurchased(activity, purchasingFeature)) {
            Timber.e(new IllegalStateException(), "Try to purchase an already purchased feature");
            showAlertDialog(activity.getString(R.string.inapp_manager_error_already_purchased));
        } else {
            Timber.d("Launching purchase for " + purchasingFeature);
            if (isInitialized()) {
                // This is remembered so that onBillingError can report which feature was
                // cancelled.
                this.purchasingFeature = purchasingFeature;
                bp.purchase(activity, purchasingFeature.getProductId());
            } else {
                Timber.e(new IllegalStateException(), "BillingProcessor not initialized");
                showAlertDialog(activity.getString(R.string.inapp_manager_error_setup));
            }
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false before initialize() so the caller handles the result itself.
        return bp != null && bp.handleActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        if (bp != null) {
            bp.release();
        }
    }

    private void showAlertDialog(String message) {
        Timber.d("Showing alert dialog: " + message);
        new SafeMaterialDialog.Builder(activity)
                .content(message)
                .contentGravity(GravityEnum.CENTER)
                .contentColorRes(R.color.primary_app_color)
                .positiveText(android.R.string.ok)
                .positiveColorRes(R.color.primary_app_color)
                .build()
                .show();
    }

    /* Shared Preferences Operations */

    public static boolean isFeaturePurchased(Context context, InAppFeature inAppFeature) {
        // Either all-feature flag makes every feature read as purchased. Otherwise only the
        // feature's own key counts.
        boolean allFeature_savedInPrefs_purchased = SharedPreferencesHelper.getBooleanValue(context,
                String.format(PREFIX_PURCHASED_PREFS, Constants.InApp.ALL_FEATURE.getProductId()));
        boolean allFeatureWhenVideoPurchase_savedInPrefs_purchased = SharedPreferencesHelper.getBooleanValue(context,
                String.format(PREFIX_PURCHASED_PREFS, Constants.InApp.ALL_FEATURE_WHEN_VIDEO_PURCHASED.getProductId()));

        return allFeature_savedInPrefs_purchased ||
                allFeatureWhenVideoPurchase_savedInPrefs_purchased ||
                SharedPreferencesHelper.getBooleanValue(context,
                        String.format(PREFIX_PURCHASED_PREFS, inAppFeature.getProductId()));
    }

    public static InAppFeature getInAppFeatureByInternalId(List<InAppFeature> listFeatures, String internalId) {
        InAppFeature result = null;

        // When ids repeat, the last match wins. The result is null when nothing matches or the
        // list is empty.
        for (InAppFeature feature : listFeatures) {
            if (feature.getInternalId().equals(internalId)) {
                result = feature;
            }
        }

        return result;
    }

    public static InAppFeature getInAppFeatureByProductId(List<InAppFeature> listFeatures, String productId) {
        InAppFeature result = null;

        for (InAppFeature feature : listFeatures) {
            if (feature.getProductId().equals(productId)) {
                result = feature;
            }
        }

        return result;
    }

    /**
     * The result holds internalIds, not productIds. It holds all of them when an all-feature key
     * is stored.
     */
    public static Set<String> getInternalIdsPurchased(Context context, List<InAppFeature> packPicFeatures) {
        Set<String> packs = new HashSet<String>();
        for (InAppFeature feature : packPicFeatures) {
            if (isFeaturePurchased(context, feature)) {
                packs.add(feature.getInternalId());
            }
        }

        Timber.v("Picture packs purchased: " + packs);

        return packs;
    }

    public static void savePurchase(final Context context, final InAppFeature inAppFeature) {
        changePurchaseStatus(context, inAppFeature, true);
    }

    /**
     * This clears only this feature's own key. While an all-feature key remains, the feature still
     * reads as purchased.
     */
    public static void refundPurchase(final Context context, final InAppFeature inAppFeature) {
        changePurchaseStatus(context, inAppFeature, false);
    }

    private static void changePurchaseStatus(final Context context, final InAppFeature inAppFeature, boolean status) {
        SharedPreferencesHelper.saveBooleanValue(context,
                String.format(PREFIX_PURCHASED_PREFS, inAppFeature.getProductId()), status);
    }

    /**
     * update and onInventoryFinished are also called from the load task's worker thread, not only
     * from billing callbacks.
     */
    public interface UICallback {

        /**
         * Updates the UI with the given information about the state of the purchase. It can happen as a result of using the
         * inventory to see the state of a purchase, or at the end of the transaction and in this case <b>purchaseFinished</b> will be true.
         *
         * @param feature          The In App Feature that has been detected purchased or not
         * @param purchased        If it is purchased or not according to the inventory
         * @param priceLabel       The price as a string or null if unknown
         * @param purchaseFinished If it has been purchased in this session or not
         */
        public void update(InAppFeature feature, boolean purchased, String priceLabel, boolean purchaseFinished);

        /**
         * Notifies that the initialization using the {@link com.daltetro.heliumcore.inapp.custom.billing.BillingProcessor BillingProcessor}
         * and potentially online operations of querying the state (using the {@link com.daltetro.heliumcore.inapp.custom.billing.TransactionDetails TransactionDetails})
         * and prices (using the {@link com.daltetro.heliumcore.inapp.custom.billing.SkuDetails SkuDetails}) has finished. This operation
         * is done asynchronously so the interaction with the UI will be updated calling {@link #update(InAppFeature, boolean, String, boolean)}
         * method for each of the features that are included in this activities. This notifies the UI that this work has finished and you should
         * update the view.
         */
        public void onInventoryFinished();

        /**
         * Notifies the UI that the feature has been successfully purchased. This is only called when the UI is initialized (billing
         * connection loaded) and when the connection with Google comes back successfully.
         *
         * @param feature The purchased feature
         */
        public void onPurchaseSuccessful(InAppFeature feature);

        /**
         * Notifies the user that the purchase was cancelled by the user or asynchronously when the payment process comes back cancelled.
         *
         * @param purchasingFeature The feature that was selected for purchase
         */
        public void onPurchaseCancelled(InAppFeature purchasingFeature);
    }
}
