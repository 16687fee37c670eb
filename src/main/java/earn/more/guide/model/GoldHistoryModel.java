/*
 * Maps one page of gold history from server JSON: the paging numbers and total count alongside a
 * list of GoldHistoryItem entries. Each item keeps its server time as text and reformats it only
 * when asked.
 */
package earn.more.guide.model;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description： Gold History model
 */
public class GoldHistoryModel extends BaseModel {

    /**
     * page
     */
    @SerializedName("Page")
    private int page;

    /**
     * page size
     */
    @SerializedName("PageSize")
    private int pageSize;

    /**
     * total count
     */
    @SerializedName("TotalCount")
    private int totalCount;

    /**
     * gold history list
     */
    @SerializedName("GoldHistory")
    private List<GoldHistoryItem> goldHistory;

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Returns the parsed list itself, which is null when the response has no GoldHistory key.
     */
    public List<GoldHistoryItem> getGoldHistory() {
        return goldHistory;
    }

    /**
     * inner class
     * gold history item class
     */
    public static class GoldHistoryItem {

        /**
         * Create time (yyyy-MM-dd HH:mm:ss)
         */
        @SerializedName("Create_Time")
        private String createTime;

        /**
         * Gold History id
         */
        @SerializedName("ID")
        private int id;

        /**
         * gold
         */
        @SerializedName("Gold")
        private int gold;

        /**
         * Gold remark
         */
        @SerializedName("Remark")
        private String remark;

        /**
         * valid gold after this record
         */
        @SerializedName("ValidGoldAfter")
        private int validGoldAfter;

        /**
         * Parses createTime with yyyy-MM-dd HH:mm:ss and re-emits only the date part as
         * yyyy.MM.dd, so the hours, minutes and seconds are dropped. A null or unparseable
         * createTime is caught, the stack trace is printed, and an empty string is returned.
         */
        public String getCreateTime() {
            String time = "";
            try {
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date date = format1.parse(createTime);

                SimpleDateFormat format2 = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
                time = format2.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return time;
        }

        public String getRemark() {
            return remark;
        }

        public int getValidGoldAfter() {
            return validGoldAfter;
        }

        public int getGold() {
            return gold;
        }
    }
}
