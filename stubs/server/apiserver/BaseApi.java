// Stands in for the API server's /base and /file areas: version, messages, addresses, regions, upload.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class BaseApi extends Area {

    @Override
    Object handle(String path, Map<String, String> p) {
        if (path.equals("/base/getVersionCode")) {
            JsonObject v = st.getAsJsonObject("version");
            if (!s(v, "appcode").equals(sp(p, "appcode")) || i(v, "VersionCode") <= ip(p, "local_version_code")) {
                // "No newer version" is a failure answer: the homes' silent check hides its message.
                throw new Fail("40006", "已是最新版本");
            }
            JsonObject out = copy(v, "ID", "VersionCode", "VersionName", "Remark", "IsMust");
            out.addProperty("Url", url("/download/guide-" + s(v, "VersionName") + ".apk"));
            return out;
        } else if (path.equals("/base/message/getUnreadMessageCountList")) {
            int n = 0;
            for (JsonObject m : where("messages", "xgaccount", sp(p, "xgaccount"))) {
                n += i(m, "isRead") == 0 ? 1 : 0;
            }
            return new JsonPrimitive(n);
        } else if (path.equals("/base/message/getMessageList")) {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject m : ShopperApi.newest(where("messages", "xgaccount", need(p, "xgaccount")), "createTime")) {
                JsonObject v = copy(m, "id", "createTime", "messageType", "title", "content", "customContent", "isRead");
                v.addProperty("url", url(s(m, "url")));
                list.add(v);
            }
            return json(page(list, p));
        } else if (path.equals("/base/message/updateReadMessage")) {
            need("messages", "id", ip(p, "messageid")).addProperty("isRead", 1);
            return "消息已读";
        } else if (path.startsWith("/base/address/")) {
            return address(path.substring(14), p);
        } else if (path.equals("/file/upload")) {
            byte[] file = server.files.get("file");
            if (file == null) {
                throw new Fail("40002", "缺少参数 file");
            }
            String name = (server.uploads.size() + 1) + "_" + ip(p, "type") + ".jpg";
            server.uploads.put(name, file);
            return obj("url", url("/upload/" + name));
        }
        return null;
    }

    /** Regions by parent id, and a gold account's delivery addresses (native or JD, as isjd says). */
    private Object address(String op, Map<String, String> p) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        if (op.equals("getProvinceList")) {
            for (JsonObject o : rows("provinces")) {
                list.add(obj("provId", i(o, "id"), "provName", s(o, "name")));
            }
            return json(list);
        } else if (op.equals("getCityList")) {
            for (JsonObject o : where("cities", "provinceId", ip(p, "provId"))) {
                list.add(obj("cityId", i(o, "id"), "cityName", s(o, "name")));
            }
            return json(list);
        } else if (op.equals("getAreasList")) {
            for (JsonObject o : where("areas", "cityId", ip(p, "cityId"))) {
                list.add(obj("areaId", i(o, "id"), "areaName", s(o, "name")));
            }
            return json(list);
        } else if (op.equals("getVillagesList")) {
            for (JsonObject o : where("villages", "areaId", ip(p, "areaId"))) {
                list.add(obj("id", i(o, "id"), "villageName", s(o, "name"), "areaId", i(o, "areaId")));
            }
            return json(list);
        } else if (!op.matches("qryAddressList|addAddress|addOrUpdateAddress|changeIsDefaultAddress|removeAddress")) {
            return null;
        }
        boolean jd = Boolean.parseBoolean(sp(p, "isjd"));
        JsonObject a = null;
        for (JsonObject o : where("addresses", "userId", need(p, "userid"))) {
            if (s(o, "isjd").equals(String.valueOf(jd))) {
                list.add(o);
                a = i(o, "id") == ip(p, "addrid") ? o : a;
            }
        }
        if (op.equals("qryAddressList")) {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject o : ShopperApi.newest(list, "isdefault")) {
                out.add(view(o));
            }
            return json(out);
        } else if (op.equals("addAddress") || op.equals("addOrUpdateAddress")) {
            JsonObject edit = obj("username", need(p, "username"), "mobile", need(p, "mobile"), "provinceid", ip(p, "provinceid"),
                    "cityid", ip(p, "cityid"), "areaid", ip(p, "areaid"), "villageid", ip(p, "villageid"), "address", need(p, "address"));
            if (a == null || op.equals("addAddress")) {
                list.add(a = insert("addresses", obj("id", nextId("addresses", "id"), "userId", ip(p, "userid"), "isjd", jd)));
            }
            for (Map.Entry<String, JsonElement> e : edit.entrySet()) {
                a.add(e.getKey(), e.getValue());
            }
        } else if (a == null) {
            throw new Fail("40004", "地址不存在");
        } else if (op.equals("removeAddress")) {
            remove("addresses", a);
            return "地址已删除";
        }
        a.addProperty("isdefault", ip(p, "isdefault") == 1 ? 1 : 0);
        for (JsonObject o : list) {
            if (o != a && i(a, "isdefault") == 1) {
                o.addProperty("isdefault", 0);
            }
        }
        return op.equals("addAddress") ? view(a) : op.equals("changeIsDefaultAddress") ? "已设为默认地址" : "地址已保存";
    }

    private JsonObject view(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.remove("userId");
        v.addProperty("provincename", region("provinces", i(a, "provinceid")));
        v.addProperty("cityname", region("cities", i(a, "cityid")));
        v.addProperty("areaname", region("areas", i(a, "areaid")));
        v.addProperty("villagename", region("villages", i(a, "villageid")));
        return v;
    }
}
