// Stand-in for Google Play Billing (it charges nobody), with the members the game calls.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {

    private final String purchaseToken;

    PurchaseHistoryRecord(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
