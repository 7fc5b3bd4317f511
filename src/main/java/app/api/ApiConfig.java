/*
 * Holds the server addresses and an app key as mutable static fields, and turns an integer request
 * tag into a full HTTP endpoint URL. getPath picks a path suffix in one switch and appends it to
 * whatever baseUrl holds at the moment of the call. Reassigning baseUrl therefore redirects every
 * URL built afterwards without touching the switch. Several tags share one suffix, so the URL
 * alone does not always tell tags apart.
 */
package app.api;

/**
 * All members are static and no field is final, so any code can reassign them at runtime and every
 * later reader sees the new value.
 */
public class ApiConfig {

    public static String baseUrl = "http://server.example:6082";
    /**
     * A ws: address that, unlike baseUrl, ends in a slash; getPath never reads it.
     */
    public static String wsUrl = "ws://server.example:6063/device/websocket/sick/";
    /**
     * A tcp: address holding only host and port; like wsUrl, it is not read by getPath.
     */
    public static String tcpUrl = "tcp://server.example:8162";

    /**
     * Public and mutable like the URLs; nothing in this class reads it.
     */
    public static String appId = "YOUR_APP_KEY";

    // Maps a request tag to the full URL of its endpoint; unknown tags yield the bare base URL.
    public static String getPath(int tag) {
        // Assigned on every branch, including default, so the return line always has a non-null
        // suffix to append.
        String path;
        // Case labels need not be in numeric order: 80 sits between 30 and 31 and still matches
        // only the value 80.
        switch (tag) {
            case 0:
                path = "/rest/public/verification-code";
                break;
            case 1:
                path = "/rest/public/login/verification-code";
                break;
            case 2:
                path = "/rest/public/home";
                break;
            case 3:
                path = "/rest/personal/member/mattress";
                break;
            case 4:
                path = "/rest/public/sign-up";
                break;
            case 5:
                path = "/rest/public/education/list";
                break;
            case 6:
                path = "/rest/public/education/module";
                break;
            case 7:
                path = "/rest/public/education/content";
                break;
            case 8:
                path = "/rest/education/star";
                break;
            case 9:
                path = "/rest/education/star/list";
                break;
            case 10:
                path = "/rest/personal/device/list";
                break;
            // Tags 11, 12 and 13 fall through to one shared assignment, so all three return the
            // same device URL.
            case 11:
            case 12:
            case 13:
                path = "/rest/personal/device";
                break;
            case 14:
                path = "/rest/personal/member/list";
                break;
            // Tags 15 to 17 likewise share one member URL.
            case 15:
            case 16:
            case 17:
                path = "/rest/personal/member";
                break;
            case 18:
                path = "/rest/personal/message/system";
                break;
            case 19:
                path = "/rest/personal/message/education";
                break;
            case 20:
                path = "/rest/upload/data";
                break;
            case 21:
                path = "/rest/public/know/health/advice/list";
                break;
            case 22:
                path = "/rest/common/im/token";
                break;
            // Tags 24 and 25 share one path; tag 23 has no case of its own.
            case 24:
            case 25:
                path = "/rest/sick/consult";
                break;
            case 26:
                path = "/rest/sick/device/collect/list";
                break;
            case 27:
                path = "/rest/sick/device/collect/use/list";
                break;
            case 28:
                path = "/rest/sick/device/collect/upload";
                break;
            case 29:
                path = "/rest/vital/sign";
                break;
            // Tag 30 returns the same URL as tag 7.
            case 30:
                path = "/rest/public/education/content";
                break;
            case 80:
                path = "/rest/common/dict/list";
                break;
            case 31:
                path = "/rest/public/upgrade";
                break;
            case 32:
                path = "/rest/health/manage/manager/info";
                break;
            case 33:
                path = "/rest/health/manager/sick/disease/list";
                break;
            case 34:
                path = "/rest/health/manage/disease/list";
                break;
            // Tags 35 and 56 are grouped although their values are not adjacent; fall-through only
            // needs the labels stacked before one assignment.
            case 35:
            case 56:
                path = "/rest/health/manager/sick/disease/binding";
                break;
            case 36:
                path = "/rest/health/manager/sick/note";
                break;
            case 37:
                path = "/rest/health/manage/mass/message/list";
                break;
            case 38:
            case 39:
                path = "/rest/health/manage/visit/list";
                break;
            case 40:
                path = "/rest/health/manage/visit/current/visit";
                break;
            case 41:
                path = "/rest/health/manage/visit/evaluate";
                break;
            case 42:
                path = "/rest/personal/sick/info/update";
                break;
            case 43:
            case 44:
                path = "/rest/health/manager/sick/healthData";
                break;
            case 45:
            case 46:
                path = "/rest/sick/consult/history";
                break;
            case 47:
                path = "/rest/personal/sick/avatar/update";
                break;
            case 48:
                path = "/rest/sick/consult/create";
                break;
            case 49:
                path = "/rest/personal/message/read";
                break;
            case 50:
            case 51:
                path = "/rest/health/manage/visit/sick/list";
                break;
            case 52:
                path = "/rest/personal/sick/info";
                break;
            case 53:
                path = "/rest/health/sick/config/list";
                break;
            case 54:
                path = "/rest/health/sick/config/add";
                break;
            case 55:
                path = "/rest/public/address/province";
                break;
            case 57:
                path = "/rest/health/appoint/dept/list";
                break;
            case 58:
                path = "/rest/health/appoint/apply";
                break;
            case 59:
            case 60:
                path = "/rest/health/appoint/list";
                break;
            case 61:
                path = "/rest/health/appoint/info";
                break;
            // This tag and tags 76, 78 and 79 use a /web/ prefix instead of /rest/.
            case 62:
                path = "/web/vital/sign/history";
                break;
            case 63:
                path = "/rest/health/sick/label/list";
                break;
            case 64:
                path = "/rest/vital/sign/alarm";
                break;
            case 65:
                path = "/rest/health/sick/label/chronic/edit";
                break;
            case 66:
                path = "/rest/personal/member/create";
                break;
            case 67:
            case 68:
                path = "/rest/health/child/visit/list";
                break;
            case 69:
                path = "/rest/login/record/statistics";
                break;
            case 70:
                path = "/rest/public/login/password";
                break;
            case 71:
                path = "/rest/setting/account/password/update";
                break;
            case 72:
            case 73:
                path = "/rest/sick/scale/page";
                break;
            case 74:
                path = "/rest/sick/scale/detail/list";
                break;
            case 75:
                path = "/rest/sick/scale/create";
                break;
            case 76:
                path = "/web/scale/index";
                break;
            case 77:
                path = "/rest/sick/consult/doctor";
                break;
            case 78:
                path = "/web/vital/sign/sleep";
                break;
            case 79:
                path = "/web/know/eduction/show";
                break;
            case 81:
                path = "/rest/sick/sleep/report/simple/show";
                break;
            // Tags 134, 205 and 377 repeat the paths of tags 34, 5 and 37, so each of those pairs
            // yields identical URLs.
            case 134:
                path = "/rest/health/manage/disease/list";
                break;
            case 205:
                path = "/rest/public/education/list";
                break;
            case 377:
                path = "/rest/health/manage/mass/message/list";
                break;
            default:
                path = "";
                break;
        }
        // Concatenation happens here rather than in each case, so baseUrl is read once per call
        // and a changed baseUrl affects every tag alike.
        return baseUrl + path;
    }
}
