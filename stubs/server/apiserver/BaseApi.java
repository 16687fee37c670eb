// Stands in for the API server's /base and /file areas: version, messages, addresses, regions, upload.
package apiserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

class BaseApi extends Area {

    @Override
    Object handle(String path, Map<String, String> p) {
        if (path.equals("/base/getVersionCode")) {
            JsonObject v = st.getAsJsonObject("version");
            if (!s(v, "appcode").equals(sp(p, "appcode")) || i(v, "VersionCode") <= ip(p, "local_version_code")) {
                return "已是最新版本";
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
        }
        return null;
    }
}
