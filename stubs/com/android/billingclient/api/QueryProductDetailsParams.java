// Stand-in for Google Play Billing (it charges nobody), under the shrunk names the game calls:
// a() newBuilder, Builder.a() build; Product.a() newBuilder, its Builder's b(id) setProductId,
// c(type) setProductType (every product is in-app), a() build.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {

    final List<Product> productList;

    private QueryProductDetailsParams(List<Product> productList) {
        this.productList = productList;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {

        private List<Product> productList;

        public Builder setProductList(List<Product> productList) {
            this.productList = productList;
            return this;
        }

        public QueryProductDetailsParams a() {
            return new QueryProductDetailsParams(productList);
        }
    }

    public static class Product {

        final String productId;

        private Product(String productId) {
            this.productId = productId;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {

            private String productId;

            public Builder b(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder c(String productType) {
                return this;
            }

            public Product a() {
                return new Product(productId);
            }
        }
    }
}
