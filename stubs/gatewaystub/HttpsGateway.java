// Plain stand-in for the maker's gateway servers (not rebuilt): the HTTPS and DCDN gateway, JSON over TLS
package gatewaystub;

import com.dc.angry.sdk_client.GatewayProtobuf.CompressType;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLContext;

/**
 * The client sends POST https://host:port/servicePath/httpPath with a JSON body (HEAD
 * /healthcheck for the health check) and reads the Gw-* headers and the body. A body sent with
 * Gw-Compress-Type is decompressed; the answer goes back uncompressed, with its length known.
 */
class HttpsGateway implements HttpHandler {

    static AutoCloseable start(InetSocketAddress address, SSLContext tls) throws IOException {
        HttpsServer server = HttpsServer.create(address, 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", new HttpsGateway());
        server.start();
        return () -> server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                headers.put(header.getKey(), header.getValue().get(0));
            }
            String compress = String.valueOf(exchange.getRequestHeaders().getFirst("Gw-Compress-Type")).toUpperCase(Locale.ROOT);
            byte[] body = GatewayStubServer.decompress("ZSTD".equals(compress) ? CompressType.ZSTD
                    : "GZIP".equals(compress) ? CompressType.GZIP : CompressType.NONE_COMPRESS, exchange.getRequestBody().readAllBytes());
            GatewayStubServer.Answer answer = GatewayStubServer.answer(exchange.getRequestURI().getPath(), headers, body,
                    exchange.getLocalAddress().getAddress().getHostAddress(),
                    exchange.getRemoteAddress().getAddress().getHostAddress());
            answer.headers.forEach(exchange.getResponseHeaders()::set);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            exchange.sendResponseHeaders(200, answer.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer.body);
            }
        } finally {
            exchange.close();
        }
    }
}
