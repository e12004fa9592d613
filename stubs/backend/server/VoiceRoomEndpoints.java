/*
 * The backend stand-in's voice room part: the users a room's user popup loads (by IM id) and who
 * follows whom. Tests add the users a room shows with addUser.
 */
package server;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class VoiceRoomEndpoints {
    private static final Map<BackendServer, VoiceRoomEndpoints> INSTALLED = new WeakHashMap<>();

    /** A user as the room shows them: kickOut 0 cannot be kicked, isjinyan 2 muted, roomrole 1/2 admin/owner. */
    public static final class User {
        public final int id;
        public final String nick;
        public final String tengxuncode;
        public int kickOut = 1;
        public int isjinyan = 1;
        public int roomrole = 0;

        User(int id, String nick, String tengxuncode) {
            this.id = id;
            this.nick = nick;
            this.tengxuncode = tengxuncode;
        }
    }

    private final Map<String, User> users = new HashMap<>();
    /** "userid>followid" for each follow. */
    private final Set<String> follows = new HashSet<>();

    static void install(BackendServer server) {
        VoiceRoomEndpoints endpoints = new VoiceRoomEndpoints();
        synchronized (INSTALLED) {
            INSTALLED.put(server, endpoints);
        }
        server.on(BaseNetWorkAllApi.APP_ROOM_USER_INFO, endpoints::userInfo);
        server.on(BaseNetWorkAllApi.APP_FOLLOW, endpoints::follow);
    }

    public static VoiceRoomEndpoints of(BackendServer server) {
        synchronized (INSTALLED) {
            return INSTALLED.get(server);
        }
    }

    public synchronized User addUser(int id, String nick, String tengxuncode) {
        User user = new User(id, nick, tengxuncode);
        users.put(tengxuncode, user);
        return user;
    }

    public synchronized boolean follows(int userId, int followId) {
        return follows.contains(userId + ">" + followId);
    }

    /** userid (who asks), tengxuncode (whom). */
    private synchronized String userInfo(BackendServer.Request request) {
        User user = users.get(request.param("tengxuncode"));
        if (user == null) return BackendServer.answer(1, "用户不存在", null);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        data.put("nick", user.nick);
        data.put("tengxuncode", user.tengxuncode);
        data.put("guanzhuState", follows.contains(request.param("userid") + ">" + user.id) ? 2 : 1);
        data.put("isjinyan", user.isjinyan);
        data.put("kickOut", user.kickOut);
        data.put("roomrole", user.roomrole);
        return BackendServer.ok(data);
    }

    /** userid, followid, state "2" follow / "1" unfollow. */
    private synchronized String follow(BackendServer.Request request) {
        String key = request.param("userid") + ">" + request.param("followid");
        if ("2".equals(request.param("state"))) {
            follows.add(key);
            return BackendServer.answer(0, "关注成功", null);
        }
        follows.remove(key);
        return BackendServer.answer(0, "已取消关注", null);
    }
}
