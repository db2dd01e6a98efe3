// Stand-in for Google Play Billing (it charges nobody), under the shrunk names the game calls:
// b() getProducts, c() getPurchaseState, d() getPurchaseToken. Only BillingClient.pay makes one,
// and it is paid.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String productId;
    private final String purchaseToken;

    Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public List<String> b() {
        return Collections.singletonList(productId);
    }

    public int c() {
        return PurchaseState.PURCHASED;
    }

    public String d() {
        return purchaseToken;
    }
}
