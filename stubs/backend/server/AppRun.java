/*
 * Shared by the tests and the start command: puts a logged-in user in place (the user row and the
 * saved user info, as a login leaves them) and lets the main looper run until the requests sent
 * have been answered.
 */
package server;

import android.content.Context;
import android.os.Looper;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataManager;
import com.torteren.secondmoveliveproject.utils.user.UserHelper;

import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AppRun {
    private AppRun() {
    }

    /** Logs the user in locally; vip is "1" for a VIP, "0" otherwise. */
    public static UserDataBean login(Context context, int userId, String nick, String vip) {
        UserDataBean user = new UserDataBean();
        user.userId = userId;
        user.nick = nick;
        user.sex = "1";
        user.pic = "";
        user.token = "token-" + userId;
        UserDataManager.getDatabase(context, "USER_DATA_BEAN").getUserDataBeanDao().insertOrReplace(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", userId);
        data.put("nick", nick);
        data.put("sex", 1);
        data.put("pic", "");
        data.put("vipMap", Map.of("isVip", vip));
        UserHelper.saveUserInfo(context, BackendServer.ok(data));
        return user;
    }

    /** Runs the main looper until no request is in flight and nothing is queued (10 s at most). */
    public static void settle() {
        ShadowLooper main = ShadowLooper.shadowMainLooper();
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            main.idle();
            if (EasyHttp.RUNNING.get() == 0 && main.isIdle()) {
                main.idle();
                if (main.isIdle() && EasyHttp.RUNNING.get() == 0) return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("requests still running after 10 s");
    }
}
