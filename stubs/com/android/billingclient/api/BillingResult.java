// Stand-in for Google Play Billing (it charges nobody), under the shrunk names the game calls:
// a() getResponseCode.
package com.android.billingclient.api;

public class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int a() {
        return responseCode;
    }
}
