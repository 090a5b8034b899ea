/*
 * Exercises the gateway's rules in Robolectric against the local gateway that GatewayStubServer
 * starts once for the class, plus, in some tests, an HTTPS server of the test's own that serve
 * builds and tearDown stops. Routes are built with region and installed through
 * GatewayRouteManager. The route manager and the gateway service are process-wide objects reached
 * through static lookups, so each test that replaces the route or the service's requester puts the
 * earlier one back in a finally block. Tasks are driven through GatewayTest's start, outcome and
 * waitFor helpers, which pump the main looper until a condition holds.
 */
package com.dc.angry.gateway;

import android.os.Handler;

import com.dc.angry.abstraction.gateway.bean.GatewayProtocolWiringData;
import com.dc.angry.abstraction.gateway.bean.GatewayRouteEntireData;
import com.dc.angry.abstraction.gateway.bean.GatewayRouteRegionData;
import com.dc.angry.abstraction.gateway.bean.NetConfig;
import com.dc.angry.abstraction.gateway.bean.ProtocolType;
import com.dc.angry.abstraction.gateway.requester.AbstractGatewayRequester;
import com.dc.angry.abstraction.gateway.requester.IGatewayRequester;
import com.dc.angry.api.gateway.IBaseGatewayService.GatewayEx;
import com.dc.angry.api.gateway.IBaseGatewayService.GatewayRespondInfo;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.IGatewayService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.internal.IGameGatewayInnerService;
import com.dc.angry.base.arch.tuple.Tuple2;
import com.dc.angry.game_gateway.GameGatewayServiceImpl;
import com.dc.angry.game_gateway.GatewayHealthChecker;
import com.dc.angry.gateway.manager.GatewayRouteManager;
import com.dc.angry.gateway.requster.HttpsRequester;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import gatewaystub.GatewayStubServer;

import static com.dc.angry.gateway.GatewayTest.outcome;
import static com.dc.angry.gateway.GatewayTest.request;
import static com.dc.angry.gateway.GatewayTest.start;
import static com.dc.angry.gateway.GatewayTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GatewayRulesTest {

    /**
     * Set by serve and stopped in tearDown; it stays null in tests that build no server of their
     * own, which is why tearDown checks it first.
     */
    private HttpsServer server;

    @BeforeClass
    public static void startGateway() throws Exception {
        // The gateway runs once for the whole class, so every test here shares it and must leave
        // the route and the requester as it found them.
        GatewayStubServer.start();
    }

    @AfterClass
    public static void stopGateway() throws Exception {
        GatewayStubServer.stop();
    }

    @After
    public void tearDown() {
        if (server != null) {
            // A delay of 0 closes the server at once, without waiting for open exchanges to
            // finish.
            server.stop(0);
        }
    }

    /** A TLS server of the test's own on loopback, with the stand-in's key store; answers its port. */
    private int serve(HttpHandler handler) throws Exception {
        // Port 0 lets the system pick a free loopback port, and a backlog of 0 asks for the system
        // default.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The default SSLContext is used, so the server presents whatever key material the JVM's
        // default settings name.
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", exchange -> {
            // HttpExchange is AutoCloseable, so try-with-resources closes each exchange after the
            // handler and handlers need not close the body themselves.
            try (exchange) {
                handler.handle(exchange);
            }
        });
        server.start();
        // The real port is read back after start, because 0 was asked for.
        return server.getAddress().getPort();
    }

    /** Region "local" reached on 127.0.0.1 by each protocol at the port that follows it. */
    private static GatewayRouteRegionData region(Object... protocolsAndPorts) {
        List<GatewayProtocolWiringData> sources = new ArrayList<>();
        // Arguments alternate protocol and port, e.g. region("HTTPS", 8443, "DCDN", 9000) yields
        // two sources; a port must be an Integer, or the (int) cast below throws.
        for (int i = 0; i < protocolsAndPorts.length; i += 2) {
            GatewayProtocolWiringData source = new GatewayProtocolWiringData();
            source.setProtocol(protocolsAndPorts[i].toString());
            source.setLocalConfig(true);
            source.resetLocalHosts(List.of(new NetConfig.HostAndPortBean("127.0.0.1", (int) protocolsAndPorts[i + 1], "local")));
            sources.add(source);
        }
        GatewayRouteRegionData region = new GatewayRouteRegionData();
        region.setRegionName("local");
        region.setRegionId(1);
        region.setSources(sources);
        return region;
    }

    private static GatewayServiceImpl service() {
        // revertService unwraps what findService returns, so the tests can call
        // GatewayServiceImpl's own methods directly.
        return ServiceFinderProxy.revertService(ServiceFinderProxy.findService(IGatewayService.class));
    }

    @Test
    public void refusedHttpsDegradesToDcdn() throws Exception {
        int refused;
        // Binding a socket and closing it at once leaves a loopback port that nothing listens on,
        // so a connection there is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            refused = closed.getLocalPort();
        }
        GatewayRouteEntireData route = new GatewayRouteEntireData();
        route.setRegion("local");
        route.setRouteItemDataList(List.of(region("HTTPS", refused, "DCDN", GatewayStubServer.DCDN_PORT)));
        // The current SDK route is saved here and restored in the finally block, so later tests
        // see the original route even when an assertion fails.
        GatewayRouteEntireData before = GatewayRouteManager.instance.getSDKCacheRouteData();
        GatewayRouteManager.instance.setSDKRouteData(route);
        try {
            Set<String> errors = new CopyOnWriteArraySet<>();
            // HTTPS is tried first; its refusal is written into errors and the connector moves on
            // to DCDN, answering a Tuple2 whose first item is the requester found.
            Object found = outcome(new GatewayConnector(service()).findRequesterWithDegrade(null, errors));
            IGatewayRequester requester = ((Tuple2<IGatewayRequester, Long>) found).getItem1();
            assertEquals(ProtocolType.DCDN, ((AbstractGatewayRequester<?>) requester).getTransmitter().getProtocolType());
            // The transmitter's protocol is checked before destroyTransmitter; protocol()
            // afterwards still reports DCDN, so the requester keeps its protocol without a
            // transmitter.
            requester.destroyTransmitter();
            assertEquals(ProtocolType.DCDN, requester.protocol());
            // The error text must name the refused port, e.g. "port":54321, which proves HTTPS
            // really was tried before DCDN; on failure the whole set is printed.
            assertTrue(String.valueOf(errors), errors.stream().anyMatch(error -> error.contains("port\":" + refused)));
        } finally {
            GatewayRouteManager.instance.setSDKRouteData(before);
        }
    }

    @Test
    public void aGwCodeAnswerBecomesTheSdksGatewayError() throws Exception {
        int port = serve(exchange -> {
            // The path /busy gets Gw-Code 104 and every other path gets 5, even though the HTTP
            // status is 200.
            exchange.getResponseHeaders().set("Gw-Code", exchange.getRequestURI().getPath().equals("/busy") ? "104" : "5");
            exchange.getResponseHeaders().set("Trace-Id", "t1");
            exchange.getResponseHeaders().set("Gw-Info", "refused");
            // A length of 2 matches the two bytes of "{}" written below.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
        });
        GatewayServiceImpl service = service();
        // Connecting first ensures there is a requester in place to save before it is replaced.
        outcome(service.checkGatewayConnection());
        IGatewayRequester before = service.getRequester();
        service.refreshRequester(new HttpsRequester(region("HTTPS", port)));
        try {
            GatewayEx error = (GatewayEx) outcome(service.distribute(request("shop", "{}")));
            // Gw-Code 5 becomes error 904004 with plugin code 5, and the message joins Trace-Id
            // and Gw-Info as "[t1]refused".
            assertEquals(904004, error.getCode());
            assertEquals(5, (int) error.getPluginCode());
            assertEquals("[t1]refused", error.getPluginMessage());

            GatewayEx tooOften = (GatewayEx) outcome(service.distribute(request("busy", "{}")));
            // Gw-Code 104 maps to a different code, 999003, keeping 104 as the plugin code.
            assertEquals(999003, tooOften.getCode());
            assertEquals(104, (int) tooOften.getPluginCode());
        } finally {
            // If there was no requester before, releaseRequester leaves the service empty again
            // rather than pointing at the test's server, which tearDown stops.
            if (before != null) {
                service.refreshRequester(before);
            } else {
                service.releaseRequester();
            }
        }
    }

    @Test
    public void twoFailedHealthChecksFetchTheHttpsRequesterAgain() throws Exception {
        AtomicInteger checks = new AtomicInteger();
        // a 2xx without the gateway's Gw-Code header is no healthy gateway
        int port = serve(exchange -> {
            // Counts how many health checks reached the test's server.
            checks.incrementAndGet();
            // A length of -1 sends no response body.
            exchange.sendResponseHeaders(200, -1);
        });
        GatewayHealthChecker checker = GatewayHealthChecker.Companion.getInstance();
        // The checker posts its heartbeat messages to this Handler, so the test can ask whether
        // one is scheduled.
        Handler timers = checker.getHandler$hwsj_client();
        // httpClient is private, so reflection fetches it; its Dispatcher's running-call count
        // tells when every health-check request has finished.
        Field client = GatewayHealthChecker.class.getDeclaredField("httpClient");
        client.setAccessible(true);
        Dispatcher sent = ((OkHttpClient) client.get(checker)).dispatcher();
        outcome(ServiceFinderProxy.findService(IPackageService.class).initializeSDK());
        // Waiting for the dispatcher to drain after initializeSDK keeps calls started there from
        // overlapping the steps below; a step of 0 runs only what is already due.
        waitFor(() -> sent.runningCallsCount() == 0, 0);
        checker.cancelAll();
        // cancelAll clears pending heartbeats before resetHttpsRequester fetches a new HTTPS
        // requester.
        checker.resetHttpsRequester();
        // the fetched requester's health check at the stand-in passes and schedules the next one
        waitFor(() -> https() != null && https().isConnectState() && sent.runningCallsCount() == 0, 0);
        IGatewayRequester first = https();
        assertTrue(timers.hasMessages(GatewayHealthChecker.MSG_HTTPS_HEARTBEAT));

        checker.cancelAll();
        // The heartbeat is aimed at the test's server in the current region, whose answer lacks
        // Gw-Code, so this check fails.
        checker.sendHttpsHeartbeat("127.0.0.1", String.valueOf(port),
                ServiceFinderProxy.findService(IGameGatewayInnerService.class).getCurrentRegion().regionName);
        // After the first failure a retry message is queued, and the first requester is marked not
        // connected.
        waitFor(() -> checks.get() == 1 && timers.hasMessages(GatewayHealthChecker.MSG_HTTPS_HEARTBEAT_RETRY), 0);
        assertFalse(first.isConnectState());
        // one failure: checked again 5 s later, with the same requester
        waitFor(() -> checks.get() == 2 && timers.hasMessages(GatewayHealthChecker.MSG_HTTPS_HEARTBEAT_RETRY), 1000);
        assertSame(first, https());
        // two failures: the HTTPS requester is fetched again, from the route
        waitFor(() -> https() != first && https() != null && https().isConnectState(), 1000);
        assertNotSame(first, https());
        assertTrue(https().isConnectState());
        // The count stays at two, so no third check reached the test's server after the requester
        // was fetched again.
        assertEquals(2, checks.get());
    }

    private static IGatewayRequester https() {
        // The HTTPS entry of GameGatewayServiceImpl's static requester map; the waits above treat
        // null as no HTTPS requester yet.
        return GameGatewayServiceImpl.mRequesterMap.get(GameGatewayServiceImpl.HTTPS_REQUESTER_TYPE);
    }

    @Test
    public void requestsMadeBeforeTheConnectionAreSentOnceItIsMade() throws Exception {
        GatewayServiceImpl service = service();
        outcome(service.checkGatewayConnection());
        // Releasing the requester right after connecting makes the test start with the service
        // unprepared.
        service.releaseRequester();
        assertFalse(service.isGatewayPrepared());

        // start subscribes without blocking, so both requests are pending together while no
        // connection exists.
        CompletableFuture<Object> first = start(service.distribute(request("echo", "{\"n\":1}")));
        CompletableFuture<Object> second = start(service.distribute(request("echo", "{\"n\":2}")));
        // Both must complete, meaning the service connected again and sent the requests held
        // meanwhile.
        waitFor(() -> first.isDone() && second.isDone(), 0);
        assertTrue(service.isGatewayPrepared());
        // Each answer must echo its own n, so the replies were not swapped.
        assertTrue(((GatewayRespondInfo) first.getNow(null)).body.contains("\"n\":1"));
        assertTrue(((GatewayRespondInfo) second.getNow(null)).body.contains("\"n\":2"));
    }
}
