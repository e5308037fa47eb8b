package com.daltetro.heliumcore.inapp.custom.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.PlayBillingStandIn;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Talks to the in-app billing service: lists products, keeps the purchases the user owns, buys and
 * consumes. The events go to an {@link IBillingHandler} on the main thread.
 *
 * The billing service is {@link PlayBillingStandIn}, which is local. Nothing it answers is signed,
 * so there is no signature check and the licence key is not used. A product counts as owned only
 * if the billing service says so.
 */
public class BillingProcessor {

    /** Receives the billing events. Error codes are the billing service's response codes (1: user cancelled). */
    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private final IBillingHandler eventHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The owned purchases, as last loaded from the billing service. */
    private final Map<String, TransactionDetails> ownedPurchases = new HashMap<String, TransactionDetails>();
    /**
     * volatile, so the posted runnables on the main thread see a release made on any thread.
     */
    private volatile boolean released = false;

    /**
     * Connects to the billing service; the handler's onBillingInitialized follows on the main thread.
     *
     * @param licenseKey the application's licence key; not used, see the class comment
     */
    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.eventHandler = handler;
        // Posted rather than called, so onBillingInitialized comes after the constructor returns
        // and the caller has stored this processor.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && eventHandler != null) {
                    eventHandler.onBillingInitialized();
                }
            }
        });
    }

    /**
     * Reloads the owned purchases from the billing service.
     *
     * @return true if they were loaded
     */
    public boolean loadOwnedPurchasesFromGoogle() {
        // Cleared and refilled under the lock, so a reader never sees a half-filled map.
        synchronized (ownedPurchases) {
            ownedPurchases.clear();
            for (String productId : PlayBillingStandIn.getPurchasedProductIds()) {
                ownedPurchases.put(productId, newTransactionDetails(productId));
            }
        }
        // Always true here: the loop has no failing path.
        return true;
    }

    /** The store listing of the product, or null if the store does not list it. */
    public SkuDetails getPurchaseListingDetails(String productId) {
        PlayBillingStandIn.Product product = PlayBillingStandIn.getProduct(productId);
        return product != null ? new SkuDetails(productId, product.priceText) : null;
    }

    /** The owned purchase of the product, as last loaded, or null if the user does not own it. */
    public TransactionDetails getPurchaseTransactionDetails(String productId) {
        synchronized (ownedPurchases) {
            return ownedPurchases.get(productId);
        }
    }

    /**
     * Asks the billing service to buy the product. The outcome goes to the handler:
     * onProductPurchased, or onBillingError with the service's response code.
     *
     * @return true if the request was made
     */
    public boolean purchase(Activity activity, final String productId) {
        // Answered synchronously; only the handler's events wait for the main thread.
        final int response = PlayBillingStandIn.purchase(productId);
        Timber.d("Purchase of " + productId + " answered " + response);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (released || eventHandler == null) {
                    return;
                }
                // On success the owned list is reloaded and must hold the product. A RESULT_OK
                // without ownership falls through to onBillingError with that code.
                if (response == PlayBillingStandIn.RESULT_OK) {
                    loadOwnedPurchasesFromGoogle();
                    TransactionDetails details = getPurchaseTransactionDetails(productId);
                    if (details != null) {
                        eventHandler.onProductPurchased(productId, details);
                        return;
                    }
                }
                eventHandler.onBillingError(response, null);
            }
        });
        return true;
    }

    /**
     * Consumes the owned product, so it can be bought again.
     *
     * @return true if it was consumed
     */
    public boolean consumePurchase(String productId) {
        // Unlike purchase, a failure is reported to the handler at once, on the calling thread.
        int response = PlayBillingStandIn.consume(productId);
        if (response == PlayBillingStandIn.RESULT_OK) {
            synchronized (ownedPurchases) {
                ownedPurchases.remove(productId);
            }
            return true;
        }
        Timber.e("Failed to consume " + productId + ": " + response);
        if (eventHandler != null) {
            eventHandler.onBillingError(response, null);
        }
        return false;
    }

    /**
     * The purchase opens no screen of its own (its outcome goes straight to the handler), so no
     * activity result belongs to this processor.
     *
     * @return false: the caller handles the result itself
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Disconnects from the billing service; no more events are sent. */
    public void release() {
        // The posted runnables check this and then drop their event.
        released = true;
    }

    private static TransactionDetails newTransactionDetails(String productId) {
        // purchaseState 0 marks it as bought. For example, "pro" gives
        // {"productId":"pro","purchaseState":0}.
        return new TransactionDetails(productId, "{\"productId\":\"" + productId + "\",\"purchaseState\":0}");
    }
}
