package com.prirevo.server;

import static com.prirevo.server.Store.map;
import static com.prirevo.server.Store.number;
import static com.prirevo.server.Store.text;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the live rooms' chat socket (ws://…/ws): a WebSocket endpoint that takes the
 * app's {msgType, msgContext, roomId, userId} messages and sends each one, with its sender, to
 * every socket in the same room (the anchor's own goods and red-packet messages among them); the
 * HTTP routes push room events (likes, the end of a live) through {@link #toRoom}. Heartbeats
 * (106) are not passed on.
 */
class LiveSocket {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    static final int LIKES = 104;
    static final int HEARTBEAT = 106;
    static final int END = 108;

    private final Store store;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();

    private final class Session {
        final OutputStream out;
        volatile String roomId = "";

        Session(OutputStream out) {
            this.out = out;
        }

        synchronized void send(String text) {
            try {
                byte[] payload = text.getBytes(StandardCharsets.UTF_8);
                out.write(0x81);
                if (payload.length < 126) {
                    out.write(payload.length);
                } else {
                    // Every payload of 126 bytes or more gets the two-byte length form here, while
                    // the WebSocket standard switches to length code 127 with an eight-byte length
                    // from 65536 bytes on.
                    out.write(126);
                    out.write(payload.length >> 8);
                    out.write(payload.length & 0xFF);
                }
                out.write(payload);
                out.flush();
            } catch (IOException e) {
                sessions.remove(this);
            }
        }
    }

    LiveSocket(Store store) {
        this.store = store;
    }

    /** Answers the upgrade whose key the request head carries, then reads frames until the socket closes. */
    void serve(Socket socket, String key, DataInputStream in) throws IOException {
        OutputStream out = socket.getOutputStream();
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        Session session = new Session(out);
        sessions.add(session);
        try {
            while (true) {
                int first = in.readUnsignedByte();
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
                // Continuation frames (opcode 0) fall through and are dropped, and each text frame
                // is taken as a whole message; the WebSocket standard joins a fragmented message's
                // frames.
                int opcode = first & 0x0F;
                if (opcode == 0x8) {
                    // A close frame only ends the loop here, with no close frame sent back, while
                    // the WebSocket standard has the endpoint answer with its own close frame.
                    break;
                } else if (opcode == 0x9) {
                    // A ping gets an empty pong here, while the WebSocket standard has the pong
                    // carry the ping's payload.
                    synchronized (session) {
                        out.write(0x8A);
                        out.write(0);
                        out.flush();
                    }
                } else if (opcode == 0x1) {
                    receive(session, new String(payload, StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            // the app closed the socket
        } finally {
            sessions.remove(session);
            socket.close();
        }
    }

    @SuppressWarnings("unchecked")
    private void receive(Session session, String text) {
        Map<String, Object> message;
        try {
            message = Store.GSON.fromJson(text, Map.class);
        } catch (RuntimeException e) {
            return;
        }
        session.roomId = text(message.get("roomId"));
        int type = (int) number(message.get("msgType"));
        if (type == HEARTBEAT) {
            return;
        }
        Map<String, Object> user = store.byId("users", message.get("userId"));
        message.put("sender", user == null ? map("nickname", "游客", "phone", "") : map("nickname", user.get("nickname"), "phone", user.get("phone")));
        // a viewer is counted by the roomWatchNum call the app makes, not by the welcome
        toRoom(session.roomId, message);
    }

    /** Sends the message to every socket that joined the room. */
    void toRoom(String roomId, Map<String, Object> message) {
        String text = Store.GSON.toJson(message);
        for (Session session : new ArrayList<>(sessions)) {
            if (session.roomId.equals(roomId)) {
                session.send(text);
            }
        }
    }

    void event(Object roomId, int type, Object content) {
        toRoom(text(roomId), map("msgType", type, "msgContext", text(content), "roomId", text(roomId)));
    }
}
