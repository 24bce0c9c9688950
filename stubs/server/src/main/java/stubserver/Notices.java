package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.http.HTTP_REQUEST;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre: notices the server's own actions send to a user (add), kept per user in two
 * groups, each also sent as a push (pushes: what the push service was handed). A notice's
 * operationType says what operationTarget names (10 a listing, 20 a loan, 3 a web page, 30 an
 * appointment, 40 a shop to certify, 60 publish, 70 coupons, 80 valuation, 90 maintenance query,
 * 100 a car's details).
 */
public class Notices {

    public static final int SYSTEM = 1;
    public static final int BUSINESS = 2;
    public static final int NO_SUCH_NOTICE = 1801;
    private static final String[] GROUPS = {"系统通知", "业务消息"};

    private final StubServer server;
    private final List<JSONObject> notices = new ArrayList<>();
    /** Each push as sent: title, summary and extraMap (a JSON text with openType, openTarget, noticeId). */
    public final List<JSONObject> pushes = new ArrayList<>();

    Notices(StubServer server) {
        this.server = server;
        server.api(HTTP_REQUEST.GET_RICH_NOTICE_GROUP_LIST.getApiName(), this::groups);
        server.api(HTTP_REQUEST.GET_MSG_LIST.getApiName(), this::page);
        server.api(HTTP_REQUEST.LABEL_GROUP_MSG_READ.getApiName(), this::readGroup);
        server.api(HTTP_REQUEST.MARK_NOTICE_AS_READ.getApiName(), this::readOne);
        server.api(HTTP_REQUEST.Has_UNREAD_NOTICE.getApiName(), call -> unread(server.accounts.user(call), 0) > 0);
    }

    /**
     * Sends user a notice in group (SYSTEM or BUSINESS) and pushes it; the caller may put picUrl,
     * branchName and itemContent on the notice it gets back.
     */
    public synchronized JSONObject add(JSONObject user, int group, String title, String content, int operationType, Object operationTarget) {
        JSONObject notice = new JSONObject(true);
        notice.put("noticeId", (long) notices.size() + 1);
        notice.put("userId", user.getLong("userId"));
        notice.put("groupId", group);
        notice.put("title", title);
        notice.put("content", content);
        notice.put("sendTime", System.currentTimeMillis());
        notice.put("operationType", operationType);
        notice.put("operationTarget", operationTarget == null ? null : String.valueOf(operationTarget));
        notice.put("read", false);
        notices.add(notice);
        JSONObject extras = new JSONObject(true);
        extras.put("openTarget", notice.getString("operationTarget"));
        extras.put("openType", String.valueOf(operationType));
        extras.put("noticeId", notice.getString("noticeId"));
        JSONObject push = new JSONObject(true);
        push.put("title", title);
        push.put("summary", content);
        push.put("extraMap", extras.toJSONString());
        pushes.add(push);
        return notice;
    }

    /** The user's notices of group (0: all), newest first. */
    private synchronized List<JSONObject> of(JSONObject user, int group) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            JSONObject notice = notices.get(i);
            if (notice.getLong("userId").equals(user.getLong("userId")) && (group == 0 || notice.getIntValue("groupId") == group)) {
                list.add(notice);
            }
        }
        return list;
    }

    private int unread(JSONObject user, int group) {
        int n = 0;
        for (JSONObject notice : of(user, group)) {
            n += notice.getBooleanValue("read") ? 0 : 1;
        }
        return n;
    }

    private Object groups(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = server.accounts.user(call);
        JSONArray list = new JSONArray();
        for (int g = SYSTEM; g <= BUSINESS; g++) {
            JSONObject group = new JSONObject(true);
            group.put("groupId", g);
            group.put("name", GROUPS[g - 1]);
            group.put("unreadNoticeNum", unread(user, g));
            List<JSONObject> mine = of(user, g);
            group.put("firstNotice", mine.isEmpty() ? null : mine.get(0));
            list.add(group);
        }
        return list;
    }

    private Object page(StubServer.Call call) throws StubServer.ApiError {
        List<JSONObject> mine = of(server.accounts.user(call), Integer.parseInt(call.need("groupId")));
        int size = Integer.parseInt(call.need("pageSize"));
        int from = (Integer.parseInt(call.need("pageNum")) - 1) * size;
        JSONObject page = new JSONObject();
        page.put("data", mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size())));
        return page;
    }

    private Object readGroup(StubServer.Call call) throws StubServer.ApiError {
        for (JSONObject notice : of(server.accounts.user(call), Integer.parseInt(call.need("groupId")))) {
            notice.put("read", true);
        }
        return null;
    }

    private Object readOne(StubServer.Call call) throws StubServer.ApiError {
        String id = call.need("noticeId");
        for (JSONObject notice : of(server.accounts.user(call), 0)) {
            if (notice.getString("noticeId").equals(id)) {
                notice.put("read", true);
                return true;
            }
        }
        throw new StubServer.ApiError(NO_SUCH_NOTICE, "消息不存在");
    }
}
