// Stand-in for Google Play Billing (it charges nobody), with the members the game calls; no
// purchase here is ever pending, so enablePendingPurchases has nothing to enable. Products come
// from catalogue, which the stand-in's users publish. A billing flow charges nobody and stays open
// (openFlow holds its product id); only pay, called by the stand-in's users, pays: the purchase is
// kept in purchases, for queryPurchasesAsync and the history, and handed to the
// PurchasesUpdatedListener of the client whose flow is open for that product. Every answer comes
// on the main thread; acknowledged keeps each acknowledged purchase token.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public static final Map<String, ProductDetails> catalogue = new HashMap<>();
    public static final List<Purchase> purchases = new ArrayList<>();
    public static final List<String> acknowledged = new ArrayList<>();
    public static String openFlow;
    private static BillingClient flowClient;

    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK);

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here; the library's client binds to the Play Store through it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {

        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static void pay(String productId) {
        Purchase purchase = new Purchase(productId, "token-" + (purchases.size() + 1));
        purchases.add(purchase);
        if (productId.equals(openFlow)) {
            BillingClient client = flowClient;
            openFlow = null;
            flowClient = null;
            client.main.post(() -> client.listener.onPurchasesUpdated(OK, Collections.singletonList(purchase)));
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup here always succeeds, and onBillingServiceDisconnected is never called.
        main.post(() -> stateListener.onBillingSetupFinished(OK));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            if (catalogue.containsKey(product.productId)) {
                found.add(catalogue.get(product.productId));
            }
        }
        main.post(() -> detailsListener.onProductDetailsResponse(OK, found));
    }

    /**
     * params are ignored: every paid purchase is answered, whatever the product type.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        List<Purchase> owned = new ArrayList<>(purchases);
        main.post(() -> purchasesListener.onQueryPurchasesResponse(OK, owned));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener historyListener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : purchases) {
            records.add(new PurchaseHistoryRecord(purchase.getPurchaseToken()));
        }
        main.post(() -> historyListener.onPurchaseHistoryResponse(OK, records));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener acknowledgeListener) {
        acknowledged.add(params.purchaseToken);
        if (acknowledgeListener != null) {
            main.post(() -> acknowledgeListener.onAcknowledgePurchaseResponse(OK));
        }
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        openFlow = params.productDetailsParamsList.get(0).productDetails.getProductId();
        flowClient = this;
        return OK;
    }
}
