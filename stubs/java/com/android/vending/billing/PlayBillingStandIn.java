// Stand-in for Google Play's in-app billing service (the IInAppBillingService behind the Play Store app), which is
// not here. It knows the app's products with a title and a price text each, holds no purchases at start and
// answers every purchase request "not completed" (user cancelled): nothing is ever bought through it. Only a
// test's own call to setPurchasedForTest may mark a product as owned.
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PlayBillingStandIn {

    /** Response codes, with the numbers Google Play billing uses. */
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    /** A product as the store lists it. */
    public static final class Product {
        public final String productId;
        public final String title;
        public final String priceText;

        Product(String productId, String title, String priceText) {
            this.productId = productId;
            this.title = title;
            this.priceText = priceText;
        }
    }

    private static final Map<String, Product> PRODUCTS = new LinkedHashMap<>();
    private static final Set<String> PURCHASED = new HashSet<>();

    static {
        // heliumvideocore Constants.InApp
        add("feature.lens", "Lens effects", "€0.99");
        add("feature.warp", "Warp effects", "€0.99");
        add("feature.mirrors", "Mirror effects", "€0.99");
        add("feature.customcolors", "Custom colors effects", "€0.99");
        add("feature.polaroid", "Polaroid effects", "€0.99");
        add("feature.8mm", "8mm effects", "€0.99");
        add("feature.edge", "Edge effects", "€0.99");
        add("feature.pixel", "Pixel effects", "€0.99");
        add("feature.radioactivity", "Radioactivity effects", "€0.99");
        add("feature.vertigo", "Vertigo effects", "€0.99");
        add("feature.quark", "Quark effects", "€0.99");
        add("feature.psychedelic", "Psychedelic effects", "€0.99");
        add("feature.nervous", "Nervous effects", "€0.99");
        add("feature.holography", "Holography effects", "€0.99");
        add("feature.chameleon", "Chameleon effects", "€0.99");
        add("feature.cubes", "Cubes effects", "€0.99");
        add("feature.vhs", "VHS effects", "€0.99");
        add("feature.no_ads", "No ads", "€1.99");
        add("feature.all", "All features", "€4.99");
        add("feature.watermark", "Remove watermark", "€0.99");
        add("feature.daily_surprise", "Daily surprise", "€0.49");
        add("feature.all_only_inapp", "All features", "€3.99");
        add("feature.all_effects", "All effects", "€2.99");
        // heliumcore config.Constants.InApp (feature.all is above)
        add("feature.all_when_video_purchased", "All features", "€2.99");
        add("feature.all_voices", "All voices", "€0.99");
        add("feature.remove_ads", "Remove ads", "€1.99");
        add("feature.video", "Video", "€1.99");
    }

    private PlayBillingStandIn() {
    }

    private static void add(String productId, String title, String priceText) {
        PRODUCTS.put(productId, new Product(productId, title, priceText));
    }

    /** The listed product, or null if the store does not know the id. */
    public static Product getProduct(String productId) {
        return PRODUCTS.get(productId);
    }

    /** The ids of the products the user owns. */
    public static synchronized List<String> getPurchasedProductIds() {
        return new ArrayList<>(PURCHASED);
    }

    /** A purchase request: it never completes, the answer is always RESULT_USER_CANCELED. */
    public static int purchase(String productId) {
        // Every request answers RESULT_USER_CANCELED and ignores the product, unlike Google Play,
        // where a purchase can complete and leave the product owned.
        return RESULT_USER_CANCELED;
    }

    /** Consumes an owned product, so it is no longer owned. RESULT_ITEM_NOT_OWNED if it was not owned. */
    public static synchronized int consume(String productId) {
        return PURCHASED.remove(productId) ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }

    /** FOR TESTS ONLY: marks a listed product as owned. Nothing in the app calls it. */
    public static synchronized void setPurchasedForTest(String productId) {
        if (!PRODUCTS.containsKey(productId)) {
            throw new IllegalArgumentException("Unknown product: " + productId);
        }
        PURCHASED.add(productId);
    }

    /** FOR TESTS ONLY: forgets every purchase, as at start. */
    public static synchronized void resetForTest() {
        PURCHASED.clear();
    }
}
