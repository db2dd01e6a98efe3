/*
 * Manages Google Play in-app purchases for a fixed list of eleven product IDs through a shared
 * instance. Init must run first: it builds the BillingClient with the purchase listener and starts
 * the connection. Once setup succeeds, product details are cached in productIdToSkuDetail and
 * every record in the purchase history is acknowledged. PurchaseProduct records the caller's day
 * and level and then launches the Play purchase flow from the cached details. Purchases reach
 * handlePurchase from the update listener or from OnResume; it passes them to PostTask with that
 * day and level and then acknowledges them.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class IAPService {

    /**
     * Created lazily by getInstance; the constructor is public as well, so other instances can
     * exist, each with its own client and cache.
     */
    private static  IAPService mInstace = null;
    private boolean isConnected;
    private final String TAG = "FugoIAPService";
    private BillingClient billingClient;
    private List<String> productIds;
    /**
     * Filled only by the product details query and keyed by product ID; it stays empty until the
     * connection succeeds, so lookups before then return null.
     */
    private Hashtable<String, ProductDetails> productIdToSkuDetail;
    private Activity mActivity;

    /**
     * Set by each PurchaseProduct call and read by handlePurchase, so a purchase handled later,
     * including through OnResume, carries the values from the latest call, or 0 if there was none.
     */
    int level = 0;
    int day = 0;

    public static IAPService getInstance() {
        if (mInstace == null) {
            mInstace = new IAPService();
        }
        return mInstace;
    }

    public IAPService() {
        productIds = new ArrayList<>();
        this.productIds.add("gem.pack.1");
        this.productIds.add("gem.pack.2");
        this.productIds.add("gem.pack.3");
        this.productIds.add("gem.pack.4");
        this.productIds.add("gem.pack.5");
        this.productIds.add("gem.pack.6");

        this.productIds.add("starter.pack.1");

        this.productIds.add("adventure.pack.1");
        this.productIds.add("adventure.pack.2");
        this.productIds.add("adventure.pack.3");

        this.productIds.add("battlepass.pack");


        productIdToSkuDetail = new Hashtable<>();
    }

    private PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
        Log.d(TAG, "purchasesUpdatedListener " + billingResult.getResponseCode());
        // Only an OK code with a non-null list reaches handlePurchase; a user cancel or any other
        // code ends after logging.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            Log.d(TAG, "purchase ok");
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d(TAG, "USER_CANCELED");
        }
    };

    private void getProductsDetail() {
        Log.d(TAG, "queryProductsDetail");
        List<QueryProductDetailsParams.Product> skuList = new ArrayList<>();

        for (int i = 0; i < this.productIds.size(); i++) {
            skuList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(this.productIds.get(i))
                    .setProductType(BillingClient.SkuType.INAPP)
                    .build());
        }

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(skuList)
                .build();

        billingClient.queryProductDetailsAsync(
                params,
                (billingResult, skuDetailsList) -> {


                    // The whole cache is replaced by the response, so a product missing from the
                    // reply becomes unavailable to PurchaseProduct.
                    this.productIdToSkuDetail.clear();
                    for (ProductDetails skuDetails : skuDetailsList) {
                        Log.d(TAG, "Purchase: " + skuDetails.toString());
                        this.productIdToSkuDetail.put(skuDetails.getProductId(), skuDetails);
                    }
                }
        );
        billingClient.queryPurchaseHistoryAsync(
                QueryPurchaseHistoryParams.newBuilder()
                        .setProductType(BillingClient.SkuType.INAPP)
                        .build(),
                new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
                        // Each history record is acknowledged with a null listener, so no result
                        // comes back to this class.
                        for (PurchaseHistoryRecord purchase : purchaseHistoryRecordList) {
                            // Acknowledge every purchase found in the history
                            AcknowledgePurchaseParams acknowledgePurchaseParams =
                                    AcknowledgePurchaseParams
                                            .newBuilder()
                                            .setPurchaseToken(purchase.getPurchaseToken())
                                            .build();
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams, null);
                        }
                    }
                });
    }

    public boolean CheckConnectionToGGPlay() {
        // A connection is started only when not already connected, and the flag is returned as it
        // stands now; setup finishes asynchronously, so the first call returns false.
        if (!this.isConnected) {
            this.billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        isConnected = true;
                        Log.d(TAG, "billing connect ok");

                        getProductsDetail();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // On disconnect the flag is cleared and a new connection is started at once,
                    // from inside the callback.
                    isConnected = false;
                    Log.d(TAG, "billing connect fail");
                    // Reconnect right away
                    CheckConnectionToGGPlay();
                }
            });
        }

        return isConnected;
    }

    public void Init(Activity app) {
        this.mActivity = app;

        // The client uses the application context, while mActivity is kept because
        // launchBillingFlow takes an activity.
        this.billingClient = BillingClient.newBuilder(this.mActivity.getApplicationContext()).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        CheckConnectionToGGPlay();

    }


    public void OnResume() {
        // Skipped until setup has succeeded. The query returns the purchases the account currently
        // holds, and each one goes to handlePurchase, which acts only on PURCHASED ones.
        if (this.isConnected && this.billingClient != null) {
            this.billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.SkuType.INAPP)
                            .build(),
                    (billingResult, purchasesList) -> {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            for (Purchase purchase : purchasesList) {
                                handlePurchase(purchase);
                            }
                        }
                    });
        }
    }

    public void PurchaseProduct(String productId, int dayy, int levell) {
        level = levell;
        day = dayy;

        Log.d(TAG, "Purchase: " + level + " " + day);

        // With no cached details for productId, for example before the details query returns,
        // skuDetails is null. Any exception from building the params or launching the flow is only
        // logged, and the call just returns.
        ProductDetails skuDetails = productIdToSkuDetail.get(productId);
        try {
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                    new ArrayList<>();
            productDetailsParamsList.add(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                            .setProductDetails(skuDetails)
                            .build());

            BillingFlowParams billingFlowParams =
                    BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .build();
            // Launch the billing flow
            BillingResult billingResult = this.billingClient.launchBillingFlow(mActivity, billingFlowParams);
            // The response code reports only how the launch went; the purchase result arrives
            // later in purchasesUpdatedListener.
            Log.d(TAG, "PurchaseProduct getResponseCode: " + billingResult.getResponseCode());
        } catch (Exception e) {
            Log.d(TAG, "PurchaseProduct Error: " + e.getMessage());
        }

    }


    void handlePurchase(Purchase purchase) {

        // Only the first product of the purchase is used, both for the details lookup and in the
        // values handed to PostTask.
        ProductDetails skuDetails = productIdToSkuDetail.get(purchase.getProducts().get(0));

        // Purchase retrieved from BillingClient#queryPurchases or your PurchasesUpdatedListener.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            Log.d(TAG, "handlePurchase: getPurchaseToken: " + purchase.getProducts().get(0));
            try {
                PostTask task = new PostTask();
                // PostTask gets the activity, the cached details (null if not cached) and the day
                // and level stored by the latest PurchaseProduct call; execute then receives the
                // product ID and purchase token.
                task.Init(mActivity, skuDetails,  day, level);
                task.execute(purchase.getProducts().get(0), purchase.getPurchaseToken());
            } catch (Exception e) {
                // A failure here is rethrown unchecked, which also skips the acknowledgement
                // below.
                throw new RuntimeException(e);
            }



            AcknowledgePurchaseParams consumeParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            this.billingClient.acknowledgePurchase(consumeParams, null);
        }
    }

    AcknowledgePurchaseResponseListener
            acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        }
    };

}
