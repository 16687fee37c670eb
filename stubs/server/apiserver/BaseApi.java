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
            JsonObject v = state.getAsJsonObject("version");
            if (!getString(v, "appcode").equals(param(p, "appcode")) || getInt(v, "VersionCode") <= intParam(p, "local_version_code")) {
                // "No newer version" is a failure answer: the homes' silent check hides its message.
                throw new Fail("40006", "已是最新版本");
            }
            JsonObject out = copy(v, "ID", "VersionCode", "VersionName", "Remark", "IsMust");
            out.addProperty("Url", url("/download/guide-" + getString(v, "VersionName") + ".apk"));
            return out;
        } else if (path.equals("/base/message/getUnreadMessageCountList")) {
            int n = 0;
            for (JsonObject m : where("messages", "xgaccount", param(p, "xgaccount"))) {
                n += getInt(m, "isRead") == 0 ? 1 : 0;
            }
            return new JsonPrimitive(n);
        } else if (path.equals("/base/message/getMessageList")) {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject m : ShopperApi.newest(where("messages", "xgaccount", need(p, "xgaccount")), "createTime")) {
                JsonObject v = copy(m, "id", "createTime", "messageType", "title", "content", "customContent", "isRead");
                v.addProperty("url", url(getString(m, "url")));
                list.add(v);
            }
            return json(page(list, p));
        } else if (path.equals("/base/message/updateReadMessage")) {
            need("messages", "id", intParam(p, "messageid")).addProperty("isRead", 1);
            return "消息已读";
        } else if (path.startsWith("/base/address/")) {
            return address(path.substring(14), p);
        } else if (path.equals("/file/upload")) {
            byte[] file = server.files.get("file");
            if (file == null) {
                throw new Fail("40002", "缺少参数 file");
            }
            String name = (server.uploads.size() + 1) + "_" + intParam(p, "type") + ".jpg";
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
                list.add(obj("provId", getInt(o, "id"), "provName", getString(o, "name")));
            }
            return json(list);
        } else if (op.equals("getCityList")) {
            for (JsonObject o : where("cities", "provinceId", intParam(p, "provId"))) {
                list.add(obj("cityId", getInt(o, "id"), "cityName", getString(o, "name")));
            }
            return json(list);
        } else if (op.equals("getAreasList")) {
            for (JsonObject o : where("areas", "cityId", intParam(p, "cityId"))) {
                list.add(obj("areaId", getInt(o, "id"), "areaName", getString(o, "name")));
            }
            return json(list);
        } else if (op.equals("getVillagesList")) {
            for (JsonObject o : where("villages", "areaId", intParam(p, "areaId"))) {
                list.add(obj("id", getInt(o, "id"), "villageName", getString(o, "name"), "areaId", getInt(o, "areaId")));
            }
            return json(list);
        } else if (!op.matches("qryAddressList|addAddress|addOrUpdateAddress|changeIsDefaultAddress|removeAddress")) {
            return null;
        }
        boolean jd = Boolean.parseBoolean(param(p, "isjd"));
        JsonObject a = null;
        for (JsonObject o : where("addresses", "userId", need(p, "userid"))) {
            if (getString(o, "isjd").equals(String.valueOf(jd))) {
                list.add(o);
                a = getInt(o, "id") == intParam(p, "addrid") ? o : a;
            }
        }
        if (op.equals("qryAddressList")) {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject o : ShopperApi.newest(list, "isdefault")) {
                out.add(view(o));
            }
            return json(out);
        } else if (op.equals("addAddress") || op.equals("addOrUpdateAddress")) {
            JsonObject edit = obj("username", need(p, "username"), "mobile", need(p, "mobile"), "provinceid", intParam(p, "provinceid"),
                    "cityid", intParam(p, "cityid"), "areaid", intParam(p, "areaid"), "villageid", intParam(p, "villageid"), "address", need(p, "address"));
            if (a == null || op.equals("addAddress")) {
                list.add(a = insert("addresses", obj("id", nextId("addresses", "id"), "userId", intParam(p, "userid"), "isjd", jd)));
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
        a.addProperty("isdefault", intParam(p, "isdefault") == 1 ? 1 : 0);
        for (JsonObject o : list) {
            if (o != a && getInt(a, "isdefault") == 1) {
                o.addProperty("isdefault", 0);
            }
        }
        return op.equals("addAddress") ? view(a) : op.equals("changeIsDefaultAddress") ? "已设为默认地址" : "地址已保存";
    }

    private JsonObject view(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.remove("userId");
        v.addProperty("provincename", region("provinces", getInt(a, "provinceid")));
        v.addProperty("cityname", region("cities", getInt(a, "cityid")));
        v.addProperty("areaname", region("areas", getInt(a, "areaid")));
        v.addProperty("villagename", region("villages", getInt(a, "villageid")));
        return v;
    }
}
