// Stands in for the hospital server's signs WebSocket (ApiConfig.wsUrl + device id): a client subscribes with the
// member ids it watches ("id1,id2", a JSON array, or {"memberIds": …}) and receives {type:"health"|"alarm", data}.
package server;

import com.google.gson.*;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.CountDownLatch;

class SignsSocket extends WebSocketServer {
    static final String PATH = "/device/websocket/sick/";
    final CountDownLatch started = new CountDownLatch(1);

    SignsSocket(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake hs) {
        if (!hs.getResourceDescriptor().startsWith(PATH)) { conn.close(1008, "unknown path"); return; }
        conn.setAttachment(Collections.<String>emptySet());
    }

    @Override
    public void onMessage(WebSocket conn, String msg) {
        Set<String> ids = new HashSet<>();
        JsonElement e;
        try { e = JsonParser.parseString(msg); } catch (Exception ex) { e = null; }
        if (e != null && e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            e = o.has("memberIds") ? o.get("memberIds") : o.get("data");
        }
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) ids.add(x.getAsString());
        else for (String s : (e != null && e.isJsonPrimitive() ? e.getAsString() : msg).split(","))
            if (!s.trim().isEmpty()) ids.add(s.trim());
        conn.setAttachment(ids);
    }

    void push(String sickId, String type, JsonObject data) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.add("data", data);
        String text = m.toString();
        for (WebSocket c : getConnections()) {
            Set<String> ids = c.getAttachment();
            if (ids != null && ids.contains(sickId) && c.isOpen()) c.send(text);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) { }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) ex.printStackTrace();
    }

    @Override
    public void onStart() { started.countDown(); }
}
