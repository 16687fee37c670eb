// Stands in for the API server's /shopper area: seller info, mall, tags, orders, tasks, cash.
package apiserver;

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
        }
        return null;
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
            JsonObject options = obj("title", opt(mod, "title"), "more_url", opt(mod, "more_url"),
                    "action_json", opt(mod, "action_json"), "pic", mod.has("pic") ? url(s(mod, "pic")) : null, "data", data);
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
