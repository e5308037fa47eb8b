package com.daltetro.heliumvideochanger.ui.inapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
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
import com.daltetro.heliumvideochanger.config.VideoEffectGroupProvider;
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
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

import static com.daltetro.heliumvideocore.Constants.InApp.ALL;
import static com.daltetro.heliumvideocore.Constants.InApp.ALL_EFFECTS;
import static com.daltetro.heliumvideocore.Constants.InApp.ALL_ONLY_INAPP;
import static com.daltetro.heliumvideocore.Constants.InApp.DAILY_SURPRISE;
import static com.daltetro.heliumvideocore.Constants.InApp.NO_ADS;
import static com.daltetro.heliumvideocore.Constants.InApp.REMOVE_WATERMARK;

/**
 * The purpose of this activity is to show a list of In-App packages to the user so that he or she
 * can purchase them. It uses the IabHelper class to communicate with Google Play regarding the
 * purchase.
 *
 */
public class InAppProductListActivity extends GaTrackedActionBarActivity
    implements IabHelper.OnConsumeFinishedListener, IabHelper.OnIabPurchaseFinishedListener, IabHelper.OnIabSetupFinishedListener, IabHelper.QueryInventoryFinishedListener {

    /**
     * Intent extra keys read back by extractParameters. Each is added only when its value is
     * non-null, so a missing key means "Unknown" in tracking.
     */
    public static final String COMES_FROM_EXTRA = "InappProduct:comesFrom";
    public static final String COMES_FROM_VIDEO_EFFECT_EXTRA = "InappProduct:videoEffect";

    /**
     * Request code passed to launchPurchaseFlow; onActivityResult hands every result to the helper
     * first, so it can match this code.
     */
    public static final int PURCHASE_REQUEST = 10001;

    /** Has the billing helper been successfully initialized? */
    private boolean mHelperInitialized = false;

    /**
     * Private copy of the visible groups, reordered and filtered for this screen only; the adapter
     * receives this same list.
     */
    private List<VideoEffectGroup> videoEffectGroups;

    InAppProductListAdapter adapter;

    private IabHelper mHelper;
    /**
     * Filled in onQueryInventoryFinished. The adapter holds this same map, so notifyDataSetChanged
     * is enough to show new prices. A feature whose price could not be read has no entry.
     */
    private HashMap<InAppFeature, String> inAppFeaturePrice = new HashMap<InAppFeature, String>();

    // If we want to start a purchase, this will be the feature we are trying to purchase
    private InAppFeature purchasingFeature = null;

    private View progressView;

    //// Relevant things in case the user comes from a subeffect to the whole screen
    private VideoEffect comesFromVideoEffect;
    private String comesFromValue;

    /**
     * Same as the three-argument version without a video effect.
     */
    public static Intent getIntent(Context context, String comesFrom) {
        return getIntent(context, comesFrom, null);
    }

    /**
     * The intent targets InAppProductListActivityVariationGroupedEffects, not this class, so every
     * caller of getIntent opens that screen.
     */
    public static Intent getIntent(Context context, String comesFrom, VideoEffect videoEffect) {
        Intent intent = new Intent(context, InAppProductListActivityVariationGroupedEffects.class);

        if (comesFrom != null){
            intent.putExtra(COMES_FROM_EXTRA, comesFrom);
        }

        if (videoEffect != null) {
            intent.putExtra(COMES_FROM_VIDEO_EFFECT_EXTRA, videoEffect);
        }

        return intent;
    }

    /**
     * Writes the local entitlements that a feature grants. ALL_ONLY_INAPP is stored as ALL.
     * ALL_EFFECTS expands to one entry per visible group that has an in-app feature.
     * REMOVE_WATERMARK also grants NO_ADS. Any other feature is stored as itself.
     */
    protected static void savePurchase(final Context context, final InAppFeature feature) {
        if (feature.equals(ALL_ONLY_INAPP)) {
            InAppManager.savePurchase(context, ALL);
        } else if (feature.equals(ALL_EFFECTS)) {
            for (VideoEffectGroup veg : VideoEffectGroupProvider.getVisibleVideoGroups()) {
                // Daily surprise is bought per day as a consumable, so the all-effects pack never
                // unlocks it.
                if (!veg.equals(VideoEffectGroup.DAILY_SURPRISE)) { // Skip surprise
                    if (veg.hasAnyInAppFeature()) {
                       InAppManager.savePurchase(context, veg.getInAppFeature());
                   }
                }
            }
        } else if (feature.equals(REMOVE_WATERMARK)) {
          InAppManager.savePurchase(context, NO_ADS);
          InAppManager.savePurchase(context, REMOVE_WATERMARK);
        } else {
            InAppManager.savePurchase(context, feature);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any trackEvent call, which reads comesFromVideoEffect and
        // comesFromValue.
        extractParameters(getIntent());

        videoEffectGroups = new ArrayList<>(VideoEffectGroupProvider.getVisibleVideoGroups());
        // Filtering must happen before setupUI, because the adapter is built from this list.
        filterOutVideoEffectGroups(videoEffectGroups);

        setupUI();

        // Initialize the billing utility.
        mHelper = new IabHelper(this, null);

        mHelper.enableDebugLogging(false);

        // Start setup. This is asynchronous and the specified listener will be called once setup completes.
        mHelper.startSetup(this);


        // Counts the visit that trackEvent later reports as "Num visits InAppActivity".
        InternalStatsHelper.trackInAppActivityVisited(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // A result the helper does not claim goes to the superclass. Any throwable shows the
            // purchase error toast instead of crashing.
            if (mHelper != null && mHelper.handleActivityResult(requestCode, resultCode, data)) { // Pass on the activity result to the helper for handling
                Timber.d("onActivityResult handled by IABUtil.");
            } else {
                // not handled, so handle it ourselves (here's where you'd
                // perform any handling of activity results not related to in-app
                // billing...

                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Throwable e) {
            Toast.makeText(InAppProductListActivity.this, R.string.inapp_error_purchasing, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mHelper != null) {
            // Setting mHelper to null is the signal every callback below checks before touching
            // views or dialogs once the activity is gone.
            mHelper.dispose();
            mHelper = null;
        }
    }

    @Override
    protected String getScreenName() {
        return "InAppProductList";
    }

    private void setupUI(){
        setContentView(R.layout.activity_inapp_product_list_helium_video);

        this.progressView = findViewById(R.id.frame_inapp_loading);
        updateProgressViewVisibility(true);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        try {
            setSupportActionBar(toolbar);
            // Failures here are swallowed, so the list still shows without an up button.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Throwable e) {
            // No ActionBar available
        }

        adapter = new InAppProductListAdapter(this, videoEffectGroups, inAppFeaturePrice,
                ((HeliumVideoChangerApplication)getApplication()).getInAppExtraFeatures());

        ListView inAppProductList = (ListView)findViewById(R.id.inapp_product_list);
        inAppProductList.setAdapter(adapter);
    }

    private void extractParameters(Intent intent) {
        // A missing extra leaves the field null, which trackEvent reports as "Unknown".
        if (intent.getExtras() != null && intent.getExtras().containsKey(COMES_FROM_VIDEO_EFFECT_EXTRA)) { // Comes from a video effect
            comesFromVideoEffect = (VideoEffect) intent.getSerializableExtra(COMES_FROM_VIDEO_EFFECT_EXTRA);
        }

        if (intent.getExtras() != null && intent.getExtras().containsKey(COMES_FROM_EXTRA)) { // Comes from another screen of the app
            comesFromValue = intent.getStringExtra(COMES_FROM_EXTRA);
        }
    }

    private void filterOutVideoEffectGroups(List<VideoEffectGroup> groups) {
        // Always filter out no operation
        groups.remove(VideoEffectGroup.NOOPERATION);

        // With a current surprise, DAILY_SURPRISE ends up at index 0. Without one, it is dropped
        // from the list entirely.
        if (groups.contains(VideoEffectGroup.DAILY_SURPRISE)) {
            // Remove the daily surprise because we always want to show it at first
            groups.remove(VideoEffectGroup.DAILY_SURPRISE);
            if(DailySurpriseEffectManager.getCurrentSurprise(this) != null) {
                // But add it at the first if there's a video effect for today
                groups.add(0, VideoEffectGroup.DAILY_SURPRISE);
            }
        }
    }

    final void updateProgressViewVisibility(boolean visible) {
        // Views and dialogs are skipped once onDestroy has disposed the helper.
        if (mHelper != null) { // Only touch the view while the helper is alive
            progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void showAlertDialog(String message) {
        // No dialog is shown after onDestroy, when mHelper is null.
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

    //
    // Click to purchase
    //

    public void startUnlockFree(InAppFeature feature) {
        trackEvent("Open unlock free", feature);
        startActivity(UnlockFreeActivity.getIntent(this, feature));
    }

    public void startPurchaseFlow(final InAppFeature feature) {
        // A null feature is only logged; nothing is tracked or shown.
        if (feature == null) {
            Timber.e("We are trying to purchase a feature which is null WTF");
            return;
        }
        // Checked before the helper state, so an owned feature always gets the "already purchased"
        // dialog, even when billing failed to start.
        if (InAppManager.isFeaturePurchased(this, feature)) {
            Timber.e("Try to purchase an already purchased feature");

            showAlertDialog(getString(R.string.inapp_manager_error_already_purchased));

            return;
        }

        if (mHelper != null && mHelperInitialized) {
            trackEvent("Buy button", feature);

            // Fake mode grants the feature locally on confirmation without contacting Google Play.
            // A daily surprise unlocks only today's effect.
            if (((HeliumVideoChangerApplication)getApplication()).shouldInAppPaymentsBeFake()) {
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
                        if (feature.equals(DAILY_SURPRISE)) {
                            DailySurpriseEffectManager.saveCurrentSurprise(InAppProductListActivity.this);
                        } else {
                            savePurchase(InAppProductListActivity.this, feature);
                        }
                        adapter.notifyDataSetChanged();
                        Toast.makeText(InAppProductListActivity.this, R.string.thanks_inapp_purchase, Toast.LENGTH_LONG).show();

                    }
                });

                dialog.show();

            } else { // They are trying to really purchase the feature
                // Kept for onIabPurchaseFinished, which reports cancellations and failures against
                // this feature.
                this.purchasingFeature = feature;

                // Launch the purchase UI flow.
                try {
                    if (mHelper != null) {
                        // Called before every new async billing call here, so a flow left pending
                        // cannot block this purchase.
                        mHelper.flagEndAsync();
                    }
                    mHelper.launchPurchaseFlow(this, feature.getProductId(), PURCHASE_REQUEST, this);
                } catch (Throwable t) {
                    Timber.e(t, "Cannot purchase feature :( Billing error");
                    // Any launch error is caught; the user is asked to retry instead of the
                    // activity crashing.
                    ToastHelper.buildToast(this, "Wait 2 seconds and try again please").show();
                }
            }

        } else {
            Timber.e("Error trying to start purchase, helper == null (" + (mHelper == null) + ") initialized = " + mHelperInitialized);

            showAlertDialog(getString(R.string.inapp_manager_error_init));
        }
    }

    /**
     * The result arrives in onConsumeFinished, which grants the item and hides the progress view
     * again.
     */
    public void startConsumeFlow(final Purchase purchase) {
        if (mHelper != null && mHelperInitialized) {
            // Let's update the UI

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Posted to the UI thread because this is also reached from billing
                        // callbacks such as onQueryInventoryFinished.
                        updateProgressViewVisibility(true);
                    } catch (Throwable t) {
                        Timber.e(t, "Error updating UI before startConsumeFlow");
                    }
                }
            });

            // Let's consume it
            try {
                if (mHelper != null) {
                    mHelper.flagEndAsync();
                }
                mHelper.consumeAsync(purchase, InAppProductListActivity.this);
            } catch (Throwable t) {
                Timber.e(t, "Cannot consume feature :( Billing error");
                ToastHelper.buildToast(this, "Wait 2 seconds and try again please").show();
            }
        } else {
            // Without an initialized helper the purchase stays unconsumed and nothing is granted
            // here.
            Timber.e("Error trying to consume purchase, helper == null (" + (mHelper == null) + ") initialized = " + mHelperInitialized);
        }
    }

    //
    // Tracking events
    //

    private void trackEvent(String eventName, InAppFeature feature) {
        trackEvent(eventName, feature, null);
    }

    /**
     * feature must not be null: it is dereferenced for the product id. eventName is matched by
     * exact string, so only "Buy button", "Purchase successful" and "Purchase cancelled" also log
     * to SafeDortevia.
     */
    private void trackEvent(String eventName, InAppFeature feature, String billingError) {
        if (eventName.equals("Buy button")) {
            SafeDortevia.logEvent("Buy");
        } else if (eventName.equals("Purchase successful")) {
            SafeDortevia.logEvent("Purchase Successful");

            // Revenue is logged as the weight returned by getInAppFeatureRevenueWeight, boxed as
            // an Integer.
            SafeDortevia.logEvent("Purchase_Revenue", Integer.valueOf(Constants.InApp.getInAppFeatureRevenueWeight(feature)));
        } else if (eventName.equals("Purchase cancelled")) {
            SafeDortevia.logEvent("Purchase Canceled");
        }

        Event.Builder event = new Event.Builder();
        if (feature.equals(DAILY_SURPRISE)) {
            VideoEffect vEffect = DailySurpriseEffectManager.getCurrentSurprise(this);
            event.property("Surprise video subeffect", (vEffect != null) ? vEffect.getInternalName() : "Unknown");
        }
        if (billingError != null) {
            event.property("Billing Error", billingError);
        }

        TrackingWrap.get().trackEvent(this, event.name(eventName)
                .property("Comes from", "Inapp screen")
                .property("Comes from video subeffect", (comesFromVideoEffect != null) ? comesFromVideoEffect.getInternalName(): "Unknown")
                .property("Previous comes from", (comesFromValue != null) ? comesFromValue : "Unknown")
                .property("Feature", feature.getProductId())
                .property("Days since installed", String.valueOf(ApplicationVersionHelper.getDaysSinceInstalled(this)))
                .property("Num visits InAppActivity", "" + InternalStatsHelper.getNumInAppActivityVisits(this))
                .build());
    }

    //
    // Handling the result from the billing
    //

    /**
     * Callback invoked when the setup process completes
     *
     * @param result IAB result obtained for the setup operation
     */
    @Override
    public void onIabSetupFinished(IabResult result) {
        // A null helper means the activity was destroyed before setup finished, so the result is
        // ignored.
        if (mHelper != null) {
            if (!result.isSuccess()) { // Google billing went wrong
                Timber.e("Error initializing billing, code: " + result.getResponse() + ", message " + result.getMessage());
                // Stays false on failure, so startPurchaseFlow and startConsumeFlow show or log
                // the init error.
                mHelperInitialized = false;
                updateProgressViewVisibility(false);

                showAlertDialog(getString(R.string.inapp_manager_error_init));
                return;
            }

            // Ask google what items this user has ever bought
            mHelperInitialized = true;

            // Every known product is queried, not only those shown in the list, so owned features
            // of any kind are restored.
            List<String> skuList = new ArrayList<>();
            for (InAppFeature feature : Constants.InApp.ALL_FEATURES) {
                skuList.add(feature.getProductId());
            }
            mHelper.queryInventoryAsync(true, skuList, InAppProductListActivity.this);
        }
    }

    /**
     * Callback invoked when the inventory query operation is complete
     *
     * @param result    IAB result obtained for the inventory operation
     * @param inventory Obtained inventory
     */
    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        // Hidden before the null check. The call itself does nothing once the helper is disposed.
        updateProgressViewVisibility(false);
        if (mHelper != null) {
            if (result.isFailure()) {
                Timber.e("Inventory error, code: " + result.getResponse() + ", message " + result.getMessage());
                showAlertDialog(getString(R.string.inapp_manager_error_init));
                return;
            }

            // Asked Google about every item
            for (InAppFeature feature : Constants.InApp.ALL_FEATURES) {
                // Each feature is handled in its own try, so one bad entry does not stop prices or
                // purchases for the rest.
                try {
                    if (inventory.getSkuDetails(feature.getProductId()) != null && inventory.getSkuDetails(feature.getProductId()).getPrice() != null) {
                        // Store the price of the item
                        inAppFeaturePrice.put(feature, inventory.getSkuDetails(feature.getProductId()).getPrice());
                    } else {
                        Timber.e("Could not get the price for " + feature);
                    }

                    boolean hasFeature = inventory.getPurchase(feature.getProductId()) != null;

                    Timber.d("User has purchased " + feature + "? " + (hasFeature ? "YES" : "NO"));

                    if (hasFeature) {
                        // An owned consumable is consumed now and granted in onConsumeFinished.
                        // Other owned features are re-saved locally each time the screen loads.
                        if (feature.isConsumable()) { // Is this a consumable item?
                            Purchase purchase = inventory.getPurchase(feature.getProductId());
                            if (purchase != null) {
                                startConsumeFlow(purchase);
                            }
                        } else {
                            savePurchase(this, feature);
                        }
                    }
                } catch (Throwable t) {
                    Timber.e(t, "Error while processing inventory for: " + feature);
                }
            }
            // Update the UI with the correct prices
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        adapter.notifyDataSetChanged();
                    } catch (Throwable t) { // It might happen that we receive this event and we want to update the UI but we are no longer in the foreground
                        Timber.e(t, "Error updating UI after onQueryInventoryFinished");
                    }
                }
            });
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, final Purchase purchase) {
        if (result.isFailure()) {
            int resultCode = result.getResponse();

            // the user cancelled the purchase
            if (resultCode == -1005) {
                Timber.d("User cancelled the purchase");
                trackEvent("Purchase cancelled", purchasingFeature);

                if (mHelper != null && purchasingFeature != null) { // Change to activity.isDestroyed() when it is available on API>=17
                    SurveyDialogHelper.showCancelPurchaseDialog(InAppProductListActivity.this, purchasingFeature, comesFromVideoEffect, comesFromValue);
                }
            } else {
                trackEvent("Purchase failed", purchasingFeature, "Error code: " + resultCode);
                Timber.e("Billing error, code: " + result.getResponse() + ", message " + result.getMessage());

                showAlertDialog(getString(R.string.inapp_manager_error_request) + " " + (result.getMessage() != null? result.getMessage() : getString(R.string.inapp_manager_error_request_unknown_message)));
            }

            return;
        }

        // The feature is found by SKU rather than purchasingFeature, so the grant matches what
        // Google Play reports.
        final InAppFeature feature = InAppManager.getInAppFeatureByProductId(Constants.InApp.ALL_FEATURES, purchase.getSku());

        Timber.d("Purchase finished, feature: " + feature + ", purchase: " + purchase + ", result: " + result);

        trackEvent("Purchase successful", feature);

        // Marks that user purchased one thing in this app ever
        InternalStatsHelper.setBuyAnyInAppFeature(this, true);

        // Consumables are not granted here; they are granted only when the consume call succeeds.
        if (feature.isConsumable()) {
            // Consume the feature; it is granted once the consumption finishes
            startConsumeFlow(purchase);
        }
        else {
            // So far so good, let's give them this feature and make sure we don't give it for free anymore
            savePurchase(this, feature);
        }

        if (mHelper != null) { // Check the helper is alive
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Let's show something special for no ads
                        if (NO_ADS.equals(feature) || ALL.equals(feature)) {
                            Toast.makeText(InAppProductListActivity.this, R.string.toast_after_purchase, Toast.LENGTH_LONG).show();
                        }
                        adapter.notifyDataSetChanged(); // The UI gets updated
                    } catch (Throwable t) { // It might happen that we receive this event and we want to update the UI but we are no longer in the foreground
                        Timber.e(t, "Error updating UI after onIabPurchaseFinished");
                    }
                }
            });
        }
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        if (result.isSuccess()) {
            InAppFeature feature = InAppManager.getInAppFeatureByProductId(Constants.InApp.ALL_FEATURES, purchase.getSku());
            Timber.d("Consumption finished, feature: " + feature + ", purchase: " + purchase + ", result: " + result);

            // Only DAILY_SURPRISE grants anything on consumption. Any other consumable is consumed
            // but only logged.
            if (feature.equals(DAILY_SURPRISE)) { // We only have one consumable feature!
                DailySurpriseEffectManager.saveCurrentSurprise(this);
            } else {
                Timber.e("Wow! user purchased a consumable item that it's not DAILY_SURPRISE");
            }

        } else {
            Timber.e("Consume error, code: " + result.getResponse() + ", message " + result.getMessage());

            showAlertDialog(getString(R.string.inapp_manager_error_request) + " " + (result.getMessage() != null? result.getMessage() : getString(R.string.inapp_manager_error_request_unknown_message)));
        }

        // Runs on success and failure alike, so the progress view shown by startConsumeFlow is
        // always hidden while the helper is alive.
        if (mHelper != null) {
            // Update the UI
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        adapter.notifyDataSetChanged();
                        updateProgressViewVisibility(false);

                    } catch (Throwable t) { // It might happen that we receive this event and we want to update the UI but we are no longer in the foreground
                        Timber.e(t, "Error updating UI after onConsumeFinished");
                    }
                }
            });
        }
    }
}
