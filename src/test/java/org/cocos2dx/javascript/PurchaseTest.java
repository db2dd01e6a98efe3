/*
 * Tests the in-app purchase flow. buyIAP opens a billing flow, BillingClient.pay completes it, and
 * the app posts the purchase to a MockWebServer, whose address it reads from the verify.url system
 * property. The answer decides the outcome: "SUCCESS" logs a purchase event, calls back the script
 * and acknowledges the token, while a failed request logs hack_purchase instead. A last test shows
 * that start-up acknowledges past purchases and that a resume picks up purchases paid with no flow
 * open.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class PurchaseTest extends GameTestBase {

    /**
     * value is 4.99 USD (4_990_000 micros) times 0.63; day 4 and level 12 come from the buyIAP
     * arguments.
     */
    private static final String PURCHASE = "{currency=USD, day=4, level=12, productId=gem.pack.1, value=3.1437}";

    private final MockWebServer server = new MockWebServer();

    @Before
    public void verifyServer() throws Exception {
        server.start();
        // Each server listens on its own port, so the property is set again before every test
        // starts the app.
        System.setProperty("verify.url", server.url("/verify").toString());
        // PostTask's background work runs at once, so each test can wait for it on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The product is added here, after GameTestBase has already cleared the catalogue.
        BillingClient.catalogue.put("gem.pack.1", new ProductDetails("gem.pack.1", 4_990_000, "USD"));
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Opens the flow, pays for it, and idles so the purchase listener and the verification both
     * finish.
     */
    private static void buyAndPay() {
        Bridge.buyIAP("gem.pack.1", 4, 12);
        BillingClient.pay("gem.pack.1");
        idle();
    }

    @Test
    public void aPaidPurchaseIsVerifiedReportedAndAcknowledged() throws Exception {
        start();
        Bridge.buyIAP("gem.pack.1", 4, 12);
        assertEquals("gem.pack.1", BillingClient.openFlow);
        // Launching the flow pays nothing; only pay adds a purchase.
        assertTrue(BillingClient.purchases.isEmpty());

        server.enqueue(new MockResponse().setBody("SUCCESS"));
        BillingClient.pay("gem.pack.1");
        idle();
        // takeRequest returns null if nothing arrives within 5 s, and the next line then fails
        // with an exception.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        JSONObject sent = new JSONObject(request.getBody().readUtf8());
        assertEquals("com.example.app", sent.getString("packageName"));
        assertEquals("gem.pack.1", sent.getString("productId"));
        // token-1, because this is the first purchase recorded.
        assertEquals("token-1", sent.getString("purchaseToken"));
        assertEquals(Arrays.asList(PURCHASE), events("purchase"));
        assertEquals(Arrays.asList("Fugo.Callbacks.onPurchaseProductSuccess();"), Cocos2dxJavascriptJavaBridge.evaluated);
        assertEquals(Arrays.asList("token-1"), BillingClient.acknowledged);
    }

    @Test
    public void anyOtherAnswerGivesNothingAndNoAnswerGivesAHackAtFullPrice() throws Exception {
        start();
        // Any answer other than "SUCCESS", such as "INVALID", makes the request but logs neither
        // event.
        server.enqueue(new MockResponse().setBody("INVALID"));
        buyAndPay();
        assertEquals(1, server.getRequestCount());
        assertEquals(Collections.emptyList(), events("purchase"));
        assertEquals(Collections.emptyList(), events("hack_purchase"));

        // With the server down the request gets no answer, so this second purchase is logged as
        // hack_purchase at the full 4.99, not the 63 percent share.
        server.shutdown();
        buyAndPay();
        assertEquals(Arrays.asList("{currency=USD, day=4, level=12, productId=gem.pack.1, value=4.99}"), events("hack_purchase"));
        assertEquals(Collections.emptyList(), events("purchase"));
        assertEquals(Collections.emptyList(), Cocos2dxJavascriptJavaBridge.evaluated);
    }

    @Test
    public void anUnknownProductIsLoggedAndLaunchesNothing() {
        start();
        Bridge.buyIAP("gem.pack.9", 4, 12);
        // The details query finds no such product, so no flow opens and the error is only logged.
        assertNull(BillingClient.openFlow);
        assertTrue(ShadowLog.getLogsForTag("FugoIAPService").stream()
                .anyMatch(log -> log.msg.startsWith("PurchaseProduct Error")));
    }

    @Test
    public void startUpAcknowledgesTheHistoryAndResumePicksUpWhatWasPaidAway() throws Exception {
        // Paid before start, with no flow open, so the purchase is only stored; start-up's history
        // query then acknowledges token-1.
        BillingClient.pay("gem.pack.1");
        ActivityController<AppActivity> app = start();
        assertEquals(Arrays.asList("token-1"), BillingClient.acknowledged);

        server.enqueue(new MockResponse().setBody("SUCCESS"));
        // The resume queries owned purchases and verifies token-1. No buyIAP supplied a day or
        // level, so the event shows 0 for both, and the token is acknowledged a second time.
        app.pause().resume();
        idle();
        assertEquals("gem.pack.1", new JSONObject(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8()).getString("productId"));
        assertEquals(Arrays.asList(PURCHASE.replace("day=4, level=12", "day=0, level=0")), events("purchase"));
        assertEquals(Arrays.asList("token-1", "token-1"), BillingClient.acknowledged);
    }
}
