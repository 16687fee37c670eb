// Stands in for one area of the app's API server: shared helpers over the in-memory state.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.talvizo.network.common.ApiConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

abstract class Area {

    /** An answer with another code than "10000"; the app shows its msg. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    ApiServer server;
    JsonObject state;

    /** Gives the data (a JsonElement), a String (success without data) or null (path not here). */
    abstract Object handle(String path, Map<String, String> p);

    // ---- tables ----

    JsonArray table(String name) {
        JsonArray a = state.getAsJsonArray(name);
        if (a == null) {
            state.add(name, a = new JsonArray());
        }
        return a;
    }

    List<JsonObject> rows(String name) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : table(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    List<JsonObject> where(String name, String key, Object value) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject o : rows(name)) {
            if (String.valueOf(value).equals(getString(o, key))) {
                list.add(o);
            }
        }
        return list;
    }

    JsonObject one(String name, String key, Object value) {
        List<JsonObject> list = where(name, key, value);
        return list.isEmpty() ? null : list.get(0);
    }

    JsonObject need(String name, String key, Object value) {
        JsonObject o = one(name, key, value);
        if (o == null) {
            throw new Fail("40004", "记录不存在");
        }
        return o;
    }

    int nextId(String name, String key) {
        int max = 0;
        for (JsonObject o : rows(name)) {
            max = Math.max(max, getInt(o, key));
        }
        return max + 1;
    }

    JsonObject insert(String name, JsonObject o) {
        table(name).add(o);
        return o;
    }

    void remove(String name, JsonObject o) {
        table(name).remove(o);
    }

    // ---- values ----

    static String getString(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int getInt(JsonObject o, String k) {
        return (int) getDouble(o, k);
    }

    static double getDouble(JsonObject o, String k) {
        String v = getString(o, k);
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String param(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    static int intParam(Map<String, String> p, String k) {
        try {
            return Integer.parseInt(param(p, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String need(Map<String, String> p, String k) {
        String v = param(p, k);
        if (v.isEmpty()) {
            throw new Fail("40002", "缺少参数 " + k);
        }
        return v;
    }

    static boolean has(JsonObject o, String arrayKey, Object value) {
        JsonArray a = o.getAsJsonArray(arrayKey);
        if (a != null) {
            for (JsonElement e : a) {
                if (e.getAsString().equals(String.valueOf(value))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Builds an object from key/value pairs; lists and collections become arrays. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            o.add((String) kv[k], json(kv[k + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object e : (Collection<?>) v) {
                a.add(json(e));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonObject copy(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                c.add(k, o.get(k).deepCopy());
            }
        }
        return c;
    }

    /** Page 1 first; the page and size keys vary between callers. */
    static <T> List<T> page(List<T> list, Map<String, String> p) {
        int page = Math.max(1, Math.max(intParam(p, "page"), Math.max(intParam(p, "pageIndex"), intParam(p, "pageindex"))));
        int size = Math.max(intParam(p, "pageSize"), Math.max(intParam(p, "pageCount"), intParam(p, "pagecount")));
        if (size <= 0) {
            return list;
        }
        long from = (long) (page - 1) * size;
        return from >= list.size() ? new ArrayList<T>() : list.subList((int) from, (int) Math.min(list.size(), from + size));
    }

    static String url(String path) {
        return path.startsWith("/") ? ApiConstant.BASE_URL + path : path;
    }

    // ---- dates: "yyyy-MM-dd HH:mm:ss" strings, so text order is time order ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static String month(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, offset);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    static boolean on(JsonObject o, String k, String prefix) {
        return getString(o, k).startsWith(prefix);
    }

    // ---- views shared by the areas ----

    JsonObject seller(String mobile) {
        return one("sellers", "mobile", mobile);
    }

    List<JsonObject> clerkStores(JsonObject clerk) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject store : rows("stores")) {
            if (has(clerk, "storeIds", getInt(store, "storeId"))) {
                list.add(store);
            }
        }
        return list;
    }

    /** The stores a manager (userType 0) or a clerk (userType 2) looks after. */
    List<JsonObject> scope(Map<String, String> p) {
        if (intParam(p, "userType") == 2) {
            JsonObject clerk = one("clerks", "id", intParam(p, "userId"));
            return clerk == null ? new ArrayList<JsonObject>() : clerkStores(clerk);
        }
        return where("stores", "managerId", intParam(p, "userId"));
    }

    List<JsonObject> sellersOf(List<JsonObject> stores) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject store : stores) {
            list.addAll(where("sellers", "storeId", getInt(store, "storeId")));
        }
        return list;
    }

    /** Used gold codes scanned by the sellers of these stores, used at a time starting with prefix. */
    List<JsonObject> sales(List<JsonObject> stores, String prefix) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject seller : sellersOf(stores)) {
            for (JsonObject code : where("goldCodes", "sellerId", getInt(seller, "id"))) {
                if (getInt(code, "isUsed") == 1 && on(code, "useTime", prefix)) {
                    list.add(code);
                }
            }
        }
        return list;
    }

    double money(List<JsonObject> codes) {
        double sum = 0;
        for (JsonObject code : codes) {
            sum += getDouble(one("products", "id", getInt(code, "productId")), "price");
        }
        return Math.round(sum * 100) / 100.0;
    }

    /** Members of the sellers of these stores, registered at a time starting with prefix. */
    List<JsonObject> members(List<JsonObject> stores, String prefix) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject seller : sellersOf(stores)) {
            for (JsonObject m : where("members", "sellerId", getInt(seller, "id"))) {
                if (on(m, "regTime", prefix)) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    /** Points a seller gained in all, has left, and gained this month. */
    int[] scores(JsonObject seller) {
        int[] r = new int[3];
        for (JsonObject l : where("scoreLog", "sellerId", getInt(seller, "id"))) {
            int points = getInt(l, "points");
            r[1] += points;
            r[0] += Math.max(points, 0);
            r[2] += on(l, "time", month(0)) ? Math.max(points, 0) : 0;
        }
        return r;
    }

    private String areaOf(JsonObject seller) {
        JsonObject store = one("stores", "storeId", getInt(seller, "storeId"));
        return getString(one("managers", "id", getInt(store, "managerId")), "area");
    }

    /** Place by total points among the sellers of the same area. */
    int rank(JsonObject seller) {
        int rank = 1;
        int total = scores(seller)[0];
        for (JsonObject o : rows("sellers")) {
            rank += areaOf(o).equals(areaOf(seller)) && scores(o)[0] > total ? 1 : 0;
        }
        return rank;
    }

    JsonObject sellerInfo(JsonObject seller) {
        int[] score = scores(seller);
        JsonObject store = one("stores", "storeId", getInt(seller, "storeId"));
        return obj("shopuserid", getInt(seller, "id"), "userName", getString(seller, "name"), "shopName", getString(store, "storeName"),
                "headImg", url(getString(seller, "headImg")), "totaljf", score[0], "areaRank", rank(seller), "availableJf", score[1],
                "thismonthJf", score[2], "shopid", getInt(store, "storeId"), "GWID", getString(store, "storeCode"), "mobile", getString(seller, "mobile"),
                "serviceNum", where("members", "sellerId", getInt(seller, "id")).size());
    }

    String region(String table, Object id) {
        return getString(one(table, "id", id), "name");
    }

    static JsonObject latest(List<JsonObject> list, String timeKey) {
        JsonObject last = null;
        for (JsonObject o : list) {
            last = last == null || getString(o, timeKey).compareTo(getString(last, timeKey)) > 0 ? o : last;
        }
        return last;
    }

    /** A member as the app's UserModel reads it, gold and last purchase worked out from the logs. */
    JsonObject member(JsonObject m) {
        int id = getInt(m, "id");
        int valid = 0;
        int history = 0;
        int monthly = 0;
        for (JsonObject l : where("goldLog", "userId", id)) {
            int gold = getInt(l, "gold");
            valid += gold;
            history += Math.max(gold, 0);
            monthly += on(l, "time", month(0)) ? Math.max(gold, 0) : 0;
        }
        List<JsonObject> codes = new ArrayList<JsonObject>();
        for (JsonObject c : where("goldCodes", "userId", id)) {
            if (getInt(c, "isUsed") == 1) {
                codes.add(c);
            }
        }
        JsonObject code = latest(codes, "useTime");
        List<JsonObject> orders = where("orders", "UserID", id);
        JsonObject order = latest(orders, "CreateTime");
        JsonObject gift = order == null ? null : order.getAsJsonArray("GiftInfoList").get(0).getAsJsonObject();
        JsonArray babies = m.getAsJsonArray("babies");
        JsonObject baby = babies == null || babies.size() == 0 ? null : babies.get(0).getAsJsonObject();
        String province = region("provinces", getInt(m, "provinceId"));
        String city = region("cities", getInt(m, "cityId"));
        return obj("jinbiuserid", id, "shopuserid", getInt(m, "sellerId"), "RealName", getString(m, "name"),
                "Jinbi_User_mobile", getString(m, "mobile"), "ValidGold", valid, "RegFrom", getString(m, "regFrom"),
                "LastErpCodeProduct", getString(one("products", "id", getInt(code, "productId")), "name"), "LastTrageLogTime", getString(code, "useTime"),
                "LastGiftID", getInt(gift, "GiftID"), "LastGiftName", getString(gift, "GiftName"), "LastExChangeTime", getString(order, "CreateTime"),
                "province", province, "city", city, "area", region("areas", getInt(m, "areaId")), "provCity", province + city,
                "sex", getInt(m, "sex"), "birthday", getString(m, "birthday"), "address", getString(m, "address"), "historyGold", history,
                "expireGold", 0, "frozeGold", 0, "monthGold", monthly, "orderCount", orders.size(), "newReplyCount", 0,
                "babyName", getString(baby, "BabyName"), "babyBirthday", getString(baby, "BabyBirthday"), "babyGender", getInt(baby, "BabyGender"));
    }
}
