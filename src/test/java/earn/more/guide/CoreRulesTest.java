/*
 * Checks, without screens, the request sign built by SignUtil and the AppUtils, FileUtil and model
 * rules that the screens depend on. Each test builds its input inline, calls a static helper or
 * Gson, and asserts the result. The tests share no state and can run in any order.
 */
package earn.more.guide;

import com.google.gson.Gson;
import com.talvizo.network.util.SignUtil;
import com.talvizo.network.common.ApiConstant;

import earn.more.guide.model.BabyModel;
import earn.more.guide.model.BrandModel;
import earn.more.guide.model.RecentVisitModel;
import earn.more.guide.model.StoreModel;
import earn.more.guide.model.module.data.Gift;
import earn.more.guide.util.AppUtils;
import earn.more.guide.util.FileUtil;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the requests and the screens rest on: the sign, and the app's formats and parsing. */
public class CoreRulesTest {

    @Test
    public void signSortsKeysJoinsThemWithValuesAddsTheKeyAndHashesInUpperCase() {
        // md5 returns upper-case hex, and md5WithCase with true returns the same digest in lower
        // case.
        assertEquals("D41D8CD98F00B204E9800998ECF8427E", SignUtil.md5(""));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", SignUtil.md5WithCase("", true));
        // The LinkedHashMap keeps b before a, while the HashMap below is filled a first. The two
        // maps therefore differ in insertion order, so an equal sign from both shows that
        // signParams sorts the keys rather than following insertion order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("b", "x2");
        params.put("a", "y1");
        Map<String, String> reversed = new HashMap<>();
        reversed.put("a", "y1");
        reversed.put("b", "x2");
        String sign = SignUtil.signParams(params);
        // The expected sign is traced by hand: sorted keys a then b, each followed by its value,
        // give ay1bx2. The signKey is appended, the whole string is upper-cased, and the result is
        // hashed with md5.
        assertEquals(SignUtil.md5(("ay1bx2" + ApiConstant.signKey).toUpperCase()), sign);
        assertEquals(sign, SignUtil.signParams(reversed));
    }

    @Test
    public void phoneNumbersAreElevenDigitsStartingWithOneAndThreeToNine() {
        // Traced cases: eleven digits starting 13 pass. A second digit of 2, ten digits, a
        // trailing letter and null are each refused, so the check returns false on null rather
        // than throwing.
        assertTrue(AppUtils.isPhoneNumber("13800000001"));
        assertFalse(AppUtils.isPhoneNumber("12800000001"));
        assertFalse(AppUtils.isPhoneNumber("1380000000"));
        assertFalse(AppUtils.isPhoneNumber("1380000000a"));
        assertFalse(AppUtils.isPhoneNumber(null));
    }

    @Test
    public void amountsAndRatesHaveTwoDecimalsRoundedHalfUp() {
        // 1234.5 is padded to two decimals. 0.125 becomes 0.13, so a tie rounds up rather than to
        // even. formatPercent scales by 100 first, so 0.1234 gives 12.34%. The float 665f must
        // parse back to exactly 665.
        assertEquals("1234.50", AppUtils.formatTwoDecimals(1234.5));
        assertEquals("0.13", AppUtils.formatTwoDecimals(0.125));
        assertEquals("12.34%", AppUtils.formatPercent(0.1234));
        assertEquals(665.0f, Float.parseFloat(AppUtils.formatTwoDecimals(665f)), 0f);
    }

    @Test
    public void scannedTextGivesItsQueryPairs() {
        // Pairs are split on & after the ?. A key without = maps to an empty string. A text with
        // no ? is read whole as a query.
        Map<String, String> query = AppUtils.parseQuery("http://host/s?jfcode=JF1&code=JF2&flag");
        assertEquals("JF2", query.get("code"));
        assertEquals("JF1", query.get("jfcode"));
        assertEquals("", query.get("flag"));
        assertEquals("JF3", AppUtils.parseQuery("code=JF3").get("code"));
        // A date written in another pattern yields null rather than an exception.
        assertNull(AppUtils.parseDateWithFormat("15/12/2026", "yyyy-MM-dd"));
    }

    @Test
    public void fileThatCannotBeReadGivesNoBase64Text() {
        // A path that cannot be read yields null, not an empty string.
        assertNull(FileUtil.encodeFileToBase64("no-such-file.jpg"));
    }

    @Test
    public void todayFallsOnTheChartPositionsOfTheSalesPoints() {
        // BrandModel is parsed from a dataDate of today, so its month and day chart positions must
        // equal the ones AppUtils computes for the current date.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        BrandModel point = new Gson().fromJson("{\"dataDate\":\"" + today + "\"}", BrandModel.class);
        assertEquals(point.getMonthOfYear(), AppUtils.getCurrentMonth(), 0f);
        assertEquals(point.getDayOfMonth(), AppUtils.getCurrentDayIndex(), 0f);
    }

    @Test
    public void modelsReadEitherKeySpellingMissingTextsAndFractionalSales() {
        Gson gson = new Gson();
        // An id key is read into BabyModel. A missing key leaves RecentVisitModel's date null but
        // Gift's money as an empty string.
        assertEquals(7, gson.fromJson("{\"id\":7}", BabyModel.class).getId());
        assertNull(gson.fromJson("{}", RecentVisitModel.class).getDate());
        assertEquals("", gson.fromJson("{}", Gift.class).getMoney());
        // The two stores differ in both fields, in opposite directions: month 1.5 against 1.2 and
        // total 9 against 9.5. Both comparator settings must still put a first. This only holds if
        // values that differ only after the decimal point keep their fractions when parsed.
        StoreModel a = gson.fromJson("{\"monthTotalSales\":1.5,\"totalSales\":9}", StoreModel.class);
        StoreModel b = gson.fromJson("{\"monthTotalSales\":1.2,\"totalSales\":9.5}", StoreModel.class);
        assertTrue(new StoreModel.StoreComparator("0", true).compare(a, b) < 0);
        assertTrue(new StoreModel.StoreComparator("2", false).compare(a, b) < 0);
    }
}
