// Stands in for the hospital server's REST endpoints (the paths of ApiConfig.getPath, verbs and query names of SickApi).
// An unknown or expired outer-sick-app-token gets HTTP 401 with BaseRes code 401 (the app's expired-session answer);
// other refusals are HTTP 200 with BaseRes code 400 and a message.
package server;

import com.google.gson.*;

import javax.crypto.Cipher;
import java.io.File;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.nio.file.Files;
import java.util.*;

import static server.Store.*;
import static server.HospitalServer.*;

class Api {
    static final Gson GSON = new Gson();
    final Store st;
    final long ttl;
    final Random rnd = new Random();
    int batch; // 换一批: each common-question request without a keyword gets the next batch
    String host; // of the request being answered: a seed image's "/files/NAME" becomes an address on this server

    Api(Store st, long ttl) { this.st = st; this.ttl = ttl; }

    Object handle(Req r) {
        String m = r.method, p = r.path;
        host = r.host;
        switch (p) {
            // ---- accounts
            case "/rest/public/verification-code": return sendCode(r.q("phone"));
            case "/rest/public/login/verification-code": {
                checkCode(r.q("phone"), r.q("verification_code"));
                JsonObject u = st.find("users", "phone", r.q("phone"));
                if (u == null) u = st.add("users", obj("phone", r.q("phone"), "createTime", now()));
                return login(u);
            }
            case "/rest/public/sign-up": return signUp(r.jsonObj());
            case "/rest/public/login/password": {
                JsonObject b = r.jsonObj();
                String acc = s(b, "idCardNo", s(b, "phone", ""));
                for (JsonObject u : st.t("users"))
                    if ((acc.equalsIgnoreCase(s(u, "idCardNo", "")) || acc.equals(s(u, "phone"))) && s(u, "password") != null
                            && s(u, "password").equals(s(b, "password"))) return login(u);
                throw new Fail("账号或密码错误");
            }
            case "/rest/setting/account/password/update": {
                JsonObject u = user(r);
                if (s(u, "password") != null && !s(u, "password").equals(r.q("originalPwd"))) throw new Fail("原密码错误");
                if (r.q("newPwd") == null || r.q("newPwd").isEmpty()) throw new Fail("新密码不能为空");
                u.addProperty("password", r.q("newPwd"));
                return new Res(200, "密码修改成功", "");
            }
            case "/rest/login/record/statistics": return s(user(r), "logins", "0");
            // the in-process IM stand-in takes its token as the user's IM id: the member id the app knows the user by
            case "/rest/common/im/token": return s(user(r), "memberId");
            // ---- members and personal info
            case "/rest/personal/member/list": {
                JsonObject u = user(r);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject k : links(u)) l.add(familyMember(u, k, st.find("members", "id", s(k, "memberId"))));
                return l;
            }
            case "/rest/personal/member": {
                JsonObject u = user(r);
                String id = qrId(r.q("memberId"));
                if (m.equals("GET")) {
                    JsonObject mem = st.find("members", "id", id);
                    if (mem == null) throw new Fail("成员不存在");
                    return familyMember(u, st.link(s(u, "id"), id), mem);
                }
                if (m.equals("DELETE")) {
                    JsonObject k = st.link(s(u, "id"), id);
                    if (k == null) throw new Fail("成员不存在");
                    if ("户主".equals(s(k, "relation"))) throw new Fail("不能删除户主");
                    st.t("links").remove(k);
                    return new Res(200, "删除成功", "");
                }
                JsonObject b = r.jsonObj();
                id = s(b, "memberId");
                if (st.find("members", "id", id) == null) throw new Fail("成员不存在");
                JsonObject k = st.link(s(u, "id"), id);
                if (k == null) k = st.add("links", obj("userId", s(u, "id"), "memberId", id, "relation", s(b, "relation", "其他")));
                else if (b.has("relation") && !"户主".equals(s(k, "relation"))) k.add("relation", b.get("relation"));
                k.addProperty("isShow", !b.has("isShow") || b.get("isShow").isJsonNull() || b.get("isShow").getAsBoolean());
                return new Res(200, "保存成功", "");
            }
            case "/rest/personal/member/create": {
                JsonObject u = user(r), b = r.jsonObj();
                if (s(b, "username", s(b, "userName", "")).isEmpty()) throw new Fail("请填写姓名");
                JsonObject mem = st.newMember(b);
                st.add("links", obj("userId", s(u, "id"), "memberId", s(mem, "id"), "relation", s(b, "relation", "其他"), "isShow", true));
                return new Res(200, "创建成功", s(mem, "id"));
            }
            case "/rest/personal/member/mattress": {
                JsonObject u = user(r);
                JsonArray l = new JsonArray();
                for (JsonObject k : links(u))
                    if (!k.has("isShow") || k.get("isShow").getAsBoolean()) l.add(vitalSigns(k));
                return obj("memberList", l, "token", "", "url", "");
            }
            case "/rest/personal/sick/info": return userInfo(member(user(r), r.q("sickId")));
            case "/rest/personal/sick/info/update": {
                JsonObject b = r.jsonObj(), mem = member(user(r), s(b, "sickId"));
                for (Map.Entry<String, JsonElement> e : b.entrySet())
                    if (!e.getKey().matches("sickId|id|orgId|managerId|doctorId|avatar")) mem.add(e.getKey(), e.getValue());
                if (b.has("userName")) mem.add("username", b.get("userName"));
                return new Res(200, "保存成功", "保存成功");
            }
            case "/rest/personal/sick/avatar/update": {
                JsonObject mem = member(user(r), r.q("sickId"));
                String url = save(r, file(r));
                mem.addProperty("avatar", url);
                return url;
            }
            // ---- devices
            case "/rest/personal/device/list": {
                JsonObject u = user(r);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject d : st.where("devices", "userId", s(u, "id"))) l.add(deviceInfo(u, d));
                return l;
            }
            case "/rest/personal/device": return device(r, user(r));
            // ---- dictionaries, areas, departments, diseases, version
            case "/rest/common/dict/list": user(r); return st.where("dicts", "dictType", r.q("dictType"));
            case "/rest/public/address/province": {
                int parent = r.qi("parentId", 0);
                return st.where("areas", o -> (int) d(o, "parentId") == parent);
            }
            case "/rest/health/appoint/dept/list": {
                user(r);
                String org = r.q("orgId");
                return st.where("depts", o -> org == null || org.isEmpty() || org.equals(s(o, "orgId")));
            }
            case "/rest/health/manage/disease/list": {
                user(r);
                String n = r.q("diseaseName") == null ? "" : r.q("diseaseName");
                return page(st.where("diseases", o -> s(o, "diseaseName", "").contains(n)), r.qi("start", 1), r.qi("count", 20));
            }
            case "/rest/public/upgrade": {
                for (JsonObject v : st.t("versions"))
                    if (Objects.equals(s(v, "appType"), r.q("appType")) && s(v, "os", "android").equals(r.q("os") == null ? "android" : r.q("os"))) return v;
                throw new Fail("没有该应用的版本信息");
            }
            default:
                return more(r, m, p);
        }
    }

    private Object more(Req r, String m, String p) {
        switch (p) {
            // ---- health knowledge
            case "/rest/public/home": {
                JsonArray banners = new JsonArray(), notices = new JsonArray();
                for (JsonObject a : st.t("articles")) {
                    if (a.has("banner")) banners.add(pick(a, "id", "title", "thumbnail"));
                    if (a.has("notice")) notices.add(pick(a, "id", "title"));
                }
                return obj("bannerList", banners, "noticeList", notices);
            }
            case "/rest/public/education/module": return st.t("modules");
            case "/rest/public/education/list": {
                String title = r.q("title") == null ? "" : r.q("title"), mod = r.q("module"), type = r.q("type");
                boolean byType = type != null && type.matches("article|video|image");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject a : st.t("articles"))
                    if ((s(a, "title", "").contains(title) || s(a, "content", "").contains(title))
                            && (mod == null || mod.isEmpty() || mod.equals(s(a, "module"))) && (!byType || type.equals(s(a, "type"))))
                        l.add(hkData(a));
                newestFirst(l, "datetime");
                return page(l, r.qi("start", 1), r.qi("end", 10));
            }
            case "/rest/public/education/content": {
                JsonObject a = st.find("articles", "id", r.q("id"));
                if (a == null) throw new Fail("文章不存在");
                JsonObject o = hkData(a);
                o.add("content", a.get("content"));
                o.add("datetime", a.get("datetime"));
                JsonObject u = optUser(r);
                o.addProperty("curStar", u != null && star(u, s(a, "id")) != null);
                return o;
            }
            case "/rest/education/star": {
                JsonObject u = user(r), a = st.find("articles", "id", r.q("id"));
                if (a == null) throw new Fail("文章不存在");
                JsonObject s = star(u, s(a, "id"));
                if (s != null) { st.t("stars").remove(s); return new Res(200, "已取消收藏", "0"); }
                st.add("stars", obj("userId", s(u, "id"), "articleId", s(a, "id"), "starTime", now()));
                return new Res(200, "收藏成功", "1");
            }
            case "/rest/education/star/list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject s : st.where("stars", "userId", s(user(r), "id"))) {
                    JsonObject a = st.find("articles", "id", s(s, "articleId"));
                    if (a == null) continue;
                    JsonObject o = hkData(a);
                    o.add("starTime", s.get("starTime"));
                    l.add(o);
                }
                newestFirst(l, "starTime");
                return l;
            }
            case "/rest/public/know/health/advice/list": {
                String k = r.q("keyword");
                if (k != null && !k.isEmpty())
                    return st.where("questions", o -> s(o, "question", "").contains(k) || s(o, "content", "").contains(k));
                List<JsonObject> all = st.t("questions");
                int size = 6, pages = Math.max(1, (all.size() + size - 1) / size), n = batch++ % pages;
                return page(all, n * size + 1, size);
            }
            // ---- messages
            case "/rest/personal/message/system":
            case "/rest/personal/message/education": {
                JsonObject u = user(r);
                boolean sys = p.endsWith("system");
                String type = r.q("type"), read = r.q("isRead");
                Long from = time(r.q("startTime"), false), to = time(r.q("endTime"), true);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject msg : st.where(sys ? "sysMsgs" : "eduMsgs", "userId", s(u, "id"))) {
                    long t = tm(msg, "createTime");
                    if ((type != null && !type.equals(s(msg, sys ? "messageType" : "type"))) || (from != null && t < from) || (to != null && t > to)
                            || (read != null && Boolean.parseBoolean(read) != (s(msg, "readTime") != null))) continue;
                    l.add(sys ? msg : eduMsg(msg));
                }
                newestFirst(l, "createTime");
                return page(l, r.qi("start", 1), r.qi("end", 10));
            }
            case "/rest/personal/message/read": {
                JsonObject u = user(r);
                for (String t : new String[]{"sysMsgs", "eduMsgs"})
                    for (JsonObject msg : st.where(t, "id", r.q("msgId")))
                        if (s(u, "id").equals(s(msg, "userId"))) {
                            if (!msg.has("readTime")) msg.addProperty("readTime", now());
                            msg.addProperty("status", 1);
                            return new Res(200, "已读", "");
                        }
                throw new Fail("消息不存在");
            }
            // ---- health manager, visits
            case "/rest/health/manage/manager/info": {
                JsonObject mem = member(user(r), r.q("sickId")), hm = st.staff(s(mem, "managerId")), dr = st.staff(s(mem, "doctorId"));
                if (hm == null) return null;
                JsonObject o = pick(hm, "userName", "mobile", "tagName", "orgId");
                o.addProperty("userAvatar", s(hm, "avatar", ""));
                o.addProperty("orgName", s(st.org(s(hm, "orgId")), "orgName"));
                o.addProperty("msgCount", st.where("massMessages", "orgId", s(hm, "orgId")).size());
                if (dr != null) {
                    o.add("doctorName", dr.get("userName"));
                    o.addProperty("doctorAvatar", s(dr, "avatar", ""));
                    o.add("doctorMobile", dr.get("mobile"));
                    o.addProperty("doctorOrgName", s(st.org(s(dr, "orgId")), "orgName"));
                }
                return o;
            }
            case "/rest/health/manager/sick/note": {
                JsonObject u = user(r), mem = member(u, r.q("sickId"));
                if (r.q("note") == null || r.q("note").trim().isEmpty()) throw new Fail("留言内容不能为空");
                st.add("notes", obj("userId", s(u, "id"), "sickId", s(mem, "id"), "managerId", s(mem, "managerId"), "note", r.q("note"), "createTime", now()));
                return new Res(200, "留言成功", "留言成功");
            }
            case "/rest/health/manage/mass/message/list": {
                JsonObject mem = member(user(r), null);
                List<JsonObject> l = st.where("massMessages", "orgId", s(mem, "orgId"));
                newestFirst(l, "sendTime");
                return page(l, r.qi("start", 1), r.qi("count", 10));
            }
            case "/rest/health/manage/visit/list": {
                List<JsonObject> l = st.where("visits", "sickId", s(member(user(r), null), "id"));
                newestFirst(l, "createTime");
                return page(l, r.qi("start", 1), r.qi("end", 10));
            }
            case "/rest/health/manage/visit/sick/list": {
                List<JsonObject> l = st.where("visits", "sickId", s(member(user(r), r.q("sickId")), "id"));
                newestFirst(l, "createTime");
                return page(l, r.qi("start", 1), r.qi("count", 10));
            }
            case "/rest/health/manage/visit/current/visit": {
                JsonObject mem = member(user(r), r.q("sickId")), hm = st.staff(s(mem, "managerId"));
                if (hm == null) return null;
                List<JsonObject> l = st.where("visits", "sickId", s(mem, "id"));
                newestFirst(l, "createTime");
                String last = l.isEmpty() ? s(mem, "createTime", now()) : s(l.get(0), "createTime");
                long days = (System.currentTimeMillis() - time(last, false)) / 86400000L;
                int cycle = st.conf.getAsJsonObject("defaults").get("cycleDays").getAsInt();
                return obj("userName", s(hm, "userName"), "mobile", s(hm, "mobile"), "remainDays", Math.max(0, cycle - days), "lastCycleTime", last);
            }
            case "/rest/health/manage/visit/evaluate": {
                JsonObject u = user(r), b = r.jsonObj(), v = st.find("visits", "id", s(b, "id"));
                if (v == null || st.link(s(u, "id"), s(v, "sickId")) == null) throw new Fail("随访记录不存在");
                if (s(v, "status", "0").equals("1")) throw new Fail("该随访已评价");
                for (String k : new String[]{"profession", "serviceAttitude", "satisfaction", "helpful", "evaluation"})
                    if (b.has(k)) v.add(k, b.get(k));
                v.addProperty("status", 1);
                return new Res(200, "评价成功", "评价成功");
            }
            case "/rest/health/child/visit/list": {
                List<JsonObject> l = st.where("childVisits", "sickId", s(member(user(r), r.q("sickId")), "id"));
                newestFirst(l, "updateTime");
                return page(l, r.qi("start", 1), r.qi("count", 10));
            }
            // ---- consultation
            case "/rest/sick/consult": {
                JsonObject u = user(r);
                if (m.equals("GET")) return advDoctor(member(u, r.q("memberId")), null);
                JsonObject q = st.find("questions", "id", r.q("problemId"));
                JsonObject dr = null;
                for (JsonObject s : st.where("staff", "role", "doctor")) if (dr == null || Objects.equals(s(s, "deptId"), r.q("deptId"))) dr = s;
                if (dr == null) throw new Fail("暂无可咨询的医生");
                return consult(u, member(u, null), dr, q == null ? "" : s(q, "question"));
            }
            case "/rest/sick/consult/create": {
                JsonObject u = user(r), who = st.staff(r.q("userId"));
                if (who == null) throw new Fail("医生不存在");
                return consult(u, member(u, r.q("memberId")), who, "");
            }
            case "/rest/sick/consult/history": {
                List<JsonObject> l = st.where("consults", "sickId", s(member(user(r), r.q("sickId")), "id"));
                newestFirst(l, "createTime");
                return page(l, r.qi("start", 1), r.qi("count", 10));
            }
            case "/rest/sick/consult/doctor": {
                user(r);
                JsonObject dr = st.staff(r.q("userId"));
                if (dr == null) throw new Fail("医生不存在");
                JsonObject o = dr.deepCopy();
                o.addProperty("orgName", s(st.org(s(dr, "orgId")), "orgName"));
                return o;
            }
            // ---- appointments
            case "/rest/health/appoint/apply": {
                JsonObject u = user(r);
                List<Part> parts = r.parts();
                JsonObject mem = member(u, r.q("sickId"));
                if (r.q("content") == null || r.q("content").trim().isEmpty()) throw new Fail("请填写预约描述");
                Long at = time(r.q("applyTime"), false);
                if (at == null) throw new Fail("请选择预约时间");
                JsonArray imgs = new JsonArray();
                for (Part pt : parts) if (pt.filename != null && pt.data.length > 0) imgs.add(save(r, pt));
                JsonObject hm = st.staff(s(mem, "managerId"));
                JsonObject a = st.add("appts", obj("sickId", s(mem, "id"), "userId", s(u, "id"), "orgId", r.q("orgId") == null ? s(mem, "orgId") : r.q("orgId"),
                        "content", r.q("content"), "applyTime", fmt(at), "createTime", now(), "status", 0, "source", "app",
                        "images", imgs, "managerId", s(mem, "managerId"), "lastName", hm == null ? null : s(hm, "userName")));
                a.add("appointId", a.get("id"));
                st.add("sysMsgs", obj("userId", s(u, "id"), "sickId", s(mem, "id"), "messageTitle", "预约已提交",
                        "messageContent", s(mem, "username", "") + " 预约时间 " + fmt(at), "messageType", "appoint",
                        "messageModule", "appoint", "createTime", now(), "sendTime", now(), "status", 0));
                return new Res(200, "预约成功", s(a, "id"));
            }
            case "/rest/health/appoint/list": {
                JsonObject u = user(r);
                String sick = r.q("sickId");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject a : st.t("appts"))
                    if (st.link(s(u, "id"), s(a, "sickId")) != null && (sick == null || sick.isEmpty() || sick.equals(s(a, "sickId"))))
                        l.add(apptRecord(a));
                newestFirst(l, "createTime");
                return page(l, r.qi("start", 1), r.qi("count", 10));
            }
            case "/rest/health/appoint/info": {
                JsonObject u = user(r), a = st.find("appts", "id", r.q("id"));
                if (a == null || st.link(s(u, "id"), s(a, "sickId")) == null) throw new Fail("预约不存在");
                JsonObject hm = st.staff(s(a, "managerId")), dr = st.staff(s(a, "doctorId")), ex = st.staff(s(a, "executeId"));
                JsonObject o = pick(a, "content", "remark");
                o.addProperty("orgName", s(st.org(s(a, "orgId")), "orgName"));
                o.addProperty("deptName", s(st.find("depts", "id", s(a, "deptId")), "deptName"));
                o.addProperty("doctorName", s(dr, "userName"));
                o.addProperty("url", join(a.getAsJsonArray("images")));
                o.addProperty("executeName", s(ex, "userName"));
                o.addProperty("executePhone", s(ex, "mobile"));
                o.addProperty("executeUrl", join(a.getAsJsonArray("executeImages")));
                o.addProperty("managerName", s(hm, "userName"));
                o.addProperty("managerPhone", s(hm, "mobile"));
                return o;
            }
            // ---- scales
            case "/rest/sick/scale/page": {
                String status = r.q("status"), id = s(member(user(r), r.q("sickId")), "id");
                List<JsonObject> l = st.where("scales", o -> id.equals(s(o, "sickId"))
                        && (status == null || status.isEmpty() || status.equals(s(o, "status"))));
                newestFirst(l, "createTime");
                return page(l, r.qi("start", 1), r.qi("count", 10));
            }
            case "/rest/sick/scale/detail/list": {
                JsonObject u = user(r), rec = st.find("scales", "id", r.q("recordId"));
                if (rec == null || st.link(s(u, "id"), s(rec, "sickId")) == null) throw new Fail("评估记录不存在");
                return st.where("scaleItems", "recordId", s(rec, "id"));
            }
            default:
                return signs(r, m, p);
        }
    }

    private Object signs(Req r, String m, String p) {
        switch (p) {
            case "/rest/sick/device/collect/list": user(r); return st.t("measureActions");
            case "/rest/sick/device/collect/use/list": {
                user(r);
                String sort = r.q("deviceSort"), code = r.q("dictCode");
                return st.where("deviceCatalog", o -> (sort == null || sort.equals(s(o, "deviceSort")))
                        && (code == null || code.isEmpty() || Arrays.asList(s(o, "deviceUse", "").split(",")).contains(code)));
            }
            case "/rest/sick/device/collect/upload": {
                JsonObject b = r.jsonObj(), mem = member(user(r), s(b, "sickId"));
                JsonElement c = b.get("content");
                JsonElement content = c == null ? new JsonObject() : c.isJsonPrimitive() ? JsonParser.parseString(c.getAsString()) : c;
                if (!content.isJsonObject()) throw new Fail("测量数据格式错误");
                JsonObject set = st.recordSigns(mem, b, content.getAsJsonObject());
                if (set.getAsJsonObject("values").size() == 0 && set.getAsJsonArray("custom").size() == 0) {
                    st.t("signs").remove(set);
                    throw new Fail("没有可上传的测量数据");
                }
                return new Res(200, "上传成功", s(set, "id"));
            }
            case "/rest/vital/sign": {
                JsonObject mem = member(user(r), r.q("sickId"));
                Long from = time(r.q("startTime"), false), to = time(r.q("endTime"), true);
                JsonObject info = sickInfo(mem);
                JsonArray list = new JsonArray();
                Map<String, JsonObject> latest = new LinkedHashMap<>();
                JsonObject ranges = st.conf.getAsJsonObject("ranges");
                for (JsonObject set : st.signs(s(mem, "id"), from, to)) {
                    JsonObject v = set.getAsJsonObject("values");
                    for (Map.Entry<String, JsonElement> e : v.entrySet()) {
                        JsonObject rg = ranges.getAsJsonObject(e.getKey());
                        if (rg == null || e.getKey().equals("dbp")) continue;
                        String val = e.getValue().getAsString() + (e.getKey().equals("sbp") && v.has("dbp") ? "/" + v.get("dbp").getAsString() : "");
                        double x = e.getValue().getAsDouble();
                        latest.put(e.getKey(), obj("signType", e.getKey(), "signName", s(rg, "name"), "value", val, "unit", s(rg, "unit"),
                                "measureTime", s(set, "measureTime"), "isAlarm", x < d(rg, "min") || x > d(rg, "max")));
                    }
                    for (JsonElement c : set.getAsJsonArray("custom")) {
                        JsonObject co = c.getAsJsonObject();
                        latest.put("custom:" + s(co, "configContent"), obj("signType", s(co, "configContent"), "signName", s(co, "configContent"),
                                "value", s(co, "configValue"), "unit", "", "measureTime", s(set, "measureTime"), "isAlarm", false));
                    }
                }
                latest.values().forEach(list::add);
                return obj("sickDto", info, "vitalSignDtoList", list, "alarmList", GSON.toJsonTree(alarms(mem, from, to)));
            }
            case "/rest/vital/sign/alarm": {
                JsonObject mem = member(user(r), r.q("sickId"));
                return alarms(mem, time(r.q("startTime"), false), time(r.q("endTime"), true));
            }
            case "/rest/sick/sleep/report/simple/show": return st.sleep(s(member(user(r), r.q("sickId")), "id"));
            case "/rest/health/sick/config/list": {
                String id = s(member(user(r), r.q("sickId")), "id"), type = r.q("configType");
                return st.where("configs", o -> id.equals(s(o, "sickId")) && (type == null || type.equals(s(o, "configType"))));
            }
            case "/rest/health/sick/config/add": {
                JsonObject mem = member(user(r), r.q("sickId"));
                String c = r.q("content") == null ? "" : r.q("content").trim(), type = r.q("configType") == null ? "signs" : r.q("configType");
                if (c.isEmpty()) throw new Fail("请填写类型名称");
                for (JsonObject o : st.where("configs", "sickId", s(mem, "id")))
                    if (c.equals(s(o, "configContent")) && type.equals(s(o, "configType"))) throw new Fail("该类型已存在");
                st.add("configs", obj("sickId", s(mem, "id"), "configType", type, "configKey", "", "configValue", "", "configContent", c));
                return new Res(200, "添加成功", "添加成功");
            }
            case "/rest/health/sick/label/list": {
                String id = s(member(user(r), r.q("sickId")), "id"), type = r.q("labelType");
                return st.where("labels", o -> id.equals(s(o, "sickId")) && (type == null || type.isEmpty() || type.equals(s(o, "labelType"))));
            }
            case "/rest/health/sick/label/chronic/edit": {
                JsonObject u = user(r);
                JsonElement b = r.json();
                if (!b.isJsonArray()) throw new Fail("请求数据格式错误");
                for (JsonElement e : b.getAsJsonArray()) {
                    JsonObject in = e.getAsJsonObject(), l = st.find("labels", "id", s(in, "id"));
                    if (l == null) {
                        String sick = s(member(u, s(in, "sickId")), "id");
                        for (JsonObject x : st.where("labels", "sickId", sick)) if (Objects.equals(s(x, "diseaseId"), s(in, "diseaseId"))) l = x;
                        if (l == null) {
                            JsonObject dis = st.find("diseases", "id", s(in, "diseaseId"));
                            if (dis == null) throw new Fail("疾病不存在");
                            l = st.add("labels", obj("sickId", sick, "diseaseId", s(dis, "id"), "diseaseName", s(dis, "diseaseName"),
                                    "labelType", "chronic_label", "doctorLevel", 0, "managerLevel", 0));
                        }
                    }
                    member(u, s(l, "sickId"));
                    JsonElement lv = in.has("sickLevel") ? in.get("sickLevel") : in.get("level");
                    if (lv != null) { l.add("sickLevel", lv); l.add("level", lv); }
                }
                return new Res(200, "保存成功", "保存成功");
            }
            case "/rest/upload/data": {
                JsonObject mem = member(user(r), r.q("sickId"));
                Part f = file(r);
                String url = save(r, f), type = r.q("type") == null ? "image" : r.q("type");
                long now = System.currentTimeMillis();
                JsonObject rec = st.add("records", obj("sickId", s(mem, "id"), "type", type, "content", r.q("content") == null ? "" : r.q("content"),
                        "url", url, "fileName", f.filename, "createTime", fmt(now), "time", now));
                return obj("id", s(rec, "id"), "url", url, "type", type, "sickId", s(mem, "id"));
            }
            case "/rest/health/manager/sick/healthData": {
                JsonObject mem = member(user(r), r.q("sickId"));
                Long from = time(r.q("startTime"), false), to = time(r.q("endTime"), true);
                List<JsonObject> l = st.where("records", o -> s(o, "sickId").equals(s(mem, "id"))
                        && (from == null || d(o, "time") >= from) && (to == null || d(o, "time") <= to));
                newestFirst(l, "createTime");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject o : page(l, r.qi("start", 1), r.qi("count", 10))) {
                    JsonObject c = o.deepCopy();
                    c.addProperty("userName", s(mem, "username"));
                    out.add(c);
                }
                return out;
            }
        }
        throw new Fail(404, 404, "no such endpoint: " + m + " " + p);
    }

    // ---- accounts
    Object sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        String code = String.format("%06d", rnd.nextInt(1000000));
        st.t("codes").removeIf(o -> phone.equals(s(o, "phone")));
        st.add("codes", obj("phone", phone, "code", code, "expires", System.currentTimeMillis() + 300000));
        System.out.println("code for " + phone + ": " + code);
        System.out.flush();
        st.log("codes.txt", "code for " + phone + ": " + code);
        return new Res(200, "验证码已发送", "");
    }

    void checkCode(String phone, String code) {
        JsonObject c = st.find("codes", "phone", phone);
        if (c == null || code == null || !code.equals(s(c, "code")) || d(c, "expires") < System.currentTimeMillis())
            throw new Fail("验证码错误或已过期");
        st.t("codes").remove(c);
    }

    JsonObject login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.add("tokens", obj("token", token, "userId", s(u, "id"), "expires", System.currentTimeMillis() + ttl));
        u.addProperty("logins", (int) d(u, "logins") + 1);
        JsonObject mem = st.find("members", "id", s(u, "memberId"));
        return obj("access_token", token, "user", mem == null ? null : userInfo(mem));
    }

    /** Completes an account whose phone was verified at login (no profile yet), or one proved by a fresh code. */
    Object signUp(JsonObject b) {
        String phone = s(b, "phone");
        JsonObject u = st.find("users", "phone", phone);
        if (b.has("verification_code")) {
            checkCode(phone, s(b, "verification_code"));
            if (u == null) u = st.add("users", obj("phone", phone, "createTime", now()));
        } else if (u == null) throw new Fail("请先验证手机号");
        if (u.has("memberId")) throw new Fail("该手机号已注册");
        if (s(b, "username", s(b, "userName", "")).isEmpty()) throw new Fail("请填写姓名");
        JsonObject mb = b.deepCopy();
        mb.remove("password");
        mb.remove("verification_code");
        JsonObject mem = st.newMember(mb);
        st.add("links", obj("userId", s(u, "id"), "memberId", s(mem, "id"), "relation", "户主", "isShow", true));
        // the managing team's welcome, as the seed account has: an education message with the first article
        st.add("eduMsgs", obj("userId", s(u, "id"), "articleId", s(st.t("articles").get(0), "id"), "createTime", now()));
        // and, as the seed account has, a first visit by the health manager waiting for its evaluation
        st.add("visits", obj("sickId", s(mem, "id"), "userName", s(st.staff(s(mem, "managerId")), "userName"), "createTime", now(), "status", 0));
        u.addProperty("memberId", s(mem, "id"));
        if (b.has("idCardNo")) u.add("idCardNo", b.get("idCardNo"));
        if (b.has("password")) u.add("password", b.get("password"));
        return login(u);
    }

    JsonObject optUser(Req r) {
        JsonObject t = st.find("tokens", "token", r.token);
        return t == null || d(t, "expires") < System.currentTimeMillis() ? null : st.find("users", "id", s(t, "userId"));
    }

    JsonObject user(Req r) {
        JsonObject u = optUser(r);
        if (u == null) throw new Fail(401, 401, "登录已过期，请重新登录");
        return u;
    }

    /** A member the account may see: the given id if linked to it, else (blank id) its own member. */
    JsonObject member(JsonObject u, String sickId) {
        if (sickId == null || sickId.isEmpty()) sickId = s(u, "memberId");
        if (sickId == null) throw new Fail("请先完善个人信息");
        if (st.link(s(u, "id"), sickId) == null) throw new Fail("无权查看该成员");
        return st.find("members", "id", sickId);
    }

    List<JsonObject> links(JsonObject u) {
        List<JsonObject> l = st.where("links", "userId", s(u, "id"));
        l.sort(Comparator.comparing(k -> "户主".equals(s(k, "relation")) ? 0 : 1));
        return l;
    }

    // ---- response shapes
    JsonObject userInfo(JsonObject mem) {
        JsonObject o = mem.deepCopy();
        for (String k : new String[]{"managerId", "doctorId", "birthDay", "userName"}) o.remove(k);
        int age = age(mem);
        if (age >= 0) o.addProperty("age", age);
        String[][] dn = {{"educationLevel", "education_level", "educationName"}, {"marriage", "marriage_status", "marriageName"},
                {"income", "sick_income", "incomeName"}, {"careStatus", "care_status", "careName"}, {"liveStatus", "live_status", "liveName"}};
        for (String[] x : dn) if (mem.has(x[0])) o.addProperty(x[2], st.dictName(x[1], s(mem, x[0])));
        return o;
    }

    JsonObject familyMember(JsonObject u, JsonObject link, JsonObject mem) {
        JsonObject o = pick(mem, "avatar", "idCardNo", "username");
        o.addProperty("memberId", s(mem, "id"));
        if (link != null) { o.add("relation", link.get("relation")); o.addProperty("isShow", !link.has("isShow") || link.get("isShow").getAsBoolean()); }
        JsonArray devs = new JsonArray();
        for (JsonObject d : st.where("devices", "userId", s(u, "id"))) if (s(mem, "id").equals(s(d, "sickId"))) devs.add(deviceInfo(u, d));
        o.add("deviceList", devs);
        return o;
    }

    /** A scanned QR text (ActOwnQrCode: Base64 of RSA of {id,timeStamp}) stands for its id; other ids stay. */
    static String qrId(String id) {
        try {
            String pem = new String(Files.readAllBytes(new File("stubs/server/rsa_private_key.pem").toPath()), "UTF-8");
            byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("(?s).*-----BEGIN PRIVATE KEY-----|-----END PRIVATE KEY-----.*", ""));
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der)));
            return s(JsonParser.parseString(new String(c.doFinal(Base64.getDecoder().decode(id)), "UTF-8")).getAsJsonObject(), "id");
        } catch (Exception e) { return id; }
    }

    JsonObject vitalSigns(JsonObject link) {
        JsonObject mem = st.find("members", "id", s(link, "memberId"));
        JsonObject o = pick(mem, "avatar", "isChild", "orgId", "username", "tagName");
        o.addProperty("memberId", s(mem, "id"));
        o.add("relation", link.get("relation"));
        o.addProperty("sex", sexText(mem));
        if (age(mem) >= 0) { o.addProperty("age", age(mem)); o.addProperty("month", months(mem)); }
        JsonObject signs = st.sickSigns(s(mem, "id"));
        if (signs != null) o.add("sickSigns", signs);
        List<JsonObject> al = alarms(mem, System.currentTimeMillis() - 86400000L, null);
        if (!al.isEmpty()) o.add("sickAlarm", pick(al.get(0), "sickId", "remark", "startTime"));
        return o;
    }

    JsonObject sickInfo(JsonObject mem) {
        JsonObject o = pick(mem, "address", "phone", "orgId", "avatar", "tagName", "sex");
        o.add("sickName", mem.get("username"));
        o.addProperty("sickId", s(mem, "id"));
        o.addProperty("contactNo", s(mem, "contactPhone", s(mem, "phone", "")));
        if (age(mem) >= 0) o.addProperty("age", age(mem));
        o.addProperty("sexText", sexText(mem));
        StringJoiner dis = new StringJoiner(",");
        for (JsonObject l : st.where("labels", "sickId", s(mem, "id"))) if (l.has("diseaseId")) dis.add(s(l, "diseaseName"));
        o.addProperty("diseaseName", dis.toString());
        JsonObject hm = st.staff(s(mem, "managerId")), dr = st.staff(s(mem, "doctorId"));
        if (hm != null) o.add("userName", hm.get("userName"));
        if (dr != null) o.add("doctorName", dr.get("userName"));
        return o;
    }

    List<JsonObject> alarms(JsonObject mem, Long from, Long to) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : st.where("alarms", "sickId", s(mem, "id")))
            if ((from == null || d(a, "time") >= from) && (to == null || d(a, "time") <= to)) l.add(a);
        newestFirst(l, "startTime");
        return l;
    }

    JsonObject deviceInfo(JsonObject u, JsonObject d) {
        JsonObject o = pick(d, "id", "deviceMac", "deviceCode", "deviceSn", "deviceName", "deviceType", "sickId", "deviceAlias");
        JsonObject mem = st.find("members", "id", s(d, "sickId")), k = u == null ? null : st.link(s(u, "id"), s(d, "sickId"));
        if (mem != null) o.add("username", mem.get("username"));
        if (k != null) o.add("relation", k.get("relation"));
        return o;
    }

    Object device(Req r, JsonObject u) {
        String uid = s(u, "id");
        if (r.method.equals("GET") || r.method.equals("DELETE")) {
            String id = r.q("deviceId"), macOrSn = r.q("deviceMacOrSn");
            JsonObject d = id == null || id.isEmpty() ? null : st.find("devices", "id", id);
            if (d != null && !uid.equals(s(d, "userId"))) d = null;
            if (r.method.equals("DELETE")) {
                if (d == null) throw new Fail("设备不存在");
                st.t("devices").remove(d);
                return new Res(200, "删除成功", "");
            }
            if (d != null) return deviceInfo(u, d);
            if (macOrSn == null || macOrSn.isEmpty()) throw new Fail("设备不存在");
            for (JsonObject x : st.t("devices"))
                if (macOrSn.equalsIgnoreCase(s(x, "deviceSn", "")) || macOrSn.equalsIgnoreCase(s(x, "deviceMac", ""))) {
                    if (!uid.equals(s(x, "userId"))) throw new Fail("该设备已被其他账号绑定");
                    return deviceInfo(u, x);
                }
            JsonObject c = catalog(macOrSn);
            if (c == null) throw new Fail("无法识别该设备");
            JsonObject o = deviceInfo(null, c);
            o.addProperty("id", "");
            return o;
        }
        // Save (verb unknown in SickApi; POST or PUT): update an own device by id, else register a catalog device.
        JsonObject b = r.jsonObj();
        String sickId = s(b, "sickId");
        if (sickId != null && !sickId.isEmpty()) member(u, sickId);
        JsonObject d = st.find("devices", "id", s(b, "id"));
        if (d == null || !uid.equals(s(d, "userId"))) {
            JsonObject c = catalog(s(b, "deviceSn", ""));
            if (c == null) c = catalog(s(b, "deviceMac", ""));
            if (c == null) throw new Fail("无法识别该设备");
            for (JsonObject x : st.t("devices")) if (Objects.equals(s(x, "deviceSn"), s(c, "deviceSn"))) throw new Fail("该设备已被绑定");
            d = pick(c, "deviceMac", "deviceCode", "deviceSn", "deviceName", "deviceType");
            d.addProperty("userId", uid);
            st.add("devices", d);
        }
        if (b.has("sickId")) d.add("sickId", b.get("sickId"));
        if (b.has("deviceAlias")) d.add("deviceAlias", b.get("deviceAlias"));
        return new Res(200, "保存成功", s(d, "id"));
    }

    JsonObject catalog(String macOrSn) {
        if (macOrSn.isEmpty()) return null;
        for (JsonObject c : st.t("deviceCatalog"))
            if (macOrSn.equalsIgnoreCase(s(c, "deviceSn", "")) || macOrSn.equalsIgnoreCase(s(c, "deviceMac", ""))) return c;
        return null;
    }

    JsonObject hkData(JsonObject a) {
        JsonObject o = pick(a, "id", "title", "author", "module", "thumbnail", "type", "url");
        if (s(a, "url", "").startsWith("/files/")) o.addProperty("url", "http://" + host + s(a, "url"));
        o.addProperty("moduleName", s(st.find("modules", "code", s(a, "module")), "name"));
        return o;
    }

    JsonObject eduMsg(JsonObject msg) {
        JsonObject a = st.find("articles", "id", s(msg, "articleId"));
        JsonObject o = a == null ? new JsonObject() : hkData(a);
        o.add("id", msg.get("articleId"));
        o.add("messageId", msg.get("id"));
        for (String k : new String[]{"readTime", "createTime"}) if (msg.has(k)) o.add(k, msg.get(k));
        return o;
    }

    JsonObject star(JsonObject u, String articleId) {
        for (JsonObject s : st.where("stars", "userId", s(u, "id"))) if (articleId.equals(s(s, "articleId"))) return s;
        return null;
    }

    /** The member's advisers, with the doctor of its latest open consultation as talker; null if it has neither manager nor one open. */
    JsonObject advDoctor(JsonObject mem, JsonObject c) {
        JsonObject hm = st.staff(s(mem, "managerId")), dr = st.staff(s(mem, "doctorId"));
        if (c == null) {
            List<JsonObject> l = st.where("consults", o -> s(mem, "id").equals(s(o, "sickId")) && s(o, "status", "0").equals("0"));
            newestFirst(l, "createTime");
            if (!l.isEmpty()) c = l.get(0);
        }
        if (hm == null && c == null) return null;
        JsonObject o = obj("sickId", s(mem, "id"), "sickName", s(mem, "username"));
        if (hm != null) o = merge(o, obj("orgId", s(hm, "orgId"), "orgName", s(st.org(s(hm, "orgId")), "orgName"),
                "healthManagerId", s(hm, "id"), "healthManagerName", s(hm, "userName"), "phone", s(hm, "mobile")));
        if (dr != null) o = merge(o, obj("doctorId", s(dr, "id"), "doctorName", s(dr, "userName"), "deptId", s(dr, "deptId"),
                "deptName", s(dr, "deptName"), "workTitle", s(dr, "workTitle")));
        if (c != null) {
            JsonObject t = st.staff(s(c, "doctorId"));
            o = merge(o, obj("talkerId", s(c, "doctorId"), "talkerName", s(c, "doctorName"), "question", s(c, "question"), "createTime", s(c, "createTime")));
            if (t != null && "doctor".equals(s(t, "role"))) o = merge(o, obj("doctorId", s(t, "id"), "doctorName", s(t, "userName"),
                    "deptId", s(t, "deptId"), "deptName", s(t, "deptName"), "workTitle", s(t, "workTitle")));
        }
        return o;
    }

    JsonObject consult(JsonObject u, JsonObject mem, JsonObject who, String question) {
        JsonObject c = st.add("consults", obj("sickId", s(mem, "id"), "userId", s(u, "id"), "doctorId", s(who, "id"), "doctorName", s(who, "userName"),
                "question", question, "createTime", now(), "status", 0));
        return advDoctor(mem, c);
    }

    JsonObject apptRecord(JsonObject a) {
        JsonObject mem = st.find("members", "id", s(a, "sickId"));
        JsonObject o = pick(a, "appointId", "content", "applyTime", "executeTime", "lastName", "source", "status", "createTime", "sickId");
        o.add("sickName", mem.get("username"));
        o.add("avatar", mem.get("avatar"));
        o.add("address", mem.get("address"));
        o.addProperty("telPhone", s(mem, "phone", s(mem, "contactPhone", "")));
        o.addProperty("deptName", s(st.find("depts", "id", s(a, "deptId")), "deptName"));
        o.add("sex", mem.get("sex"));
        if (age(mem) >= 0) o.addProperty("age", age(mem));
        return o;
    }

    static JsonObject merge(JsonObject a, JsonObject b) { b.entrySet().forEach(e -> a.add(e.getKey(), e.getValue())); return a; }

    static String join(JsonArray a) {
        StringJoiner j = new StringJoiner(",");
        if (a != null) a.forEach(e -> j.add(e.getAsString()));
        return j.toString();
    }

    Part file(Req r) {
        for (Part p : r.parts()) if (p.filename != null && p.data.length > 0) return p;
        throw new Fail("请选择上传的文件");
    }

    String save(Req r, Part p) {
        String ext = p.filename.contains(".") ? p.filename.substring(p.filename.lastIndexOf('.')).replaceAll("[^.\\w]", "") : ".png";
        String name = st.id() + ext;
        try { Files.write(new File(st.files(), name).toPath(), p.data); } catch (Exception e) { throw new RuntimeException(e); }
        return "http://" + r.host + "/files/" + name;
    }
}
