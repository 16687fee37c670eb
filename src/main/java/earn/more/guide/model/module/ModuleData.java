/*
 * A plain holder filled by hand rather than by Gson name mapping, since no field carries an
 * annotation. A deserializer sets the type first and then only the fields that type uses. Readers
 * branch on getType and then take the matching banner, list or score.
 */
package earn.more.guide.model.module;

import earn.more.guide.model.module.data.Banner;
import earn.more.guide.model.module.data.Gift;
import earn.more.guide.model.module.data.RecommendSale;

import java.util.List;

/**
 * One module of the mall page, filled by ModuleModelDeserializer according to its type.
 */
public class ModuleData {

    /**
     * Decides which of the fields below hold data. A field no setter has touched stays null or 0,
     * so a list getter can return null for a module of another type.
     */
    private int type;
    private String title;
    private String extraUrl;
    private int availableScore;
    private Banner banner;
    private List<Banner> bannerList;
    private List<Gift> giftList;
    private List<RecommendSale> recommendSaleList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public int getAvailableScore() {
        return availableScore;
    }

    public void setAvailableScore(int availableScore) {
        this.availableScore = availableScore;
    }

    public Banner getBanner() {
        return banner;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<Gift> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<Gift> giftList) {
        this.giftList = giftList;
    }

    public List<RecommendSale> getRecommendSaleList() {
        return recommendSaleList;
    }

    public void setRecommendSaleList(List<RecommendSale> recommendSaleList) {
        this.recommendSaleList = recommendSaleList;
    }
}
