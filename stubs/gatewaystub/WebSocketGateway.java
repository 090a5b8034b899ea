// Plain stand-in for the maker's gateway servers (not rebuilt): the game gateway's WebSocket (wss://host:port/websocket)
package gatewaystub;

import com.dc.angry.sdk_client.GatewayProtobuf.GatewayMessage;
import com.dc.ee.dcsecurity.DcSecurity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;

/**
 * A minimal RFC 6455 server on a TLS socket: the opening handshake, then frames. A binary message
 * holds one gateway frame (0xD2, 4-byte big-endian length, GatewayMessage), answered as
 * {@link DcrpcGateway#answer} does, in a binary message; a ping gets its pong, a close its close.
 */
class WebSocketGateway implements GatewayStubServer.Connection {

    private static final String ACCEPT_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final int BINARY = 2;
    private static final int CLOSE = 8;
    private static final int PING = 9;
    private static final int PONG = 10;

    @Override
    public void serve(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        OutputStream out = socket.getOutputStream();
        String key = null;
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            if (line.toLowerCase(Locale.ROOT).startsWith("sec-websocket-key:")) {
                key = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (key == null) {
            out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            return;
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept(key) + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        DcSecurity security = new DcSecurity();
        String localHost = socket.getLocalAddress().getHostAddress();
        String clientIp = socket.getInetAddress().getHostAddress();
        while (true) {
            int opcode = in.readUnsignedByte() & 0x0F;
            int second = in.readUnsignedByte();
            long length = second & 0x7F;
            if (length == 126) {
                length = in.readUnsignedShort();
            } else if (length == 127) {
                length = in.readLong();
            }
            byte[] mask = new byte[4];
            if ((second & 0x80) != 0) {
                in.readFully(mask);
            }
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= mask[i % 4];
            }
            if (opcode == CLOSE) {
                send(out, CLOSE, payload);
                return;
            } else if (opcode == PING) {
                send(out, PONG, payload);
            } else if (opcode == BINARY && payload.length > 5 && (payload[0] & 0xFF) == DcrpcGateway.MAGIC) {
                GatewayMessage answer = DcrpcGateway.answer(GatewayMessage.parseFrom(Arrays.copyOfRange(payload, 5, payload.length)),
                        security, localHost, clientIp);
                if (answer != null) {
                    byte[] body = answer.toByteArray();
                    send(out, BINARY, ByteBuffer.allocate(5 + body.length).put((byte) DcrpcGateway.MAGIC)
                            .putInt(body.length).put(body).array());
                }
            }
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new IOException("the handshake ended early");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.US_ASCII);
    }

    private static String accept(String key) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + ACCEPT_GUID).getBytes(StandardCharsets.US_ASCII)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A server frame: final, unmasked. */
    private static void send(OutputStream out, int opcode, byte[] payload) throws IOException {
        DataOutputStream frame = new DataOutputStream(out);
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else if (payload.length <= 0xFFFF) {
            frame.write(126);
            frame.writeShort(payload.length);
        } else {
            frame.write(127);
            frame.writeLong(payload.length);
        }
        frame.write(payload);
        frame.flush();
    }
}
