/*
 * Backend stand-in for the destiny pool reply: the text check and the reply fee, paid from the
 * user's diamonds (none until a recharge), kept in memory.
 */
package server;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class DestinyPoolEndpoints {
    private static final Set<String> BANNED_WORDS = Set.of("违禁", "赌博");
    private static final int REPLY_FEE = 10;
    private int diamonds;

    static void install(BackendServer server) {
        DestinyPoolEndpoints state = new DestinyPoolEndpoints();
        server.on("/app/user/recharge", state::recharge);
        server.on("/app/destinyPool/textCheck", state::textCheck);
        server.on("/app/destinyPool/textFeeDeduction", state::deduct);
    }

    private String recharge(BackendServer.Request request) {
        diamonds += request.intParam("diamonds", 0);
        return BackendServer.ok(diamonds);
    }

    private String textCheck(BackendServer.Request request) {
        String content = request.param("content");
        for (String word : BANNED_WORDS) {
            if (content.contains(word)) return status(201, "内容包含违规词: " + word);
        }
        return status(200, "success");
    }

    /** A reply (type 1) costs REPLY_FEE diamonds; 1002 when the user has fewer. */
    private String deduct(BackendServer.Request request) {
        int fee = "1".equals(request.param("type")) ? REPLY_FEE : 0;
        if (diamonds < fee) return status(1002, "余额不足");
        diamonds -= fee;
        return status(200, "success");
    }

    private static String status(int status, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("status", status);
        answer.put("msg", msg);
        return new Gson().toJson(answer);
    }
}
