/*
 * Stand-in for the backend's profile endpoints: each user's own profile (kept in memory, made on
 * the first read), the job categories, and the saving of one edited field of the profile.
 */
package server;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MineEndpoints {
    /** The field each editType of the edit screen saves. */
    private static final Map<String, String> EDIT_FIELDS = Map.of("4", "address", "8", "zhiyename");
    private static final String[][] CATEGORIES = {
            {"互联网", "程序员", "产品经理", "设计师"},
            {"教育", "教师", "培训师"},
            {"医疗", "医生", "护士", "药剂师"},
            {"金融", "银行职员", "会计"},
    };

    private final Map<String, Map<String, Object>> profiles = new HashMap<>();

    static void install(BackendServer server) {
        MineEndpoints mine = new MineEndpoints();
        server.on(BaseNetWorkAllApi.APP_MINE_PERSONAL, mine::personalInfo);
        server.on(BaseNetWorkAllApi.APP_ZHIYE_LIST, request -> BackendServer.ok(categories()));
        server.on(BaseNetWorkAllApi.APP_EDIT_USERDATA, mine::editData);
    }

    private static boolean loggedOut(BackendServer.Request request) {
        String token = request.param("token");
        return token == null || token.isEmpty();
    }

    private String personalInfo(BackendServer.Request request) {
        if (loggedOut(request)) return BackendServer.answer(1001, "登录已过期，请重新登录", null);
        return BackendServer.ok(profile(request.param("userid")));
    }

    private String editData(BackendServer.Request request) {
        if (loggedOut(request)) return BackendServer.answer(1001, "登录已过期，请重新登录", null);
        String field = EDIT_FIELDS.get(request.param("type"));
        if (field == null) return BackendServer.answer(1, "不支持修改该资料", null);
        profile(request.param("userid")).put(field, request.param("content"));
        return BackendServer.answer(0, "修改成功", null);
    }

    private Map<String, Object> profile(String userId) {
        return profiles.computeIfAbsent(userId, id -> {
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("id", Integer.parseInt(id));
            profile.put("nick", "用户" + id);
            profile.put("sex", 1);
            profile.put("pic", "");
            profile.put("address", "");
            profile.put("zhiyename", "");
            profile.put("vipMap", Map.of("isVip", "0"));
            profile.put("userAuthDtoList", List.of(Map.of("authNameEn", "VOICE", "status", 0)));
            return profile;
        });
    }

    private static List<Map<String, Object>> categories() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] category : CATEGORIES) {
            List<Map<String, String>> jobs = new ArrayList<>();
            for (int i = 1; i < category.length; i++) jobs.add(Map.of("name", category[i]));
            list.add(Map.of("name", category[0], "zhiyeList", jobs));
        }
        return list;
    }
}
