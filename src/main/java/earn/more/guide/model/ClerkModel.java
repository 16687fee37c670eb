/*
 * Holds one clerk parsed from JSON, with the clerk's ID read from the key id and the owning
 * manager's ID from managerId; getters return values unchanged.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

public class ClerkModel extends BaseModel {
    @SerializedName("id")
    private int clerkId;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("clerkName")
    private String clerkName;
    @SerializedName("managerId")
    private int managerId;

    public int getClerkId() {
        return clerkId;
    }

    public String getClerkName() {
        return clerkName;
    }

    public int getManagerId() {
        return managerId;
    }

    public String getMobile() {
        return mobile;
    }
}
