// Stands in for the hospital server's database: in-memory tables seeded from seed.json, plus the
// vital-sign bookkeeping (records, alarms, pushes) shared by the REST API, the web pages and the WebSocket.
package server;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;

class Store {
    final Map<String, List<JsonObject>> db = new HashMap<>();
    JsonObject conf = new JsonObject();   // non-table seed entries: defaults, ranges
    final File dir;
    SignsSocket socket;
    private long seq = 1000;

    Store(File seed, File dir) throws IOException {
        this.dir = dir;
        JsonObject s = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : s.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> l = t(e.getKey());
                for (JsonElement x : e.getValue().getAsJsonArray()) l.add(x.getAsJsonObject());
            } else conf.add(e.getKey(), e.getValue());
        }
        // an article's image named "/files/NAME" ships beside seed.json and is served with the uploads
        for (JsonObject a : t("articles"))
            if (s(a, "url", "").startsWith("/files/")) {
                String name = s(a, "url").substring(7);
                Files.copy(seed.toPath().resolveSibling(name), new File(files(), name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
    }

    // ---- table helpers
    List<JsonObject> t(String name) { return db.computeIfAbsent(name, k -> new ArrayList<>()); }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : t(table)) if (p.test(o)) r.add(o);
        return r;
    }

    List<JsonObject> where(String table, String key, String val) { return where(table, o -> Objects.equals(s(o, key), val)); }

    JsonObject find(String table, String key, String val) {
        if (val == null) return null;
        for (JsonObject o : t(table)) if (val.equals(s(o, key))) return o;
        return null;
    }

    JsonObject add(String table, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", id());
        t(table).add(o);
        return o;
    }

    String id() { return String.valueOf(++seq); }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k, String def) { String v = s(o, k); return v == null ? def : v; }

    static double d(JsonObject o, String k) {
        try { return Double.parseDouble(s(o, k)); } catch (Exception e) { return 0; }
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (src != null && src.has(k)) r.add(k, src.get(k));
        return r;
    }

    static JsonObject obj(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) continue;
            if (v instanceof JsonElement) r.add(k, (JsonElement) v);
            else if (v instanceof Number) r.addProperty(k, (Number) v);
            else if (v instanceof Boolean) r.addProperty(k, (Boolean) v);
            else r.addProperty(k, v.toString());
        }
        return r;
    }

    static Number num(double v) { return v == Math.rint(v) && Math.abs(v) < 1e15 ? (Number) (long) v : (Number) v; }

    // ---- time
    static String fmt(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }

    static String now() { return fmt(System.currentTimeMillis()); }

    /** Millis, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" (endOfDay for a date alone); null if blank. */
    static Long time(String v, boolean endOfDay) {
        if (v == null || v.trim().isEmpty()) return null;
        v = v.trim();
        if (v.matches("\\d{9,}")) return Long.parseLong(v);
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(false);
                long t = f.parse(v).getTime();
                return p.length() == 10 && endOfDay ? t + 86400000L - 1 : t;
            } catch (Exception ignored) { }
        }
        return null;
    }

    static <T> List<T> page(List<T> l, int start, int count) {
        int from = Math.max(0, start - 1);
        if (from >= l.size()) return new ArrayList<>();
        return new ArrayList<>(l.subList(from, count <= 0 ? l.size() : Math.min(l.size(), from + count)));
    }

    static void newestFirst(List<JsonObject> l, String key) {
        l.sort((a, b) -> Long.compare(tm(b, key), tm(a, key)));
    }

    static long tm(JsonObject o, String key) { Long v = time(s(o, key), false); return v == null ? 0 : v; }

    // ---- people
    JsonObject staff(String id) { return find("staff", "id", id); }

    JsonObject org(String id) { return find("orgs", "id", id); }

    JsonObject link(String userId, String memberId) {
        for (JsonObject l : t("links")) if (userId.equals(s(l, "userId")) && Objects.equals(memberId, s(l, "memberId"))) return l;
        return null;
    }

    static int age(JsonObject m) {
        Long b = time(s(m, "birthday"), false);
        if (b == null) return -1;
        Calendar c = Calendar.getInstance(), bc = Calendar.getInstance();
        bc.setTimeInMillis(b);
        int y = c.get(Calendar.YEAR) - bc.get(Calendar.YEAR);
        if (c.get(Calendar.DAY_OF_YEAR) < bc.get(Calendar.DAY_OF_YEAR)) y--;
        return Math.max(0, y);
    }

    static int months(JsonObject m) {
        Long b = time(s(m, "birthday"), false);
        return b == null ? 0 : (int) ((System.currentTimeMillis() - b) / (30.44 * 86400000L));
    }

    static String sexText(JsonObject m) {
        String v = s(m, "sex", "");
        return v.equals("1") || v.equals("男") ? "男" : v.isEmpty() ? "" : "女";
    }

    String dictName(String type, String code) {
        for (JsonObject d : t("dicts")) if (type.equals(s(d, "dictType")) && Objects.equals(code, s(d, "dictCode"))) return s(d, "dictName");
        return null;
    }

    /** A new member gets the seed's default organisation, health manager and doctor. */
    JsonObject newMember(JsonObject body) {
        JsonObject m = body.deepCopy();
        m.remove("id");
        JsonObject def = conf.getAsJsonObject("defaults");
        for (String k : new String[]{"orgId", "managerId", "doctorId"}) if (!m.has(k)) m.add(k, def.get(k));
        if (m.has("birthDay") && !m.has("birthday")) m.add("birthday", m.get("birthDay"));
        if (m.has("userName") && !m.has("username")) m.add("username", m.get("userName"));
        m.addProperty("createTime", now());
        return add("members", m);
    }

    // ---- vital signs
    /** Stores one upload (path 28) for a member: one sign set, per-sign alarms, a health-data record, pushes. */
    JsonObject recordSigns(JsonObject member, JsonObject body, JsonObject content) {
        String sickId = s(member, "id");
        Long mt = time(s(body, "measureTime"), false);
        long at = mt == null ? System.currentTimeMillis() : mt;
        JsonObject values = new JsonObject();
        JsonArray custom = new JsonArray();
        for (Map.Entry<String, JsonElement> e : content.entrySet()) {
            String k = e.getKey();
            if (k.isEmpty()) continue;
            if (k.equals("listJson")) {
                JsonElement le = e.getValue();
                if (le.isJsonPrimitive()) le = JsonParser.parseString(le.getAsString());
                if (le.isJsonArray()) for (JsonElement x : le.getAsJsonArray()) {
                    JsonObject c = x.getAsJsonObject();
                    if (s(c, "configValue") != null && !s(c, "configValue").isEmpty())
                        custom.add(pick(c, "configContent", "configValue"));
                }
            } else if (e.getValue().isJsonPrimitive()) {
                try { values.addProperty(k, num(Double.parseDouble(e.getValue().getAsString()))); } catch (NumberFormatException ignored) { }
            }
        }
        String dataType = s(body, "dataType", "manual");
        JsonObject dev = device(s(body, "deviceId"));
        JsonObject set = add("signs", obj("sickId", sickId, "dataType", dataType, "deviceId", s(body, "deviceId"),
                "time", at, "measureTime", fmt(at), "values", values, "custom", custom));
        JsonObject ranges = conf.getAsJsonObject("ranges");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            JsonObject r = ranges.getAsJsonObject(e.getKey());
            if (r == null) continue;
            double v = e.getValue().getAsDouble();
            text.append(s(r, "name")).append(' ').append(e.getValue().getAsString()).append(s(r, "unit")).append("；");
            if (v < d(r, "min") || v > d(r, "max")) {
                JsonObject a = add("alarms", obj("sickId", sickId, "signType", e.getKey(), "time", at, "startTime", fmt(at),
                        "duration", "0", "alarmValue", e.getValue().getAsString(), "unit", s(r, "unit"),
                        "deviceCode", s(dev, "deviceCode", ""), "deviceName", s(dev, "deviceName", dataType.equals("manual") ? "手动录入" : ""),
                        "remark", s(r, "name") + (v < d(r, "min") ? "偏低" : "偏高") + "：" + e.getValue().getAsString() + s(r, "unit")));
                if (socket != null) socket.push(sickId, "alarm", pick(a, "id", "sickId", "remark", "startTime", "alarmValue", "unit"));
                for (JsonObject l : where("links", "memberId", sickId))
                    add("sysMsgs", obj("userId", s(l, "userId"), "sickId", sickId, "messageTitle", "体征异常提醒",
                            "messageContent", s(member, "username", "") + " " + s(a, "remark"), "messageType", "alarm",
                            "messageModule", "vital_sign", "createTime", now(), "sendTime", now(), "status", 0));
            }
        }
        for (JsonElement c : custom) text.append(s(c.getAsJsonObject(), "configContent")).append(' ').append(s(c.getAsJsonObject(), "configValue")).append("；");
        if (!dataType.equals("device"))
            add("records", obj("sickId", sickId, "type", "manual", "content", text.toString(), "createTime", fmt(at), "time", at));
        JsonObject live = sickSigns(sickId);
        if (live != null && (values.has("heartRate") || values.has("breathRate")) && socket != null) socket.push(sickId, "health", live);
        return set;
    }

    JsonObject device(String id) {
        if (id == null) return null;
        JsonObject d = find("devices", "id", id);
        return d != null ? d : find("deviceCatalog", "id", id);
    }

    /** Latest heart/breath reading of a member in the SickSigns shape, or null. */
    JsonObject sickSigns(String sickId) {
        JsonObject last = null;
        for (JsonObject set : where("signs", "sickId", sickId)) {
            JsonObject v = set.getAsJsonObject("values");
            if ((v.has("heartRate") || v.has("breathRate")) && (last == null || d(set, "time") >= d(last, "time"))) last = set;
        }
        if (last == null) return null;
        JsonObject v = last.getAsJsonObject("values");
        return obj("sickId", sickId, "status", v.has("status") ? v.get("status").getAsInt() : 1,
                "heartValue", v.has("heartRate") ? v.get("heartRate").getAsInt() : null,
                "breathValue", v.has("breathRate") ? v.get("breathRate").getAsInt() : null,
                "bodyMotionValue", v.has("bodyMotion") ? v.get("bodyMotion").getAsInt() : null, "occurTime", s(last, "measureTime"));
    }

    /** Sign sets of a member within [from, to] (nulls = open), oldest first. */
    List<JsonObject> signs(String sickId, Long from, Long to) {
        List<JsonObject> l = where("signs", o -> sickId.equals(s(o, "sickId"))
                && (from == null || d(o, "time") >= from) && (to == null || d(o, "time") <= to));
        l.sort(Comparator.comparingDouble(o -> d(o, "time")));
        return l;
    }

    /** Points (time, value text, number) of one sign type; sbp pairs with dbp; a custom type matches configContent. */
    List<Object[]> series(String sickId, String type, Long from, Long to) {
        List<Object[]> r = new ArrayList<>();
        for (JsonObject set : signs(sickId, from, to)) {
            JsonObject v = set.getAsJsonObject("values");
            if (v.has(type)) {
                String text = v.get(type).getAsString();
                if (type.equals("sbp") && v.has("dbp")) text += "/" + v.get("dbp").getAsString();
                r.add(new Object[]{s(set, "measureTime"), text, v.get(type).getAsDouble()});
            }
            for (JsonElement c : set.getAsJsonArray("custom")) {
                JsonObject co = c.getAsJsonObject();
                if (type.equals(s(co, "configContent"))) {
                    double n;
                    try { n = Double.parseDouble(s(co, "configValue")); } catch (Exception e) { n = Double.NaN; }
                    r.add(new Object[]{s(set, "measureTime"), s(co, "configValue"), n});
                }
            }
        }
        return r;
    }

    /** Sleep summary from device (mattress) readings of the last 24 hours; empty when there are none. */
    List<JsonObject> sleep(String sickId) {
        long to = System.currentTimeMillis();
        List<JsonObject> r = new ArrayList<>();
        double hs = 0, bs = 0;
        int hn = 0, bn = 0, out = 0;
        Long first = null, last = null;
        for (JsonObject set : signs(sickId, to - 86400000L, to)) {
            if (!"device".equals(s(set, "dataType"))) continue;
            JsonObject v = set.getAsJsonObject("values");
            if (v.has("heartRate")) { hs += v.get("heartRate").getAsDouble(); hn++; }
            if (v.has("breathRate")) { bs += v.get("breathRate").getAsDouble(); bn++; }
            if (v.has("status") && v.get("status").getAsInt() == 3) out++;
            if (first == null) first = (long) d(set, "time");
            last = (long) d(set, "time");
        }
        if (first == null) return r;
        long min = (last - first) / 60000;
        r.add(obj("name", "监测时长", "value", (min / 60) + "小时" + (min % 60) + "分钟"));
        if (hn > 0) r.add(obj("name", "平均心率", "value", Math.round(hs / hn) + "次/分"));
        if (bn > 0) r.add(obj("name", "平均呼吸", "value", Math.round(bs / bn) + "次/分"));
        r.add(obj("name", "离床次数", "value", out + "次"));
        return r;
    }

    File files() { File f = new File(dir, "files"); f.mkdirs(); return f; }

    synchronized void log(String file, String line) {
        try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, file), true), StandardCharsets.UTF_8)) {
            w.write(line + "\n");
        } catch (IOException e) { e.printStackTrace(); }
    }
}
