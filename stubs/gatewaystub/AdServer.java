// Plain stand-in for the maker's in-house ad server (not rebuilt): serves each placement's video as a placeholder file derived from its name, over HTTP
package gatewaystub;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * The ad modules download GET http://host:port/ad/placement (plugin_ad_dc's urls name the
 * prefix). A placement gets a placeholder MP4 of its own: a file type box and a free box that holds
 * the placement's name (the players here decode nothing). A path that names no placement, or more
 * than one folder, gets 404, as does one outside /ad/.
 */
class AdServer {

    static AutoCloseable start(InetSocketAddress address) throws IOException {
        HttpServer server = HttpServer.create(address, 0);
        server.createContext("/ad/", exchange -> {
            String placement = exchange.getRequestURI().getPath().substring("/ad/".length());
            if (placement.isEmpty() || placement.contains("/")) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] video = placeholder(placement);
                exchange.getResponseHeaders().set("Content-Type", "video/mp4");
                exchange.sendResponseHeaders(200, video.length);
                try (OutputStream body = exchange.getResponseBody()) {
                    body.write(video);
                }
            }
            exchange.close();
        });
        server.start();
        return () -> server.stop(0);
    }

    private static byte[] placeholder(String placement) {
        ByteArrayOutputStream video = new ByteArrayOutputStream();
        box(video, "ftyp", "isom\0\0\2\0isommp41".getBytes(StandardCharsets.ISO_8859_1));
        box(video, "free", placement.getBytes(StandardCharsets.UTF_8));
        return video.toByteArray();
    }

    private static void box(ByteArrayOutputStream video, String type, byte[] content) {
        video.writeBytes(ByteBuffer.allocate(8).putInt(8 + content.length).put(type.getBytes(StandardCharsets.ISO_8859_1)).array());
        video.writeBytes(content);
    }
}
