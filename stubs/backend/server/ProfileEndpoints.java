/*
 * Backend stand-in for the profile page: each user's saved details and the gifts given to them,
 * their verifications and online state, their posts and who liked which post, kept in memory.
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ProfileEndpoints {
    private static final String[] AUTH_NAMES = {"实名认证", "真人认证"};
    private final Map<String, Map<String, Object>> profiles = new HashMap<>();
    private final Map<String, Map<String, Integer>> gifts = new HashMap<>();
    private final List<Map<String, Object>> posts = new ArrayList<>();
    private final Map<Integer, Set<String>> lauds = new HashMap<>();

    static void install(BackendServer server) {
        ProfileEndpoints state = new ProfileEndpoints();
        server.on("/app/user/saveInfo", state::saveInfo);
        server.on("/app/gift/give", state::give);
        server.on("/app/user/otherData", request -> BackendServer.ok(state.profile(request.param("userid"))));
        server.on("/app/user/giftWall", state::giftWall);
        server.on("/app/user/authStatus", state::authStatus);
        server.on("/app/user/online", state::online);
        server.on("/app/dynamic/release", state::release);
        server.on("/app/dynamic/list", state::list);
        server.on("/app/dynamic/laud", request -> state.laud(request, true));
        server.on("/app/dynamic/cancelLaud", request -> state.laud(request, false));
    }

    private Map<String, Object> profile(String userid) {
        return profiles.computeIfAbsent(userid, id -> new LinkedHashMap<>(Map.of("usercode", id)));
    }

    /** Saves every parameter but userid as a detail of that user. */
    private String saveInfo(BackendServer.Request request) {
        Map<String, Object> profile = profile(request.param("userid"));
        profile.putAll(request.params);
        profile.remove("userid");
        return BackendServer.ok(profile);
    }

    private String give(BackendServer.Request request) {
        Map<String, Integer> wall = gifts.computeIfAbsent(request.param("userid"), id -> new LinkedHashMap<>());
        wall.merge(request.param("picture"), request.intParam("giftnum", 1), Integer::sum);
        return BackendServer.ok(null);
    }

    private String giftWall(BackendServer.Request request) {
        String userid = request.param("userid");
        List<Map<String, Object>> giftList = new ArrayList<>();
        gifts.getOrDefault(userid, Map.of()).forEach((picture, num) -> giftList.add(Map.of("picture", picture, "giftnum", num)));
        Map<String, Object> data = new LinkedHashMap<>(profile(userid));
        data.put("giftList", giftList);
        return BackendServer.ok(data);
    }

    /** Status 2 once the user's detail of that name says so, 0 otherwise. */
    private String authStatus(BackendServer.Request request) {
        Map<String, Object> profile = profile(request.param("userId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < AUTH_NAMES.length; i++) {
            list.add(Map.of("authName", AUTH_NAMES[i], "status", profile.getOrDefault(AUTH_NAMES[i], "0"),
                    "logo", "/auth/" + i + ".png", "blackLogo", "/auth/" + i + "_black.png"));
        }
        return BackendServer.ok(list);
    }

    /** Offline (2) until the user's details say otherwise. */
    private String online(BackendServer.Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : request.param("ids").split(",")) {
            Map<String, Object> profile = profile(id);
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("onlinestatus", profile.getOrDefault("onlinestatus", "2"));
            state.put("region", profile.get("region"));
            list.add(state);
        }
        return BackendServer.ok(list);
    }

    private String release(BackendServer.Request request) {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", posts.size() + 1);
        post.put("userId", request.param("userId"));
        post.put("content", request.param("content"));
        posts.add(post);
        return BackendServer.ok(post.get("id"));
    }

    /** otherId's posts (everyone's when empty), newest first, a page at a time, as userId sees them. */
    private String list(BackendServer.Request request) {
        String otherId = request.param("otherId");
        String viewer = request.param("userId");
        int pageSize = request.intParam("pageSize", 20);
        int from = (request.intParam("page", 1) - 1) * pageSize;
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Map<String, Object> post = posts.get(i);
            if (otherId != null && !otherId.isEmpty() && !otherId.equals(post.get("userId"))) continue;
            if (from-- > 0) continue;
            if (page.size() == pageSize) break;
            Set<String> likers = lauds.getOrDefault((Integer) post.get("id"), Set.of());
            Map<String, Object> row = new LinkedHashMap<>(post);
            row.put("laudCount", likers.size());
            row.put("action", likers.contains(viewer) ? 1 : 0);
            page.add(row);
        }
        return BackendServer.ok(page);
    }

    private String laud(BackendServer.Request request, boolean laud) {
        int id = request.intParam("id", 0);
        if (id < 1 || id > posts.size()) return BackendServer.answer(1, "动态不存在", null);
        Set<String> likers = lauds.computeIfAbsent(id, key -> new HashSet<>());
        if (laud) {
            likers.add(request.param("userId"));
        } else {
            likers.remove(request.param("userId"));
        }
        return BackendServer.ok(likers.size());
    }
}
