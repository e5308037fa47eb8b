package com.daltetro.heliumvideochanger.ui.settings;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumcore.inapp.InAppManager;
import com.daltetro.heliumcore.tracking.GaTrackedActionBarActivity;
import com.daltetro.heliumvideochanger.ui.inapp.google.util.IabHelper;
import com.daltetro.heliumvideochanger.ui.inapp.google.util.IabResult;
import com.daltetro.heliumvideochanger.ui.inapp.google.util.Inventory;
import com.daltetro.heliumvideochanger.ui.inapp.google.util.Purchase;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.Constants;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Hosts the {@link SettingsFragment}. It also keeps a billing helper, so the internal "consume
 * purchases" entry can give back every product the user owns.
 */
public class SettingsActivity extends GaTrackedActionBarActivity implements IabHelper.OnIabSetupFinishedListener,
        IabHelper.QueryInventoryFinishedListener, IabHelper.OnConsumeFinishedListener {

    private IabHelper mHelper;
    private boolean mHelperInitialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On a re-creation the framework restores the fragment itself.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new SettingsFragment())
                    .commit();
        }

        // The key is ignored by the helper, so null is accepted.
        mHelper = new IabHelper(this, null);
        mHelper.enableDebugLogging(false);
        // Setup finishes later on the main thread. Until then mHelperInitialized stays false and
        // consuming shows the init error.
        mHelper.startSetup(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // After dispose, callbacks still pending are dropped by the helper.
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
    }

    @Override
    protected String getScreenName() {
        return "Settings";
    }

    /**
     * Asks the billing service for the products the user owns and consumes each of them, so they
     * can be bought again. Each consumed product is also removed from the purchases saved here.
     */
    public void consumeAllInAppPurchases() {
        if (mHelper == null || !mHelperInitialized) {
            Timber.e("Error trying to consume the purchases, helper == null (" + (mHelper == null) + ") initialized = " + mHelperInitialized);
            Toast.makeText(this, R.string.inapp_manager_error_init, Toast.LENGTH_LONG).show();
            return;
        }

        List<String> skuList = new ArrayList<>();
        for (InAppFeature feature : Constants.InApp.ALL_FEATURES) {
            skuList.add(feature.getProductId());
        }
        // Clears any operation still flagged as running, so the query below does not throw.
        mHelper.flagEndAsync();
        mHelper.queryInventoryAsync(false, skuList, this);
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        // The helper may already be gone if the activity was destroyed.
        if (mHelper != null) {
            mHelperInitialized = result.isSuccess();
            if (!mHelperInitialized) {
                Timber.e("Error initializing billing, code: " + result.getResponse() + ", message " + result.getMessage());
            }
        }
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        if (mHelper == null) {
            return;
        }
        if (result.isFailure()) {
            Timber.e("Inventory error, code: " + result.getResponse() + ", message " + result.getMessage());
            Toast.makeText(this, R.string.inapp_manager_error_init, Toast.LENGTH_LONG).show();
            return;
        }

        int numOwned = 0;
        // Only products in ALL_FEATURES are consumed. Owned products outside that list are left as
        // they are.
        for (InAppFeature feature : Constants.InApp.ALL_FEATURES) {
            Purchase purchase = inventory.getPurchase(feature.getProductId());
            if (purchase != null) {
                numOwned++;
                // One operation at a time: the previous consume is marked as ended before the next
                // one starts.
                mHelper.flagEndAsync();
                mHelper.consumeAsync(purchase, this);
            }
        }

        if (numOwned == 0) {
            Toast.makeText(this, "Nothing to consume", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        if (result.isSuccess()) {
            // A sku that maps to no known feature is still reported as consumed, but nothing is
            // refunded.
            InAppFeature feature = InAppManager.getInAppFeatureByProductId(Constants.InApp.ALL_FEATURES, purchase.getSku());
            if (feature != null) {
                InAppManager.refundPurchase(this, feature);
            }
            Toast.makeText(this, "Consumed " + purchase.getSku(), Toast.LENGTH_SHORT).show();
        } else {
            Timber.e("Error consuming " + purchase.getSku() + ", code: " + result.getResponse() + ", message " + result.getMessage());
            Toast.makeText(this, "Could not consume " + purchase.getSku(), Toast.LENGTH_LONG).show();
        }
    }
}
