// Stand-in for Google Play Billing (it charges nobody), under the names the game calls: a listener.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
