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
            return sellerInfo(need("sellers", "id", ip(p, "shopuserid")));
        } else if (path.equals("/shopper/mallChannel")) {
            return mallChannel(need("channels", "code", need(p, "channelcode")));
        } else if (path.equals("/shopper/giftStock")) {
            // gift_infos: giftId-provinceId-cityId-areaId, comma separated.
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (String info : need(p, "gift_infos").split(",")) {
                JsonObject gift = need("gifts", "GiftID", info.split("-")[0]);
                list.add(obj("giftId", i(gift, "GiftID"), "statu", i(gift, "Stock") > 0 ? 1 : 0));
            }
            return json(list);
        } else if (path.equals("/shopper/giftQr")) {
            JsonObject gift = need("gifts", "GiftID", ip(p, "giftid"));
            JsonObject seller = need("sellers", "id", ip(p, "shopuserid"));
            return obj("qrurl", url("/qr/gift" + i(gift, "GiftID") + "_" + i(seller, "id") + ".png"));
        } else if (path.equals("/shopper/order/new")) {
            return newOrder(p);
        } else if (path.equals("/shopper/orders")) {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject o : newest(where("orders", "UserID", ip(p, "userId")), "CreateTime")) {
                list.add(order(o));
            }
            return json(page(list, p));
        } else if (path.equals("/shopper/orderDetail")) {
            JsonObject o = order(need("orders", "OrderID", ip(p, "orderId")));
            o.add("GiftInfoList", json(Collections.singletonList(obj("WuliuNodeID", i(o, "OrderID"), "BillCode", s(o, "DeliveryNo"),
                    "EMSOrderCode", s(o, "DeliveryNo"), "GiftList", o.get("GiftInfoList")))));
            o.addProperty("IsChaiDan", false);
            o.addProperty("IsSucceed", true);
            return o;
        } else if (path.equals("/member/order/jd") || path.equals("/member/order/express/detail")) {
            // DeliveryActivity's tracking events, oldest first, from the order carrying the delivery number.
            String code = sp(p, "orderCode") + sp(p, "emsOrderCode");
            JsonObject o = code.isEmpty() ? null : one("orders", "DeliveryNo", code);
            List<JsonObject> list = new ArrayList<JsonObject>();
            if (o != null) {
                list.add(obj("msgTime", s(o, "CreateTime"), "content", "订单已提交，等待出库"));
                if (i(o, "OrderStatus") >= 2) {
                    list.add(obj("msgTime", s(o, "UpdateTime"), "content", s(o, "DeliveryComName") + "已揽收，运单号 " + code));
                }
                if (i(o, "OrderStatus") == 3) {
                    list.add(obj("msgTime", s(o, "UpdateTime"), "content", "快件已签收"));
                }
            }
            return json(list);
        } else if (path.equals("/shopper/orderPoints")) {
            return obj("points", i(need("orders", "OrderID", ip(p, "orderId")), "OrderGold"));
        } else if (path.equals("/shopper/shopperBonusPointsLog")) {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject l : newest(where("scoreLog", "sellerId", i(need("sellers", "id", ip(p, "shopuserid")), "id")), "time")) {
                list.add(obj("createTime", s(l, "time"), "pointsChange", i(l, "points"), "remark", s(l, "remark")));
            }
            return json(page(list, p));
        } else if (path.equals("/shopper/tasks")) {
            JsonObject seller = need("sellers", "id", ip(p, "userId"));
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject t : rows("tasks")) {
                list.add(obj("tag", s(t, "tag"), "title", s(t, "title"), "imgUrl", url(s(t, "imgUrl")), "gotourl", url(s(t, "gotourl")),
                        "desc", s(t, "desc"), "taskType", i(t, "taskType"), "status", status(seller, t)));
            }
            return json(list);
        } else if (path.equals("/shopper/finishTask")) {
            JsonObject seller = need("sellers", "id", ip(p, "userId"));
            JsonObject t = need("tasks", "tag", need(p, "taskTag"));
            int status = status(seller, t);
            if (status == 1 || status == 3) {
                throw new Fail("40006", status == 1 ? "任务尚未完成" : "任务奖励已领取");
            }
            insert("taskLog", obj("sellerId", i(seller, "id"), "tag", s(t, "tag"), "time", now()));
            insert("scoreLog", obj("id", nextId("scoreLog", "id"), "sellerId", i(seller, "id"), "points", i(t, "points"),
                    "remark", "任务奖励 " + s(t, "title"), "time", now()));
            return obj("taskTag", s(t, "tag"), "points", i(t, "points"), "status", status(seller, t));
        } else if (path.equals("/shopper/bindWebchat")) {
            JsonObject seller = need("sellers", "id", ip(p, "storeUserId"));
            remove("wechat", one("wechat", "sellerId", i(seller, "id")));
            insert("wechat", obj("sellerId", i(seller, "id"), "openId", need(p, "openid"), "unionId", sp(p, "unionid"), "nickName", sp(p, "nickName")));
            return "微信绑定成功";
        } else if (path.equals("/shopper/cancelWebchat")) {
            JsonObject wx = one("wechat", "sellerId", i(need("sellers", "id", ip(p, "storeUserId")), "id"));
            if (wx == null) {
                throw new Fail("40006", "尚未绑定微信");
            }
            remove("wechat", wx);
            return "已解除微信绑定";
        } else if (path.equals("/shopper/drawCashInfo")) {
            return cash(need("sellers", "id", ip(p, "storeUserId")));
        } else if (path.equals("/shopper/sendRedPacket")) {
            return sendRedPacket(need("sellers", "id", ip(p, "storeUserId")), p);
        } else if (path.equals("/shopper/getShop")) {
            // A seller (flag 0) asks for the own store by seller id; managers and clerks name the store.
            JsonObject store = need("stores", "storeId", p.containsKey("storeId") ? ip(p, "storeId")
                    : i(need("sellers", "id", ip(p, "id")), "storeId"));
            JsonObject out = copy(store, "storeId", "storeCode", "storeName", "contactName", "contactMobile",
                    "provinceId", "cityId", "areaId", "villageId", "address", "remark");
            out.addProperty("provinceName", region("provinces", i(store, "provinceId")));
            out.addProperty("cityName", region("cities", i(store, "cityId")));
            out.addProperty("areaName", region("areas", i(store, "areaId")));
            out.addProperty("villageName", region("villages", i(store, "villageId")));
            if (ip(p, "flag") == 0) {
                // The seller's form fills its store name field from remark.
                out.addProperty("remark", s(store, "storeName"));
            }
            return out;
        } else if (path.equals("/shopper/editShop")) {
            JsonObject store = need("stores", "storeId", ip(p, "storeId"));
            JsonObject edit = obj("storeName", need(p, "shopName"), "contactName", need(p, "contactName"),
                    "contactMobile", need(p, "contactMobile"), "provinceId", ip(p, "provId"), "cityId", ip(p, "cityId"),
                    "areaId", ip(p, "areaId"), "villageId", ip(p, "villageId"), "address", need(p, "addressDetail"));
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
                return s(b, key).compareTo(s(a, key));
            }
        });
        return list;
    }

    /** A seller orders a gift to one of the own addresses, paid with points (gold / rate), out of the gift's stock. */
    private JsonObject newOrder(Map<String, String> p) {
        int user = ip(p, "jinbi_user_id");
        JsonObject seller = need("sellers", "goldId", user);
        JsonObject address = one("addresses", "id", ip(p, "sel_addressid"));
        if (address == null || i(address, "userId") != user) {
            throw new Fail("40006", "请先选择收货地址");
        }
        JsonObject gift = need("gifts", "GiftID", ip(p, "giftId"));
        int num = Math.max(1, ip(p, "giftNum"));
        int cost = i(gift, "Gold") / Math.max(1, i(seller, "rate")) * num;
        if (num > i(gift, "Max")) {
            throw new Fail("40006", "超过限兑数量");
        } else if (num > i(gift, "Stock")) {
            throw new Fail("40006", "礼品库存不足");
        } else if (cost > scores(seller)[1]) {
            throw new Fail("40006", "可用积分不足");
        }
        gift.addProperty("Stock", i(gift, "Stock") - num);
        int id = nextId("orders", "OrderID");
        String now = now();
        insert("orders", obj("OrderID", id, "OrderCode", String.format("DD%08d", id), "UserID", user, "SellerId", i(seller, "id"),
                "OrderStatus", 1, "OrderStatusName", "待发货", "PayStatus", 1, "CreateTime", now, "UpdateTime", now,
                "TotalMoney", 0, "GiftNum", num, "OrderGold", cost, "DeliveryCom", "", "DeliveryComName", "", "DeliveryNo", "",
                "IsApplyReturn", 0, "UserName", s(address, "username"), "Mobile", s(address, "mobile"),
                "Province", i(address, "provinceid"), "City", i(address, "cityid"), "Area", i(address, "areaid"),
                "Village", i(address, "villageid"), "Address", s(address, "address"),
                "GiftInfoList", Collections.singletonList(obj("GiftID", i(gift, "GiftID"), "GiftName", s(gift, "GiftName"),
                        "Gold", i(gift, "Gold"), "GiftNum", num, "pic", s(gift, "ImgUrl"), "Isjd", gift.get("Isjd")))));
        insert("scoreLog", obj("id", nextId("scoreLog", "id"), "sellerId", i(seller, "id"), "points", -cost,
                "remark", "兑换礼品 " + s(gift, "GiftName"), "time", now));
        return obj("orderId", String.valueOf(id), "OrderCode", String.format("DD%08d", id));
    }

    /** An order as OrderModel reads it: gift pictures as addresses, region names from the ids. */
    private JsonObject order(JsonObject o) {
        JsonObject v = o.deepCopy();
        for (JsonElement g : v.getAsJsonArray("GiftInfoList")) {
            g.getAsJsonObject().addProperty("pic", url(s(g.getAsJsonObject(), "pic")));
        }
        v.addProperty("ProvinceName", region("provinces", i(o, "Province")));
        v.addProperty("CityName", region("cities", i(o, "City")));
        v.addProperty("AreaName", region("areas", i(o, "Area")));
        v.addProperty("VillageName", region("villages", i(o, "Village")));
        return v;
    }

    /** 3 claimed (daily tasks: today), 1 not yet done, else claimable (5: sign in now); wxbd is done once WeChat is bound. */
    private int status(JsonObject seller, JsonObject t) {
        int id = i(seller, "id");
        String tag = s(t, "tag");
        if (tag.equals("wxbd")) {
            return one("wechat", "sellerId", id) == null ? 1 : 3;
        }
        for (JsonObject l : where("taskLog", "sellerId", id)) {
            if (s(l, "tag").equals(tag) && (i(t, "taskType") != 3 || on(l, "time", day(0)))) {
                return 3;
            }
        }
        return tag.equals("register") && where("members", "sellerId", id).isEmpty() ? 1 : tag.equals("sign") ? 5 : 2;
    }

    /** Red packets: the bonus cash of each gold code the seller scanned, less withdrawals (cashLog). */
    private JsonObject cash(JsonObject seller) {
        int id = i(seller, "id");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject c : where("goldCodes", "sellerId", id)) {
            if (i(c, "isUsed") == 1) {
                list.add(obj("remark", "扫码红包 " + s(c, "jfcode"), "cashChange", d(one("products", "id", i(c, "productId")), "bonusCash"),
                        "createTime", s(c, "useTime")));
            }
        }
        for (JsonObject c : where("cashLog", "sellerId", id)) {
            list.add(obj("remark", s(c, "remark"), "cashChange", d(c, "cash"), "createTime", s(c, "time")));
        }
        double total = 0;
        double valid = 0;
        for (JsonObject c : list) {
            double v = d(c, "cashChange");
            total += Math.max(v, 0);
            valid += v;
            c.addProperty("cashChange", String.format("%.2f", v));
        }
        JsonObject wx = one("wechat", "sellerId", id);
        return obj("bindStatus", wx == null ? 2 : 1, "openId", s(wx, "openId"), "WxUnionID", s(wx, "unionId"),
                "nickName", s(wx, "nickName"), "totalCash", String.format("%.2f", total), "vaildCash", String.format("%.2f", valid),
                "bonusCashDetails", newest(list, "createTime"));
    }

    private String sendRedPacket(JsonObject seller, Map<String, String> p) {
        JsonObject info = cash(seller);
        double valid = d(info, "vaildCash");
        double amount;
        try {
            amount = Double.parseDouble(sp(p, "cashAmount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (valid <= 0) {
            throw new Fail("40006", "没有可提现的红包");
        } else if (i(info, "bindStatus") != 1) {
            throw new Fail("40006", "请先绑定微信");
        } else if (amount <= 0 || amount > valid + 0.001) {
            throw new Fail("40006", "提现金额不正确");
        }
        insert("cashLog", obj("id", nextId("cashLog", "id"), "sellerId", i(seller, "id"), "cash", -amount, "remark", "红包提现",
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
                    banner.addProperty("img_url", url(s(banner, "img_url")));
                    banner.addProperty("url", url(s(banner, "url")));
                    data.add(banner);
                }
            } else {
                for (JsonObject gift : pickGifts(s(mod, "gifts"), i(mod, "limit"))) {
                    data.add(giftItem(gift));
                }
            }
            JsonObject options = obj("title", opt(mod, "title"), "more_url", mod.has("more_url") ? url(s(mod, "more_url")) : null,
                    "action_json", opt(mod, "action_json"), "pic", mod.has("pic") ? url(s(mod, "pic")) : null, "data", data);
            if (i(mod, "type") == 7) {
                // Type 7 reads its gifts from three lists, type 8 from one recommendation's details.
                options.add("top_data", json(data));
                options.add("left_data", new JsonArray());
                options.add("right_data", new JsonArray());
            } else if (i(mod, "type") == 8) {
                options.add("data", json(Collections.singletonList(obj("id", 1, "details", data))));
            }
            modules.add(obj("type", i(mod, "type"), "options", options));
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
            if (i(gift, "IsDisplay") == 1) {
                list.add(gift);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return how.equals("hot") ? sold(b) - sold(a)
                        : how.equals("new") ? s(b, "addTime").compareTo(s(a, "addTime")) : i(a, "GiftID") - i(b, "GiftID");
            }
        });
        return limit > 0 && limit < list.size() ? list.subList(0, limit) : list;
    }

    int sold(JsonObject gift) {
        int n = 0;
        for (JsonObject order : rows("orders")) {
            for (JsonElement g : order.getAsJsonArray("GiftInfoList")) {
                n += i(g.getAsJsonObject(), "GiftID") == i(gift, "GiftID") ? i(g.getAsJsonObject(), "GiftNum") : 0;
            }
        }
        return n;
    }

    /** A gift as the module's Gift model reads it. */
    JsonObject giftItem(JsonObject gift) {
        int id = i(gift, "GiftID");
        return obj("id", id, "GiftID", id, "name", s(gift, "GiftName"), "img_url", url(s(gift, "ImgUrl")),
                "url", url("/gift/detail?id=" + id), "title", s(gift, "GiftName"), "remark", s(gift, "Description"),
                "gold", i(gift, "Gold"), "BackGold", i(gift, "BackGold"), "Money", d(gift, "Money"),
                "count", i(gift, "Stock"), "GiftNum", sold(gift), "Isjd", gift.get("Isjd"));
    }
}
