/*
 * Drives GoogleV6ProductManager's connectPlatform against a dynamic proxy of GoogleBillingClient.
 * The proxy's startConnection calls back at once with the next scripted response code and counts
 * each setup. isReady answers false to the manager, and runBlocking waits for the suspending call.
 * The tests check that setup is tried three times at most and what error is raised when the
 * manager gives up.
 */
package com.dc.angry.plugin_p_google_6;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.dc.angry.api.service.external.IPayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The product manager connects to the store before each of its queries, trying three times.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleV6ProductManagerTest {
    /**
     * JUnit makes a new instance for each test, so the count starts at 0 in each.
     */
    private int setups;

    /** A store whose connection setups answer the given codes in turn. */
    private GoogleBillingClient store(Integer... codes) {
        // next() throws if the manager attempts more setups than codes were given.
        Iterator<Integer> answers = List.of(codes).iterator();
        return (GoogleBillingClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{GoogleBillingClient.class},
                (proxy, method, args) -> {
                    // Every other call returns null, except isReady, which returns false.
                    if (method.getName().equals("startConnection")) {
                        setups++;
                        ((BillingClientStateListener) args[0]).onBillingSetupFinished(
                                BillingResult.newBuilder().setResponseCode(answers.next()).setDebugMessage("setup " + setups).build());
                    }
                    return method.getName().equals("isReady") ? false : null;
                });
    }

    private static void connect(GoogleBillingClient store) throws Exception {
        GoogleV6ProductManager manager = new GoogleV6ProductManager(store, Map.of());
        // connectPlatform suspends, so from Java its continuation done is passed in and
        // runBlocking waits for it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> manager.connectPlatform(0, done));
    }

    @Test
    public void aStoreThatFailsTwiceIsConnectedTheThirdTime() throws Exception {
        // Codes -1 and 2 fail and 0 succeeds, so exactly three setups run.
        connect(store(-1, 2, 0));

        assertEquals(3, setups);
    }

    @Test
    public void aStoreThatFailsThreeTimesIsGivenUpWithItsLastAnswer() throws Exception {
        try {
            // The fourth code, 0, is never reached, because the third failure ends the attempts
            // with a PayEx.
            connect(store(-1, 2, 3, 0));
            fail();
        } catch (IPayService.PayEx e) {
            assertEquals(906003, e.getCode());
            assertEquals(Integer.valueOf(3), e.getPluginCode());
            assertEquals("setup 3", e.getPluginMessage());
        }
        assertEquals(3, setups);
    }
}
