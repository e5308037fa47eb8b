package com.daltetro.heliumvideochanger.ui.inapp.google.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.PlayBillingStandIn;

import java.util.List;

import timber.log.Timber;

/**
 * Provides convenience methods for in-app billing: setup, inventory query, purchase flow and
 * consumption. Each asynchronous operation reports its result to a listener on the main thread,
 * and only one of them can run at a time.
 *
 * The billing service it talks to is {@link PlayBillingStandIn}, which is local. Nothing it answers
 * is signed, so there is no signature check and the public key given to the constructor is not
 * used. A product counts as owned only if the billing service says so.
 */
public class IabHelper {
    // Billing response codes
    public static final int BILLING_RESPONSE_RESULT_OK = 0;

    // IAB Helper error codes
    public static final int IABHELPER_USER_CANCELLED = -1005;

    boolean mDebugLog = false;
    boolean mSetupDone = false;
    boolean mDisposed = false;
    boolean mAsyncInProgress = false;
    String mAsyncOperation = "";

    final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * @param ctx             the context
     * @param base64PublicKey the application's public key; not used, see the class comment
     */
    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /** Callback for setup process. */
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    /** Callback that notifies when a purchase is finished. */
    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    /** Listener that notifies when an inventory query operation completes. */
    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    /** Callback that notifies when a consumption operation finishes. */
    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * Starts the setup process. The listener is called on the main thread once setup completes.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        if (mSetupDone) throw new IllegalStateException("IAB helper is already set up.");

        logDebug("Starting in-app billing setup.");
        // Posting means the listener never runs before startSetup returns. Until it runs,
        // mSetupDone is false and every operation throws.
        mHandler.post(new Runnable() {
            public void run() {
                // If dispose came first, setup never completes and the listener is not called.
                if (mDisposed) return;
                mSetupDone = true;
                if (listener != null) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
                }
            }
        });
    }

    /** Dissociates from the billing service. After this the helper can no longer be used. */
    public void dispose() {
        logDebug("Disposing.");
        mSetupDone = false;
        mDisposed = true;
    }

    /**
     * Asks the billing service for the purchases the user owns and, if querySkuDetails is true,
     * for the listing details (price) of the owned products and of moreSkus.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");

        mHandler.post(new Runnable() {
            public void run() {
                Inventory inv = new Inventory();
                // A product id listed twice replaces the earlier purchase, because Inventory keys
                // by sku.
                for (String sku : PlayBillingStandIn.getPurchasedProductIds()) {
                    inv.addPurchase(new Purchase(sku));
                    if (querySkuDetails) addSkuDetails(inv, sku);
                }
                // moreSkus may be null. It is only read when details are asked for.
                if (querySkuDetails && moreSkus != null) {
                    for (String sku : moreSkus) {
                        addSkuDetails(inv, sku);
                    }
                }
                // The flag is cleared before the listener runs, so the listener can start the next
                // operation. It is cleared even after dispose, when the listener is skipped.
                flagEndAsync();
                if (!mDisposed && listener != null) {
                    listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
                }
            }
        });
    }

    private void addSkuDetails(Inventory inv, String sku) {
        PlayBillingStandIn.Product product = PlayBillingStandIn.getProduct(sku);
        // A product the service does not know gets no details, so getSkuDetails returns null for
        // it.
        if (product != null) {
            inv.addSkuDetails(new SkuDetails(sku, product.priceText));
        }
    }

    /**
     * Asks the billing service to buy the product. The listener gets the outcome on the main
     * thread: a success with the purchase, or a failure with {@link #IABHELPER_USER_CANCELLED}
     * when the purchase was not completed by the user, or with the service's response code.
     */
    public void launchPurchaseFlow(Activity act, final String sku, int requestCode,
                                   final OnIabPurchaseFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        flagStartAsync("launchPurchaseFlow");

        logDebug("Constructing buy intent for " + sku);
        // The service is called right away, on the calling thread. Only the listener call is
        // posted.
        final int response = PlayBillingStandIn.purchase(sku);

        mHandler.post(new Runnable() {
            public void run() {
                flagEndAsync();
                IabResult result;
                Purchase purchase = null;
                if (response == PlayBillingStandIn.RESULT_OK) {
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
                    purchase = new Purchase(sku);
                } else if (response == PlayBillingStandIn.RESULT_USER_CANCELED) {
                    result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
                } else {
                    result = new IabResult(response, "Unable to buy item");
                }
                logDebug("Purchase finished: " + result);
                if (!mDisposed && listener != null) {
                    listener.onIabPurchaseFinished(result, purchase);
                }
            }
        });
    }

    /**
     * The purchase flow opens no screen of its own (its result goes straight to the listener), so
     * no activity result belongs to this helper.
     *
     * @return false: the caller handles the result itself
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Consumes the purchase, so the product can be bought again; the listener gets the outcome. */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("consume");
        flagStartAsync("consume");

        mHandler.post(new Runnable() {
            public void run() {
                int response = PlayBillingStandIn.consume(purchase.getSku());
                IabResult result;
                if (response == PlayBillingStandIn.RESULT_OK) {
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
                } else {
                    result = new IabResult(response, "Error consuming sku " + purchase.getSku());
                }
                flagEndAsync();
                if (!mDisposed && listener != null) {
                    listener.onConsumeFinished(purchase, result);
                }
            }
        });
    }

    private void checkNotDisposed() {
        if (mDisposed) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }

    private void checkSetupDone(String operation) {
        if (!mSetupDone) throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
    }

    /**
     * Throws instead of queuing. A second operation can start only after flagEndAsync.
     */
    private void flagStartAsync(String operation) {
        if (mAsyncInProgress) throw new IllegalStateException("Can't start async operation (" + operation
                + ") because another async operation (" + mAsyncOperation + ") is in progress.");
        mAsyncOperation = operation;
        mAsyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    /** Marks the running asynchronous operation as ended, so another one may start. */
    public void flagEndAsync() {
        logDebug("Ending async operation: " + mAsyncOperation);
        mAsyncOperation = "";
        mAsyncInProgress = false;
    }

    private void logDebug(String msg) {
        if (mDebugLog) Timber.d(msg);
    }
}
