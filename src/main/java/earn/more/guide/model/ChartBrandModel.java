/*
 * Gson fills a brand's name and its list of BrandModel points, and the chart asks each model for a
 * line colour that is picked lazily and then kept.
 */
package earn.more.guide.model;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

import java.util.List;
import java.util.Random;

/**
 * One brand's line on a sales chart: its name and its points in time.
 */
public class ChartBrandModel extends BaseModel {

    @SerializedName("brandName")
    private String brandName;

    @SerializedName("brandList")
    private List<BrandModel> brandList;

    /**
     * Transient, so Gson neither reads nor writes it. 0 marks a colour not yet picked, which works
     * because Color.rgb sets alpha to 255 and so never returns 0.
     */
    private transient int randomColor;

    public String getBrandName() {
        return brandName;
    }

    public List<BrandModel> getBrandList() {
        return brandList;
    }

    /**
     * A random opaque colour, picked once per model, so the line keeps its colour on redraws.
     */
    public int getRandomColor() {
        if (randomColor == 0) {
            Random random = new Random();
            // Each channel stays below 200, so a line is never drawn in white.
            randomColor = Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200));
        }
        return randomColor;
    }
}
