// Plain stand-in for the maker's gateway servers (not rebuilt): answers on 127.0.0.1 what the SDK's gateway clients send, each answer computed from the request
package gatewaystub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dc.angry.sdk_client.GatewayProtobuf.CompressType;
import com.github.luben.zstd.Zstd;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLContext;

/**
 * Starts and stops the stand-in gateway: HTTPS and DCDN (both JSON over TLS, see {@link HttpsGateway}),
 * the SDK's and the game's DCRPC over TCP ({@link DcrpcGateway}) and the game's WebSocket over TLS
 * ({@link WebSocketGateway}). The ports are system properties; TLS uses the JVM's default key store
 * (javax.net.ssl.keyStore). Every path answers as the gateway does on success (header Gw-Code 1):
 * a route fetch gets this machine's addresses, a user-centre path the answer of {@link UserCenter},
 * the pay centre's paths its answers ({@link PayCenter}), the translate proxy a "translation" of the
 * text it was sent, the log server (adtrace.v2) what it took, any other path gets back what it sent.
 * Beside them it starts the in-house ad server, which serves the ads' videos ({@link AdServer}).
 */
public class GatewayStubServer {

    public static final int HTTPS_PORT = Integer.getInteger("gateway.stub.https_port", 18443);
    public static final int DCDN_PORT = Integer.getInteger("gateway.stub.dcdn_port", 18080);
    public static final int SDK_TCP_PORT = Integer.getInteger("gateway.stub.tcp_port", 18900);
    public static final int GAME_TCP_PORT = Integer.getInteger("gateway.stub.game_tcp_port", 18901);
    public static final int WEBSOCKET_PORT = Integer.getInteger("gateway.stub.websocket_port", 18444);
    public static final int AD_PORT = Integer.getInteger("gateway.stub.ad_port", 18190);

    /**
     * The logical regions the route fetch lists, comma separated; region i has LogicalRegionId i + 1.
     */
    private static final String[] REGIONS = System.getProperty("gateway.stub.regions", "local").split(",");

    private static final List<AutoCloseable> running = new ArrayList<>();

    public static synchronized void start() throws IOException, GeneralSecurityException {
        if (!running.isEmpty()) {
            return;
        }
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        SSLContext tls = SSLContext.getDefault();
        running.add(HttpsGateway.start(new InetSocketAddress(loopback, HTTPS_PORT), tls));
        running.add(HttpsGateway.start(new InetSocketAddress(loopback, DCDN_PORT), tls));
        running.add(listen(new ServerSocket(SDK_TCP_PORT, 50, loopback), new DcrpcGateway()));
        running.add(listen(new ServerSocket(GAME_TCP_PORT, 50, loopback), new DcrpcGateway()));
        running.add(listen(tls.getServerSocketFactory().createServerSocket(WEBSOCKET_PORT, 50, loopback), new WebSocketGateway()));
        running.add(AdServer.start(new InetSocketAddress(loopback, AD_PORT)));
    }

    public static synchronized void stop() throws Exception {
        for (AutoCloseable server : running) {
            server.close();
        }
        running.clear();
    }

    /** One connection of a socket server, served on its own thread until it ends. */
    interface Connection {
        void serve(Socket socket) throws IOException;
    }

    private static AutoCloseable listen(ServerSocket server, Connection connection) {
        Set<Socket> open = ConcurrentHashMap.newKeySet();
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    open.add(socket);
                    daemon(() -> {
                        try (socket) {
                            connection.serve(socket);
                        } catch (IOException | RuntimeException ended) {
                            // the client went away or sent what is no frame: the connection ends
                        } finally {
                            open.remove(socket);
                        }
                    });
                } catch (IOException closed) {
                    // stop() closed the server socket
                }
            }
        });
        return () -> {
            server.close();
            for (Socket socket : open) {
                socket.close();
            }
        };
    }

    private static void daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "gateway-stub");
        thread.setDaemon(true);
        thread.start();
    }

    /** What the gateway answers: its headers (Gw-Code and the like) and a JSON body. */
    static class Answer {
        final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        byte[] body;
    }

    /**
     * Answers one request, whatever protocol carried it.
     *
     * @param path      the service path and the HTTP path, joined by "/"
     * @param headers   the request's headers (HTTP) or metadata (DCRPC, WebSocket), any case
     * @param body      the request body, decrypted and decompressed
     * @param localHost the address the client reached this server on
     * @param clientIp  the client's address
     */
    static Answer answer(String path, Map<String, String> headers, byte[] body, String localHost, String clientIp) {
        Answer answer = new Answer();
        answer.headers.put("Gw-Code", "1");
        answer.headers.put("Client-Ip", clientIp);
        JSONObject envelope = new JSONObject(true);
        envelope.put("code", 0);
        envelope.put("stat", 0);
        envelope.put("errCode", 0);
        envelope.put("info", "success");
        if (path.endsWith("approuter/GetRegionRouterByAppKey") || path.endsWith("guide/GetGuideAndRegion")) {
            envelope.put("data", route(headers, localHost));
        } else if (path.endsWith("ipSearch/FindProvince")) {
            envelope.put("data", ipInfo(clientIp));
        } else if (path.endsWith("sdk/document/query")) {
            document(envelope, JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
        } else if (UserCenter.serves(path)) {
            UserCenter.answer(path, new String(body, StandardCharsets.UTF_8), envelope);
        } else if (path.endsWith("translation/ProxyTrans")) {
            envelope.put("data", translation(JSON.parseObject(new String(body, StandardCharsets.UTF_8))));
        } else if (path.contains("adtrace.v2/")) {
            envelope = logTaken(path, JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
        } else if (!PayCenter.answer(path, new String(body, StandardCharsets.UTF_8), envelope)) {
            String text = new String(body, StandardCharsets.UTF_8);
            Object sent = null;
            try {
                sent = JSON.parse(text);
            } catch (RuntimeException notJson) {
                // a form or text body is echoed as text
            }
            if (!(sent instanceof JSONObject)) {
                JSONObject echo = new JSONObject(true);
                echo.put("body", text);
                sent = echo;
            }
            envelope.put("data", sent);
        }
        answer.body = envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
        return answer;
    }

    /**
     * The route data: every region reached at this machine, by each protocol of the game gateway;
     * the guided region is the one the request names (Logical-Region-Id), else the first. The
     * gateway key is the one the client sent.
     */
    private static JSONObject route(Map<String, String> headers, String localHost) {
        Map<String, String> header = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        header.putAll(headers);
        int guide = 1;
        JSONArray regions = new JSONArray();
        for (int i = 0; i < REGIONS.length; i++) {
            if (String.valueOf(i + 1).equals(header.get("Logical-Region-Id"))) {
                guide = i + 1;
            }
            JSONArray sources = new JSONArray();
            sources.add(source("HTTPS", localHost, HTTPS_PORT));
            sources.add(source("DCRPC", localHost, GAME_TCP_PORT));
            sources.add(source("WEBSOCKET", localHost, WEBSOCKET_PORT));
            sources.add(source("DCDN", localHost, DCDN_PORT));
            JSONObject region = new JSONObject(true);
            region.put("LogicalRegionId", i + 1);
            region.put("Region", REGIONS[i]);
            region.put("Sources", sources);
            regions.add(region);
        }
        JSONObject data = new JSONObject(true);
        data.put("GwKey", header.getOrDefault("Gw-Key", ""));
        data.put("Guide", String.valueOf(guide));
        data.put("Region", REGIONS[guide - 1]);
        data.put("RegionRouteData", regions);
        return data;
    }

    /**
     * Where the caller's address is: this machine's country (setting gateway.stub.country, else
     * the JVM's locale) and province (gateway.stub.province).
     */
    private static JSONObject ipInfo(String clientIp) {
        JSONObject info = new JSONObject(true);
        info.put("ip", clientIp);
        info.put("country_code", System.getProperty("gateway.stub.country", Locale.getDefault().getCountry()));
        info.put("province_code", System.getProperty("gateway.stub.province", ""));
        JSONObject data = new JSONObject(true);
        data.put("ip_info", info);
        return data;
    }

    /**
     * An agreement document: one version ("1") of each document, an HTML page naming what was
     * asked for; code 207 (unchanged) when the client already holds that version.
     */
    private static void document(JSONObject envelope, JSONObject query) {
        if (DOCUMENT_VERSION.equals(query.getString("version_number"))) {
            envelope.put("code", 207);
            return;
        }
        JSONObject data = new JSONObject(true);
        data.put("content", "<h1>" + query.getString("doc_type") + "</h1><p>" + query.getString("publisher")
                + ", game " + query.getString("game") + ", " + query.getString("language_code") + "</p>");
        data.put("language_code", query.getString("language_code"));
        data.put("version_number", DOCUMENT_VERSION);
        envelope.put("data", data);
    }

    private static final String DOCUMENT_VERSION = "1";


    /**
     * The log server's answer (service path adtrace.v2) to the DC monitor's events (custom_event,
     * active_event, extension_event: one event) and the loggers' batches (client_event_multiple:
     * msg_tag and data_array; a plain log entry is named by its level and text): status 0 and what
     * it took, which it also prints.
     */
    private static JSONObject logTaken(String path, JSONObject sent) {
        List<String> taken = new ArrayList<>();
        JSONArray batch = sent.getJSONArray("data_array");
        for (Object entry : batch == null ? List.of(sent) : batch) {
            JSONObject event = entry instanceof JSONObject ? (JSONObject) entry : new JSONObject();
            JSONObject data = event.get("data") instanceof JSONObject ? event.getJSONObject("data") : event;
            Object id = data.containsKey("event_id") ? data.get("event_id") : event.get("msg_tag");
            taken.add(id != null ? (id + " " + data.getOrDefault("event_name", "")).trim()
                    : data.containsKey("log_level") ? (data.get("log_level") + " " + data.get("log_info")).trim()
                    : "activation of region " + data.get("logical_region_id"));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("status", 0);
        answer.put("info", "took " + String.join(", ", taken));
        System.out.println("gateway stand-in: " + path.replaceFirst("^/", "") + " " + answer.getString("info"));
        return answer;
    }

    /**
     * The translate proxy's answer: the text sent (content) "translated" into the language asked for
     * (language) by putting the language's code before it, e.g. "[de] hello".
     */
    private static JSONObject translation(JSONObject request) {
        JSONObject data = new JSONObject(true);
        data.put("srclang", request.getString("srclang"));
        data.put("language", request.getString("language"));
        data.put("aim_content", "[" + request.getString("language") + "] " + request.getString("content"));
        return data;
    }

    private static JSONObject source(String protocol, String host, int port) {
        JSONObject source = new JSONObject(true);
        source.put("Protocol", protocol);
        source.put("Host", List.of(host));
        source.put("Port", String.valueOf(port));
        return source;
    }

    static byte[] compress(CompressType type, byte[] data) throws IOException {
        switch (type) {
            case ZSTD:
                return Zstd.compress(data);
            case GZIP:
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                    gzip.write(data);
                }
                return out.toByteArray();
            default:
                return data;
        }
    }

    static byte[] decompress(CompressType type, byte[] data) throws IOException {
        if (data.length == 0) {
            return data;
        }
        switch (type) {
            case ZSTD:
                return Zstd.decompress(data, (int) Zstd.getFrameContentSize(data));
            case GZIP:
                try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
                    return gzip.readAllBytes();
                }
            default:
                return data;
        }
    }
}
