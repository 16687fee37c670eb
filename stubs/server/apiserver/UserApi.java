// Stands in for the API server's /user area: SMS login, identity switches, logout.
package apiserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

class UserApi extends Area {

    private final Random random = new Random();

    @Override
    Object handle(String path, Map<String, String> p) {
        if (path.equals("/user/smsCode")) {
            String mobile = need(p, "mobile");
            if (seller(mobile) == null && one("managers", "mobile", mobile) == null && one("clerks", "mobile", mobile) == null) {
                throw new Fail("40002", "该手机号未开通账号");
            }
            server.smsCodes.put(mobile, String.valueOf(100000 + random.nextInt(900000)));
            return "验证码已发送";
        } else if (path.equals("/user/login")) {
            return login(p);
        } else if (path.equals("/user/logout")) {
            need(p, "mobile");
            return "已退出登录";
        }
        return null;
    }

    private JsonObject login(Map<String, String> p) {
        String mobile = need(p, "mobile");
        int type = ip(p, "type");
        if (type == 2) {
            // A manager or clerk (jumpMobile) enters one of the sellers of their stores.
            JsonObject boss = boss(need(p, "jumpMobile"));
            JsonObject seller = seller(mobile);
            if (boss == null || seller == null || !sellersOf(boss).contains(seller)) {
                throw new Fail("40005", "无权进入该掌柜账号");
            }
            boolean manager = boss.has("area");
            JsonObject account = sellerAccount(seller);
            account.addProperty("jumpIdentity", manager ? 0 : 2);
            account.addProperty("jumpId", i(boss, "id"));
            account.addProperty("jumpMobile", s(boss, "mobile"));
            return account;
        }
        if (type == 1) {
            // Back from a seller to the manager or clerk who entered it.
            JsonObject boss = boss(mobile);
            if (boss == null) {
                throw new Fail("40002", "账号不存在");
            }
            return bossAccount(boss);
        }
        String code = server.smsCodes.get(mobile);
        if (code == null || !code.equals(sp(p, "code"))) {
            throw new Fail("40003", "验证码错误");
        }
        JsonObject seller = seller(mobile);
        if (seller != null) {
            return sellerAccount(seller);
        }
        JsonObject boss = boss(mobile);
        if (boss == null) {
            throw new Fail("40002", "账号不存在");
        }
        return bossAccount(boss);
    }

    private JsonObject boss(String mobile) {
        JsonObject o = one("managers", "mobile", mobile);
        return o != null ? o : one("clerks", "mobile", mobile);
    }

    private List<JsonObject> sellersOf(JsonObject boss) {
        return sellersOf(boss.has("area") ? where("stores", "managerId", i(boss, "id")) : clerkStores(boss));
    }

    private JsonObject sellerAccount(JsonObject seller) {
        int[] score = scores(seller);
        JsonObject store = one("stores", "storeId", i(seller, "storeId"));
        List<JsonObject> businesses = new ArrayList<JsonObject>();
        for (JsonObject b : rows("businesses")) {
            if (has(seller, "businessIds", i(b, "id"))) {
                businesses.add(b);
            }
        }
        return obj("isShopUser", 1, "shopUserID", i(seller, "id"), "jinbiUserID", i(seller, "goldId"),
                "userName", s(seller, "name"), "shopName", s(store, "storeName"), "mobile", s(seller, "mobile"),
                "totaljf", score[0], "leftjf", score[1], "monthjf", score[2], "rankArea", rank(seller),
                "member", where("members", "sellerId", i(seller, "id")).size(), "authStatus", i(seller, "authStatus"),
                "brandCode", s(seller, "brandCode"), "businesses", businesses, "kxyl_proportion", i(seller, "rate"),
                "index_channel_code", s(seller, "channel"), "weixin_qrimg_url", url(s(seller, "qrImg")),
                "xgAccount", s(seller, "xgAccount"), "course_url", url("/course"));
    }

    private JsonObject bossAccount(JsonObject boss) {
        boolean manager = boss.has("area");
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (JsonObject seller : sellersOf(boss)) {
            users.add(sellerInfo(seller));
        }
        JsonObject head = manager ? boss : one("managers", "id", i(boss, "managerId"));
        return obj("isShopUser", manager ? 0 : 2, manager ? "managerID" : "clerkid", i(boss, "id"),
                "userName", s(boss, manager ? "name" : "clerkName"), "managerArea", s(head, "area"),
                "mobile", s(boss, "mobile"), "xgAccount", s(boss, "xgAccount"), "course_url", url("/course"), "users", users);
    }
}
