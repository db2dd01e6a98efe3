/*
 * Checks a purchase with a server. On a background thread it POSTs the product id and purchase
 * token as JSON, then acts on the reply on the main thread. The exact reply "SUCCESS" logs a
 * Firebase purchase event and calls the script's purchase callback on the GL thread. A null reply,
 * from a failed request, logs a hack_purchase event. Any other reply is only logged. Init must run
 * before execute, because the result handling reads the activity, product and counters it stores.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.ProductDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.okhttp3.MediaType;
import org.cocos2dx.okhttp3.OkHttpClient;
import org.cocos2dx.okhttp3.Request;
import org.cocos2dx.okhttp3.RequestBody;
import org.cocos2dx.okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class PostTask extends AsyncTask<String, Void, String> {

    private final String TAG = "FugoIAPService";
    /**
     * Set by Init and read on the main thread after the request finishes.
     */
    private Activity mActivity;
    private ProductDetails productDetails;
    private int day;
    private int level;

    public PostTask() {
    }

    /**
     * Reads the one-time purchase offer details, so productDetails must describe a one-time
     * product.
     */
    public void AppsFlyerPurchaseEvent(ProductDetails productDetails, int day, int level) {
        Log.d(TAG, "AppsFlyerPurchaseEvent: " + productDetails.toString());
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        Bundle params = new Bundle();
        params.putString("currency", productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
        params.putDouble("value", GetAppsflyerRevenue(productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros()));
        params.putString("productId", productDetails.getProductId());
        params.putInt("day", day);
        params.putInt("level", level);
        mFirebaseAnalytics.logEvent("purchase", params);
    }

    /**
     * Worked example: 1990000 micros gives 1.99, times 0.63 gives about 1.2537.
     */
    public double GetAppsflyerRevenue(long priceMicros) {
        double revenue = ((double)priceMicros / 1000000);
        revenue = revenue * 0.63;
        return revenue;
    }

    public void Init(Activity activity, ProductDetails productDetails, int day, int level) {
        mActivity = activity;
        this.productDetails = productDetails;
        this.day = day;
        this.level = level;
    }

    @Override
    protected String doInBackground(String... params) {
        Log.d(TAG, "doInBackground");
        // params[0] is the product id and params[1] the purchase token; passing fewer than two
        // throws ArrayIndexOutOfBoundsException on the background thread.
        JSONObject obj = new JSONObject();
        try {
            obj.put("packageName", "com.example.app");
            obj.put("productId", params[0]);
            obj.put("purchaseToken", params[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, obj.toString());
        MediaType MEDIA_TYPE = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(MEDIA_TYPE, obj.toString());

        // The endpoint comes from the verify.url system property, falling back to a built-in
        // default.
        Request request = new Request.Builder()
                .url(System.getProperty("verify.url", "https://purchases.example:8001/verify"))
                .post(body)
                .build();

        try {
            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(request).execute();
            // Returns the reply body as text; an IOException falls through and returns null
            // instead.
            return response.body().string();
        } catch (IOException e) {
            Log.e(TAG, "loi me roi");
            e.printStackTrace();
        }

        return null;
    }

    public void logHack() {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        Bundle params = new Bundle();
        params.putString("currency", productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
        // Logs the full price without the 0.63 factor, so 1990000 micros is logged as 1.99.
        params.putDouble("value", (double) productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1000000);
        params.putString("productId", productDetails.getProductId());
        params.putInt("day", day);
        params.putInt("level", level);
        mFirebaseAnalytics.logEvent("hack_purchase", params);
    }

    @Override
    protected void onPostExecute(String result) {
        // Null comes only from a request that threw an IOException in doInBackground.
        if (result != null) {
            Log.d(TAG, "result: " + result);
            // Only the exact body "SUCCESS" counts; any other reply is just logged.
            if (result.equals("SUCCESS")) {
                AppsFlyerPurchaseEvent(productDetails, day, level);
                ((AppActivity)mActivity).runOnGLThread(new Runnable() {

                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("Fugo.Callbacks.onPurchaseProductSuccess();");
                    }
                });
            }
        } else {
            logHack();
        }
    }
}
