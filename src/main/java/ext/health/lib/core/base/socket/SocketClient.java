package ext.health.lib.core.base.socket;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * A WebSocket on the topic url. The last message sent is kept and sent again each time the socket
 * opens, so a message sent before connect, or before a reconnect, still reaches the server.
 */
public class SocketClient {
    public OkHttpClient client = new OkHttpClient();
    public WebSocket webSocket;
    public volatile boolean open;
    public boolean closed;
    public String topic;
    public volatile String message;
    public SocketListener listener;

    public interface SocketListener {
        void onStatus(boolean status);

        void onMessage(String text);
    }

    public void setListener(SocketListener listener) {
        this.listener = listener;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void connect() {
        if (closed) return;
        webSocket = client.newWebSocket(new Request.Builder().url(topic).build(), socketListener);
    }

    public void send(String message) {
        this.message = message;
        if (open) webSocket.send(message);
    }

    public void close() {
        closed = true;
        open = false;
        if (webSocket != null) webSocket.close(1000, null);
    }

    public WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            open = true;
            if (message != null) socket.send(message);
            if (listener != null) listener.onStatus(true);
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            if (listener != null) listener.onMessage(text);
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(code, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            lost();
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            lost();
        }
    };

    /** A socket that ends without close() being called reports status false. */
    public final void lost() {
        open = false;
        if (!closed && listener != null) listener.onStatus(false);
    }
}
