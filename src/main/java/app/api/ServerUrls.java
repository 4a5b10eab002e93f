/*
 * Resolves integer API ids into server addresses for a client. getApiPath holds the id-to-path
 * table, and getFullUrl prefixes that path with the shared baseUrl. getServerUrl is a separate
 * table for ids 94 to 96, which map to whole host roots on other ports rather than to paths. The
 * broker and websocket addresses sit beside these as plain static fields and are not read by any
 * method here.
 */
package app.api;

/**
 * Has only static members, so every caller reads and writes the same values for the whole process.
 */
public class ServerUrls {
    /**
     * Not final, so it can be reassigned at runtime, and getFullUrl reads it on each call, so a
     * change takes effect on the next URL built. It has no trailing slash because every path in
     * getApiPath begins with one.
     */
    public static String baseUrl = "http://server.example:6083";
    /**
     * Uses the tcp scheme on its own port, unlike the http base above, and no method in this class
     * reads it.
     */
    public static String brokerUrl = "tcp://server.example:8162";
    /**
     * Ends with a slash, unlike baseUrl, so any suffix a caller appends should not start with one.
     */
    public static String websocketUrl = "ws://server.example:6063/device/websocket/health_manager/";

    public static String getFullUrl(int type) {
        return baseUrl + getApiPath(type);
    }

    // Maps an API id to a path relative to baseUrl; unknown ids give an empty path.
    public static String getApiPath(int type) {
        // Several ids share one path, so the id does not uniquely identify an endpoint. Ids that
        // have no case fall out of the switch to the return at the end.
        switch (type) {
            case 0:
                return "/rest/public/login/password";
            case 1:
                return "/rest/user/password/update";
            case 2:
                return "/rest/health/manage/todo/statistics";
            // Ids 3 and 4 stack on one return, so both build the same URL. Callers that use two
            // ids presumably differ in how they handle the request, but nothing here shows that.
            case 3:
            case 4:
                return "/rest/health/manage/todo/service/list";
            case 5:
            case 6:
                return "/rest/health/manage/appointment/visit/list";
            case 7:
            case 8:
                return "/rest/health/manage/sick/list";
            case 9:
            case 10:
                return "/rest/health/manage/sick/vital/sign/param";
            case 11:
                return "/rest/health/manage/sick/info";
            case 12:
            case 13:
                return "/rest/health/manage/group/list";
            case 14:
                return "/rest/health/manage/group/insert";
            case 15:
                return "/rest/health/manage/config/tag/list";
            case 16:
                return "/rest/health/manage/sick/vital/sign";
            case 17:
                return "/rest/health/manage/sick/binding";
            case 18:
                return "/rest/health/manage/visit/insert";
            case 19:
                return "/rest/health/manage/group/binding";
            case 20:
                return "/rest/health/manage/group/remove/bind";
            case 21:
                return "/rest/health/manage/sick/mass/message/receivers";
            case 22:
                return "/rest/health/manage/sick/mass/message";
            // Gives the same path as id 19, so either id reaches the group binding endpoint.
            case 23:
            // Ids 233 and 277 above sit far outside the otherwise running sequence and only
            // duplicate the paths for 23 and 27.
            case 233:
                return "/rest/health/manage/sick/mass/messages";
            case 24:
            case 25:
                return "/rest/health/manage/visit/list";
            case 26:
                return "/rest/health/manage/manager/ranking";
            case 27:
            case 277:
                return "/rest/health/manage/manager/message";
            case 28:
                return "/rest/public/upgrade";
            case 29:
                return "/rest/health/manage/sick/tag/replace";
            case 30:
                return "/rest/health/manage/manager/info/update";
            case 31:
            case 32:
                return "/rest/health/manage/sick/healthData";
            case 33:
                return "/rest/health/manage/manager/avatar/update";
            case 34:
            case 35:
                return "/rest/sick/consult/history";
            case 36:
                return "/rest/common/im/token";
            case 37:
                return "/rest/sick/consult/sick";
            case 38:
                return "/rest/sick/consult/list";
            case 39:
                return "/rest/sick/consult/close";
            case 40:
                return "/rest/common/dept/list";
            case 41:
                return "/rest/sick/consult/referral";
            case 42:
                return "/rest/user/disease/list";
            case 43:
                return "/rest/user/disease/bind";
            case 44:
                return "/rest/user/disease/bind/list";
            case 45:
                return "/rest/health/manage/sick/userList";
            case 46:
                return "/rest/health/manage/sick/batch/transfer";
            case 47:
                return "/rest/health/manage/sick/addDoctor";
            case 48:
                return "/rest/health/manager/unbind";
            case 49:
            case 50:
                return "/rest/health/manage/disease/list";
            case 51:
                return "/rest/health/manage/sick/handle/addSick";
            case 52:
                return "/rest/health/manage/manager/sick/avatar/update";
            case 53:
                return "/rest/health/manage/sick/scan/addSick";
            case 54:
                return "/rest/health/manage/sick/scan/confirm";
            case 55:
                return "/rest/health/manage/group/batch/binding";
            case 56:
                return "/rest/health/manage/sick/batch/addDoctor";
            case 57:
                return "/rest/health/manage/group/binding";
            case 58:
                return "/rest/health/manage/disease/binding";
            case 59:
                return "/rest/health/sick/config/list";
            case 60:
                return "/rest/health/sick/config/add";
            case 61:
                return "/rest/health/sick/device/collect/upload";
            case 62:
                return "/rest/health/manage/sick/unRead";
            case 63:
                return "/rest/health/sick/device/collect/read";
            case 64:
                return "/rest/health/note/read";
            case 65:
            case 66:
                return "/rest/health/manage/circle/list";
            case 67:
                return "/rest/public/address/province";
            case 68:
            case 69:
                return "/rest/health/manage/appoint/list";
            case 70:
                return "/rest/health/manage/appoint/info";
            case 71:
                return "/rest/health/manage/appoint/org/list";
            case 72:
                return "/rest/health/manage/appoint/dept/list";
            case 73:
                return "/rest/health/manage/appoint/audit";
            case 74:
                return "/rest/health/appoint/pass";
            // Like ids 84 and 88, this path begins with /web rather than /rest, though it is still
            // joined to the same baseUrl.
            case 75:
                return "/web/vital/sign/history";
            case 76:
                return "/rest/health/manage/appoint/apply";
            case 77:
                return "/rest/upload/data";
            case 78:
            case 79:
                return "/rest/health/manage/sick/vital/sign/alarm";
            case 80:
                return "/rest/health/sick/label/list";
            case 81:
                return "/rest/health/sick/label/edit";
            case 82:
                return "/rest/sick/family/member";
            case 83:
                return "/rest/login/record/statistics";
            case 84:
                return "/web/vital/sign/sleep";
            case 85:
            case 86:
                return "/rest/sick/scale/page";
            case 87:
                return "/rest/sick/scale/create";
            case 88:
                return "/web/scale/index";
            case 89:
                return "/rest/sick/scale/distribute";
            case 90:
            case 91:
                return "/rest/sick/info/page";
            case 92:
                return "/rest/sick/scale/detail/list";
            case 93:
                return "/rest/sick/info/info";
            // The numbering skips 94 to 96 here; those ids are answered by getServerUrl instead.
            // Ids 101 to 103 have no case in either method.
            case 97:
                return "/rest/health/manage/visit/detail";
            case 98:
                return "/rest/sick/info/info/update";
            case 99:
                return "/rest/common/dict/list";
            case 100:
                return "/rest/personal/message/read";
            case 104:
                return "/rest/personal/message/unread/statistics";
        }

        // Returning "" rather than null lets getFullUrl concatenate without a check. The result is
        // then just baseUrl, which a caller cannot tell apart from a real endpoint.
        return "";
    }

    public static String getServerUrl(int type) {
        switch (type) {
            case 94:
                return "http://server.example:3063/";
            case 95:
                return "http://server.example:3065/";
            case 96:
                return "http://server.example:3067/";
            // Any other id, including all those handled by getApiPath, yields "" here.
            default:
                return "";
        }
    }
}
