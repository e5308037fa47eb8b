/*
 * Shows a single all-in-one in-app purchase offer, reads the store price and owned items, and lets
 * the user buy it through the IabHelper billing helper. onCreate starts billing setup, and
 * onIabSetupFinished then queries the inventory for every feature in Constants.InApp.ALL_FEATURES.
 * onQueryInventoryFinished stores prices, records or consumes owned items and refreshes the
 * button. A tap on the buy button launches the purchase; the result comes back through
 * onActivityResult to onIabPurchaseFinished, and consumable items continue to onConsumeFinished.
 * The fields mHelper and mHelperInitialized gate every billing step, and mHelper is set to null in
 * onDestroy so late callbacks skip their dialogs and UI updates.
 */
package com.daltetro.heliumvideochanger.ui.inapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumcore.inapp.InAppManager;
import com.daltetro.heliumcore.tracking.GaTrackedActionBarActivity;
import com.daltetro.heliumcore.ui.safematerialdialog.SafeMaterialDialog;
import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.daltetro.heliumcore.util.ToastHelper;
import com.daltetro.heliumvideochanger.HeliumVideoChangerApplication;
import com.daltetro.heliumvideochanger.ab.SafeDortevia;
import com.daltetro.heliumvideochanger.surprise.DailySurpriseEffectManager;
import com.daltetro.heliumvideochanger.ui.dialog.SurveyDialogHelper;
import com.daltetro.heliumvideochanger.ui.inapp.google.util.IabHelper;
import com.daltetro.heliumvideochanger.ui.inapp.google.util.IabResult;
import com.daltetro.heliumvideochanger.ui.inapp.google.util.Inventory;
import com.daltetro.heliumvideochanger.ui.inapp.google.util.Purchase;
import com.daltetro.heliumvideochanger.util.InternalStatsHelper;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.Interval;

import timber.log.Timber;

/**
 * Implements all four billing listener interfaces itself, so it passes this as the listener for
 * setup, inventory query, purchase and consume calls.
 */
public class InAppProductListActivityVariationAllOnly extends GaTrackedActionBarActivity implements
        IabHelper.OnConsumeFinishedListener,
        IabHelper.OnIabPurchaseFinishedListener,
        IabHelper.OnIabSetupFinishedListener,
        IabHelper.QueryInventoryFinishedListener {
    /**
     * Created in onCreate and set to null in onDestroy; a null value is treated throughout as
     * "screen is gone or billing unavailable".
     */
    private IabHelper mHelper;
    /**
     * Becomes true only when setup reports success; purchase and consume calls check it together
     * with mHelper.
     */
    private boolean mHelperInitialized = false;

    /**
     * Holds localized prices keyed by feature. It is filled only in onQueryInventoryFinished, so
     * until then the buy button shows its label without a price.
     */
    private HashMap<InAppFeature, String> inAppFeaturePrice = new HashMap<>();

    private View progressView;
    private Button buyButton;
    private View purchasedLabel;

    /**
     * Set just before the real purchase flow starts and read by the purchase callback for cancel
     * and failure tracking; it stays null if no purchase was launched.
     */
    private InAppFeature purchasingFeature = null;

    /**
     * Both origin values come from the launching intent and are only used as tracking properties
     * and survey dialog arguments, each falling back to "Unknown" when absent.
     */
    private VideoEffect comesFromVideoEffect;
    private String comesFromValue;

    //region LifeCycle management

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Intent extras are read first so the origin values exist before any tracking event can
        // fire.
        extractParameters(getIntent());
        setupUI();

        // Load the billing helper
        mHelper = new IabHelper(this, null);
        // startSetup returns asynchronously through onIabSetupFinished; no purchase can start
        // until that callback sets mHelperInitialized.
        mHelper.enableDebugLogging(false);
        mHelper.startSetup(this);

        // Counts this visit; the count is later sent as the "Num visits InAppActivity" tracking
        // property.
        InternalStatsHelper.trackInAppActivityVisited(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The purchase flow returns its result here, and the helper gets the first chance to
        // consume it; any exception thrown while doing so ends in an error toast instead of a
        // crash.
        try {
            // Try to handle your own results, and if they are not for you let them
            // be handled regularly
            if (mHelper == null || !mHelper.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Timber.d("onActivityResult handled by IABUtil.");
            }
        } catch (Throwable t) {
            // Catching Throwable also covers errors raised from inside the purchase callbacks that
            // the helper invokes during this call.
            Toast.makeText(this, R.string.inapp_error_purchasing, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing and nulling the helper makes every later callback skip its dialogs and UI
        // updates, because they check mHelper first.
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
    }

    @Override
    protected String getScreenName() {
        return "InAppProductList";
    }

    //endregion

    //region UI and UI helping methods

    private void setupUI() {
        // The views looked up below must exist in this layout; updateUI dereferences buyButton and
        // purchasedLabel without null checks.
        setContentView(R.layout.activity_inapp_product_list_helium_video_all_only);

        progressView = findViewById(R.id.frame_inapp_loading);
        buyButton = (Button) findViewById(R.id.buy_button);
        purchasedLabel = findViewById(R.id.purchased_label);

        ((TextView) findViewById(R.id.list_inapp_text_all_in_one_subtitle)).setText(
                getString(R.string.inapp_experiment_all_only_subtitle));

        // Shows 40 percent of the computed count, for example 1492 becomes 596 after the long
        // cast.
        long usersBought = computeNumUsersBought(0.4f);
        final String usersBoughtLabel = String.format(getString(R.string.inapp_users_bought), usersBought);
        ((TextView) findViewById(R.id.bought_users_textview)).setText(usersBoughtLabel);

        findViewById(R.id.samples).setVisibility(View.VISIBLE);

        // updateUI runs before any price is known, so the button starts with its plain label. The
        // progress call has an effect only once mHelper is assigned, which happens after this
        // method returns.
        updateUI();
        updateProgressViewVisibility(true);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A failure setting up the toolbar only leaves the screen without an up arrow.
        try {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Throwable t) {
            // Not much we can do
        }
    }
    /**
     * Computes a fake number of buys.
     */
    private long computeNumUsersBought(float share) {
        // Builds the number from three parts: a base resource count, boughtPerDay for each whole
        // day since a configured base date, and a share of boughtPerDay for the minutes elapsed
        // today.
        final int boughtPerDay = getResources().getInteger(R.integer.num_buys_per_day);
        final int baseCount = getResources().getInteger(R.integer.base_num_users_bought);

        // Each part defaults to 0, so an error in either block just drops that part from the sum.
        long todayCount = 0;
        try {
            // Only hour and minute are reset, so the start is midnight today with the current
            // seconds and milliseconds kept.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            DateTime start = new DateTime(calendar.getTime());
            DateTime end = DateTime.now();
            Duration duration = (new Interval(start, end)).toDuration();
            long minutes = duration.getStandardMinutes();
            // Long arithmetic truncates; with boughtPerDay 48 at 06:00, minutes is 360 and 360 *
            // 48 / 24 / 60 = 12.
            todayCount = Math.max(minutes * boughtPerDay / 24 / 60, 0);
        } catch (Throwable t) {
            Timber.e(t, "Something wrong computing today's buys");
        }

        long daysBaseCount = 0;
        try {
            int year = getResources().getInteger(R.integer.bought_base_year);
            int month = getResources().getInteger(R.integer.bought_base_month);
            int day = getResources().getInteger(R.integer.bought_base_day);
            // Joda months are 1 to 12, so bought_base_month must use that range; an invalid date
            // throws and is caught below.
            DateTime baseDate = new DateTime(year, month, day, 0, 0);
            // A base date in the future yields negative days, which Math.max clamps to 0; for
            // example 10 days with 48 per day adds 480.
            daysBaseCount = Math.max(
                    Days.daysBetween(baseDate, new DateTime()).getDays() * boughtPerDay,
                    0);
        } catch (Throwable t) {
            Timber.e(t, "Something wrong computing since bought base buys");
        }

        // Example: baseCount 1000 + 480 + 12 = 1492, times share 0.4 gives 596.8, truncated to
        // 596.
        return (long) ((baseCount + daysBaseCount + todayCount) * share);
    }

    //endregion

    private void extractParameters(Intent intent) {
        // Each extra is read only when the intent has extras holding that key, so missing keys
        // leave the field null.
        if (intent.getExtras() != null && intent.getExtras().containsKey("InappProduct:videoEffect")) {
            comesFromVideoEffect = (VideoEffect) intent.getSerializableExtra("InappProduct:videoEffect");
        }
        if (intent.getExtras() != null && intent.getExtras().containsKey("InappProduct:comesFrom")) {
            comesFromValue = intent.getStringExtra("InappProduct:comesFrom");
        }
    }

    //region Helper methods (for purchase and consume flow)

    final void updateUI() {
        // Owned state is checked for Constants.InApp.ALL, while the price shown and the item
        // bought use ALL_ONLY_INAPP.
        if (InAppManager.isFeaturePurchased(this, Constants.InApp.ALL)) {
            buyButton.setVisibility(View.GONE);
            purchasedLabel.setVisibility(View.VISIBLE);
        } else {
            // The price is appended on a second line in parentheses only once the inventory query
            // has stored it.
            if (inAppFeaturePrice.containsKey(Constants.InApp.ALL_ONLY_INAPP)) {
                buyButton.setText(getString(R.string.inapp_experiment_all_only_button) + "\n(" + inAppFeaturePrice.get(Constants.InApp.ALL_ONLY_INAPP) + ")");

            } else {
                buyButton.setText(getString(R.string.inapp_experiment_all_only_button));
            }
            buyButton.setVisibility(View.VISIBLE);
            purchasedLabel.setVisibility(View.GONE);
        }
    }

    final void updateProgressViewVisibility(boolean visible) {
        // Does nothing while mHelper is null, so it has no effect before billing is created or
        // after the screen is destroyed.
        if (mHelper != null) {
            progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void showAlertDialog(String message) {
        // Skipped when mHelper is null so that callbacks arriving after onDestroy do not try to
        // show a dialog.
        if (mHelper != null) {
            Timber.d("Showing alert dialog: " + message);
            final MaterialDialog dialog = new SafeMaterialDialog.Builder(this)
                    .content(message)
                    .contentGravity(GravityEnum.CENTER)
                    .contentColorRes(R.color.primary_app_color)
                    .positiveText(android.R.string.ok)
                    .positiveColorRes(R.color.primary_app_color)
                    .build();
            dialog.show();
        }
    }

    private void trackEvent(String action, InAppFeature feature) {
        trackEvent(action, feature, null);
    }

    private void trackEvent(String action, InAppFeature feature, @Nullable String billingErrorString) {
        // Only these three actions send a SafeDortevia event; other actions such as "Purchase
        // failed" go to TrackingWrap alone.
        if (action.equals("Buy button")) {
            SafeDortevia.logEvent("Buy");
        } else if (action.equals("Purchase successful")) {
            SafeDortevia.logEvent("Purchase Successful");
            // The revenue event carries a per-feature weight from Constants.InApp rather than the
            // store price.
            SafeDortevia.logEvent("Purchase_Revenue", Constants.InApp.getInAppFeatureRevenueWeight(feature));
        } else if (action.equals("Purchase cancelled")) {
            SafeDortevia.logEvent("Purchase Canceled");
        }

        Event.Builder eventBuilder = new Event.Builder();

        // Daily surprise events also record the current surprise effect name, or "Unknown" when
        // none is set.
        if (feature.equals(Constants.InApp.DAILY_SURPRISE)) {
            VideoEffect currentSurprise = DailySurpriseEffectManager.getCurrentSurprise(this);
            eventBuilder.property("Surprise video subeffect", currentSurprise != null ? currentSurprise.getInternalName() : "Unknown");
        }

        // Set only by the purchase failure path, which passes the response code as text.
        if (billingErrorString != null) {
            eventBuilder.property("Billing Error", billingErrorString);
        }

        // Every event carries the screen origin, the launching effect and origin, the product id,
        // days since install and the visit count.
        TrackingWrap.get().trackEvent(this, eventBuilder.name(action)
                        .property("Comes from", "Inapp screen")
                        .property("Comes from video subeffect", comesFromVideoEffect != null ? comesFromVideoEffect.getInternalName() : "Unknown")
                        .property("Previous comes from", comesFromValue != null ? comesFromValue : "Unknown")
                        .property("Feature", feature.getProductId())
                        .property("Days since installed", String.valueOf(ApplicationVersionHelper.getDaysSinceInstalled(this)))
                        .property("Num visits InAppActivity", "" + InternalStatsHelper.getNumInAppActivityVisits(this))
                        .build()
        );
    }

    /**
     * Takes a View so the layout can bind it as the buy button's click handler.
     */
    public void startAllOnlyPurchaseFlow(View view) {
        // Refuses to start when ALL is already owned, and also when setup has not finished or has
        // failed.
        if (InAppManager.isFeaturePurchased(this, Constants.InApp.ALL)){
            Timber.e("Try to purchase an already purchased feature");
            showAlertDialog(getString(R.string.inapp_manager_error_already_purchased));
            return;
        }
        if (mHelper == null || !mHelperInitialized) {
            Timber.e("Error trying to start purchase, helper == null (" + (mHelper == null) + ") initialized = " + mHelperInitialized);
            showAlertDialog(getString(R.string.inapp_manager_error_init));
            return;
        }

        // The buy event is tracked before either the fake or the real purchase path runs.
        trackEvent("Buy button", Constants.InApp.ALL_ONLY_INAPP);

        // When the application reports fake payments, a dialog unlocks the item locally with no
        // billing call and no purchase callbacks.
        if (((HeliumVideoChangerApplication) getApplication()).shouldInAppPaymentsBeFake()) {

            final MaterialDialog dialog = new SafeMaterialDialog.Builder(this)
                    .title(R.string.inapp_product_list)
                    .titleColorRes(R.color.primary_app_color_dark)
                    .content(R.string.inapp_dialog_text_unlock_free)
                    .positiveText(R.string.inapp_dialog_positive_unlock)
                    .positiveColorRes(R.color.primary_app_color_lighter)
                    .build();

            dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Saves the purchase directly and refreshes the button, the same result a real
                    // non-consumable purchase reaches in onIabPurchaseFinished.
                    InAppProductListActivity.savePurchase(InAppProductListActivityVariationAllOnly.this, Constants.InApp.ALL_ONLY_INAPP);
                    updateUI();
                    Toast.makeText(InAppProductListActivityVariationAllOnly.this, R.string.thanks_inapp_purchase, Toast.LENGTH_LONG).show();
                }
            });
            dialog.show();
            return;
        }

        // Stored so the purchase callback knows which feature a cancel or failure belongs to.
        purchasingFeature = Constants.InApp.ALL_ONLY_INAPP;

        try {
            if (mHelper != null) {
                mHelper.flagEndAsync();
            }

            // The result returns through onActivityResult; any exception here, including a flow
            // refused while another is running, produces only a retry toast.
            mHelper.launchPurchaseFlow(this, purchasingFeature.getProductId(), 10001, this);
        } catch (Throwable t) {
            Timber.e(t, "Cannot purchase feature :( Billing error");
            ToastHelper.buildToast(this, "Wait 2 seconds and try again please").show();
        }
    }


    public void startConsumeFlow(final Purchase purchase) {
        // Called from both inventory and purchase callbacks; it silently returns if billing is not
        // ready.
        if (mHelper == null || !mHelperInitialized) {
            Timber.e("Error trying to consume purchase, helper == null (" + (mHelper == null) + ") initialized = " + mHelperInitialized);
            return;
        }

        // Callbacks may not run on the main thread, so the progress view is shown through
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    updateProgressViewVisibility(true);
                } catch (Throwable t) {
                    Timber.e(t, "Error updating UI before startConsumeFlow");
                }
            }
        });

        try {
            if (mHelper != null) {
                mHelper.flagEndAsync();
            }

            // Completion arrives in onConsumeFinished, which hides the progress view again whether
            // or not the consume succeeded.
            mHelper.consumeAsync(purchase, this);
        } catch (Throwable t) {
            Timber.e(t, "Cannot consume feature :( Billing error");
            ToastHelper.buildToast(this, "Wait 2 seconds and try again please").show();
        }
    }
    //endregion

    //region Callbacks implementations

    // Callback for when the billing setup is finished
    @Override
    public void onIabSetupFinished(IabResult result) {
        // After the screen is destroyed the result is ignored entirely.
        if (mHelper != null) {
            if (!result.isSuccess()) {
                Timber.e("Error initializing billing, code: " + result.getResponse() + ", message " + result.getMessage());
                mHelperInitialized = false;
                updateProgressViewVisibility(false);
                showAlertDialog(getString(R.string.inapp_manager_error_init));
            } else {
                // The inventory query starts only after setup succeeds, and asks for details of
                // every known feature so prices can be shown.
                mHelperInitialized = true;

                // Check the current inventory
                final List<String> featuresIds = new ArrayList<>();
                for (InAppFeature feature : Constants.InApp.ALL_FEATURES) {
                    featuresIds.add(feature.getProductId());
                }
                mHelper.queryInventoryAsync(true, featuresIds, this);
            }
        }
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        // Hides the progress view before the result is checked, so it hides on failure as well.
        updateProgressViewVisibility(false);
        if (mHelper != null) {
            if (result.isFailure()) {
                Timber.e("Inventory error, code: " + result.getResponse() + ", message " + result.getMessage());
                showAlertDialog(getString(R.string.inapp_manager_error_init));
            } else {
                for (InAppFeature feature : Constants.InApp.ALL_FEATURES) {
                    try {
                        // A missing SKU detail or price only logs, leaving that feature without an
                        // entry in inAppFeaturePrice.
                        if (inventory.getSkuDetails(feature.getProductId()) != null &&
                                inventory.getSkuDetails(feature.getProductId()).getPrice() != null) {
                            inAppFeaturePrice.put(feature, inventory.getSkuDetails(feature.getProductId()).getPrice());
                        } else {
                            Timber.e("Could not get the price for " + feature);
                        }

                        // Do we have the feature
                        boolean featurePurchased = inventory.getPurchase(feature.getProductId()) != null;
                        Timber.d("User has purchased " + feature + "? " + (featurePurchased ? "YES" : "NO"));
                        // Owned consumables are consumed so they can be bought again, while owned
                        // non-consumables are recorded locally.
                        if (featurePurchased) {
                            if (feature.isConsumable()) {
                                Purchase purchaseToConsume = inventory.getPurchase(feature.getProductId());
                                if (purchaseToConsume != null) {
                                    startConsumeFlow(purchaseToConsume);
                                }
                            } else {
                                // Restores purchases made earlier, for example on another install,
                                // whenever the inventory reports them.
                                InAppProductListActivity.savePurchase(this, feature);
                            }
                        }
                    } catch (Throwable t) {
                        Timber.e(t, "Error while processing inventory for: " + feature);
                    }
                }

                // Update the UI and enable all views
                runOnUiThread(new Runnable() {
                    // The try inside the loop isolates each feature, so one bad entry still lets
                    // the others and this UI refresh run.
                    @Override public void run() {
                        try {
                            updateUI();
                        } catch (Throwable t) {
                            Timber.e(t, "Error updating UI after onQueryInventoryFinished");
                        }
                    }
                });
            }
        }
    }

    // Callback for when a purchase is finished
    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        // A cancel leads to tracking and a survey dialog, any other failure leads to tracking and
        // an error dialog with the store message.
        if (result.isFailure()) {
            int responseCode = result.getResponse();
            // -1005: the user cancelled the purchase
            if (responseCode == -1005) {
                Timber.d("User cancelled the purchase");
                trackEvent("Purchase cancelled", purchasingFeature);

                // The survey appears only while the screen is alive and a purchase was actually
                // launched from here.
                if (mHelper != null && purchasingFeature != null) {
                    SurveyDialogHelper.showCancelPurchaseDialog(
                            InAppProductListActivityVariationAllOnly.this,
                            purchasingFeature,
                            comesFromVideoEffect,
                            comesFromValue);
                }
            } else {
                // The response code is passed as the billing error property of the tracking event.
                trackEvent("Purchase failed", purchasingFeature, "Error code: " + responseCode);
                Timber.e("Billing error, code: " + result.getResponse() + ", message " + result.getMessage());
                showAlertDialog(getString(R.string.inapp_manager_error_request) + " " +
                        (result.getMessage() != null ? result.getMessage() : getString(R.string.inapp_manager_error_request_unknown_message)));
            }
        } else {
            // The feature is resolved from the returned SKU rather than from purchasingFeature, so
            // the saved item matches what the store reports.
            final InAppFeature inAppFeature = InAppManager.getInAppFeatureByProductId(Constants.InApp.ALL_FEATURES, purchase.getSku());
            Timber.d("Purchase finished, feature: " + inAppFeature +
                    ", purchase: " + purchase + ", result: " + result);

            // Log the event at the very beginning
            trackEvent("Purchase successful", inAppFeature);
            // Records that the user has bought something, independent of which feature it was.
            InternalStatsHelper.setBuyAnyInAppFeature(InAppProductListActivityVariationAllOnly.this, true);

            // Same split as in the inventory callback: consumables are consumed, others are saved.
            if (inAppFeature.isConsumable()) {
                startConsumeFlow(purchase);
            } else {
                InAppProductListActivity.savePurchase(this, inAppFeature);
            }

            if (mHelper != null) {
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        try {
                            // A thank-you toast appears only for the no-ads and all-in-one
                            // features; the button is refreshed in every case.
                            if (Constants.InApp.NO_ADS.equals(inAppFeature) ||
                                    Constants.InApp.ALL.equals(inAppFeature) ||
                                    Constants.InApp.ALL_ONLY_INAPP.equals(inAppFeature)) {

                                Toast.makeText(InAppProductListActivityVariationAllOnly.this, R.string.toast_after_purchase, Toast.LENGTH_LONG).show();
                            }
                            updateUI();
                        } catch (Throwable t) {
                            Timber.e(t, "Error updating UI after onIabPurchaseFinished");
                        }
                    }
                });
            }
        }
    }

    // Callback for when a consume operation finishes.
    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        // On success the SKU is mapped back to its feature; only the daily surprise has a
        // post-consume action.
        if (result.isSuccess()) {
            final InAppFeature inAppFeature = InAppManager.getInAppFeatureByProductId(Constants.InApp.ALL_FEATURES, purchase.getSku());
            Timber.d("Consumption finished, feature: " + inAppFeature +
                    ", purchase: " + purchase + ", result: " + result);

            // Saving the current surprise is what the consumed purchase pays for.
            if (inAppFeature.equals(Constants.InApp.DAILY_SURPRISE)) {
                DailySurpriseEffectManager.saveCurrentSurprise(this);
            } else {
                Timber.e("Wow! user purchased a consumable item that it's not DAILY_SURPRISE");
            }
        } else {
            // A failed consume shows the store message, or a generic text when it has none.
            Timber.e("Consume error, code: " + result.getResponse() + ", message " + result.getMessage());
            showAlertDialog(getString(R.string.inapp_manager_error_request) + " " +
                    (result.getMessage() != null ? result.getMessage() : getString(R.string.inapp_manager_error_request_unknown_message)));
        }

        // Update the UI and enable all views
        if (mHelper != null) {
            // Runs whether or not the consume succeeded, so the progress view shown by
            // startConsumeFlow is always hidden again while the screen exists.
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    try {
                        updateUI();
                        updateProgressViewVisibility(false);
                    } catch (Throwable t) {
                        Timber.e(t, "Error updating UI after onConsumeFinished");
                    }
                }
            });
        }
    }

    //endregion
}
