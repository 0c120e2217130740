// The school's chat server replacement for tests: a socket.io server (netty-socketio, socket.io 1.x as the app's client speaks) on 127.0.0.1.
package com.veltavex.parent.stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The real-time chat's server: a "join" with a nickname tells the others "userjoinedthechat", each
 * "messagedetection" (nickname, text) goes to every client as "message" {senderNickname, message},
 * and a client that leaves is announced to the others as "userdisconnect".
 */
public class ChatServer {

    /** The chat server's address, read by the app's Utils/JsonParsingURL. */
    public static final String URL_PROPERTY = "school.chat.url";

    private final SocketIOServer server;
    private final int port;

    public ChatServer(int port) throws IOException {
        if (port == 0) {
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        this.port = port;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addEventListener("join", String.class, (client, nickname, ack) -> {
            client.set("nickname", nickname);
            server.getBroadcastOperations().sendEvent("userjoinedthechat", client, nickname + " has joined the chat");
        });
        server.addMultiTypeEventListener("messagedetection", (client, args, ack) -> {
            Map<String, String> message = new LinkedHashMap<>();
            message.put("senderNickname", args.get(0));
            message.put("message", args.get(1));
            server.getBroadcastOperations().sendEvent("message", message);
        }, String.class, String.class);
        server.addDisconnectListener(client -> {
            String nickname = client.get("nickname");
            if (nickname != null) {
                server.getBroadcastOperations().sendEvent("userdisconnect", client, nickname + " has left the chat");
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }
}
