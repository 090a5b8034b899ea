/*
 * Checks the SDK end to end against the local gateway from GatewayStubServer, and holds the
 * helpers that the other gateway tests import statically. start turns an ITask into a
 * CompletableFuture, outcome waits on that future through waitFor, and waitFor pumps the
 * Robolectric main looper between polls; request builds a GatewayRequestInfo.
 */
package com.dc.angry.gateway;

import com.alibaba.fastjson.JSON;
import com.dc.angry.api.gateway.IBaseGatewayService.GatewayRequestInfo;
import com.dc.angry.api.gateway.IBaseGatewayService.GatewayRespondInfo;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.IGatewayService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.base.arch.AngryVoid;
import com.dc.angry.base.task.IAwait;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.api.IDisposable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import gatewaystub.GatewayStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class GatewayTest {

    @BeforeClass
    public static void startGateway() throws Exception {
        GatewayStubServer.start();
    }

    @AfterClass
    public static void stopGateway() throws Exception {
        GatewayStubServer.stop();
    }

    /** Awaits the task; the future completes with its result or its error. */
    static CompletableFuture<Object> start(ITask<?> task) {
        CompletableFuture<Object> outcome = new CompletableFuture<>();
        ((ITask<Object>) task).await(new IAwait<Object>() {
            @Override
            public void onSubscribe(IDisposable disposable) {}

            @Override
            public void onSuccess(Object o) {
                outcome.complete(o);
            }

            @Override
            public void onError(Throwable e) {
                // An error completes the future normally with the Throwable as its value, so
                // callers tell success from failure by the value's type, as the casts to GatewayEx
                // do.
                outcome.complete(e);
            }
        });
        return outcome;
    }

    /** The task's result, or its error (null after 10 s). */
    static Object outcome(ITask<?> task) throws Exception {
        CompletableFuture<Object> outcome = start(task);
        waitFor(outcome::isDone, 0);
        // getNow(null) yields null when the 10 s ran out before the task ended.
        return outcome.getNow(null);
    }

    /** Runs the main looper, moving its clock on by step ms a turn, until done (10 s at most). */
    static void waitFor(BooleanSupplier done, long step) throws InterruptedException {
        // The deadline is wall-clock time, while step moves the looper's own clock; with step 0
        // only messages already due run, and the 10 ms sleep lets other threads run between turns.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    static GatewayRequestInfo request(String servicePath, String body) {
        GatewayRequestInfo info = new GatewayRequestInfo();
        info.servicePath = servicePath;
        info.setBody(body);
        return info;
    }

    @Test
    public void theSdkInitializesAgainstTheGatewayAndARequestRoundTrips() throws Exception {
        // initializeSDK answers AngryVoid.instance on success; anything else, including an error
        // object, fails assertSame.
        assertSame(AngryVoid.instance, outcome(ServiceFinderProxy.findService(IPackageService.class).initializeSDK()));

        GatewayRespondInfo answer = (GatewayRespondInfo) outcome(ServiceFinderProxy.findService(IGatewayService.class)
                .distribute(request("echo", "{\"ping\":\"pong\"}")));
        // The echo service returns the sent body under data, so ping reads back as pong.
        assertEquals("pong", JSON.parseObject(answer.body).getJSONObject("data").getString("ping"));
    }
}
