// Replacement for the socket client library's TCP client (outside code, not served), over
// java.net: a frame is the magic number, the body length (big-endian, in the given number of
// bytes) and the body.
package com.lanridor.socketclient;

import com.lanridor.socketclient.api.IMissingPacket;
import com.lanridor.socketclient.helper.ClientReceivingEvent;
import com.lanridor.socketclient.helper.ClientStatusEvent;
import com.lanridor.socketclient.util.ThreadExecTool;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

public class DcTcpClient {

    private final String ip;
    private final int port;
    private final int connectTimeout;
    private final int lengthBytes;
    private final byte[] magicNumber;
    private final Socket socket = new Socket();

    private DcTcpClient(DcClientBuilder builder) {
        ip = builder.ip;
        port = Integer.parseInt(builder.port);
        connectTimeout = builder.connectTimeout;
        lengthBytes = builder.lengthBytes;
        magicNumber = builder.magicNumber;
    }

    /**
     * Connects on the calling thread (a failure is thrown), then reads frames on a worker until
     * the socket closes, which status hears as disconnected. missingPacket, if given, hears of
     * the bytes skipped.
     */
    public void connect(ClientStatusEvent status, IMissingPacket missingPacket, ClientReceivingEvent receiving) throws IOException {
        socket.connect(new InetSocketAddress(ip, port), connectTimeout);
        status.connected(this, ip, port);
        ThreadExecTool.getInstance().exec(() -> {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                byte[] magic = new byte[magicNumber.length];
                while (true) {
                    in.readFully(magic);
                    if (!Arrays.equals(magic, magicNumber)) {
                        if (missingPacket != null) missingPacket.missed(IMissingPacket.MISS_TYPE_READ_HEAD_MAGIC, "bad magic number " + Arrays.toString(magic));
                        continue;
                    }
                    int length = 0;
                    for (int i = 0; i < lengthBytes; i++) {
                        length = (length << 8) | in.readUnsignedByte();
                    }
                    if (length <= 0) {
                        if (missingPacket != null) missingPacket.missed(IMissingPacket.MISS_TYPE_READ_DATA_LENGTH_NULL, "data length " + length);
                        continue;
                    }
                    byte[] data = new byte[length];
                    in.readFully(data);
                    receiving.received(data);
                }
            } catch (IOException e) {
                disconnect();
                status.disconnected();
            }
        });
    }

    /**
     * Writes one frame; a failed write closes the socket.
     */
    public void send(byte[] data) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream(magicNumber.length + lengthBytes + data.length);
        frame.write(magicNumber, 0, magicNumber.length);
        for (int i = lengthBytes - 1; i >= 0; i--) {
            frame.write(data.length >>> (8 * i));
        }
        frame.write(data, 0, data.length);
        try {
            synchronized (socket) {
                OutputStream out = socket.getOutputStream();
                out.write(frame.toByteArray());
                out.flush();
            }
        } catch (IOException e) {
            disconnect();
        }
    }

    public void disconnect() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    public static class DcClientBuilder {
        private final String ip;
        private final String port;
        private int connectTimeout;
        private int lengthBytes = 4;
        private byte[] magicNumber = new byte[0];

        public DcClientBuilder(String ip, String port) {
            this.ip = ip;
            this.port = port;
        }

        public DcClientBuilder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public DcClientBuilder setBytesThatIndicateDataLength(int lengthBytes) {
            this.lengthBytes = lengthBytes;
            return this;
        }

        public DcClientBuilder setMagicNumber(byte[] magicNumber) {
            this.magicNumber = magicNumber;
            return this;
        }

        public DcTcpClient build() {
            return new DcTcpClient(this);
        }
    }
}
