// Stands in for the API server's /overview area: sales and user figures of a manager's or clerk's stores.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

class OverviewApi extends Area {

    @Override
    Object handle(String path, Map<String, String> p) {
        if (!path.startsWith("/overview/")) {
            return null;
        }
        List<JsonObject> stores = scope(p);
        boolean months = intParam(p, "dataType") == 2 || intParam(p, "flag") == 2;
        if (path.equals("/overview/getAllStoreDetails")) {
            String yesterday = day(-1);
            List<JsonObject> added = new ArrayList<JsonObject>();
            for (JsonObject store : stores) {
                if (on(store, "createTime", yesterday)) {
                    added.add(store);
                }
            }
            return obj("totalStore", stores.size(), "lastTotalStore", added.size(),
                    "totalSales", money(sales(stores, "")), "lastSales", money(sales(stores, yesterday)),
                    "totalUsers", members(stores, "").size(), "lastTotalUsers", members(stores, yesterday).size());
        } else if (path.equals("/overview/getStoreDataDetailsList")) {
            return json(storeList(stores, p));
        } else if (path.equals("/overview/getSalesOverview")) {
            return json(brands(sales(pick(stores, intParam(p, "shopId")), ""), p));
        } else if (path.equals("/overview/getBrandDetails")) {
            return json(brandDetails(sales(pick(rows("stores"), intParam(p, "shopId")), ""), p));
        } else if (path.equals("/overview/getStoreSalesTrend")) {
            return trend(sales(pick(stores, intParam(p, "shopId")), ""), "subBrand", "", months);
        } else if (path.equals("/overview/getSalesTrend")) {
            return trend(sales(stores, ""), "subBrand", "", months);
        } else if (path.equals("/overview/areaData/singleBrandDetail")) {
            String brand = param(p, "brand");
            Set<String> specs = param(p, "specs").isEmpty() ? null : split(param(p, "specs"));
            return trend(filter(filter(sales(stores, ""), "subBrand", split(brand), "", "9"), "spec", specs, "", "9"),
                    "spec", brand + " ", months);
        } else if (path.equals("/overview/areaData/indexOverview")) {
            List<JsonObject> codes = sales(stores, "");
            return obj("top", figures(codes), "productInfos", brands(codes, p));
        } else if (path.equals("/overview/getAreaSaleList")) {
            return json(areaSales(stores, p));
        } else if (path.equals("/overview/getUserData")) {
            return json(userData(stores, months));
        } else if (path.equals("/overview/getInfoDetail")) {
            return json(topFive(stores, intParam(p, "dataType") == 2));
        } else if (path.equals("/overview/getStoreUserDetailsList")) {
            return json(sellerMonths(pick(stores, intParam(p, "storeId"))));
        } else if (path.equals("/overview/getStoreUserActivityList")) {
            return json(activity(stores, intParam(p, "storeUserId"), param(p, "date").isEmpty() ? month(0) : param(p, "date").substring(0, 7)));
        }
        return null;
    }

    // ---- sales of stores, by brand, spec and period ----

    private static List<JsonObject> pick(List<JsonObject> stores, int storeId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject store : stores) {
            if (getInt(store, "storeId") == storeId) {
                list.add(store);
            }
        }
        return list;
    }

    private String product(JsonObject code, String key) {
        return getString(one("products", "id", getInt(code, "productId")), key);
    }

    /** The codes whose product's key is one of values (any when null), used from period from to period to. */
    private List<JsonObject> filter(List<JsonObject> codes, String key, Collection<String> values, String from, String to) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject code : codes) {
            String t = getString(code, "useTime");
            if ((values == null || values.contains(product(code, key))) && t.compareTo(from) >= 0
                    && t.substring(0, Math.min(t.length(), to.length())).compareTo(to) <= 0) {
                list.add(code);
            }
        }
        return list;
    }

    private TreeSet<String> keys(List<JsonObject> codes, String key) {
        TreeSet<String> set = new TreeSet<String>();
        for (JsonObject code : codes) {
            set.add(product(code, key));
        }
        return set;
    }

    private static Set<String> split(String csv) {
        Set<String> set = new HashSet<String>();
        for (String v : csv.split(",")) {
            if (!v.trim().isEmpty()) {
                set.add(v.trim());
            }
        }
        return set;
    }

    /** Total, this month, last month and last month up to today's day of month. */
    private JsonObject figures(List<JsonObject> codes) {
        String last = month(-1);
        return obj("tingFloat", money(codes), "ting_thismonth", money(filter(codes, null, null, month(0), month(0))),
                "ting_lastmonth", money(filter(codes, null, null, last, last)),
                "getTing_lastmonth_tongqi", money(filter(codes, null, null, last, last + day(0).substring(7))));
    }

    /** One row per sub-brand sold, with its specs and figures, best total first. */
    private List<JsonObject> brands(List<JsonObject> codes, Map<String, String> p) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (String brand : keys(codes, "subBrand")) {
            JsonObject row = figures(filter(codes, "subBrand", Collections.singleton(brand), "", "9"));
            row.addProperty("name", brand);
            row.addProperty("subBrand", brand);
            row.add("specs", json(new TreeSet<String>(values("subBrand", brand, "spec"))));
            list.add(row);
        }
        return page(sort(list, "tingFloat", true), p);
    }

    private List<String> values(String key, String value, String want) {
        List<String> list = new ArrayList<String>();
        for (JsonObject product : where("products", key, value)) {
            list.add(getString(product, want));
        }
        return list;
    }

    /** Sales per month and product, newest month first. */
    private List<JsonObject> brandDetails(List<JsonObject> codes, Map<String, String> p) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        TreeSet<String> periods = new TreeSet<String>();
        for (JsonObject code : codes) {
            periods.add(yearMonth(getString(code, "useTime")));
        }
        for (String m : periods.descendingSet()) {
            List<JsonObject> inMonth = filter(codes, null, null, m, m);
            for (String name : keys(inMonth, "name")) {
                JsonObject product = one("products", "name", name);
                list.add(obj("dataDate", m + "-01", "name", getString(product, "subBrand"), "extraProperty", getString(product, "spec"),
                        "tingFloat", money(filter(inMonth, "name", Collections.singleton(name), m, m))));
            }
        }
        return page(list, p);
    }

    /** The last 12 months, or the last 30 days from the start of last month on; oldest first. */
    private static List<String> window(boolean months) {
        List<String> list = new ArrayList<String>();
        for (int k = months ? -11 : -29; k <= 0; k++) {
            String t = months ? month(k) : day(k);
            if (months || t.compareTo(month(-1)) >= 0) {
                list.add(t);
            }
        }
        return list;
    }

    /** One line per key value sold in the window, a point for every period, oldest first. */
    private JsonArray trend(List<JsonObject> codes, String key, String label, boolean months) {
        List<String> periods = window(months);
        List<JsonObject> sold = filter(codes, null, null, periods.get(0), periods.get(periods.size() - 1));
        JsonArray out = new JsonArray();
        for (String v : keys(sold, key)) {
            List<JsonObject> points = new ArrayList<JsonObject>();
            for (String t : periods) {
                points.add(obj("dataDate", months ? t + "-01" : t,
                        "tingFloat", money(filter(sold, key, Collections.singleton(v), t, t))));
            }
            out.add(obj("brandName", label + v, "brandList", points));
        }
        return out;
    }

    /** Sales per month or day of the window for a sub-brand (or "all") and its specs, newest first. */
    private List<JsonObject> areaSales(List<JsonObject> stores, Map<String, String> p) {
        boolean months = intParam(p, "monthOrDay") == 2;
        String brand = param(p, "subBrand");
        String specs = param(p, "subsegments");
        List<JsonObject> codes = filter(sales(stores, ""), "subBrand", "all".equals(brand) ? null : split(brand), "", "9");
        codes = filter(codes, "spec", "all".equals(specs) ? null : split(specs), "", "9");
        List<String> periods = window(months);
        Collections.reverse(periods);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (String t : periods) {
            double sum = money(filter(codes, null, null, t, t));
            if (sum > 0) {
                list.add(obj("dataDate", t, "tingFloat", sum));
            }
        }
        return page(list, p);
    }

    // ---- stores, sellers and members ----

    private static List<JsonObject> sort(List<JsonObject> list, final String key, final boolean desc) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return desc ? Double.compare(getDouble(b, key), getDouble(a, key)) : Double.compare(getDouble(a, key), getDouble(b, key));
            }
        });
        return list;
    }

    /** Place by a month's sales among the stores of the same manager. */
    private int place(JsonObject store, String month) {
        double mine = money(sales(Arrays.asList(store), month));
        int place = 1;
        for (JsonObject o : where("stores", "managerId", getInt(store, "managerId"))) {
            place += money(sales(Arrays.asList(o), month)) > mine ? 1 : 0;
        }
        return place;
    }

    private List<JsonObject> storeList(List<JsonObject> stores, Map<String, String> p) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject store : stores) {
            List<JsonObject> one = Arrays.asList(store);
            JsonObject row = copy(store, "storeId", "storeCode", "storeName", "contactName", "contactMobile",
                    "provinceId", "cityId", "areaId", "villageId", "address", "remark");
            row.addProperty("provinceName", region("provinces", getInt(store, "provinceId")));
            row.addProperty("cityName", region("cities", getInt(store, "cityId")));
            row.addProperty("areaName", region("areas", getInt(store, "areaId")));
            row.addProperty("villageName", region("villages", getInt(store, "villageId")));
            row.addProperty("totalSales", money(sales(one, "")));
            row.addProperty("storeTotalUsers", members(one, "").size());
            row.addProperty("monthTotalSales", money(sales(one, month(0))));
            row.addProperty("lastMonthSales", money(sales(one, month(-1))));
            row.addProperty("monthTotalUsers", members(one, month(0)).size());
            row.addProperty("lastTotalUser", members(one, month(-1)).size());
            row.addProperty("ranking", place(store, month(0)));
            row.addProperty("lastRanking", place(store, month(-1)));
            list.add(row);
        }
        String[] keys = {"monthTotalSales", "monthTotalUsers", "totalSales"};
        int by = intParam(p, "orderByFlag");
        return page(sort(list, keys[by >= 0 && by < 3 ? by : 0], intParam(p, "orderByType") == 0), p);
    }

    /** Sales and new members per day of this month or per month of this year, newest first, periods with any. */
    private List<JsonObject> userData(List<JsonObject> stores, boolean months) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        String within = months ? day(0).substring(0, 4) : month(0);
        for (int k = 0; k > -31; k--) {
            String t = months ? month(k) : day(k);
            if (!t.startsWith(within)) {
                break;
            }
            double sum = money(sales(stores, t));
            int users = members(stores, t).size();
            if (sum > 0 || users > 0) {
                list.add(obj("dataDate", months ? t + "-01" : t, "totalSales", sum, "totalUser", users));
            }
        }
        return list;
    }

    /** The five stores with the most sales (or new members) this month, against last month. */
    private List<JsonObject> topFive(List<JsonObject> stores, boolean users) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject store : stores) {
            List<JsonObject> one = Arrays.asList(store);
            double total = users ? members(one, month(0)).size() : money(sales(one, month(0)));
            double last = users ? members(one, month(-1)).size() : money(sales(one, month(-1)));
            if (total > 0) {
                JsonObject row = copy(store, "storeId", "storeCode", "storeName");
                row.addProperty("total", total);
                row.addProperty("lastTotal", last);
                row.addProperty("flag", users ? 2 : 1);
                list.add(row);
            }
        }
        sort(list, "total", true);
        return list.subList(0, Math.min(5, list.size()));
    }

    /** Per month with any sale or new member, newest first: each seller's sales, new and all members. */
    private List<JsonObject> sellerMonths(List<JsonObject> stores) {
        TreeSet<String> periods = new TreeSet<String>();
        for (JsonObject code : sales(stores, "")) {
            periods.add(yearMonth(getString(code, "useTime")));
        }
        for (JsonObject m : members(stores, "")) {
            periods.add(yearMonth(getString(m, "regTime")));
        }
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (String month : periods.descendingSet()) {
            List<JsonObject> sellers = new ArrayList<JsonObject>();
            for (JsonObject seller : sellersOf(stores)) {
                List<JsonObject> sold = new ArrayList<JsonObject>();
                for (JsonObject code : sales(stores, month)) {
                    if (getInt(code, "sellerId") == getInt(seller, "id")) {
                        sold.add(code);
                    }
                }
                int added = 0;
                int all = 0;
                for (JsonObject m : where("members", "sellerId", getInt(seller, "id"))) {
                    added += on(m, "regTime", month) ? 1 : 0;
                    all += yearMonth(getString(m, "regTime")).compareTo(month) <= 0 ? 1 : 0;
                }
                JsonObject row = sellerInfo(seller);
                row.addProperty("sales", money(sold));
                row.addProperty("newUser", added);
                row.addProperty("totalUser", all);
                sellers.add(row);
            }
            list.add(obj("dataDate", month.replace('-', '/'), "bo", sellers));
        }
        return list;
    }

    /** Days of a month on which a seller of these stores gained members (1), sold (2) or both (3). */
    private List<JsonObject> activity(List<JsonObject> stores, int sellerId, String month) {
        TreeMap<String, Integer> days = new TreeMap<String, Integer>();
        for (JsonObject seller : sellersOf(stores)) {
            if (getInt(seller, "id") == sellerId) {
                for (JsonObject m : where("members", "sellerId", sellerId)) {
                    mark(days, getString(m, "regTime"), month, 1);
                }
                for (JsonObject code : where("goldCodes", "sellerId", sellerId)) {
                    mark(days, getInt(code, "isUsed") == 1 ? getString(code, "useTime") : "", month, 2);
                }
            }
        }
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (Map.Entry<String, Integer> e : days.entrySet()) {
            list.add(obj("date", e.getKey(), "type", e.getValue()));
        }
        return list;
    }

    private static String yearMonth(String time) {
        return time.substring(0, Math.min(7, time.length()));
    }

    private static void mark(Map<String, Integer> days, String time, String month, int type) {
        if (time.startsWith(month)) {
            String day = time.substring(0, 10);
            days.put(day, (days.containsKey(day) ? days.get(day) : 0) | type);
        }
    }
}
