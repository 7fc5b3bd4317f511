// Stands in for the hospital server the app talks to (ApiConfig.baseUrl / wsUrl): REST JSON under /rest, pages
// under /web, uploaded files under /files, and the signs WebSocket. State lives in memory, seeded from seed.json.
// Usage: java server.HospitalServer [--port 6082] [--ws-port 6063] [--data DIR] [--seed FILE] [--token-ttl SECONDS]
// Port 0 picks a free port. When listening it prints "READY http=<port> ws=<port>" and writes the same to DIR/ready;
// main then returns (non-daemon server threads keep running), so a test may also call main in its own JVM.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class HospitalServer {
    static final String TOKEN = "outer-sick-app-token";

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) a.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        File dir = a.containsKey("data") ? new File(a.get("data")) : Files.createTempDirectory("hospital-server").toFile();
        dir.mkdirs();
        File seed = new File(a.getOrDefault("seed", "stubs/server/seed.json"));
        Store st = new Store(seed, dir);
        Api api = new Api(st, Long.parseLong(a.getOrDefault("token-ttl", "604800")) * 1000);

        SignsSocket ws = new SignsSocket(Integer.parseInt(a.getOrDefault("ws-port", "6063")));
        st.socket = ws;
        ws.start();
        ws.started.await();

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(a.getOrDefault("port", "6082"))), 0);
        http.createContext("/", ex -> serve(ex, api, st));
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
        String ready = "READY http=" + http.getAddress().getPort() + " ws=" + ws.getPort();
        Files.write(new File(dir, "ready").toPath(), (ready + "\n").getBytes(StandardCharsets.UTF_8));
        System.out.println(ready);
        System.out.println("data dir: " + dir.getAbsolutePath());
    }

    static void serve(HttpExchange ex, Api api, Store st) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req(ex);
            if (r.path.startsWith("/files/")) {
                File f = new File(st.files(), new File(r.path.substring(7)).getName());
                if (!f.isFile()) throw new Fail(404, 404, "not found");
                out = Files.readAllBytes(f.toPath());
                type = URLConnection.guessContentTypeFromName(f.getName());
                if (type == null) type = "application/octet-stream";
            } else if (r.path.startsWith("/web/")) {
                synchronized (st) { out = new Web(st).page(r).getBytes(StandardCharsets.UTF_8); }
                type = "text/html; charset=utf-8";
            } else {
                Object res;
                synchronized (st) { res = api.handle(r); }
                JsonObject body = res instanceof Res ? ((Res) res).json() : new Res(200, "success", res).json();
                out = body.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.http;
            out = new Res(f.code, f.getMessage(), null).json().toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = new Res(500, String.valueOf(e), null).json().toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** The BaseRes envelope. */
    static class Res {
        final int code;
        final String msg;
        final Object data;

        Res(int code, String msg, Object data) { this.code = code; this.msg = msg; this.data = data; }

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("msg", msg);
            JsonElement d = data == null ? null : data instanceof JsonElement ? (JsonElement) data : Api.GSON.toJsonTree(data);
            if (d != null) o.add("data", d);
            return o;
        }
    }

    /** A refused request: HTTP status, BaseRes code and message. */
    static class Fail extends RuntimeException {
        final int http, code;

        Fail(int http, int code, String msg) { super(msg); this.http = http; this.code = code; }

        Fail(String msg) { this(200, 400, msg); }
    }

    static class Part {
        String name, filename, type;
        byte[] data;

        String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    static class Req {
        final String method, path, host, token, ctype;
        final Map<String, String> q = new HashMap<>();
        final byte[] body;
        List<Part> parts;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            URI u = ex.getRequestURI();
            path = u.getPath().replaceAll("/+$", "");
            parse(u.getRawQuery(), q);
            Headers h = ex.getRequestHeaders();
            host = h.getFirst("Host") != null ? h.getFirst("Host") : "127.0.0.1:" + ex.getLocalAddress().getPort();
            token = h.getFirst(TOKEN);
            ctype = h.getFirst("Content-Type") == null ? "" : h.getFirst("Content-Type");
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
            if (ctype.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8), q);
        }

        static void parse(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        String q(String k) { return q.get(k); }

        int qi(String k, int def) {
            try { return Integer.parseInt(q.get(k).trim()); } catch (Exception e) { return def; }
        }

        JsonElement json() {
            try { return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)); } catch (Exception e) { throw new Fail("请求数据格式错误"); }
        }

        JsonObject jsonObj() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw new Fail("请求数据格式错误");
            return e.getAsJsonObject();
        }

        /** multipart/form-data parts; text parts are also put into q. */
        List<Part> parts() {
            if (parts != null) return parts;
            parts = new ArrayList<>();
            int bi = ctype.indexOf("boundary=");
            if (bi < 0) return parts;
            String b = ctype.substring(bi + 9).replace("\"", "").split(";")[0].trim();
            byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2;  // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int he = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (he < 0 || he > next) break;
                Part p = new Part();
                for (String line : new String(body, start, he - start, StandardCharsets.UTF_8).split("\r\n")) {
                    String l = line.toLowerCase(Locale.ROOT);
                    if (l.startsWith("content-disposition:")) {
                        p.name = attr(line, "name");
                        p.filename = attr(line, "filename");
                    } else if (l.startsWith("content-type:")) p.type = line.substring(13).trim();
                }
                p.data = Arrays.copyOfRange(body, he + 4, Math.max(he + 4, next - 2));
                parts.add(p);
                if (p.filename == null && p.name != null && !p.name.isEmpty()) q.put(p.name, p.text());
                pos = next;
            }
            return parts;
        }

        static String attr(String line, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|[;\\s])" + name + "=\"([^\"]*)\"").matcher(line);
            return m.find() ? m.group(1) : null;
        }

        static int indexOf(byte[] a, byte[] p, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
                for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
