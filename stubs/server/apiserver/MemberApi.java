// Stands in for the API server's /member and /shopper/userTag areas: members, babies, gold codes and history, visits, tags.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvizo.network.util.SignUtil;
import com.talvizo.network.common.ApiConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

class MemberApi extends Area {

    private final Random random = new Random();

    @Override
    Object handle(String path, Map<String, String> p) {
        if (path.startsWith("/shopper/userTag/")) {
            return tag(path.substring(17), p, intParam(p, "shopuserid"));
        } else if (path.startsWith("/member/returnVisit/")) {
            return visit(path.substring(20), p);
        } else if (path.equals("/member/getMemberList")) {
            return json(page(memberList(p), p));
        } else if (path.equals("/member/smsCode")) {
            // The plain code stays with the server (lastSmsCode); the app gets md5(code + salt).
            String code = String.valueOf(100000 + random.nextInt(900000));
            server.smsCodes.put(need(p, "mobile"), code);
            return obj("vCode", SignUtil.md5((code + ApiConstant.VERIFY_CODE_SALT).toUpperCase()).toUpperCase());
        } else if (path.equals("/member/register")) {
            return register(p);
        } else if (path.equals("/member/memberIsExists")) {
            return obj("userId", getInt(byMobile(p), "id"));
        } else if (path.equals("/member/qryStoreCommonSetting")) {
            List<JsonObject> ads = new ArrayList<JsonObject>();
            for (JsonObject ad : where("storeSettings", "settingName", need(p, "settingName"))) {
                ads.add(obj("imageUrl", url(getString(ad, "imageUrl"))));
            }
            return json(ads);
        } else if (path.equals("/member/getMemberDetail")) {
            return detail(need("members", "id", intParam(p, "jinbiuserid")), intParam(p, "storeUserId"));
        } else if (path.equals("/member/getMemberSortList")) {
            List<JsonObject> sorts = new ArrayList<JsonObject>();
            for (JsonObject o : rows("memberSorts")) {
                sorts.add(copy(o, "id", "name", "sort_asc", "sort_desc"));
            }
            return json(sorts);
        } else if (path.startsWith("/member/bab")) {
            return baby(path, p, need("members", "id", intParam(p, "userid")));
        } else if (path.equals("/member/goldPoint/history")) {
            return goldHistory(p);
        } else if (path.startsWith("/member/gold/")) {
            return gold(path.substring(13), p);
        } else if (path.equals("/member/order/history")) {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject o : sorted(where("orders", "UserID", getInt(byMobile(p), "id")), "CreateTime", true)) {
                list.add(order(o));
            }
            return json(page(list, p));
        } else if (path.equals("/member/order/info")) {
            JsonObject o = order(need("orders", "OrderID", intParam(p, "orderId")));
            JsonArray gifts = o.getAsJsonArray("GiftInfoList");
            o.add("GiftInfoList", json(Collections.singletonList(obj("WuliuNodeID", getInt(o, "OrderID"), "BillCode", getString(o, "DeliveryNo"),
                    "EMSOrderCode", getString(o, "DeliveryNo"), "GiftList", gifts))));
            o.addProperty("IsChaiDan", false);
            o.addProperty("IsSucceed", true);
            return o;
        } else if (path.equals("/member/giftInfo")) {
            JsonObject gift = need("gifts", "GiftID", intParam(p, "giftId")).deepCopy();
            gift.addProperty("ImgUrl", url(getString(gift, "ImgUrl")));
            gift.addProperty("share_url", ApiConstant.GIFT_DETAIL_URL + getInt(gift, "GiftID"));
            return gift;
        }
        return null;
    }

    private JsonObject byMobile(Map<String, String> p) {
        JsonObject m = one("members", "mobile", need(p, "mobile"));
        if (m == null) {
            throw new Fail("40004", "会员不存在");
        }
        return m;
    }

    /** Text order, so times sort as times. */
    static List<JsonObject> sorted(List<JsonObject> list, final String key, final boolean desc) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = getString(a, key).compareTo(getString(b, key));
                return desc ? -c : c;
            }
        });
        return list;
    }

    /** A seller's members, by mobile keyword and tag names, in the order of a sort code. */
    private List<JsonObject> memberList(Map<String, String> p) {
        String mobile = param(p, "jinbi_user_mobile");
        List<String> tags = new ArrayList<String>(Arrays.asList(param(p, "tags").split(",")));
        tags.remove("");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject m : where("members", "sellerId", intParam(p, "shoperUserId"))) {
            if (getString(m, "mobile").contains(mobile) && tagNames(m).containsAll(tags)) {
                JsonObject view = member(m);
                view.addProperty("RegTime", getString(m, "regTime"));
                list.add(view);
            }
        }
        int code = intParam(p, "sort");
        JsonObject sort = one("memberSorts", "sort_asc", code);
        final boolean desc = sort == null;
        sort = desc ? one("memberSorts", "sort_desc", code) : sort;
        final String field = sort == null ? "RegTime" : getString(sort, "field");
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = a.get(field).getAsJsonPrimitive().isNumber()
                        ? Double.compare(getDouble(a, field), getDouble(b, field)) : getString(a, field).compareTo(getString(b, field));
                return desc ? -c : c;
            }
        });
        return list;
    }

    List<String> tagNames(JsonObject m) {
        List<String> names = new ArrayList<String>();
        for (JsonObject tag : rows("tags")) {
            if (has(m, "tags", getInt(tag, "id"))) {
                names.add(getString(tag, "name"));
            }
        }
        return names;
    }

    private JsonObject register(Map<String, String> p) {
        String mobile = need(p, "mobile");
        if (one("members", "mobile", mobile) != null) {
            throw new Fail("40006", "该手机号已注册会员");
        }
        String code = server.smsCodes.get(mobile);
        if (code == null || !code.equals(param(p, "vcode"))) {
            throw new Fail("40003", "验证码错误");
        }
        JsonObject baby = obj("ID", nextBaby(), "BabyName", param(p, "babyname"), "BabyGender", intParam(p, "babygender"),
                "BabyBirthday", param(p, "babybirthday"), "Feeding", intParam(p, "feeding"), "FeedRate", intParam(p, "feedrate"));
        JsonObject m = insert("members", obj("id", nextId("members", "id"), "sellerId", intParam(p, "shopuserid"),
                "name", need(p, "realname"), "mobile", mobile, "regTime", now(), "regFrom", "门店注册", "sex", 0, "birthday", "",
                "provinceId", intParam(p, "provid"), "cityId", intParam(p, "cityid"), "areaId", intParam(p, "areaid"), "villageId", intParam(p, "villageid"),
                "address", "", "email", "", "tags", new JsonArray(), "babies", Collections.singletonList(baby)));
        return member(m);
    }

    private static JsonArray babies(JsonObject m) {
        if (!m.has("babies")) {
            m.add("babies", new JsonArray());
        }
        return m.getAsJsonArray("babies");
    }

    private int nextBaby() {
        int max = 0;
        for (JsonObject m : rows("members")) {
            for (JsonElement b : babies(m)) {
                max = Math.max(max, getInt(b.getAsJsonObject(), "ID"));
            }
        }
        return max + 1;
    }

    /** /member/babys, /member/baby/del, /member/baby/edit (babyid 0 adds). */
    private Object baby(String path, Map<String, String> p, JsonObject m) {
        JsonArray list = babies(m);
        if (path.equals("/member/babys")) {
            return list.deepCopy();
        }
        JsonObject baby = null;
        for (JsonElement b : list) {
            baby = getInt(b.getAsJsonObject(), "ID") == intParam(p, "babyid") ? b.getAsJsonObject() : baby;
        }
        if (path.equals("/member/baby/del")) {
            if (!list.remove(baby)) {
                throw new Fail("40004", "宝宝不存在");
            }
            return "宝宝已删除";
        } else if (path.equals("/member/baby/edit")) {
            if (baby == null) {
                list.add(baby = obj("ID", nextBaby()));
            }
            baby.addProperty("BabyName", need(p, "babyname"));
            baby.addProperty("BabyGender", intParam(p, "babygender"));
            baby.addProperty("BabyBirthday", need(p, "babybirthday"));
            baby.addProperty("Feeding", intParam(p, "feeding"));
            baby.addProperty("FeedRate", intParam(p, "feedrate"));
            return "宝宝信息已保存";
        }
        return null;
    }

    private List<JsonObject> usedCodes(JsonObject m) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject c : where("goldCodes", "userId", getInt(m, "id"))) {
            if (getInt(c, "isUsed") == 1) {
                list.add(c);
            }
        }
        return sorted(list, "useTime", true);
    }

    /** A member as UserInfoModel reads it; tags are those the seller sees, the member's own selected. */
    private JsonObject detail(JsonObject m, int seller) {
        JsonObject v = member(m);
        List<JsonObject> codes = usedCodes(m);
        JsonObject first = codes.isEmpty() ? null : one("products", "id", getInt(codes.get(codes.size() - 1), "productId"));
        return obj("userID", getInt(m, "id"), "realName", getString(m, "name"), "userName", getString(m, "mobile"), "userStatus", 1,
                "babyList", babies(m).deepCopy(), "mobile", getString(m, "mobile"), "mobieIsReal", 1, "nickName", getString(m, "name"),
                "Email", getString(m, "email"), "province", getString(v, "province"), "city", getString(v, "city"), "area", getString(v, "area"),
                "Sex", getInt(m, "sex"), "Birthday", getString(m, "birthday"), "validGold", getInt(v, "ValidGold"), "EmailIsReal", 0,
                "FrozeGold", 0, "HistoryGold", getInt(v, "historyGold"), "MonthGold", getInt(v, "monthGold"), "ExpireGold", 0,
                "NewReplyCount", 0, "Address", getString(m, "address"), "RegType", 1, "firstErpCodeProduct", getString(first, "name"),
                "lastErpCodeProduct", getString(v, "LastErpCodeProduct"), "lastGiftName", getString(v, "LastGiftName"),
                "has_bind_weixin", getInt(m, "bindWeixin"), "avatarImg", url(getString(m, "avatar")), "remark", memberTags(m, seller),
                "OrderCount", getInt(v, "orderCount"));
    }

    /** GoldHistoryModel: the member's gold log, newest first, each with the balance after it. */
    private JsonObject goldHistory(Map<String, String> p) {
        int balance = 0;
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonObject l : sorted(where("goldLog", "userId", getInt(byMobile(p), "id")), "time", false)) {
            balance += getInt(l, "gold");
            items.add(0, obj("Create_Time", getString(l, "time"), "ID", getInt(l, "id"), "Gold", getInt(l, "gold"), "Remark", getString(l, "remark"),
                    "ValidGoldAfter", balance));
        }
        return obj("Page", Math.max(1, intParam(p, "page")), "PageSize", intParam(p, "pageSize"), "TotalCount", items.size(),
                "GoldHistory", page(items, p));
    }

    // ---- gold codes ----

    private JsonObject code(String jfcode) {
        JsonObject code = one("goldCodes", "jfcode", jfcode);
        if (code == null) {
            throw new Fail("40016", "兑换码不存在");
        }
        return code;
    }

    private JsonObject usable(String jfcode) {
        JsonObject code = code(jfcode);
        if (getInt(code, "isUsed") == 1) {
            throw new Fail("40015", "该兑换码已被使用");
        }
        return code;
    }

    /** Uses a code for a member: its product's gold to the member, its bonus points to the seller. */
    private JsonObject credit(JsonObject code, JsonObject m, int seller) {
        JsonObject product = one("products", "id", getInt(code, "productId"));
        String time = now();
        code.addProperty("isUsed", 1);
        code.addProperty("useTime", time);
        code.addProperty("userId", getInt(m, "id"));
        code.addProperty("sellerId", seller);
        insert("goldLog", obj("id", nextId("goldLog", "id"), "userId", getInt(m, "id"), "gold", getInt(product, "gold"),
                "remark", "扫码积分 " + getString(product, "name"), "time", time));
        insert("scoreLog", obj("id", nextId("scoreLog", "id"), "sellerId", seller, "points", getInt(product, "bonusPoints"),
                "remark", "会员扫码奖励 " + getString(code, "jfcode"), "time", time));
        return product;
    }

    /** code (look up), add (one code), batchAdd (codes, kept as a task), result/batchAdd (a task's rows). */
    private Object gold(String action, Map<String, String> p) {
        if (action.equals("code")) {
            JsonObject code = code(need(p, "jfcode"));
            JsonObject product = one("products", "id", getInt(code, "productId"));
            return obj("jfcode", getString(code, "jfcode"), "useTime", getString(code, "useTime"), "gold", getInt(product, "gold"),
                    "isUsed", getInt(code, "isUsed"), "name", getString(product, "name"));
        } else if (action.equals("result/batchAdd")) {
            return need("goldBatches", "id", need(p, "taskid")).get("items").deepCopy();
        }
        int seller = intParam(p, "shopuserid");
        if (action.equals("add")) {
            JsonObject m = need("members", "id", intParam(p, "userId"));
            JsonObject product = credit(usable(need(p, "jfcode")), m, seller);
            int points = getInt(product, "bonusPoints");
            double cash = getDouble(product, "bonusCash");
            return obj("erpCode", getString(product, "erpCode"), "goldCount", getInt(product, "gold"), "productName", getString(product, "name"),
                    "businessName", getString(one("businesses", "businessCode", getString(product, "businessCode")), "businessName"),
                    "businessCode", getString(product, "businessCode"), "bonusPoints", points, "bonusCash", cash,
                    "remark", "本次扫码奖励 " + points + " 积分" + (cash > 0 ? "，现金 " + cash + " 元" : ""));
        } else if (action.equals("batchAdd")) {
            JsonObject m = need("members", "id", intParam(p, "userid"));
            String[] codes = need(p, "jfcodes").split(",");
            int id = nextId("goldBatches", "id");
            int gold = 0;
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (String c : codes) {
                JsonObject item = obj("pointcode", c, "mobile", getString(m, "mobile"), "createTime", System.currentTimeMillis());
                JsonObject product = one("products", "id", getInt(one("goldCodes", "jfcode", c), "productId"));
                try {
                    credit(usable(c), m, seller);
                    gold += getInt(product, "gold");
                    item.addProperty("state", 3);
                    item.addProperty("shortRemark", "成功");
                } catch (Fail f) {
                    item.addProperty("state", 2);
                    item.addProperty("shortRemark", f.getMessage());
                }
                item.addProperty("prodName", getString(product, "name"));
                item.addProperty("prodGold", getInt(product, "gold"));
                items.add(item);
            }
            insert("goldBatches", obj("id", id, "userId", getInt(m, "id"), "sellerId", seller, "items", items));
            return obj("taskNum", codes.length, "taskId", String.valueOf(id), "goldCount", gold);
        }
        return null;
    }

    // ---- orders ----

    /** An order as OrderModel reads it, with the member's name, mobile and address unless the order has its own. */
    private JsonObject order(JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonObject m = one("members", "id", getInt(o, "UserID"));
        for (JsonElement g : v.getAsJsonArray("GiftInfoList")) {
            g.getAsJsonObject().addProperty("pic", url(getString(g.getAsJsonObject(), "pic")));
        }
        if (!v.has("Province")) {
            v.addProperty("Province", getInt(m, "provinceId"));
            v.addProperty("City", getInt(m, "cityId"));
            v.addProperty("Area", getInt(m, "areaId"));
            v.addProperty("Village", getInt(m, "villageId"));
            v.addProperty("Address", getString(m, "address"));
        }
        if (!v.has("UserName")) {
            v.addProperty("UserName", getString(m, "name"));
            v.addProperty("Mobile", getString(m, "mobile"));
        }
        v.addProperty("ProvinceName", region("provinces", getInt(v, "Province")));
        v.addProperty("CityName", region("cities", getInt(v, "City")));
        v.addProperty("AreaName", region("areas", getInt(v, "Area")));
        v.addProperty("VillageName", region("villages", getInt(v, "Village")));
        return v;
    }

    // ---- return visits ----

    /**
     * Lists: first = registered yesterday, second = registered 7 days ago, rebuy = a product bought 20 to 30 days
     * ago and not since, callSleep = nothing bought (or registered, if never) for over 30 days, month = registered
     * and not visited for over 30 days. Also buyLogs, list and add of one member's purchases and visit notes.
     */
    private Object visit(String kind, Map<String, String> p) {
        if (kind.equals("add")) {
            JsonObject m = need("members", "id", intParam(p, "jinbi_user_id"));
            insert("visits", obj("id", nextId("visits", "id"), "sellerId", intParam(p, "kxyl_user_id"), "userId", getInt(m, "id"),
                    "content", need(p, "return_visit_content"), "time", now()));
            return "回访记录已保存";
        } else if (kind.equals("list")) {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject o : sorted(where("visits", "userId", intParam(p, "jinbi_user_id")), "time", true)) {
                list.add(obj("createTime", getString(o, "time"), "ReturnVisitContent", getString(o, "content")));
            }
            return json(page(list, p));
        } else if (kind.equals("buyLogs")) {
            // One row per scan time, its products counted.
            List<JsonObject> list = new ArrayList<JsonObject>();
            JsonObject row = null;
            for (JsonObject c : usedCodes(need("members", "id", intParam(p, "jinbiuserid")))) {
                if (row == null || !getString(row, "createTime").equals(getString(c, "useTime"))) {
                    list.add(row = obj("createTime", getString(c, "useTime"), "lists", new JsonArray()));
                }
                JsonObject gift = null;
                for (JsonElement g : row.getAsJsonArray("lists")) {
                    gift = getInt(g.getAsJsonObject(), "GiftID") == getInt(c, "productId") ? g.getAsJsonObject() : gift;
                }
                if (gift == null) {
                    gift = obj("GiftID", getInt(c, "productId"), "name", getString(one("products", "id", getInt(c, "productId")), "name"), "GiftNum", 0);
                    row.getAsJsonArray("lists").add(gift);
                }
                gift.addProperty("GiftNum", getInt(gift, "GiftNum") + 1);
            }
            return json(page(list, p));
        }
        String month = day(-30);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject m : where("members", "sellerId", intParam(p, "shopuserid"))) {
            JsonObject v = member(m);
            String reg = getString(m, "regTime");
            String last = getString(v, "LastTrageLogTime");
            JsonObject visit = latest(where("visits", "userId", getInt(m, "id")), "time");
            boolean in = kind.equals("first") ? reg.startsWith(day(-1))
                    : kind.equals("second") ? reg.startsWith(day(-7))
                    : kind.equals("rebuy") ? rebuy(m, month)
                    : kind.equals("callSleep") ? (last.isEmpty() ? reg : last).compareTo(month) < 0
                    : kind.equals("month") && reg.compareTo(month) < 0 && getString(visit, "time").compareTo(month) < 0;
            if (in) {
                list.add(v);
            }
        }
        return json(page(list, p));
    }

    private boolean rebuy(JsonObject m, String from) {
        List<Integer> seen = new ArrayList<Integer>();
        for (JsonObject c : usedCodes(m)) {
            String time = getString(c, "useTime");
            if (!seen.contains(getInt(c, "productId")) && time.compareTo(from) >= 0 && time.compareTo(day(-19)) < 0) {
                return true;
            }
            seen.add(getInt(c, "productId"));
        }
        return false;
    }

    // ---- tags: shared ones (sellerId 0) and each seller's own ----

    private List<JsonObject> tags(int seller) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject tag : rows("tags")) {
            if (getInt(tag, "sellerId") == 0 || getInt(tag, "sellerId") == seller) {
                list.add(tag);
            }
        }
        return list;
    }

    /** The tags a seller sees, as TagModel reads them for a member: isJinbiUser 0 = the member has it. */
    private List<JsonObject> memberTags(JsonObject m, int seller) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject tag : tags(seller)) {
            list.add(memberTag(tag, m));
        }
        return list;
    }

    private static JsonObject memberTag(JsonObject tag, JsonObject m) {
        int id = getInt(tag, "id");
        return obj("id", id, "name", getString(tag, "name"), "isJinbiUser", has(m, "tags", id) ? 0 : 1, "canEdit", 1,
                "unSelectID", id, "storeUserTagId", id);
    }

    private static JsonObject own(JsonObject tag) {
        return obj("id", getInt(tag, "id"), "name", getString(tag, "name"), "canEdit", 1);
    }

    private JsonObject named(int seller, String name, int except) {
        for (JsonObject tag : tags(seller)) {
            if (getString(tag, "name").equals(name) && getInt(tag, "id") != except) {
                return tag;
            }
        }
        return null;
    }

    private String fresh(int seller, String name, int except) {
        if (named(seller, name, except) != null) {
            throw new Fail("40007", "标签已存在");
        }
        return name;
    }

    private JsonObject mine(Map<String, String> p, int seller) {
        JsonObject tag = need("tags", "id", intParam(p, "id"));
        if (getInt(tag, "sellerId") != seller) {
            throw new Fail("40005", "公共标签不能修改");
        }
        return tag;
    }

    private static void untag(JsonObject m, int id) {
        JsonArray a = m.getAsJsonArray("tags");
        for (int k = a.size() - 1; k >= 0; k--) {
            if (a.get(k).getAsInt() == id) {
                a.remove(k);
            }
        }
    }

    private Object tag(String action, Map<String, String> p, int seller) {
        if (action.equals("qryUserCustomizeTagList")) {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject tag : tags(seller)) {
                list.add(obj("id", getInt(tag, "id"), "name", getString(tag, "name"), "canEdit", getInt(tag, "sellerId") == seller ? 1 : 0));
            }
            return json(list);
        } else if (action.equals("addUserCustomizeTag")) {
            return own(insert("tags", obj("id", nextId("tags", "id"), "name", fresh(seller, need(p, "tagname"), 0), "sellerId", seller)));
        } else if (action.equals("updateUserCustomizeTag")) {
            JsonObject tag = mine(p, seller);
            tag.addProperty("name", fresh(seller, need(p, "tagname"), getInt(tag, "id")));
            return own(tag);
        } else if (action.equals("delUserCustomizeTag")) {
            JsonObject tag = mine(p, seller);
            remove("tags", tag);
            for (JsonObject m : rows("members")) {
                untag(m, getInt(tag, "id"));
            }
            return "标签已删除";
        }
        JsonObject m = need("members", "id", intParam(p, "jinbiuserid"));
        if (action.equals("qryUserTagList")) {
            return json(memberTags(m, seller));
        } else if (action.equals("addUserTag")) {
            // By id (CompleteInfoActivity) or by name (remark: ReturnVisitDetailActivity); a new name makes a seller tag.
            String name = p.containsKey("remark") ? need(p, "remark") : param(p, "name");
            JsonObject tag = intParam(p, "id") > 0 ? need("tags", "id", intParam(p, "id")) : named(seller, name, 0);
            if (tag == null) {
                tag = insert("tags", obj("id", nextId("tags", "id"), "name", need(p, "name"), "sellerId", seller));
            }
            if (!has(m, "tags", getInt(tag, "id"))) {
                m.getAsJsonArray("tags").add(getInt(tag, "id"));
            }
            JsonObject out = memberTag(tag, m);
            out.addProperty("remarkid", getInt(tag, "id"));
            return out;
        } else if (action.equals("delUserTag")) {
            untag(m, intParam(p, "remarkid"));
            return "标签已删除";
        }
        return null;
    }
}
