/*
 * Shows four purchasable bundles (everything, all effects, the current daily surprise, and
 * watermark plus ads removal) and runs in-app billing for them through an IabHelper whose four
 * callbacks this activity implements. onCreate fills the views and starts billing setup. The setup
 * callback queries the inventory for every product id. The inventory callback records prices and
 * owned items, and the purchase and consume callbacks record new ownership. Prices kept in
 * inAppFeaturePrice, plus purchased state read from InAppManager, InAppHelper and
 * DailySurpriseEffectManager, feed updateUI, which runs again after each callback. After onDestroy
 * nulls the helper, the mHelper checks make late callbacks skip most UI work.
 */
package com.daltetro.heliumvideochanger.ui.inapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.daltetro.heliumvideochanger.config.DailySurpriseEffectProvider;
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
import com.daltetro.heliumvideocore.inapp.InAppHelper;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.joda.time.Days;

import timber.log.Timber;

/**
 * Acts as its own listener for billing setup, inventory, purchase and consume results, so every
 * asynchronous billing step returns to one of the callback methods at the bottom of this class.
 */
public class InAppProductListActivityVariationGroupedEffects extends GaTrackedActionBarActivity
        implements IabHelper.OnConsumeFinishedListener, IabHelper.OnIabPurchaseFinishedListener,
        IabHelper.OnIabSetupFinishedListener, IabHelper.QueryInventoryFinishedListener {

    /**
     * Created in onCreate and disposed and nulled in onDestroy; many methods treat null as meaning
     * the screen is gone and skip dialogs and view changes.
     */
    private IabHelper mHelper;
    /**
     * Becomes true only after a successful setup callback; startPurchaseFlow and startConsumeFlow
     * refuse to run until then.
     */
    private boolean mHelperInitialized = false;

    /**
     * Both stay null when the launching intent lacks the matching extra; they are only used for
     * tracking properties and the cancel-purchase survey.
     */
    private VideoEffect comesFromVideoEffect;
    private String comesFromValue;

    // Prices for each in-app product
    private HashMap<InAppFeature, String> inAppFeaturePrice = new HashMap<>();

    private View progressView;

    /**
     * Set just before the real purchase flow is launched and read by onIabPurchaseFinished's
     * failure branches to know which feature was attempted; stays null until the first real
     * purchase attempt.
     */
    private InAppFeature purchasingFeature = null;

    /**
     * Each of the four cards has a buy button showing a price and a purchased button, and updateUI
     * makes exactly one of the pair visible.
     */
    private View layoutAll;
    private Button buyAllButton;
    private Button purchasedAllButton;

    private View layoutEffects;
    private Button buyEffectsButton;
    private Button purchasedEffectsButton;

    private View layoutSurprise;
    private Button buySurpriseButton;
    private Button purchasedSurpriseButton;

    private View layoutWatermarkAds;
    private Button buyWatermarkAdsButton;
    private Button purchasedWatermarkAdsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the optional origin extras before anything can track an event that reports them.
        extractParameters(getIntent());

        // Runs before the helper exists, so the updateProgressViewVisibility(true) call inside
        // setupUI finds mHelper null and leaves the loading view as the layout defines it.
        setupUI();

        mHelper = new IabHelper(this, null);

        mHelper.enableDebugLogging(false);

        // Setup completes asynchronously in onIabSetupFinished, which then starts the inventory
        // query.
        mHelper.startSetup(this);

        InternalStatsHelper.trackInAppActivityVisited(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Pass on the activity result to the helper for handling
            if (mHelper == null || !mHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled, so handle it ourselves (here's where you'd
                // perform any handling of activity results not related to in-app
                // billing...
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Timber.d("onActivityResult handled by IABUtil.");
            }
        } catch (Throwable t) {
            // Any error while handling the result is reduced to a short purchase-error toast
            // instead of crashing the activity.
            Toast.makeText(this, R.string.inapp_error_purchasing, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHelper != null) {
            // Disposing and then nulling the helper tells every later callback and dialog helper,
            // through their mHelper checks, that the activity is finished.
            mHelper.dispose();
            mHelper = null;
        }
    }

    @Override
    protected String getScreenName() {
        return "InAppProductList";
    }

    private void setupUI() {
        // Every card layout reuses the same child view ids, so each lookup below is made on its
        // own card view rather than on the activity.
        setContentView(R.layout.activity_inapp_product_list_helium_video_grouped_effects);

        // Progress bar
        progressView = findViewById(R.id.frame_inapp_loading);

        // All Effects + Watermark + Ads
        layoutAll = findViewById(R.id.layout_all_in_one);
        TextView tv1 = (TextView) layoutAll.findViewById(R.id.bought_users_textview);
        // The card fractions 0.45, 0.25, 0.15 and 0.15 scale one shared computed total, so each
        // card shows a different share of the same number.
        tv1.setText(String.format(getString(R.string.inapp_users_bought),
                computeNumUsersBought(0.45f)));
        buyAllButton = (Button) layoutAll.findViewById(R.id.list_inapp_btn_all_in_one);
        buyAllButton.setOnClickListener(buyAllListener);
        purchasedAllButton = (Button) layoutAll.findViewById(R.id.list_inapp_textview_free);
        purchasedAllButton.setText(getString(R.string.inapp_product_purchased));
        ImageView iv1 = (ImageView) layoutAll.findViewById(R.id.image_inapp_effect);
        iv1.setImageResource(R.drawable.ic_launcher);
        TextView tv1_1 = (TextView) layoutAll.findViewById(R.id.list_inapp_text_all_in_one_subtitle);
        tv1_1.setText(getString(R.string.inapp_experiment_grouped_effects_all_subtitle));

        // All Effects
        layoutEffects = findViewById(R.id.layout_all_effects);
        TextView tv2 = (TextView) layoutEffects.findViewById(R.id.bought_users_textview);
        tv2.setText(String.format(getString(R.string.inapp_users_bought),
                computeNumUsersBought(0.25f)));
        buyEffectsButton = (Button) layoutEffects.findViewById(R.id.list_inapp_btn_all);
        buyEffectsButton.setOnClickListener(buyEffectsListener);
        purchasedEffectsButton = (Button) layoutEffects.findViewById(R.id.list_inapp_textview_free);
        purchasedEffectsButton.setText(getString(R.string.inapp_product_purchased));
        // Each single-product card hides its free-unlock button, which the all-in-one card does
        // not touch.
        layoutEffects.findViewById(R.id.list_inapp_btn_unlock_free).setVisibility(View.GONE);
        ImageView iv2 = (ImageView) layoutEffects.findViewById(R.id.image_inapp_effect);
        iv2.setImageResource(R.drawable.icon_all_effects);
        TextView tv2_1 = (TextView) layoutEffects.findViewById(R.id.list_inapp_text_all);
        tv2_1.setText(Constants.InApp.ALL_EFFECTS.getHeadingPromoResId());
        TextView tv2_2 = (TextView) layoutEffects.findViewById(R.id.list_inapp_text_description);
        tv2_2.setText(String.format(getString(R.string.inapp_product_effect_description),
                computeTotalEffectsCount()));

        // Surprise
        layoutSurprise = findViewById(R.id.layout_surprise);
        TextView tv3 = (TextView) layoutSurprise.findViewById(R.id.bought_users_textview);
        tv3.setText(String.format(getString(R.string.inapp_users_bought),
                computeNumUsersBought(0.15f)));
        buySurpriseButton = (Button) layoutSurprise.findViewById(R.id.list_inapp_btn_all);
        buySurpriseButton.setOnClickListener(buySurpriseListener);
        purchasedSurpriseButton = (Button) layoutSurprise.findViewById(R.id.list_inapp_textview_free);
        purchasedSurpriseButton.setText(getString(R.string.inapp_product_purchased));
        layoutSurprise.findViewById(R.id.list_inapp_btn_unlock_free).setVisibility(View.GONE);
        ImageView iv3_1 = (ImageView) layoutSurprise.findViewById(R.id.image_inapp_effect);
        iv3_1.setImageResource(VideoEffectGroup.DAILY_SURPRISE.getIconResId());
        TextView tv3_1_1 = (TextView) layoutSurprise.findViewById(R.id.list_inapp_text_all);
        tv3_1_1.setText(VideoEffectGroup.DAILY_SURPRISE.getTitleResId());
        TextView tv3_1 = (TextView) layoutSurprise.findViewById(R.id.list_inapp_text_description);
        // The description names the current daily surprise effect, so this text can change from
        // one day to the next.
        tv3_1.setText(DailySurpriseEffectManager.getCurrentSurprise(this).getTitleResId());

        // Watermark + Ads
        layoutWatermarkAds = findViewById(R.id.layout_watermark_ads);
        TextView tv4 = (TextView) layoutWatermarkAds.findViewById(R.id.bought_users_textview);
        tv4.setText(String.format(getString(R.string.inapp_users_bought),
                computeNumUsersBought(0.15f)));
        buyWatermarkAdsButton = (Button) layoutWatermarkAds.findViewById(R.id.list_inapp_btn_all);
        buyWatermarkAdsButton.setOnClickListener(buyWatermarkAdsListener);
        purchasedWatermarkAdsButton = (Button) layoutWatermarkAds.findViewById(R.id.list_inapp_textview_free);
        purchasedWatermarkAdsButton.setText(getString(R.string.inapp_product_purchased));
        layoutWatermarkAds.findViewById(R.id.list_inapp_btn_unlock_free).setVisibility(View.GONE);
        ImageView iv4 = (ImageView) layoutWatermarkAds.findViewById(R.id.image_inapp_effect);
        iv4.setImageResource(R.drawable.thumbsup_meme);
        TextView tv4_1 = (TextView) layoutWatermarkAds.findViewById(R.id.list_inapp_text_all);
        tv4_1.setText(getString(R.string.inapp_experiment_grouped_effects_remove_watermark_and_ads_title));
        TextView tv4_1_1 = (TextView) layoutWatermarkAds.findViewById(R.id.list_inapp_text_description);
        tv4_1_1.setText(getString(R.string.inapp_experiment_grouped_effects_remove_watermark_and_ads_subtitle));

        // Update UI to current status
        updateUI();
        // Prices and owned state are unknown at this point, so updateUI shows default price text
        // on every unpurchased card until the inventory callback refreshes it.
        updateProgressViewVisibility(true);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Failures setting up the toolbar or its up button are swallowed so the purchase screen
        // still opens without an action bar.
        try {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Throwable t) {
            // Ignored
        }
    }

    /**
     * Returns a percentage of base count plus buys accrued today plus buys accrued since a base
     * date, all from integer resources. Example with base 1000, 48 buys per day, 06:00 and 30 days
     * since the base date: 1000 + 12 + 1440 = 2452, and 0.45 of that truncates to 1103. Either
     * accrual that throws counts as zero.
     */
    private long computeNumUsersBought(float percentage) {
        final int numBuysPerDay = getResources().getInteger(R.integer.num_buys_per_day);
        long fakeNumUsersBought = getResources().getInteger(R.integer.base_num_users_bought);
        long fakeBuysToday = 0;
        try {
            Calendar rightNow = Calendar.getInstance();
            // Moving the calendar to 00:00 of today makes the interval below measure the time
            // elapsed since the start of the day.
            rightNow.set(Calendar.HOUR_OF_DAY, 0);
            rightNow.set(Calendar.MINUTE, 0);

            org.joda.time.DateTime startDay = new org.joda.time.DateTime(rightNow.getTime());
            org.joda.time.DateTime nowDay = org.joda.time.DateTime.now();

            // Spreads the daily buys evenly over 1440 minutes: at 06:00 with 48 buys per day, 360
            // * 48 / 1440 = 12. The integer division rounds down.
            fakeBuysToday = Math.max(new org.joda.time.Interval(startDay, nowDay)
                    .toDuration().getStandardMinutes() * numBuysPerDay / (24 * 60), 0);
        } catch (Throwable t) {
            Timber.e(t, "Something wrong computing today's buys");
        }

        long fakeBuysSinceBuyBase = 0;
        try {
            // The base date is built from three integer resources at midnight; an invalid
            // combination throws and leaves this accrual at zero.
            org.joda.time.DateTime buysBaseDate = new org.joda.time.DateTime(
                    getResources().getInteger(R.integer.bought_base_year),
                    getResources().getInteger(R.integer.bought_base_month),
                    getResources().getInteger(R.integer.bought_base_day), 0, 0);
            int diffInDays = Days.daysBetween(buysBaseDate, new org.joda.time.DateTime()).getDays();
            // Clamped so a base date in the future adds nothing rather than a negative count.
            fakeBuysSinceBuyBase = Math.max(diffInDays * numBuysPerDay, 0);

        } catch (Throwable t) {
            Timber.e(t, "Something wrong computing since bought base buys");
        }

        long total = fakeNumUsersBought + fakeBuysToday + fakeBuysSinceBuyBase;
        // The cast truncates toward zero, so a fraction always rounds down.
        return (long) (total * percentage);
    }

    /**
     * Counts every effect in the visible groups that carries an in-app feature and adds every
     * daily surprise effect. For example, groups with 3 and 1 paid effects plus 5 surprise effects
     * give 9; free effects are not counted.
     */
    private int computeTotalEffectsCount() {
        int numEffects = 0;
        List<VideoEffectGroup> videoEffectGroups = VideoEffectGroupProvider.getVisibleVideoGroups();
        for (VideoEffectGroup eg : videoEffectGroups) {
            List<VideoEffect> videoEffects = eg.getVideoEffects();
            for (VideoEffect ve : videoEffects) {
                if (ve.hasInAppFeature()) {
                    numEffects++;
                }
            }
        }
        List<VideoEffect> dailySurpriseEffects = DailySurpriseEffectProvider.getAllDailySurpriseEffects();
        int numSubeffects = dailySurpriseEffects.size();
        return numEffects + numSubeffects;
    }

    /**
     * Each extra is read only when the intent has extras and contains that key; otherwise the
     * field keeps its null default.
     */
    private void extractParameters(Intent intent) {
        if (intent.getExtras() != null &&
                intent.getExtras().containsKey("InappProduct:videoEffect")) {
            comesFromVideoEffect = (VideoEffect) intent.getSerializableExtra(
                    "InappProduct:videoEffect");
        }
        if (intent.getExtras() != null &&
                intent.getExtras().containsKey("InappProduct:comesFrom")) {
            comesFromValue = intent.getStringExtra("InappProduct:comesFrom");
        }
    }

    /**
     * Recomputes all four cards from the purchase stores and the cached prices. An owned card
     * shows its purchased button and loses its click listener; an unowned one shows its price and
     * makes the whole card start the purchase.
     */
    final void updateUI() {
        if (InAppManager.isFeaturePurchased(this, Constants.InApp.ALL)) {
            buyAllButton.setVisibility(View.GONE);
            purchasedAllButton.setVisibility(View.VISIBLE);
            layoutAll.setOnClickListener(null);
        } else {
            // Before the inventory has supplied a price for this product, the default price string
            // stands in.
            if (inAppFeaturePrice.containsKey(Constants.InApp.ALL)) {
                buyAllButton.setText(inAppFeaturePrice.get(Constants.InApp.ALL));
            } else {
                buyAllButton.setText(getString(R.string.inapp_product_price_default));
            }
            buyAllButton.setVisibility(View.VISIBLE);
            purchasedAllButton.setVisibility(View.GONE);
            layoutAll.setOnClickListener(buyAllListener);
        }

        if (InAppHelper.isFeaturePurchased(this, Constants.InApp.REMOVE_WATERMARK)) {
            buyWatermarkAdsButton.setVisibility(View.GONE);
            purchasedWatermarkAdsButton.setVisibility(View.VISIBLE);
            layoutWatermarkAds.setOnClickListener(null);
        } else {
            if (inAppFeaturePrice.containsKey(Constants.InApp.REMOVE_WATERMARK)) {
                buyWatermarkAdsButton.setText(inAppFeaturePrice.get(Constants.InApp.REMOVE_WATERMARK));
            } else {
                buyWatermarkAdsButton.setText(getString(R.string.inapp_product_price_default));
            }
            buyWatermarkAdsButton.setVisibility(View.VISIBLE);
            purchasedWatermarkAdsButton.setVisibility(View.GONE);
            layoutWatermarkAds.setOnClickListener(buyWatermarkAdsListener);
        }

        layoutSurprise.setVisibility(View.VISIBLE);
        // The surprise card counts as owned when today's surprise is already saved or when the
        // everything bundle is owned, so buying everything also hides the surprise price.
        if (!DailySurpriseEffectManager.isCurrentSurpriseSaved(this) && !InAppHelper.isFeaturePurchased(this, Constants.InApp.ALL)) {
            if (inAppFeaturePrice.containsKey(Constants.InApp.DAILY_SURPRISE)) {
                buySurpriseButton.setText(inAppFeaturePrice.get(Constants.InApp.DAILY_SURPRISE));
            } else {
                buySurpriseButton.setText(getString(R.string.inapp_product_price_default));
            }
            buySurpriseButton.setVisibility(View.VISIBLE);
            purchasedSurpriseButton.setVisibility(View.GONE);
            layoutSurprise.setOnClickListener(buySurpriseListener);
        } else {
            buySurpriseButton.setVisibility(View.GONE);
            purchasedSurpriseButton.setVisibility(View.VISIBLE);
            layoutSurprise.setOnClickListener(null);
        }

        // The all-effects card follows the daily surprise manager's all-effects check rather than
        // a direct lookup of the ALL_EFFECTS feature.
        if (DailySurpriseEffectManager.areAllEffectsPurchased(this)) {
            buyEffectsButton.setVisibility(View.GONE);
            purchasedEffectsButton.setVisibility(View.VISIBLE);
            layoutEffects.setOnClickListener(null);
        } else {
            if (inAppFeaturePrice.containsKey(Constants.InApp.ALL_EFFECTS)) {
                buyEffectsButton.setText(inAppFeaturePrice.get(Constants.InApp.ALL_EFFECTS));
            } else {
                buyEffectsButton.setText(getString(R.string.inapp_product_price_default));
            }
            buyEffectsButton.setVisibility(View.VISIBLE);
            purchasedEffectsButton.setVisibility(View.GONE);
            layoutEffects.setOnClickListener(buyEffectsListener);
        }
    }

    /**
     * Does nothing once the helper is null, so callbacks that arrive after onDestroy never touch
     * the view.
     */
    final void updateProgressViewVisibility(boolean visible) {
        if (mHelper != null) {
            progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Skipped after onDestroy, when the helper is null, so no dialog is built for a finished
     * activity.
     */
    private void showAlertDialog(String message) {
        if (mHelper != null) {
            Timber.d("Showing alert dialog: " + message);
            MaterialDialog.Builder dialog = new SafeMaterialDialog.Builder(this)
                    .content(message)
                    .contentGravity(GravityEnum.CENTER)
                    .contentColorRes(R.color.primary_app_color)
                    .positiveText(android.R.string.ok)
                    .positiveColorRes(R.color.primary_app_color);
            dialog.build().show();
        }
    }

    private void trackEvent(String eventType, InAppFeature inAppFeature) {
        trackEvent(eventType, inAppFeature, null);
    }

    /**
     * inAppFeature must not be null, since it is used for equals and getProductId. The three known
     * event types also send a SafeDortevia event, and a successful purchase adds a revenue weight
     * for the feature; every call sends one tracking event with origin, feature and usage
     * properties.
     */
    private void trackEvent(String eventType, InAppFeature inAppFeature, String errorInfo) {
        if (eventType.equals("Buy button")) {
            SafeDortevia.logEvent("Buy");
        }
        else if (eventType.equals("Purchase successful")) {
            SafeDortevia.logEvent("Purchase Successful");
            // Record revenue
            SafeDortevia.logEvent("Purchase_Revenue", Constants.InApp.getInAppFeatureRevenueWeight(inAppFeature));
        }
        else if (eventType.equals("Purchase cancelled")) {
            SafeDortevia.logEvent("Purchase Canceled");
        }

        Event.Builder builder = new Event.Builder()
                .name(eventType)
                .property("Comes from", "Inapp screen");
        // Only daily surprise events add the effect currently on offer, reported as Unknown if the
        // manager returns null.
        if (inAppFeature.equals(Constants.InApp.DAILY_SURPRISE)) {
            VideoEffect currentEffect = DailySurpriseEffectManager.getCurrentSurprise(this);
            builder.property("Surprise video subeffect", currentEffect != null ? currentEffect.getInternalName() : "Unknown");
        }

        if (errorInfo != null) {
            builder.property("Billing Error", errorInfo);
        }
        // Null origin fields are reported as Unknown so every event carries the same set of
        // properties.
        TrackingWrap.get().trackEvent(this, builder
                                      .property("Comes from video subeffect",
                                                comesFromVideoEffect != null ? comesFromVideoEffect.getInternalName() : "Unknown")
                                      .property("Previous comes from",
                                                comesFromValue != null ? comesFromValue : "Unknown")
                                      .property("Feature", inAppFeature.getProductId())
                                      .property("Days since installed",
                                                String.valueOf(ApplicationVersionHelper.getDaysSinceInstalled(this)))
                                      .property("Num visits InAppActivity",
                                                InternalStatsHelper.getNumInAppActivityVisits(this) + "")
                                      .build());

    }

    /**
     * Guards run in order: a null feature is only logged, an owned feature shows an
     * already-purchased alert, and an uninitialised helper shows the init error. Only the
     * remaining case tracks the buy tap and either unlocks through a local dialog or launches real
     * billing.
     */
    public void startPurchaseFlow(final InAppFeature inAppFeature) {
        if (inAppFeature == null) {
            Timber.e("We are trying to purchase a feature which is null WTF");
        } else if (InAppManager.isFeaturePurchased(this, inAppFeature)) {
            Timber.e("Try to purchase an already purchased feature");
            showAlertDialog(getString(R.string.inapp_manager_error_already_purchased));
        } else if (mHelper != null && mHelperInitialized) {
            trackEvent("Buy button", inAppFeature);

            // When the application reports that payments should be fake, no billing call is made;
            // confirming the dialog records the unlock locally.
            boolean shouldInAppPaymentsBeFake = ((HeliumVideoChangerApplication) getApplication()).shouldInAppPaymentsBeFake();
            if (shouldInAppPaymentsBeFake) {
                final MaterialDialog dialog = new SafeMaterialDialog.Builder(this)
                        .title(R.string.inapp_product_list)
                        .titleColorRes(R.color.primary_app_color_dark)
                        .content(R.string.inapp_dialog_text_unlock_free)
                        .positiveText(R.string.inapp_dialog_positive_unlock)
                        .positiveColorRes(R.color.primary_app_color_lighter)
                        .build();
                // Buttons on a built dialog are read through getActionButton, and setting this
                // listener makes the tap run the unlock below and dismiss the dialog.
                dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The daily surprise is unlocked by saving today's surprise, while every
                        // other feature goes through savePurchase, as a real purchase would.
                        if (inAppFeature.equals(Constants.InApp.DAILY_SURPRISE)) {
                            DailySurpriseEffectManager.saveCurrentSurprise(InAppProductListActivityVariationGroupedEffects.this);
                        } else {
                            InAppProductListActivity.savePurchase(InAppProductListActivityVariationGroupedEffects.this, inAppFeature);
                        }
                        if (inAppFeature.equals(Constants.InApp.REMOVE_WATERMARK)) {
                            InAppProductListActivity.savePurchase(InAppProductListActivityVariationGroupedEffects.this, inAppFeature);
                            updateUI();
                        } else {
                            updateUI();
                        }

                        Toast.makeText(InAppProductListActivityVariationGroupedEffects.this, R.string.thanks_inapp_purchase, Toast.LENGTH_LONG).show();
                    }
                });
                dialog.show();
            } else {
                // Remembered so that cancellation and failure results, which arrive without a
                // usable purchase, can still name the feature.
                purchasingFeature = inAppFeature;

                try {
                    if (mHelper != null) {
                        // Clears the helper's async-operation flag before launching, so a previous
                        // operation still marked as running does not block this purchase.
                        mHelper.flagEndAsync();
                    }
                    // The result comes back through onActivityResult with this request code and
                    // ends in onIabPurchaseFinished. Any exception, for instance while another
                    // operation is running, becomes a retry toast.
                    mHelper.launchPurchaseFlow(this, inAppFeature.getProductId(), 10001, this);
                } catch (Throwable e) {
                    Timber.e(e, "Cannot purchase feature :( Billing error");
                    ToastHelper.buildToast(InAppProductListActivityVariationGroupedEffects.this, "Wait 2 seconds and try again please").show();
                }
            }
        } else {
            // Reached when the helper is null or setup has not succeeded, including while setup is
            // still running right after the screen opens.
            Timber.e("Error trying to start purchase, helper == null (" + (mHelper == null)
                    + ") initialized = " + mHelperInitialized);
            showAlertDialog(getString(R.string.inapp_manager_error_init));
        }
    }

    /**
     * Consumes a purchase of a consumable feature; the result arrives in onConsumeFinished, which
     * refreshes the cards and hides the loading view shown here.
     */
    public void startConsumeFlow(final Purchase purchase) {
        if (mHelper != null && mHelperInitialized) {
            // May be called from billing callbacks, so showing the loading view is posted to the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        updateProgressViewVisibility(true);
                    } catch (Throwable error) {
                        Timber.e(error, "Error updating UI before startConsumeFlow");
                    }
                }
            });
            try {
                if (mHelper != null) {
                    mHelper.flagEndAsync();
                }
                // The async flag is cleared first for the same reason as in the purchase flow; a
                // failure here leaves the loading view visible and only shows a retry toast.
                mHelper.consumeAsync(purchase, this);
            } catch (Throwable e) {
                Timber.e(e, "Cannot consume feature :( Billing error");
                ToastHelper.buildToast(InAppProductListActivityVariationGroupedEffects.this, "Wait 2 seconds and try again please").show();
            }
        } else {
            Timber.e("Error trying to consume purchase, helper == null (" + (mHelper == null)
                    + ") initialized = " + mHelperInitialized);
        }
    }

    /******************
     * BUTTON ACTIONS *
     ******************/

    private View.OnClickListener buyAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The four listener fields are initialised when the activity is constructed, before
            // onCreate, so setupUI and updateUI can attach them; each one starts the purchase of
            // one feature.
            startPurchaseFlow(Constants.InApp.ALL);
        }
    };

    private View.OnClickListener buyEffectsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startPurchaseFlow(Constants.InApp.ALL_EFFECTS);
        }
    };

    private View.OnClickListener buySurpriseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startPurchaseFlow(Constants.InApp.DAILY_SURPRISE);
        }
    };

    private View.OnClickListener buyWatermarkAdsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startPurchaseFlow(Constants.InApp.REMOVE_WATERMARK);
        }
    };

    /******************
     * IAB CALLBACKS  *
     ******************/

    @Override
    public void onIabSetupFinished(IabResult result) {
        // A null helper means the activity was destroyed while setup ran, so the result is
        // ignored.
        if (mHelper != null) {
            // On failure the flag stays false, so every later purchase attempt shows the init
            // error alert.
            if (!result.isSuccess()) {
                // Oh noes, there was a problem.
                Timber.e("Error initializing billing, code: " + result.getResponse() + ", message " + result.getMessage());
                mHelperInitialized = false;

                // Disable progressView and show alert
                updateProgressViewVisibility(false);
                showAlertDialog(getString(R.string.inapp_manager_error_init));

                return;
            }

            mHelperInitialized = true;

            // IAB is fully set up. Now, let's get an inventory of stuff we own.
            List<String> moreSkus = new ArrayList<>();
            // Asks for every known product id so the inventory carries both prices and ownership
            // for every card.
            for (InAppFeature inAppFeature : Constants.InApp.ALL_FEATURES) {
                moreSkus.add(inAppFeature.getProductId());
            }

            try {
                // Any exception here, such as another operation still running, is only logged,
                // which leaves the loading view showing and prices at their defaults.
                mHelper.queryInventoryAsync(true, moreSkus, this);
            } catch (Exception e) {
                Timber.e(e, "Could not query the inventory as there is other operation running");
            }

        }
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        // The loading view is hidden first, so it also disappears when the query failed.
        updateProgressViewVisibility(false);
        if (mHelper != null) {
            // On failure the inventory is not read at all and the cards keep their default prices.
            if (result.isFailure()) {
                Timber.e("Inventory error, code: " + result.getResponse() + ", message " + result.getMessage());
                showAlertDialog(getString(R.string.inapp_manager_error_init));
                return;
            }

            // Store prices and purchase state of each feature
            for (InAppFeature inAppFeature : Constants.InApp.ALL_FEATURES) {
                // Each feature is handled in its own try, so one bad entry only skips that feature
                // and the rest are still priced and recorded.
                try {
                    // Get the sku details for the current inAppFeature
                    if (inventory.getSkuDetails(inAppFeature.getProductId()) != null
                            && inventory.getSkuDetails(inAppFeature.getProductId()).getPrice() != null) {
                        // The formatted price string is cached for updateUI; features without
                        // details keep the default price text.
                        inAppFeaturePrice.put(inAppFeature, inventory.getSkuDetails(inAppFeature.getProductId()).getPrice());
                    } else {
                        Timber.e("Could not get the price for " + inAppFeature);
                    }

                    // Get if the user has purchased it
                    boolean purchased = inventory.getPurchase(inAppFeature.getProductId()) != null;
                    Timber.d("User has purchased " + inAppFeature + "? " + (purchased ? "YES" : "NO"));
                    if (purchased) {
                        // An owned consumable, which is the daily surprise, is consumed now, and
                        // its success saves today's surprise. An owned non-consumable is stored
                        // locally, which also restores earlier purchases on this device.
                        if (inAppFeature.isConsumable()) {
                            Purchase purchase = inventory.getPurchase(inAppFeature.getProductId());
                            if (purchase != null) {
                                startConsumeFlow(purchase);
                            }
                        } else {
                            InAppProductListActivity.savePurchase(this, inAppFeature);
                        }
                    }

                } catch (Throwable t) {
                    Timber.e(t, "Error while processing inventory for: " + inAppFeature);
                }
            }

            // The card refresh is posted to the UI thread because the inventory callback may not
            // run on it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        updateUI();
                    } catch (Throwable error) {
                        Timber.e(error, "Error updating UI after onQueryInventoryFinished");
                    }
                }
            });
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        // Results are split into user cancellation, other failures, and success.
        if (result.isFailure()) {
            int errorCode = result.getResponse();
            if (errorCode == IabHelper.IABHELPER_USER_CANCELLED) {
                Timber.d("User cancelled the purchase");
                trackEvent("Purchase cancelled", purchasingFeature);
                // The cancel survey needs a live activity and a known feature, so it is skipped
                // after onDestroy or when no real purchase was started.
                if (mHelper != null && purchasingFeature != null) {
                    SurveyDialogHelper.showCancelPurchaseDialog(
                            this, purchasingFeature, comesFromVideoEffect, comesFromValue);
                }
            } else {
                // The error code goes into the tracking event, and the alert appends the billing
                // message or a generic text when the message is null.
                trackEvent("Purchase failed", purchasingFeature, "Error code: " + errorCode);
                Timber.e("Billing error, code: " + result.getResponse() + ", message " + result.getMessage());
                showAlertDialog(getString(R.string.inapp_manager_error_request) + " "
                        + (result.getMessage() != null ? result.getMessage() : getString(R.string.inapp_manager_error_request_unknown_message)));
            }
        } else {
            // The feature comes from the purchased SKU rather than from purchasingFeature, so the
            // product actually bought is the one recorded.
            final InAppFeature inAppFeature = InAppManager.getInAppFeatureByProductId(
                    Constants.InApp.ALL_FEATURES, purchase.getSku());
            Timber.d("Purchase finished, feature: " + inAppFeature + ", purchase: " + purchase + ", result: " + result);
            trackEvent("Purchase successful", inAppFeature);
            InternalStatsHelper.setBuyAnyInAppFeature(this, true);

            // The purchase is stored only once: a consumable waits for its consume step, and
            // anything else is saved at once.
            if (inAppFeature.isConsumable()) {
                startConsumeFlow(purchase);
            } else {
                InAppProductListActivity.savePurchase(this, inAppFeature);
            }

            if (mHelper != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Only the watermark bundle and the everything bundle get the extra
                            // post-purchase toast; every successful purchase refreshes the cards.
                            if (Constants.InApp.REMOVE_WATERMARK.equals(inAppFeature) || Constants.InApp.ALL.equals(inAppFeature)) {
                                Toast.makeText(InAppProductListActivityVariationGroupedEffects.this, R.string.toast_after_purchase, Toast.LENGTH_LONG).show();
                            }
                            updateUI();
                        } catch (Throwable error) {
                            Timber.e(error, "Error updating UI after onIabPurchaseFinished");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        // A successful consume of the daily surprise saves today's surprise, which updateUI then
        // shows as owned. Other consumed products are only logged.
        if (result.isSuccess()) {
            // Here we only consume DailySurprise in-app purchases
            InAppFeature inAppFeature = InAppManager.getInAppFeatureByProductId(
                    Constants.InApp.ALL_FEATURES, purchase.getSku());
            Timber.d("Consumption finished, feature: " + inAppFeature + ", purchase: " + purchase + ", result: " + result);

            if (inAppFeature.equals(Constants.InApp.DAILY_SURPRISE)) {
                DailySurpriseEffectManager.saveCurrentSurprise(this);
            } else {
                Timber.e("Wow! user purchased a consumable item that it's not DAILY_SURPRISE");
            }
        } else {
            // A failed consume saves nothing, so the surprise card keeps offering the purchase and
            // the alert shows the billing message or a generic one.
            Timber.e("Consume error, code: " + result.getResponse() + ", message " + result.getMessage());
            showAlertDialog(getString(R.string.inapp_manager_error_request) + " "
                    + (result.getMessage() != null ? result.getMessage() : getString(R.string.inapp_manager_error_request_unknown_message)));
        }

        // The refresh runs for both success and failure, so the loading view shown by
        // startConsumeFlow is always hidden while the activity is alive.
        if (mHelper != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        updateUI();
                        updateProgressViewVisibility(false);
                    } catch (Throwable error) {
                        Timber.e(error, "Error updating UI after onConsumeFinished");
                    }
                }
            });
        }
    }
}
