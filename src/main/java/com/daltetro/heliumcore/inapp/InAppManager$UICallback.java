package com.daltetro.heliumcore.inapp;

public interface InAppManager$UICallback {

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
