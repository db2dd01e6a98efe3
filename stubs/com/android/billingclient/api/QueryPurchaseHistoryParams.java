// Stand-in for Google Play Billing (it charges nobody), with the members the game calls. Every
// purchase is in-app, so setProductType keeps nothing.
package com.android.billingclient.api;

public class QueryPurchaseHistoryParams {

    private QueryPurchaseHistoryParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchaseHistoryParams build() {
            return new QueryPurchaseHistoryParams();
        }
    }
}
