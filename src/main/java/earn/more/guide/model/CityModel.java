/*
 * Pairs a city's id with its name, both kept as strings and read by Gson from "cityId" and
 * "cityName", with setters so code can build or edit entries.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

public class CityModel extends BaseModel {

    @SerializedName("cityId")
    private String cityId;

    @SerializedName("cityName")
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
