package earn.more.guide.model;

import earn.more.guide.model.base.BaseModel;

/**
 * Description： address model
 */
public class LocationModel extends BaseModel {

    /**
     * province
     */
    private ProvinceModel province;

    /**
     * city
     */
    private CityModel city;

    /**
     * area
     */
    private AreaModel area;

    /**
     * village
     */
    private VillageModel village;

    /**
     * return province
     *
     * @return province
     */
    public ProvinceModel getProvince() {
        return province;
    }

    /**
     * setting province
     *
     * @param province province
     */
    public void setProvince(ProvinceModel province) {
        this.province = province;
    }

    /**
     * return city
     *
     * @return city
     */
    public CityModel getCity() {
        return city;
    }

    /**
     * setting city
     *
     * @param city city
     */
    public void setCity(CityModel city) {
        this.city = city;
    }

    /**
     * return area
     *
     * @return area
     */
    public AreaModel getArea() {
        return area;
    }

    /**
     * setting area
     *
     * @param area area
     */
    public void setArea(AreaModel area) {
        this.area = area;
    }

    /**
     * return village
     *
     * @return village
     */
    public VillageModel getVillage() {
        return village;
    }

    /**
     * setting village
     *
     * @param village village
     */
    public void setVillage(VillageModel village) {
        this.village = village;
    }

    /**
     * return concatenation string for show address
     *
     * @return concatenation string for show address
     */
    public String getLocationString() {
        // Each present part is followed by a space except the village, and null parts are skipped.
        // With only province and city set, the result is "P C " with a trailing space. With all
        // parts null, it is an empty string.
        StringBuilder builder = new StringBuilder();

        if (province != null) {
            // A present part whose name is null is appended as the text "null", because of how
            // StringBuilder handles null.
            builder.append(province.getProvName());
            builder.append(" ");
        }

        if (city != null) {
            builder.append(city.getCityName());
            builder.append(" ");
        }

        if (area != null) {
            builder.append(area.getAreaName());
            builder.append(" ");
        }

        if (village != null) {
            builder.append(village.getVillageName());
        }

        return builder.toString();
    }
}
