/*
 * Tests the gateway client against a loopback peer that runs on its own thread. serve() accepts
 * one connection and answers framed messages. connect() builds an encrypting client with a gateway
 * key and waits for onConnected. send() posts one request and waits for its response or error.
 * Both waits pass results from client callbacks to the test thread through blocking queues with a
 * 10 second limit, so a hang shows up as null and a failed assertion.
 */
package com.dc.angry.sdk_client.client;

import com.dc.angry.s_client.SClientExecutor;
import com.dc.angry.sdk_client.GatewayProtobuf.CompressType;
import com.dc.angry.sdk_client.GatewayProtobuf.EncryptionType;
import com.dc.angry.sdk_client.GatewayProtobuf.GatewayMessage;
import com.dc.angry.sdk_client.NException;
import com.dc.angry.sdk_client.adapter.Message;
import com.dc.angry.sdk_client.callback.INConnectCallback;
import com.dc.angry.sdk_client.callback.INRespondCallback;
import com.dc.angry.sdk_client.config.DataOperateConfig;
import com.dc.ee.dcsecurity.DcSecurity;
import com.google.protobuf.ByteString;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class NClientTest {

    private final ServerSocket server;
    private INClient client;
    /** The last request body as it crossed the wire. */
    private volatile String wireBody;

    public NClientTest() throws IOException {
        // Port 0 picks a free port, and a backlog of 1 fits the single connection serve() accepts.
        // JUnit builds a new instance per test method, so each test gets its own port and peer
        // thread.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(this::serve).start();
    }

    /**
     * A gateway peer on loopback speaking 0xD2 + length + GatewayMessage: it answers the handshake
     * with its public key, then service "echo" with "pong:" + body + Http-Path, "tamper" with a
     * broken cipher text and "unknown" with a compress type that does not exist.
     */
    private void serve() {
        // Only one connection is accepted. The loop ends when a frame does not start with the
        // marker byte, including -1 at end of stream, and any IOException, such as the one close()
        // causes, just ends the thread.
        try (Socket socket = server.accept()) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            DcSecurity security = new DcSecurity();
            while (in.read() == 0xD2) {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                GatewayMessage request = GatewayMessage.parseFrom(bytes);
                // The reply is built before the heartbeat check, but heartbeats skip it and get no
                // answer. Every other reply carries the request id and Gw-Code 1, which the echo
                // test reads back from the response header.
                GatewayMessage.Builder reply = GatewayMessage.newBuilder().setId(request.getId()).putMetadata("Gw-Code", "1");
                if (request.getIsHeartbeat()) continue;
                if (request.containsMetadata("Gw-Cpub")) {
                    String[] key = new String[1];
                    security.getSelfPublicKey(key);
                    security.putRemotePublicKey(request.getMetadataOrThrow("Gw-Cpub"));
                    // In the handshake the peer stores the client's public key and returns its own
                    // only when Gw-Key matches the key connect() sets; otherwise Gw-Spub is empty.
                    reply.putMetadata("Gw-Spub", "test-gw-key".equals(request.getMetadataOrThrow("Gw-Key")) ? key[0] : "");
                } else {
                    // The body is recorded before decryption so the echo test can check that the
                    // plain text never crossed the wire.
                    wireBody = request.getBody().toStringUtf8();
                    byte[][] plain = new byte[1][];
                    security.decrypt(plain, request.getBody().toByteArray());
                    byte[][] sealed = new byte[1][];
                    // For send("echo") the sealed text is pong:ping/path: the decrypted body
                    // followed by the Http-Path header.
                    security.encrypt(sealed, ("pong:" + new String(plain[0], StandardCharsets.UTF_8)
                            + request.getMetadataOrThrow("Http-Path")).getBytes(StandardCharsets.UTF_8));
                    // Flipping the low bit of the last cipher byte makes the response fail to
                    // decrypt on the client.
                    if (request.getServicePath().equals("tamper")) sealed[0][sealed[0].length - 1] ^= 1;
                    // 9 matches no CompressType value, so the client cannot decode the body.
                    if (request.getServicePath().equals("unknown")) reply.setCompressValue(9);
                    reply.setServicePath(request.getServicePath()).setEncryption(EncryptionType.ENCRYPTION)
                            .setBody(ByteString.copyFrom(sealed[0]));
                }
                byte[] answer = reply.build().toByteArray();
                // The framing matches what the peer reads: marker byte, big-endian int length,
                // then the message bytes.
                out.write(0xD2);
                out.writeInt(answer.length);
                out.write(answer);
            }
        } catch (IOException ignored) {
        }
    }

    private void connect() throws InterruptedException {
        client = new NClient.Builder(InetAddress.getLoopbackAddress().getHostAddress(), server.getLocalPort())
                .dataOperateConfig(new DataOperateConfig(CompressType.NONE_COMPRESS, EncryptionType.ENCRYPTION))
                .gatewayKey("test-gw-key")
                .withExecutor(SClientExecutor::new)
                .build();
        // Receives either the string connected or the NException from onDisconnected; a disconnect
        // or a 10 second timeout fails the assertion.
        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        client.connect(new INConnectCallback() {
            @Override
            public void onConnected() {
                events.add("connected");
            }

            @Override
            public void onSocketConnected() {
            }

            @Override
            public void onDisconnected(NException e) {
                events.add(e);
            }
        });
        assertEquals("connected", events.poll(10, TimeUnit.SECONDS));
    }

    /**
     * Returns the response Message, the Throwable given to onRespondError, or null if neither
     * arrives within 10 seconds; callers cast to what they expect.
     */
    private Object send(String service) throws InterruptedException {
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        client.sendData(new Message(service, "/path", "ping".getBytes(StandardCharsets.UTF_8), false,
                Collections.emptyMap()), new INRespondCallback() {
            @Override
            public void onRespondData(Message data) {
                results.add(data);
            }

            @Override
            public void onRespondError(Throwable e) {
                results.add(e);
            }
        });
        return results.poll(10, TimeUnit.SECONDS);
    }

    @After
    public void close() throws IOException {
        if (client != null) client.disconnect();
        // Closing the server socket also makes a still-waiting accept() throw, which ends serve()
        // when the client never connected.
        server.close();
    }

    @Test
    public void requestRoundTripsEncryptedAfterKeyExchange() throws Exception {
        connect();
        Message response = (Message) send("echo");
        assertEquals("pong:ping/path", new String(response.getBody(), StandardCharsets.UTF_8));
        assertEquals("echo", response.getService());
        assertEquals("1", response.getHeader().get("Gw-Code"));
        // The wire body differs from the plain ping, so the request was encrypted with the
        // exchanged keys.
        assertNotEquals("ping", wireBody);
    }

    @Test
    public void undecodableResponsesReachTheErrorCallback() throws Exception {
        connect();
        // Both requests share one connection. The tampered cipher text must give error code 5106
        // and the unknown compress type 5012.
        assertEquals(5106, ((NException) send("tamper")).getCode());
        assertEquals(5012, ((NException) send("unknown")).getCode());
    }
}
