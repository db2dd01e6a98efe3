// Stand-in for Google Play Billing (it charges nobody), under the shrunk names the game calls:
// b() getProductId, a() getOneTimePurchaseOfferDetails, whose a() is getPriceAmountMicros and b()
// getPriceCurrencyCode. The stand-in's users publish products to BillingClient.catalogue.
package com.android.billingclient.api;

public class ProductDetails {

    private final String productId;
    private final OneTimePurchaseOfferDetails offer;

    public ProductDetails(String productId, long priceAmountMicros, String priceCurrencyCode) {
        this.productId = productId;
        this.offer = new OneTimePurchaseOfferDetails(priceAmountMicros, priceCurrencyCode);
    }

    public OneTimePurchaseOfferDetails a() {
        return offer;
    }

    public String b() {
        return productId;
    }

    @Override
    public String toString() {
        return "ProductDetails{" + productId + ", " + offer.priceAmountMicros + " " + offer.priceCurrencyCode + "}";
    }

    public static class OneTimePurchaseOfferDetails {

        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        OneTimePurchaseOfferDetails(long priceAmountMicros, String priceCurrencyCode) {
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public long a() {
            return priceAmountMicros;
        }

        public String b() {
            return priceCurrencyCode;
        }
    }
}
