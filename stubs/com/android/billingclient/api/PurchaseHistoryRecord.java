// Stand-in for Google Play Billing (it charges nobody), under the shrunk names the game calls:
// b() getPurchaseToken.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {

    private final String purchaseToken;

    PurchaseHistoryRecord(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String b() {
        return purchaseToken;
    }
}
