// Stands in for the API server's /shopper area: seller info, mall, gifts, orders, points, tasks, cash, shop.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class ShopperApi extends Area {

    @Override
    Object handle(String path, Map<String, String> p) {
        if (path.equals("/shopper/getShopperInfo")) {
            return sellerInfo(need("sellers", "id", intParam(p, "shopuserid")));
        } else if (path.equals("/shopper/mallChannel")) {
            return mallChannel(need("channels", "code", need(p, "channelcode")));
        } else if (path.equals("/shopper/giftStock")) {
            // gift_infos: giftId-provinceId-cityId-areaId, comma separated.
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (String info : need(p, "gift_infos").split(",")) {
                JsonObject gift = need("gifts", "GiftID", info.split("-")[0]);
                list.add(obj("giftId", getInt(gift, "GiftID"), "statu", getInt(gift, "Stock") > 0 ? 1 : 0));
            }
            return json(list);
        } else if (path.equals("/shopper/giftQr")) {
            JsonObject gift = need("gifts", "GiftID", intParam(p, "giftid"));
            JsonObject seller = need("sellers", "id", intParam(p, "shopuserid"));
            return obj("qrurl", url("/qr/gift" + getInt(gift, "GiftID") + "_" + getInt(seller, "id") + ".png"));
        } else if (path.equals("/shopper/order/new")) {
            return newOrder(p);
        } else if (path.equals("/shopper/orders")) {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject o : newest(where("orders", "UserID", intParam(p, "userId")), "CreateTime")) {
                list.add(order(o));
            }
            return json(page(list, p));
        } else if (path.equals("/shopper/orderDetail")) {
            JsonObject o = order(need("orders", "OrderID", intParam(p, "orderId")));
            o.add("GiftInfoList", json(Collections.singletonList(obj("WuliuNodeID", getInt(o, "OrderID"), "BillCode", getString(o, "DeliveryNo"),
                    "EMSOrderCode", getString(o, "DeliveryNo"), "GiftList", o.get("GiftInfoList")))));
            o.addProperty("IsChaiDan", false);
            o.addProperty("IsSucceed", true);
            return o;
        } else if (path.equals("/member/order/jd") || path.equals("/member/order/express/detail")) {
            // DeliveryActivity's tracking events, oldest first, from the order carrying the delivery number.
            String code = param(p, "orderCode") + param(p, "emsOrderCode");
            JsonObject o = code.isEmpty() ? null : one("orders", "DeliveryNo", code);
            List<JsonObject> list = new ArrayList<JsonObject>();
            if (o != null) {
                list.add(obj("msgTime", getString(o, "CreateTime"), "content", "订单已提交，等待出库"));
                if (getInt(o, "OrderStatus") >= 2) {
                    list.add(obj("msgTime", getString(o, "UpdateTime"), "content", getString(o, "DeliveryComName") + "已揽收，运单号 " + code));
                }
                if (getInt(o, "OrderStatus") == 3) {
                    list.add(obj("msgTime", getString(o, "UpdateTime"), "content", "快件已签收"));
                }
            }
            return json(list);
        } else if (path.equals("/shopper/orderPoints")) {
            return obj("points", getInt(need("orders", "OrderID", intParam(p, "orderId")), "OrderGold"));
        } else if (path.equals("/shopper/shopperBonusPointsLog")) {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject l : newest(where("scoreLog", "sellerId", getInt(need("sellers", "id", intParam(p, "shopuserid")), "id")), "time")) {
                list.add(obj("createTime", getString(l, "time"), "pointsChange", getInt(l, "points"), "remark", getString(l, "remark")));
            }
            return json(page(list, p));
        } else if (path.equals("/shopper/tasks")) {
            JsonObject seller = need("sellers", "id", intParam(p, "userId"));
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject t : rows("tasks")) {
                list.add(obj("tag", getString(t, "tag"), "title", getString(t, "title"), "imgUrl", url(getString(t, "imgUrl")), "gotourl", url(getString(t, "gotourl")),
                        "desc", getString(t, "desc"), "taskType", getInt(t, "taskType"), "status", status(seller, t)));
            }
            return json(list);
        } else if (path.equals("/shopper/finishTask")) {
            JsonObject seller = need("sellers", "id", intParam(p, "userId"));
            JsonObject t = need("tasks", "tag", need(p, "taskTag"));
            int status = status(seller, t);
            if (status == 1 || status == 3) {
                throw new Fail("40006", status == 1 ? "任务尚未完成" : "任务奖励已领取");
            }
            insert("taskLog", obj("sellerId", getInt(seller, "id"), "tag", getString(t, "tag"), "time", now()));
            insert("scoreLog", obj("id", nextId("scoreLog", "id"), "sellerId", getInt(seller, "id"), "points", getInt(t, "points"),
                    "remark", "任务奖励 " + getString(t, "title"), "time", now()));
            return obj("taskTag", getString(t, "tag"), "points", getInt(t, "points"), "status", status(seller, t));
        } else if (path.equals("/shopper/bindWebchat")) {
            JsonObject seller = need("sellers", "id", intParam(p, "storeUserId"));
            remove("wechat", one("wechat", "sellerId", getInt(seller, "id")));
            insert("wechat", obj("sellerId", getInt(seller, "id"), "openId", need(p, "openid"), "unionId", param(p, "unionid"), "nickName", param(p, "nickName")));
            return "微信绑定成功";
        } else if (path.equals("/shopper/cancelWebchat")) {
            JsonObject wx = one("wechat", "sellerId", getInt(need("sellers", "id", intParam(p, "storeUserId")), "id"));
            if (wx == null) {
                throw new Fail("40006", "尚未绑定微信");
            }
            remove("wechat", wx);
            return "已解除微信绑定";
        } else if (path.equals("/shopper/drawCashInfo")) {
            return cash(need("sellers", "id", intParam(p, "storeUserId")));
        } else if (path.equals("/shopper/sendRedPacket")) {
            return sendRedPacket(need("sellers", "id", intParam(p, "storeUserId")), p);
        } else if (path.equals("/shopper/getShop")) {
            // A seller (flag 0) asks for the own store by seller id; managers and clerks name the store.
            JsonObject store = need("stores", "storeId", p.containsKey("storeId") ? intParam(p, "storeId")
                    : getInt(need("sellers", "id", intParam(p, "id")), "storeId"));
            JsonObject out = copy(store, "storeId", "storeCode", "storeName", "contactName", "contactMobile",
                    "provinceId", "cityId", "areaId", "villageId", "address", "remark");
            out.addProperty("provinceName", region("provinces", getInt(store, "provinceId")));
            out.addProperty("cityName", region("cities", getInt(store, "cityId")));
            out.addProperty("areaName", region("areas", getInt(store, "areaId")));
            out.addProperty("villageName", region("villages", getInt(store, "villageId")));
            if (intParam(p, "flag") == 0) {
                // The seller's form fills its store name field from remark.
                out.addProperty("remark", getString(store, "storeName"));
            }
            return out;
        } else if (path.equals("/shopper/editShop")) {
            JsonObject store = need("stores", "storeId", intParam(p, "storeId"));
            JsonObject edit = obj("storeName", need(p, "shopName"), "contactName", need(p, "contactName"),
                    "contactMobile", need(p, "contactMobile"), "provinceId", intParam(p, "provId"), "cityId", intParam(p, "cityId"),
                    "areaId", intParam(p, "areaId"), "villageId", intParam(p, "villageId"), "address", need(p, "addressDetail"));
            for (Map.Entry<String, JsonElement> e : edit.entrySet()) {
                store.add(e.getKey(), e.getValue());
            }
            return "门店信息已保存";
        }
        return null;
    }

    /** Sorts the list in place by a text key, highest (for times: latest) first; the sort is stable. */
    static List<JsonObject> newest(List<JsonObject> list, final String key) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return getString(b, key).compareTo(getString(a, key));
            }
        });
        return list;
    }

    /** A seller orders a gift to one of the own addresses, paid with points (gold / rate), out of the gift's stock. */
    private JsonObject newOrder(Map<String, String> p) {
        int user = intParam(p, "jinbi_user_id");
        JsonObject seller = need("sellers", "goldId", user);
        JsonObject address = one("addresses", "id", intParam(p, "sel_addressid"));
        if (address == null || getInt(address, "userId") != user) {
            throw new Fail("40006", "请先选择收货地址");
        }
        JsonObject gift = need("gifts", "GiftID", intParam(p, "giftId"));
        int num = Math.max(1, intParam(p, "giftNum"));
        int cost = getInt(gift, "Gold") / Math.max(1, getInt(seller, "rate")) * num;
        if (num > getInt(gift, "Max")) {
            throw new Fail("40006", "超过限兑数量");
        } else if (num > getInt(gift, "Stock")) {
            throw new Fail("40006", "礼品库存不足");
        } else if (cost > scores(seller)[1]) {
            throw new Fail("40006", "可用积分不足");
        }
        gift.addProperty("Stock", getInt(gift, "Stock") - num);
        int id = nextId("orders", "OrderID");
        String now = now();
        insert("orders", obj("OrderID", id, "OrderCode", String.format("DD%08d", id), "UserID", user, "SellerId", getInt(seller, "id"),
                "OrderStatus", 1, "OrderStatusName", "待发货", "PayStatus", 1, "CreateTime", now, "UpdateTime", now,
                "TotalMoney", 0, "GiftNum", num, "OrderGold", cost, "DeliveryCom", "", "DeliveryComName", "", "DeliveryNo", "",
                "IsApplyReturn", 0, "UserName", getString(address, "username"), "Mobile", getString(address, "mobile"),
                "Province", getInt(address, "provinceid"), "City", getInt(address, "cityid"), "Area", getInt(address, "areaid"),
                "Village", getInt(address, "villageid"), "Address", getString(address, "address"),
                "GiftInfoList", Collections.singletonList(obj("GiftID", getInt(gift, "GiftID"), "GiftName", getString(gift, "GiftName"),
                        "Gold", getInt(gift, "Gold"), "GiftNum", num, "pic", getString(gift, "ImgUrl"), "Isjd", gift.get("Isjd")))));
        insert("scoreLog", obj("id", nextId("scoreLog", "id"), "sellerId", getInt(seller, "id"), "points", -cost,
                "remark", "兑换礼品 " + getString(gift, "GiftName"), "time", now));
        return obj("orderId", String.valueOf(id), "OrderCode", String.format("DD%08d", id));
    }

    /** An order as OrderModel reads it: gift pictures as addresses, region names from the ids. */
    private JsonObject order(JsonObject o) {
        JsonObject v = o.deepCopy();
        for (JsonElement g : v.getAsJsonArray("GiftInfoList")) {
            g.getAsJsonObject().addProperty("pic", url(getString(g.getAsJsonObject(), "pic")));
        }
        v.addProperty("ProvinceName", region("provinces", getInt(o, "Province")));
        v.addProperty("CityName", region("cities", getInt(o, "City")));
        v.addProperty("AreaName", region("areas", getInt(o, "Area")));
        v.addProperty("VillageName", region("villages", getInt(o, "Village")));
        return v;
    }

    /** 3 claimed (daily tasks: today), 1 not yet done, else claimable (5: sign in now); wxbd is done once WeChat is bound. */
    private int status(JsonObject seller, JsonObject t) {
        int id = getInt(seller, "id");
        String tag = getString(t, "tag");
        if (tag.equals("wxbd")) {
            return one("wechat", "sellerId", id) == null ? 1 : 3;
        }
        for (JsonObject l : where("taskLog", "sellerId", id)) {
            if (getString(l, "tag").equals(tag) && (getInt(t, "taskType") != 3 || on(l, "time", day(0)))) {
                return 3;
            }
        }
        return tag.equals("register") && where("members", "sellerId", id).isEmpty() ? 1 : tag.equals("sign") ? 5 : 2;
    }

    /** Red packets: the bonus cash of each gold code the seller scanned, less withdrawals (cashLog). */
    private JsonObject cash(JsonObject seller) {
        int id = getInt(seller, "id");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject c : where("goldCodes", "sellerId", id)) {
            if (getInt(c, "isUsed") == 1) {
                list.add(obj("remark", "扫码红包 " + getString(c, "jfcode"), "cashChange", getDouble(one("products", "id", getInt(c, "productId")), "bonusCash"),
                        "createTime", getString(c, "useTime")));
            }
        }
        for (JsonObject c : where("cashLog", "sellerId", id)) {
            list.add(obj("remark", getString(c, "remark"), "cashChange", getDouble(c, "cash"), "createTime", getString(c, "time")));
        }
        double total = 0;
        double valid = 0;
        for (JsonObject c : list) {
            double v = getDouble(c, "cashChange");
            total += Math.max(v, 0);
            valid += v;
            c.addProperty("cashChange", String.format("%.2f", v));
        }
        JsonObject wx = one("wechat", "sellerId", id);
        return obj("bindStatus", wx == null ? 2 : 1, "openId", getString(wx, "openId"), "WxUnionID", getString(wx, "unionId"),
                "nickName", getString(wx, "nickName"), "totalCash", String.format("%.2f", total), "vaildCash", String.format("%.2f", valid),
                "bonusCashDetails", newest(list, "createTime"));
    }

    private String sendRedPacket(JsonObject seller, Map<String, String> p) {
        JsonObject info = cash(seller);
        double valid = getDouble(info, "vaildCash");
        double amount;
        try {
            amount = Double.parseDouble(param(p, "cashAmount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (valid <= 0) {
            throw new Fail("40006", "没有可提现的红包");
        } else if (getInt(info, "bindStatus") != 1) {
            throw new Fail("40006", "请先绑定微信");
        } else if (amount <= 0 || amount > valid + 0.001) {
            throw new Fail("40006", "提现金额不正确");
        }
        insert("cashLog", obj("id", nextId("cashLog", "id"), "sellerId", getInt(seller, "id"), "cash", -amount, "remark", "红包提现",
                "time", now()));
        return "红包已发送";
    }

    /** Modules as ModuleModelDeserializer reads them: banners as given, gift lists picked from the gifts. */
    private JsonObject mallChannel(JsonObject channel) {
        List<JsonObject> modules = new ArrayList<JsonObject>();
        for (JsonElement e : channel.getAsJsonArray("modules")) {
            JsonObject mod = e.getAsJsonObject();
            List<JsonObject> data = new ArrayList<JsonObject>();
            if (mod.has("banners")) {
                for (JsonElement b : mod.getAsJsonArray("banners")) {
                    JsonObject banner = b.getAsJsonObject().deepCopy();
                    banner.addProperty("img_url", url(getString(banner, "img_url")));
                    banner.addProperty("url", url(getString(banner, "url")));
                    data.add(banner);
                }
            } else {
                for (JsonObject gift : pickGifts(getString(mod, "gifts"), getInt(mod, "limit"))) {
                    data.add(giftItem(gift));
                }
            }
            JsonObject options = obj("title", opt(mod, "title"), "more_url", mod.has("more_url") ? url(getString(mod, "more_url")) : null,
                    "action_json", opt(mod, "action_json"), "pic", mod.has("pic") ? url(getString(mod, "pic")) : null, "data", data);
            if (getInt(mod, "type") == 7) {
                // Type 7 reads its gifts from three lists, type 8 from one recommendation's details.
                options.add("top_data", json(data));
                options.add("left_data", new JsonArray());
                options.add("right_data", new JsonArray());
            } else if (getInt(mod, "type") == 8) {
                options.add("data", json(Collections.singletonList(obj("id", 1, "details", data))));
            }
            modules.add(obj("type", getInt(mod, "type"), "options", options));
        }
        return obj("modules", modules);
    }

    private static JsonElement opt(JsonObject o, String k) {
        return o.has(k) ? o.get(k) : JsonNull.INSTANCE;
    }

    /** "hot": most exchanged first; "new": latest added first; otherwise by id. */
    List<JsonObject> pickGifts(final String how, int limit) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject gift : rows("gifts")) {
            if (getInt(gift, "IsDisplay") == 1) {
                list.add(gift);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return how.equals("hot") ? sold(b) - sold(a)
                        : how.equals("new") ? getString(b, "addTime").compareTo(getString(a, "addTime")) : getInt(a, "GiftID") - getInt(b, "GiftID");
            }
        });
        return limit > 0 && limit < list.size() ? list.subList(0, limit) : list;
    }

    int sold(JsonObject gift) {
        int n = 0;
        for (JsonObject order : rows("orders")) {
            for (JsonElement g : order.getAsJsonArray("GiftInfoList")) {
                n += getInt(g.getAsJsonObject(), "GiftID") == getInt(gift, "GiftID") ? getInt(g.getAsJsonObject(), "GiftNum") : 0;
            }
        }
        return n;
    }

    /** A gift as the module's Gift model reads it. */
    JsonObject giftItem(JsonObject gift) {
        int id = getInt(gift, "GiftID");
        return obj("id", id, "GiftID", id, "name", getString(gift, "GiftName"), "img_url", url(getString(gift, "ImgUrl")),
                "url", url("/gift/detail?id=" + id), "title", getString(gift, "GiftName"), "remark", getString(gift, "Description"),
                "gold", getInt(gift, "Gold"), "BackGold", getInt(gift, "BackGold"), "Money", getDouble(gift, "Money"),
                "count", getInt(gift, "Stock"), "GiftNum", sold(gift), "Isjd", gift.get("Isjd"));
    }
}
