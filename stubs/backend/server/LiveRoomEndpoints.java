/*
 * The backend stand-in's video live room part: the rooms (header, notice, the last room each user
 * entered), who is in them, and their admins. Tests add the rooms with addRoom.
 */
package server;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class LiveRoomEndpoints {
    private static final Map<BackendServer, LiveRoomEndpoints> INSTALLED = new WeakHashMap<>();

    /** onlinenum is the count as last asked for through the online count. */
    private static final class Room {
        final String roomid;
        final int txcode;
        final String roomname;
        final String roomnotice;
        int onlinenum;
        final Set<String> online = new HashSet<>();
        final Set<String> admins = new HashSet<>();

        Room(String roomid, int txcode, String roomname, String roomnotice) {
            this.roomid = roomid;
            this.txcode = txcode;
            this.roomname = roomname;
            this.roomnotice = roomnotice;
        }
    }

    private final Map<String, Room> rooms = new HashMap<>();
    /** userid -> IM group of the room they entered last. */
    private final Map<String, Integer> lastRooms = new HashMap<>();

    static void install(BackendServer server) {
        LiveRoomEndpoints endpoints = new LiveRoomEndpoints();
        synchronized (INSTALLED) {
            INSTALLED.put(server, endpoints);
        }
        server.on(BaseNetWorkAllApi.APP_ROOM_INFO, endpoints::roomInfo);
        server.on(BaseNetWorkAllApi.APP_ROOM_ONLINE_NUM, endpoints::onlineNum);
        server.on(BaseNetWorkAllApi.APP_ROOM_SET_ADMIN, endpoints::setAdmin);
    }

    public static LiveRoomEndpoints of(BackendServer server) {
        synchronized (INSTALLED) {
            return INSTALLED.get(server);
        }
    }

    public synchronized void addRoom(String roomid, int txcode, String roomname, String roomnotice) {
        rooms.put(roomid, new Room(roomid, txcode, roomname, roomnotice));
    }

    public synchronized boolean isAdmin(String roomid, int userId) {
        return rooms.get(roomid).admins.contains(userId + "");
    }

    /** userid enters roomid: the answer names the room they were in before (this one the first time). */
    private synchronized String roomInfo(BackendServer.Request request) {
        Room room = rooms.get(request.param("roomid"));
        if (room == null) return BackendServer.answer(1, "房间不存在", null);
        String userid = request.param("userid");
        room.online.add(userid);
        Integer last = lastRooms.put(userid, room.txcode);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("roombeiimg", "");
        data.put("pic", "");
        data.put("roomname", room.roomname);
        data.put("roomcode", room.roomid);
        data.put("onlinenum", room.onlinenum);
        data.put("lastroomtxcode", last == null ? room.txcode : last);
        data.put("roomnotice", room.roomnotice);
        return BackendServer.ok(data);
    }

    private synchronized String onlineNum(BackendServer.Request request) {
        Room room = rooms.get(request.param("roomid"));
        room.onlinenum = room.online.size();
        return BackendServer.ok(Map.of("zaixian", room.onlinenum));
    }

    private synchronized String setAdmin(BackendServer.Request request) {
        Room room = rooms.get(request.param("roomid"));
        room.admins.add(request.param("userid"));
        return BackendServer.ok(room.admins.size());
    }
}
