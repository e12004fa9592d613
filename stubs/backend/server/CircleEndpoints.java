/*
 * Stand-in for the backend's circle and group endpoints: the circles (owner, members, settings,
 * notice, guard prices, paid orders), their posts (likes, buyers, essence, top) and the groups'
 * notices, kept in memory. Dissolving a circle takes the verify code last sent to its owner by
 * text message (sendCode stands in for the text).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class CircleEndpoints {
    private static final Map<BackendServer, CircleEndpoints> INSTALLED = new WeakHashMap<>();

    private final Map<String, JsonObject> circles = new HashMap<>();
    private final Map<String, Set<String>> members = new HashMap<>();
    private final Map<String, List<JsonObject>> orders = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JsonObject> groups = new HashMap<>();
    private final Map<String, JsonObject> posts = new LinkedHashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Set<String>> buyers = new HashMap<>();

    static void install(BackendServer server) {
        CircleEndpoints endpoints = new CircleEndpoints();
        INSTALLED.put(server, endpoints);
        server.on(BaseNetWorkAllApi.CIRCLE_STATISTICS, endpoints::statistics);
        server.on(BaseNetWorkAllApi.APP_CIRCLE_ORDER, endpoints::orders);
        server.on(BaseNetWorkAllApi.APP_CIRCLE_QUIT, endpoints::quit);
        server.on(BaseNetWorkAllApi.APP_CIRCLE_UPDATE, endpoints::update);
        server.on(BaseNetWorkAllApi.APP_CIRCLE_GUARD_MODIFY, endpoints::guardModify);
        server.on(BaseNetWorkAllApi.APP_CIRCLE_NOTICE, endpoints::notice);
        server.on(BaseNetWorkAllApi.APP_GROUP_NOTICE, endpoints::groupNotice);
        server.on(BaseNetWorkAllApi.APP_CIRCLE_LIST, endpoints::myCircles);
        server.on(BaseNetWorkAllApi.APP_CIRCLE_SIGN_IN_INFO, endpoints::signInInfo);
        server.on(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_LIST, endpoints::posts);
        server.on(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_LAUD, request -> endpoints.laud(request, true));
        server.on(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_CANCEL_LAUD, request -> endpoints.laud(request, false));
        server.on(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_DELETE, endpoints::delete);
        server.on(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_ESSENCE, request -> endpoints.mark(request, "isEssence"));
        server.on(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_TOP, request -> endpoints.mark(request, "isTop"));
    }

    /** The endpoints installed on this server, for a test or the start command to fill. */
    public static CircleEndpoints of(BackendServer server) {
        return INSTALLED.get(server);
    }

    public void addCircle(int id, int ownerId, int... memberIds) {
        JsonObject circle = new JsonObject();
        circle.addProperty("id", id);
        circle.addProperty("userId", ownerId);
        circles.put(String.valueOf(id), circle);
        Set<String> set = new HashSet<>();
        for (int memberId : memberIds) set.add(String.valueOf(memberId));
        members.put(String.valueOf(id), set);
    }

    /** A member paid money (yuan) at createTime ("yyyy-MM-dd HH:mm:ss"). */
    public void addOrder(int groupId, int userId, String nick, String money, String createTime) {
        JsonObject order = new JsonObject();
        order.addProperty("userId", userId);
        order.addProperty("userNick", nick);
        order.addProperty("money", money);
        order.addProperty("createTime", createTime);
        orders.computeIfAbsent(String.valueOf(groupId), k -> new ArrayList<>()).add(order);
    }

    public void sendCode(int userId, String code) {
        codes.put(String.valueOf(userId), code);
    }

    public void addGroup(int id, int ownerId) {
        JsonObject group = new JsonObject();
        group.addProperty("id", id);
        group.addProperty("userId", ownerId);
        groups.put(String.valueOf(id), group);
    }

    /** A post of userId in circle groupId with its label (签到 or null); a test sets its other fields. */
    public JsonObject addPost(int id, int groupId, int userId, String label, String createTime) {
        JsonObject post = new JsonObject();
        post.addProperty("id", id);
        post.addProperty("groupId", groupId);
        post.addProperty("userId", userId);
        post.addProperty("trendsLabel", label);
        post.addProperty("createTime", createTime);
        posts.put(String.valueOf(id), post);
        return post;
    }

    /** userId paid for the post. */
    public void buy(int postId, int userId) {
        buyers.computeIfAbsent(String.valueOf(postId), k -> new HashSet<>()).add(String.valueOf(userId));
    }

    public JsonObject circle(int id) {
        return circles.get(String.valueOf(id));
    }

    public JsonObject group(int id) {
        return groups.get(String.valueOf(id));
    }

    private String statistics(BackendServer.Request request) {
        JsonObject body = body(request);
        String refused = ownerOnly(circles, body, "groupId", "圈子不存在");
        if (refused != null) return refused;
        Set<String> payers = new HashSet<>();
        BigDecimal all = BigDecimal.ZERO, yesterday = BigDecimal.ZERO, sevenDays = BigDecimal.ZERO;
        LocalDate today = LocalDate.now();
        for (JsonObject order : orders.getOrDefault(text(body, "groupId"), List.of())) {
            BigDecimal money = new BigDecimal(order.get("money").getAsString());
            LocalDate day = LocalDate.parse(order.get("createTime").getAsString().substring(0, 10));
            payers.add(order.get("userId").getAsString());
            all = all.add(money);
            if (day.equals(today.minusDays(1))) yesterday = yesterday.add(money);
            if (day.isBefore(today) && !day.isBefore(today.minusDays(7))) sevenDays = sevenDays.add(money);
        }
        Map<String, String> data = new HashMap<>();
        data.put("allPayUser", String.valueOf(payers.size()));
        data.put("allMoney", all.toPlainString());
        data.put("yesterdayMoney", yesterday.toPlainString());
        data.put("sevenDayMoney", sevenDays.toPlainString());
        return BackendServer.ok(data);
    }

    private String orders(BackendServer.Request request) {
        JsonObject body = body(request);
        String groupId = text(body, "groupId");
        if (!circles.containsKey(groupId)) return BackendServer.answer(1, "圈子不存在", null);
        return BackendServer.ok(page(orders.getOrDefault(groupId, List.of()), body));
    }

    /** The owner dissolves the circle (with the verify code); a member leaves it. */
    private String quit(BackendServer.Request request) {
        JsonObject body = body(request);
        String groupId = text(body, "groupId");
        String userId = text(body, "userId");
        JsonObject circle = circles.get(groupId);
        if (circle == null) return BackendServer.answer(1, "圈子不存在", null);
        if (!userId.equals(text(circle, "userId"))) {
            if (!members.get(groupId).remove(userId)) return BackendServer.answer(1, "你不是该圈子成员", null);
            return BackendServer.ok(null);
        }
        String code = text(body, "code");
        if (code == null || code.isEmpty()) return BackendServer.answer(1, "请输入验证码", null);
        if (!code.equals(codes.get(userId))) return BackendServer.answer(1, "验证码错误", null);
        codes.remove(userId);
        circles.remove(groupId);
        members.remove(groupId);
        orders.remove(groupId);
        return BackendServer.ok(null);
    }

    /** The whole circle is sent; its settings are kept (not its owner, nor the role, which is the sender's own). */
    private String update(BackendServer.Request request) {
        JsonObject body = body(request);
        JsonObject circle = circles.get(text(body, "id"));
        if (circle == null) return BackendServer.answer(1, "圈子不存在", null);
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (!entry.getKey().equals("role") && !entry.getKey().equals("userId")) circle.add(entry.getKey(), entry.getValue());
        }
        return BackendServer.ok(circle);
    }

    /** The circles the user owns or is a member of, a page of them. */
    private String myCircles(BackendServer.Request request) {
        JsonObject body = body(request);
        String userId = text(body, "userId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject circle : circles.values()) {
            if (userId.equals(text(circle, "userId")) || members.get(text(circle, "id")).contains(userId)) list.add(circle);
        }
        list.sort(Comparator.comparing(circle -> circle.get("id").getAsInt()));
        return BackendServer.ok(page(list, body));
    }

    /** From the posts labelled 签到: who signed in today, and on how many days the user did. */
    private String signInInfo(BackendServer.Request request) {
        JsonObject body = body(request);
        Set<String> today = new HashSet<>(), days = new HashSet<>();
        for (JsonObject post : posts.values()) {
            if (!"签到".equals(text(post, "trendsLabel")) || !text(post, "groupId").equals(text(body, "groupId"))) continue;
            String day = text(post, "createTime").substring(0, 10);
            if (day.equals(LocalDate.now().toString())) today.add(text(post, "userId"));
            if (text(post, "userId").equals(text(body, "userId"))) days.add(day);
        }
        return BackendServer.ok(Map.of("todayNum", today.size(), "signDays", days.size()));
    }

    /** The circle's posts (top ones first, then the newest) as the sender sees them: liked, bought, role. */
    private String posts(BackendServer.Request request) {
        JsonObject body = body(request);
        String userId = text(body, "userId"), label = text(body, "trendsLabel");
        JsonObject circle = circles.get(text(body, "groupId"));
        if (circle == null) return BackendServer.answer(1, "圈子不存在", null);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : posts.values()) {
            if (!text(post, "groupId").equals(text(body, "groupId")) || label != null && !label.equals(text(post, "trendsLabel"))) continue;
            String id = text(post, "id");
            JsonObject seen = post.deepCopy();
            seen.addProperty("laudCount", likes.getOrDefault(id, Set.of()).size());
            seen.addProperty("action", likes.getOrDefault(id, Set.of()).contains(userId) ? 1 : 0);
            seen.addProperty("isBuy", buyers.getOrDefault(id, Set.of()).contains(userId) ? 1 : 0);
            seen.addProperty("role", userId.equals(text(circle, "userId")) ? 2 : 1);
            list.add(seen);
        }
        list.sort(Comparator.comparing((JsonObject post) -> !"2".equals(text(post, "isTop"))).thenComparing(post -> -post.get("id").getAsInt()));
        return BackendServer.ok(page(list, body));
    }

    /** A like (answering the new action, 1) or its cancel. */
    private String laud(BackendServer.Request request, boolean like) {
        JsonObject body = body(request);
        Set<String> users = likes.computeIfAbsent(text(body, "trendsId"), k -> new HashSet<>());
        if (like) users.add(text(body, "userId"));
        else users.remove(text(body, "userId"));
        return BackendServer.ok(like ? 1 : 0);
    }

    private String delete(BackendServer.Request request) {
        posts.remove(text(body(request), "trendsId"));
        return BackendServer.ok(null);
    }

    /** Sets the post's isEssence or isTop (2 on, 1 off). */
    private String mark(BackendServer.Request request, String field) {
        JsonObject body = body(request);
        JsonObject post = posts.get(text(body, "trendsId"));
        if (post == null) return BackendServer.answer(1, "动态不存在", null);
        post.add(field, body.get(field));
        return BackendServer.ok(null);
    }

    private static List<JsonObject> page(List<JsonObject> list, JsonObject body) {
        int pageSize = body.get("pageSize").getAsInt();
        int from = Math.min(list.size(), (body.get("page").getAsInt() - 1) * pageSize);
        return list.subList(from, Math.min(list.size(), from + pageSize));
    }

    private String guardModify(BackendServer.Request request) {
        return save(circles, request, "圈子不存在", "guardState", "vipMonth", "vipYear", "vipEternity");
    }

    private String notice(BackendServer.Request request) {
        return save(circles, request, "圈子不存在", "noticeTitle", "noticeContent");
    }

    private String groupNotice(BackendServer.Request request) {
        return save(groups, request, "群组不存在", "noticeTitle", "noticeContent");
    }

    /** The owner (the sent userId) saves the named fields of the circle or group groupId. */
    private static String save(Map<String, JsonObject> all, BackendServer.Request request, String missing, String... fields) {
        JsonObject body = body(request);
        String refused = ownerOnly(all, body, "groupId", missing);
        if (refused != null) return refused;
        JsonObject target = all.get(text(body, "groupId"));
        for (String field : fields) target.add(field, body.get(field));
        return BackendServer.ok(target);
    }

    /** The refusal when the thing named by idField is unknown or not the sender's; null when it is theirs. */
    private static String ownerOnly(Map<String, JsonObject> all, JsonObject body, String idField, String missing) {
        JsonObject target = all.get(text(body, idField));
        if (target == null) return BackendServer.answer(1, missing, null);
        if (!text(target, "userId").equals(text(body, "userId"))) return BackendServer.answer(1, "无权操作", null);
        return null;
    }

    private static JsonObject body(BackendServer.Request request) {
        return JsonParser.parseString(request.body).getAsJsonObject();
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
