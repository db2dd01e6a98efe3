// Stand-in for Google Play Billing (it charges nobody), under the shrunk names the game calls:
// a() newBuilder, Builder.b(type) setProductType, Builder.a() build. Every purchase is in-app.
package com.android.billingclient.api;

public class QueryPurchaseHistoryParams {

    private QueryPurchaseHistoryParams() {
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {

        public Builder b(String productType) {
            return this;
        }

        public QueryPurchaseHistoryParams a() {
            return new QueryPurchaseHistoryParams();
        }
    }
}
