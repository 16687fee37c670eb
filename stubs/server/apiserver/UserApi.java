// Stands in for the API server's /user area: SMS login, identity switches, logout, store auth, clerks.
package apiserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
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
        } else if (path.equals("/user/storeAuth")) {
            return storeAuth(need("sellers", "id", intParam(p, "userId")), p);
        } else if (path.startsWith("/user/clerk/")) {
            return clerk(path.substring(12), p);
        }
        return null;
    }

    /** With the form's fields a submission (then authStatus 2, awaiting review); without them the seller's auth info. */
    private Object storeAuth(JsonObject seller, Map<String, String> p) {
        int id = getInt(seller, "id");
        JsonObject auth = one("storeAuths", "storeUserId", id);
        if (p.containsKey("storeName")) {
            JsonObject form = obj("id", nextId("storeAuths", "id"), "storeUserId", id, "updateTimes", now(), "expireTimes", "");
            for (String k : new String[]{"storeName", "ownerName", "registrationNo", "ownerPhone", "storePicture", "licensePicture"}) {
                form.addProperty(k, need(p, k));
            }
            remove("storeAuths", auth);
            insert("storeAuths", form);
            seller.addProperty("authStatus", 2);
            return "认证资料已提交，请等待审核";
        }
        JsonObject store = one("stores", "storeId", getInt(seller, "storeId"));
        JsonObject out = auth == null ? obj("storeUserId", id, "storeName", getString(store, "storeName")) : auth.deepCopy();
        out.addProperty("storeId", getInt(store, "storeId"));
        out.addProperty("storeCode", getString(store, "storeCode"));
        out.addProperty("storePicture", url(getString(out, "storePicture")));
        out.addProperty("licensePicture", url(getString(out, "licensePicture")));
        out.addProperty("authStatus", getInt(seller, "authStatus"));
        return out;
    }

    /** A manager's clerks and the stores each one looks after. */
    private Object clerk(String op, Map<String, String> p) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        if (op.equals("getClerkList")) {
            for (JsonObject c : where("clerks", "managerId", need(p, "managerId"))) {
                list.add(copy(c, "id", "mobile", "clerkName", "managerId"));
            }
            return json(list);
        } else if (op.equals("getClerk")) {
            return copy(need("clerks", "id", intParam(p, "clerkId")), "id", "mobile", "clerkName", "managerId");
        } else if (op.equals("getClerkStoreList")) {
            JsonObject clerk = one("clerks", "id", intParam(p, "clerkId"));
            for (JsonObject store : where("stores", "managerId", need(p, "managerId"))) {
                JsonObject o = copy(store, "storeId", "storeCode", "storeName", "contactName", "contactMobile", "address");
                o.addProperty("isbind", clerk != null && has(clerk, "storeIds", getInt(store, "storeId")) ? 1 : 0);
                list.add(o);
            }
            return json(list);
        } else if (op.equals("newOrEditClerk")) {
            String mobile = need(p, "mobile");
            String name = need(p, "realName");
            JsonObject clerk = intParam(p, "clerkId") == 0 ? null : need("clerks", "id", intParam(p, "clerkId"));
            JsonObject other = boss(mobile);
            if (seller(mobile) != null || other != null && other != clerk) {
                throw new Fail("40006", "该手机号已被使用");
            }
            if (clerk == null) {
                clerk = insert("clerks", obj("id", nextId("clerks", "id"), "managerId", intParam(p, "managerId"), "xgAccount", "xg" + mobile));
            }
            List<String> chosen = Arrays.asList(param(p, "shopids").split(","));
            List<Integer> ids = new ArrayList<Integer>();
            for (JsonObject store : where("stores", "managerId", getInt(clerk, "managerId"))) {
                if (chosen.contains(getString(store, "storeId"))) {
                    ids.add(getInt(store, "storeId"));
                }
            }
            clerk.add("storeIds", json(ids));
            clerk.addProperty("mobile", mobile);
            clerk.addProperty("clerkName", name);
            return "店员信息已保存";
        }
        return null;
    }

    private JsonObject login(Map<String, String> p) {
        String mobile = need(p, "mobile");
        int type = intParam(p, "type");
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
            account.addProperty("jumpId", getInt(boss, "id"));
            account.addProperty("jumpMobile", getString(boss, "mobile"));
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
        if (code == null || !code.equals(param(p, "code"))) {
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
        return sellersOf(boss.has("area") ? where("stores", "managerId", getInt(boss, "id")) : clerkStores(boss));
    }

    private JsonObject sellerAccount(JsonObject seller) {
        int[] score = scores(seller);
        JsonObject store = one("stores", "storeId", getInt(seller, "storeId"));
        List<JsonObject> businesses = new ArrayList<JsonObject>();
        for (JsonObject b : rows("businesses")) {
            if (has(seller, "businessIds", getInt(b, "id"))) {
                businesses.add(b);
            }
        }
        return obj("isShopUser", 1, "shopUserID", getInt(seller, "id"), "jinbiUserID", getInt(seller, "goldId"),
                "userName", getString(seller, "name"), "shopName", getString(store, "storeName"), "mobile", getString(seller, "mobile"),
                "totaljf", score[0], "leftjf", score[1], "monthjf", score[2], "rankArea", rank(seller),
                "member", where("members", "sellerId", getInt(seller, "id")).size(), "authStatus", getInt(seller, "authStatus"),
                "brandCode", getString(seller, "brandCode"), "businesses", businesses, "kxyl_proportion", getInt(seller, "rate"),
                "index_channel_code", getString(seller, "channel"), "weixin_qrimg_url", url(getString(seller, "qrImg")),
                "xgAccount", getString(seller, "xgAccount"), "course_url", url("/course"));
    }

    private JsonObject bossAccount(JsonObject boss) {
        boolean manager = boss.has("area");
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (JsonObject seller : sellersOf(boss)) {
            users.add(sellerInfo(seller));
        }
        JsonObject head = manager ? boss : one("managers", "id", getInt(boss, "managerId"));
        return obj("isShopUser", manager ? 0 : 2, manager ? "managerID" : "clerkid", getInt(boss, "id"),
                "userName", getString(boss, manager ? "name" : "clerkName"), "managerArea", getString(head, "area"),
                "mobile", getString(boss, "mobile"), "xgAccount", getString(boss, "xgAccount"), "course_url", url("/course"), "users", users);
    }
}
