// Plain stand-in for the maker's gateway servers (not rebuilt): the DCRPC gateway, GatewayMessage frames over TCP
package gatewaystub;

import com.dc.angry.sdk_client.GatewayProtobuf.EncryptionType;
import com.dc.angry.sdk_client.GatewayProtobuf.GatewayMessage;
import com.dc.ee.dcsecurity.DcSecurity;
import com.google.protobuf.ByteString;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A frame is the byte 0xD2, the body's length (4 bytes, big-endian) and a GatewayMessage. The
 * connect message (id 1, not chacha20) carries the client's public key (metadata Gw-Cpub, else the
 * body); the answer, id 1 too, carries Gw-Code 1 and this server's key in Gw-Spub, and from then
 * on ENCRYPTION bodies are sealed with the DcSecurity key both sides agreed. A request gets an
 * answer with its id, service path, Http-Path, compression and encryption; a heartbeat is sent
 * back, and the server sends one every 5 s, as the client's heartbeat monitor expects.
 */
class DcrpcGateway implements GatewayStubServer.Connection {

    static final int MAGIC = 0xD2;

    private static final ScheduledExecutorService heartbeats = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "gateway-stub-heartbeat");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void serve(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        DcSecurity security = new DcSecurity();
        String localHost = socket.getLocalAddress().getHostAddress();
        String clientIp = socket.getInetAddress().getHostAddress();
        GatewayMessage heartbeat = GatewayMessage.newBuilder().setIsHeartbeat(true).build();
        ScheduledFuture<?> beat = heartbeats.scheduleAtFixedRate(() -> {
            try {
                send(out, heartbeat);
            } catch (IOException closed) {
                // the connection ended; the loop below ends too
            }
        }, 5, 5, TimeUnit.SECONDS);
        try {
            while (in.read() == MAGIC) {
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                GatewayMessage answer = answer(GatewayMessage.parseFrom(frame), security, localHost, clientIp);
                if (answer != null) {
                    send(out, answer);
                }
            }
        } finally {
            beat.cancel(false);
        }
    }

    private static void send(OutputStream out, GatewayMessage message) throws IOException {
        byte[] body = message.toByteArray();
        synchronized (out) {
            DataOutputStream frame = new DataOutputStream(out);
            frame.write(MAGIC);
            frame.writeInt(body.length);
            frame.write(body);
            frame.flush();
        }
    }

    /**
     * The answer to one message of a DCRPC or WebSocket link; a one-way message gets a push of the
     * push plugin ({@link PushLink}) or nothing.
     */
    static GatewayMessage answer(GatewayMessage request, DcSecurity security, String localHost, String clientIp) {
        if (request.getIsHeartbeat()) {
            return request;
        }
        Map<String, String> metadata = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        metadata.putAll(request.getMetadataMap());
        GatewayMessage.Builder answer = GatewayMessage.newBuilder()
                .setId(request.getId())
                .setServicePath(request.getServicePath())
                .setCompress(request.getCompress())
                .setEncryption(request.getEncryption());
        if (request.getId() == 1 && request.getEncryption() != EncryptionType.CHAHCA20) {
            String[] ownKey = new String[1];
            String error = security.getSelfPublicKey(ownKey);
            if (error.isEmpty()) {
                error = security.putRemotePublicKey(metadata.getOrDefault("Gw-Cpub", request.getBody().toStringUtf8()));
            }
            return error.isEmpty() ? answer.putMetadata("Gw-Code", "1").putMetadata("Gw-Spub", ownKey[0]).build()
                    : answer.putMetadata("Gw-Code", "0").putMetadata("Gw-Info", error).build();
        }
        String httpPath = metadata.getOrDefault("Http-Path", "");
        try {
            byte[] body = GatewayStubServer.decompress(request.getCompress(),
                    crypt(false, request.getEncryption(), security, request.getBody().toByteArray()));
            if (request.getIsOneway()) {
                return PushLink.answer(metadata, body);
            }
            GatewayStubServer.Answer reply = GatewayStubServer.answer(request.getServicePath() + "/" + httpPath,
                    metadata, body, localHost, clientIp);
            return answer.putAllMetadata(reply.headers).putMetadata("Http-Path", httpPath)
                    .setBody(ByteString.copyFrom(crypt(true, request.getEncryption(), security,
                            GatewayStubServer.compress(request.getCompress(), reply.body))))
                    .build();
        } catch (IOException e) {
            return answer.putMetadata("Gw-Code", "0").putMetadata("Gw-Info", e.getMessage()).build();
        }
    }

    private static byte[] crypt(boolean seal, EncryptionType type, DcSecurity security, byte[] data) throws IOException {
        if (type == EncryptionType.NONE_ENCRYPTION || data.length == 0) {
            return data;
        }
        if (type != EncryptionType.ENCRYPTION) {
            throw new IOException("no key for " + type + " here");
        }
        byte[][] out = new byte[1][];
        String error = seal ? security.encrypt(out, data) : security.decrypt(out, data);
        if (!error.isEmpty()) {
            throw new IOException(error);
        }
        return out[0];
    }
}
