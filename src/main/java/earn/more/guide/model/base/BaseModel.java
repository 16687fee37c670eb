/*
 * Common response envelope extended by every model here, carrying the msg, code, data and msgid
 * keys.
 */
package earn.more.guide.model.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseModel implements Serializable {

    @SerializedName("msg")
    private String msg;

    @SerializedName("code")
    private String code;

    /**
     * Here "data" is read as a string, so it must be a JSON primitive or null; Gson rejects an
     * object or array in this position.
     */
    @SerializedName("data")
    private String jsonString;

    @SerializedName("msgid")
    private String msgid;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }


    public String getJsonString() {
        return jsonString;
    }




}
