/*
 * Stand-in for the backend's shop endpoints: the delivery addresses of each user (list, add,
 * update, set default, delete) and the goods list of a category, page by page. Province, city and
 * district names come from the same region list the app ships (assets/city.json).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

final class ShopEndpoints {
    private static final Gson GSON = new Gson();
    private static final int PAGE_SIZE = 10;

    static final class Name {
        String name;
    }

    static final class Address {
        int id;
        int status;
        String receiver;
        String mobile;
        String address;
        int provinceId;
        int cityId;
        int townId;
        Name province;
        Name city;
        Name town;
    }

    static final class Region {
        int value;
        String text;
        List<Region> list;
    }

    private final Map<String, List<Address>> addresses = new HashMap<>();
    private final Map<Integer, String> regionNames = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> goods = new HashMap<>();
    private int nextId;

    private ShopEndpoints() {
        readRegions(GSON.fromJson(cityJson(), new TypeToken<List<Region>>() {
        }.getType()));
        List<Map<String, Object>> daily = new ArrayList<>();
        for (String name : new String[]{"保温杯", "帆布包", "蓝牙耳机"}) {
            daily.add(Map.of("goodsName", name));
        }
        goods.put("1", daily);
    }

    static void install(BackendServer server) {
        ShopEndpoints shop = new ShopEndpoints();
        server.on(BaseNetWorkAllApi.APP_ADD_ADDRESS, request -> {
            if (request.param("receiver") != null) return shop.save(request);
            if (request.param("status") != null) return shop.setStatus(request);
            return shop.list(request);
        });
        server.on(BaseNetWorkAllApi.APP_DELETE_ADDRESS, request -> {
            shop.addressesOf(request).removeIf(a -> a.id == request.intParam("addressId", 0));
            return BackendServer.ok(null);
        });
        server.on(BaseNetWorkAllApi.APP_GOODSLIST, shop::goodsPage);
    }

    /** The user a request is for: its userId, or the user named by a login's token "token-<userId>". */
    private List<Address> addressesOf(BackendServer.Request request) {
        String userId = request.param("userId");
        if (userId == null) userId = request.param("access_token").substring("token-".length());
        return addresses.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private String list(BackendServer.Request request) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("msg", "success");
        answer.put("list", addressesOf(request));
        return GSON.toJson(answer);
    }

    private String save(BackendServer.Request request) {
        List<Address> list = addressesOf(request);
        Address address = request.param("id") == null ? new Address() : find(list, request.intParam("id", 0));
        if (address == null) return BackendServer.answer(1, "地址不存在", null);
        if (request.param("id") == null) {
            address.id = ++nextId;
            list.add(address);
        }
        address.receiver = request.param("receiver");
        address.mobile = request.param("mobile");
        address.address = request.param("address");
        address.provinceId = request.intParam("provinceId", 0);
        address.cityId = request.intParam("cityId", 0);
        address.townId = request.intParam("townId", 0);
        address.province = name(address.provinceId);
        address.city = name(address.cityId);
        address.town = name(address.townId);
        markDefault(list, address, request.intParam("status", 2));
        return BackendServer.ok(null);
    }

    private String setStatus(BackendServer.Request request) {
        List<Address> list = addressesOf(request);
        Address address = find(list, request.intParam("addressId", 0));
        if (address == null) return BackendServer.answer(1, "地址不存在", null);
        markDefault(list, address, request.intParam("status", 2));
        return BackendServer.ok(null);
    }

    /** status 1 makes the address the user's one default; 2 makes it an ordinary one. */
    private static void markDefault(List<Address> list, Address address, int status) {
        if (status == 1) {
            for (Address other : list) other.status = 2;
        }
        address.status = status;
    }

    private String goodsPage(BackendServer.Request request) {
        List<Map<String, Object>> all = goods.getOrDefault(request.param("gcId"), new ArrayList<>());
        int from = request.intParam("currentPage", 0) * PAGE_SIZE;
        if (from >= all.size()) return BackendServer.answer(1, "暂无数据", null);
        return BackendServer.ok(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static Address find(List<Address> list, int id) {
        for (Address address : list) {
            if (address.id == id) return address;
        }
        return null;
    }

    private Name name(int code) {
        Name name = new Name();
        name.name = regionNames.getOrDefault(code, "");
        return name;
    }

    private void readRegions(List<Region> regions) {
        if (regions == null) return;
        for (Region region : regions) {
            regionNames.put(region.value, region.text);
            readRegions(region.list);
        }
    }

    /** assets/city.json beside the manifest named by the test config the build writes. */
    private static String cityJson() {
        try (InputStream in = ShopEndpoints.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            Properties config = new Properties();
            config.load(in);
            File main = new File(config.getProperty("android_merged_manifest")).getParentFile();
            return new String(Files.readAllBytes(new File(main, "assets/city.json").toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
