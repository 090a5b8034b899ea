package com.dc.hwsj;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dc.angry.abstraction.abs.db.PurchaseDatabase;
import com.dc.angry.api.bean.service.pay.data.PayOrderInfo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;

import gatewaystub.GatewayStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The game pays through the SDK's Play Billing module, found by its script through Native as
 * PayService "google", with the pay centre of the stand-in gateway; the store's purchases are
 * the ones each test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class PayServiceLuaTest {
    private static final String PAY_GEMS = "await(pay, PAY, {'{\"productId\":\"gems_60\"}', '{\"roleId\":\"r1\",\"roleName\":\"hero\",\"serverId\":\"s1\"}', 'chest-1', '{}'},"
            + " function(how, value) answer = how .. ' ' .. value end)";

    private LuaShell shell;

    @BeforeClass
    public static void startGateway() throws Exception {
        GatewayStubServer.start();
    }

    @AfterClass
    public static void stopGateway() throws Exception {
        GatewayStubServer.stop();
    }

    /** The store's purchase of gems_60: its token, its state (0 paid) and the order id it carries, if any. */
    private static void storeHas(String token, int state, String orderId) throws Exception {
        JSONObject json = new JSONObject(true);
        json.put("orderId", "GPA." + token);
        json.put("productId", "hwsj.gems_60");
        json.put("purchaseToken", token);
        json.put("purchaseState", state);
        if (orderId != null) {
            json.put("obfuscatedAccountId", orderId);
        }
        BillingClient.setTestPurchases(List.of(new Purchase(json.toJSONString(), "sig-" + token)));
    }

    /** The tokens of the purchases the store still reports as owned. */
    private static List<String> owned() {
        BillingClient store = BillingClient.newBuilder(RuntimeEnvironment.getApplication()).build();
        store.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        ShadowLooper.idleMainLooper();
        return store.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().stream()
                .map(Purchase::getPurchaseToken).collect(Collectors.toList());
    }

    private static List<String> keptOrders() {
        return PurchaseDatabase.getInstance().getOrderInfoDao().getOrderInfos().stream()
                .map(PayOrderInfo::getOrderId).collect(Collectors.toList());
    }

    /** Starts the game with the script's helpers and the pay service, and logs a player in. */
    private void startGame() throws Exception {
        shell = LuaShell.start();
        String login = shell.run("dofile('src/test/resources/lua/native.lua')"
                + " local P = 'com.dc.angry.api.service.external.IPayService$'"
                + " PAY = 'pay(' .. P .. 'ClientProduct,' .. P .. 'Role,java.lang.String,java.util.Map)'"
                + " pay = tonumber(Native.invoke(0, 'findService(java.lang.String,java.lang.String)', {'PayService', 'google'}))"
                + " await(service('AccountService'), 'emailLogin(java.lang.String,java.lang.String)', {'player@example.com', 'secret'},"
                + " function(how) answer = how end)");
        // the process's first gateway connection may take longer than one run waits
        for (int wait = 0; login == null && wait < 2; wait++) {
            login = shell.run("");
        }
        assertEquals("onSuccess", login);
    }

    /** An e-mail address longer than one RSA block (117 bytes) logs in as well. */
    @Test
    public void aLongEmailAddressLogsIn() throws Exception {
        shell = LuaShell.start();
        String login = shell.run("dofile('src/test/resources/lua/native.lua')"
                + " await(service('AccountService'), 'emailLogin(java.lang.String,java.lang.String)',"
                + " {'" + "p".repeat(120) + "@example.com', 'secret'}, function(how) answer = how end)");
        for (int wait = 0; login == null && wait < 2; wait++) {
            login = shell.run("");
        }
        assertEquals("onSuccess", login);
    }

    @After
    public void tearDown() {
        BillingClient.setTestPurchases(List.of());
    }

    /**
     * A paid product: the order is created at the pay centre, the store's purchase carries its
     * id, the pay centre delivers it and the purchase is consumed; nothing is left to replay.
     */
    @Test
    public void aPaidOrderIsCreatedCheckedAndConsumed() throws Exception {
        storeHas("tok-paid", 0, null);
        startGame();

        String answer = shell.run(PAY_GEMS);

        assertTrue(answer, answer.startsWith("onSuccess "));
        JSONObject order = JSON.parseObject(answer.substring("onSuccess ".length()));
        assertTrue(order.toJSONString(), order.getString("orderId").matches("DC[0-9a-f]{20}"));
        assertEquals("gems_60", order.getString("productId"));
        assertEquals("chest-1", order.getString("payload"));
        assertEquals("google", order.getString("payType"));
        assertEquals(0.99f, order.getFloatValue("payAmount"), 0f);
        assertEquals(List.of(), owned());
        assertEquals(List.of(), keptOrders());
    }

    /**
     * The pay centre doesn't deliver a purchase that isn't paid yet (2025): the pay fails as
     * pending and the purchase stays the store's, unconsumed.
     */
    @Test
    public void aFailedCheckLeavesThePurchaseUnconsumed() throws Exception {
        storeHas("tok-pending", 4, null);
        startGame();

        String answer = shell.run(PAY_GEMS);

        assertTrue(answer, answer.startsWith("onError "));
        JSONObject error = JSON.parseObject(answer.substring("onError ".length()));
        assertEquals(906017, error.getIntValue("code"));
        assertEquals(2025, error.getIntValue("sub_code"));
        assertEquals(List.of("tok-pending"), owned());
        assertEquals(List.of(), keptOrders());
    }

    /**
     * A purchase paid for an order of an earlier run is checked and consumed once the gateway is
     * up; its order is kept until the game listens for such orders, then handed over and removed.
     */
    @Test
    public void anUnconsumedOrderIsReplayedAndKeptUntilTheGameListens() throws Exception {
        storeHas("tok-earlier", 0, "DC-earlier");
        startGame();
        for (long end = System.currentTimeMillis() + 10_000; keptOrders().isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }

        assertEquals(List.of("DC-earlier"), keptOrders());
        assertEquals(List.of(), owned());
        String answer = shell.run("listen(pay, 'registerAutoConsumeListener(com.dc.angry.base.arch.action.Action1)', function(how, value) answer = value end)");
        assertEquals("DC-earlier", JSON.parseArray(answer).getJSONObject(0).getString("orderId"));
        assertEquals(List.of(), keptOrders());
    }

    /**
     * The game consumes a product's unconsumed purchase itself: the pay centre checks the order
     * that it carries and the purchase is consumed. With none left the call answers the
     * query-order error, and for a product the config lacks the parameter error.
     */
    @Test
    public void consumeOrderChecksAndConsumesTheProductsPurchase() throws Exception {
        startGame();
        storeHas("tok-unconsumed", 0, "DC-unconsumed");
        String consume = "await(pay, 'consumeOrder(java.lang.String)', {'%s'}, function(how, value) answer = how .. ' ' .. value end)";

        String answer = shell.run(String.format(consume, "gems_60"));

        assertTrue(answer, answer.startsWith("onSuccess "));
        assertEquals("DC-unconsumed", JSON.parseObject(answer.substring("onSuccess ".length())).getString("orderId"));
        assertEquals(List.of(), owned());
        answer = shell.run(String.format(consume, "gems_60"));
        assertEquals(906022, JSON.parseObject(answer.substring("onError ".length())).getIntValue("code"));
        answer = shell.run(String.format(consume, "pearls_5"));
        assertEquals(809002, JSON.parseObject(answer.substring("onError ".length())).getIntValue("sub_code"));
    }

    /** Paying after the unconsumed check ends as the store's flow does: declined, cancelled. */
    @Test
    public void aDeclinedPaymentAfterTheUnconsumedCheckIsCancelled() throws Exception {
        startGame();

        String answer = shell.run(PAY_GEMS.replace("await(pay, PAY,", "await(pay, PAY:gsub('^pay', 'payAfterCheckUnconsumedOrder'),"));

        assertTrue(answer, answer.startsWith("onError "));
        assertEquals(906011, JSON.parseObject(answer.substring("onError ".length())).getIntValue("code"));
    }
}
