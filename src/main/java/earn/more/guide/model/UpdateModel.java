/*
 * Holds an app update record read from JSON: id, release notes, version name and code, download
 * URL, and whether the update is mandatory.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

public class UpdateModel extends BaseModel
{
    @SerializedName("ID")
    private int id;

    @SerializedName("Remark")
    private String remark;

    @SerializedName("VersionName")
    private String versionName;

    @SerializedName("VersionCode")
    private int versionCode;

    //是否强制更新
    @SerializedName("IsMust")
    private int isMust;

    @SerializedName("Url")
    private String url;

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getRemark()
    {
        return remark;
    }

    public boolean isForceUpdate()
    {
        // Mandatory only when IsMust is exactly 1; a missing key gives 0, an optional update.
        return 1 == isMust;
    }
}
