// Stands in for the hospital server's /web pages shown in the app's WebViews: sign history chart (path 62), scale form
// (path 76, filled in and submitted here), sleep report (path 78) and article (path 79), built as plain HTML from stored data.
package server;

import com.google.gson.*;

import java.util.*;

import static server.Store.*;

class Web {
    final Store st;

    Web(Store st) { this.st = st; }

    String page(HospitalServer.Req r) {
        switch (r.path) {
            case "/web/vital/sign/history": return history(r.q("sickId"), r.q("signType"), "true".equals(r.q("smallChart")));
            case "/web/vital/sign/sleep": return sleep(r.q("sickId"));
            case "/web/scale/index": return scale(r);
            case "/web/know/eduction/show": return article(r.q("educationId"));
        }
        return html("未找到", "<p>页面不存在</p>");
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:12px}table{border-collapse:collapse}"
                + "td,th{border:1px solid #ccc;padding:4px 8px}</style></head><body>" + body + "</body></html>";
    }

    String history(String sickId, String type, boolean small) {
        JsonObject mem = st.find("members", "id", sickId);
        if (mem == null || type == null) return html("体征趋势", "<p>没有数据</p>");
        JsonObject rg = st.conf.getAsJsonObject("ranges").getAsJsonObject(type);
        String name = rg == null ? type : s(rg, "name"), unit = rg == null ? "" : s(rg, "unit");
        List<Object[]> pts = st.series(sickId, type, null, null);
        if (pts.size() > 50) pts = pts.subList(pts.size() - 50, pts.size());
        StringBuilder b = new StringBuilder("<h3 id=\"title\">" + esc(s(mem, "username")) + " " + esc(name) + "趋势</h3>");
        if (pts.isEmpty()) return html(name, b + "<p id=\"empty\">暂无记录</p>");
        b.append(chart(pts, small ? 300 : 600, small ? 120 : 240));
        if (!small) {
            b.append("<table id=\"rows\"><tr><th>时间</th><th>").append(esc(name)).append("</th></tr>");
            for (int i = pts.size() - 1; i >= 0; i--)
                b.append("<tr><td>").append(pts.get(i)[0]).append("</td><td>").append(esc((String) pts.get(i)[1])).append(esc(unit)).append("</td></tr>");
            b.append("</table>");
        }
        return html(name, b.toString());
    }

    /** An SVG polyline of the numeric points. */
    static String chart(List<Object[]> pts, int w, int h) {
        double lo = Double.MAX_VALUE, hi = -Double.MAX_VALUE;
        for (Object[] p : pts) if (!Double.isNaN((Double) p[2])) { lo = Math.min(lo, (Double) p[2]); hi = Math.max(hi, (Double) p[2]); }
        if (lo > hi) return "";
        if (hi - lo < 1e-9) { lo -= 1; hi += 1; }
        StringBuilder line = new StringBuilder();
        int n = pts.size();
        for (int i = 0; i < n; i++) {
            double v = (Double) pts.get(i)[2];
            if (Double.isNaN(v)) continue;
            double x = n == 1 ? w / 2.0 : 10 + i * (w - 20.0) / (n - 1), y = h - 10 - (v - lo) * (h - 20) / (hi - lo);
            line.append(String.format(Locale.ROOT, "%.1f,%.1f ", x, y));
        }
        return "<svg id=\"chart\" width=\"" + w + "\" height=\"" + h + "\" style=\"border:1px solid #ddd\"><polyline fill=\"none\" stroke=\"#2a8\" "
                + "stroke-width=\"2\" points=\"" + line.toString().trim() + "\"/><text x=\"4\" y=\"12\" font-size=\"10\">" + num(hi)
                + "</text><text x=\"4\" y=\"" + (h - 2) + "\" font-size=\"10\">" + num(lo) + "</text></svg>";
    }

    String sleep(String sickId) {
        JsonObject mem = st.find("members", "id", sickId);
        if (mem == null) return html("睡眠报告", "<p>没有数据</p>");
        StringBuilder b = new StringBuilder("<h3 id=\"title\">" + esc(s(mem, "username")) + " 睡眠报告</h3>");
        List<JsonObject> rep = st.sleep(sickId);
        if (rep.isEmpty()) return html("睡眠报告", b + "<p id=\"empty\">最近24小时没有睡眠监测数据</p>");
        b.append("<table id=\"report\">");
        for (JsonObject o : rep) b.append("<tr><td>").append(esc(s(o, "name"))).append("</td><td>").append(esc(s(o, "value"))).append("</td></tr>");
        b.append("</table>");
        long to = System.currentTimeMillis();
        for (String t : new String[]{"heartRate", "breathRate"}) {
            List<Object[]> pts = st.series(sickId, t, to - 86400000L, to);
            if (!pts.isEmpty()) b.append("<h4>").append(s(st.conf.getAsJsonObject("ranges").getAsJsonObject(t), "name")).append("</h4>").append(chart(pts, 600, 160));
        }
        return html("睡眠报告", b.toString());
    }

    String article(String id) {
        JsonObject a = st.find("articles", "id", id);
        if (a == null) return html("健康知识", "<p id=\"empty\">文章不存在</p>");
        StringBuilder b = new StringBuilder("<h2 id=\"title\">" + esc(s(a, "title")) + "</h2><p id=\"meta\">"
                + esc(s(a, "author", "")) + " " + esc(s(a, "datetime", "")) + " "
                + esc(s(st.find("modules", "code", s(a, "module")), "name")) + "</p>");
        if ("video".equals(s(a, "type")) && s(a, "url") != null) b.append("<video controls width=\"100%\" src=\"").append(esc(s(a, "url"))).append("\"></video>");
        b.append("<div id=\"content\">").append(s(a, "content", "")).append("</div>");
        return html(s(a, "title"), b.toString());
    }

    /** GET shows the questions of a scale item; POST (form fields q0..qn) scores it and closes the record when all items are done. */
    String scale(HospitalServer.Req r) {
        JsonObject item = st.find("scaleItems", "id", r.q("detailRecordId"));
        if (item == null) return html("量表", "<p id=\"empty\">评估记录不存在</p>");
        JsonObject tpl = st.find("scaleTemplates", "type", s(item, "type"));
        if (tpl == null) return html("量表", "<p id=\"empty\">量表不存在</p>");
        JsonArray qs = tpl.getAsJsonArray("questions");
        String title = s(tpl, "scaleName");
        if (r.method.equals("POST")) {
            if (s(item, "score") != null) return html(title, "<p id=\"result\">该量表已完成：" + s(item, "score") + "分 " + esc(s(item, "evaluate")) + "</p>");
            int score = 0;
            JsonArray answers = new JsonArray();
            for (int i = 0; i < qs.size(); i++) {
                JsonArray opts = qs.get(i).getAsJsonObject().getAsJsonArray("options");
                int k;
                try { k = Integer.parseInt(r.q("q" + i)); } catch (Exception e) { k = -1; }
                if (k < 0 || k >= opts.size()) return html(title, "<p id=\"error\">请回答第" + (i + 1) + "题</p>" + form(item, title, qs));
                score += opts.get(k).getAsJsonObject().get("score").getAsInt();
                answers.add(k);
            }
            String eval = "";
            for (JsonElement l : tpl.getAsJsonArray("levels"))
                if (score <= l.getAsJsonObject().get("max").getAsInt()) { eval = s(l.getAsJsonObject(), "evaluate"); break; }
            item.addProperty("score", score);
            item.addProperty("evaluate", eval);
            item.addProperty("answerId", st.id());
            item.add("answers", answers);
            item.addProperty("status", 1);
            item.addProperty("createTime", now());
            JsonObject rec = st.find("scales", "id", s(item, "recordId"));
            if (rec != null && st.where("scaleItems", o -> s(rec, "id").equals(s(o, "recordId")) && s(o, "score") == null).isEmpty()) {
                StringJoiner all = new StringJoiner("，");
                for (JsonObject o : st.where("scaleItems", "recordId", s(rec, "id"))) all.add(s(o, "evaluate", ""));
                rec.addProperty("status", 1);
                rec.addProperty("evaluate", all.toString());
            }
            return html(title, "<p id=\"result\">" + esc(title) + "：" + score + "分 " + esc(eval) + "</p>");
        }
        if (s(item, "score") != null) return html(title, "<p id=\"result\">" + esc(title) + "：" + s(item, "score") + "分 " + esc(s(item, "evaluate")) + "</p>");
        return html(title, form(item, title, qs));
    }

    static String form(JsonObject item, String title, JsonArray qs) {
        StringBuilder b = new StringBuilder("<h3>" + esc(title) + "</h3><form id=\"scale\" method=\"post\" action=\"/web/scale/index\">"
                + "<input type=\"hidden\" name=\"detailRecordId\" value=\"" + esc(s(item, "id")) + "\">");
        for (int i = 0; i < qs.size(); i++) {
            JsonObject q = qs.get(i).getAsJsonObject();
            b.append("<p>").append(i + 1).append(". ").append(esc(s(q, "title"))).append("</p>");
            JsonArray opts = q.getAsJsonArray("options");
            for (int k = 0; k < opts.size(); k++)
                b.append("<label><input type=\"radio\" name=\"q").append(i).append("\" value=\"").append(k).append("\">")
                        .append(esc(s(opts.get(k).getAsJsonObject(), "text"))).append("</label> ");
        }
        return b.append("<p><button type=\"submit\">提交</button></p></form>").toString();
    }
}
