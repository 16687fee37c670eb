/*
 * Holds shared constants for the app: string keys, integer request codes, a database name, a page
 * size, millisecond multipliers for time units and file paths on external storage. All fields are
 * static and final. The path fields are computed once, when the class is first loaded, from the
 * external storage directory at that moment.
 */
package earn.more.guide.common;

import android.os.Environment;

import java.io.File;

public final class AppConstants {

    /**
     * Keys given as strings. Apart from APP_DATABASE_NAME, each value is its constant's name in
     * lower case, so all of them are distinct.
     */
    public static final String ADDRESS_MODEL = "address_model";
    public static final String LOCATION_MODEL = "location_model";
    public static final String PROVINCE_MODEL = "province_model";
    public static final String CITY_MODEL = "city_model";
    public static final String AREA_MODEL = "area_model";
    public static final String IS_JD_ADDRESS = "is_jd_address";

    public static final String STORE_MODEL = "store_model";
    public static final String STORE_LIST = "store_list";
    public static final String SELLER_MODEL = "seller_model";
    public static final String URL = "url";

    public static final String BRAND_MODEL = "brand_model";
    public static final String CLERK_MODEL = "clerk_model";

    /**
     * DataAreaFragment stores a string resource id under this key in the Intent that starts
     * QuotaActivity.
     */
    public static final String QUOTA_TXT_ID = "quota_txt_id";
    public static final String QUOTA_TITLE_TXT_ID = "quota_title_txt_id";

    public static final String USER_LIST = "user_list";
    public static final String BUSINESS_MODEL = "business_model";


    /**
     * Integer codes, each equal to the number in its name, so no two are the same.
     */
    public static final int REQUEST_1 = 1;
    public static final int REQUEST_2 = 2;
    public static final int REQUEST_3 = 3;
    public static final int REQUEST_4 = 4;
    public static final int REQUEST_5 = 5;
    public static final int REQUEST_6 = 6;
    public static final int REQUEST_7 = 7;
    public static final int REQUEST_8 = 8;
    public static final int REQUEST_9 = 9;
    public static final int REQUEST_12 = 12;
    public static final int REQUEST_13 = 13;
    public static final int REQUEST_14 = 14;
    public static final int REQUEST_15 = 15;
    public static final int REQUEST_16 = 16;
    public static final int REQUEST_17 = 17;
    public static final int REQUEST_18 = 18;
    public static final int REQUEST_19 = 19;
    public static final int REQUEST_20 = 20;
    public static final int REQUEST_21 = 21;

    public static final String APP_DATABASE_NAME = "app_database";

    public static final String JINBI_UNION = "jinbi_union";

    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";

    public static final String THIRD_PARTY_APP_ID = "YOUR_APP_ID";
    public static final String THIRD_PARTY_APP_SECRET = "YOUR_APP_SECRET";


    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String SIGN_KEY = "YOUR_SIGN_KEY";

    public static final String SERVICE_ACCOUNT = "YOUR_SERVICE_ACCOUNT";

    public static final String FIRST_LAUNCH = "first_launch";
    public static final String LOGIN_MOBILE = "login_mobile";
    public static final String AUTO_LOGIN = "auto_login";
    public static final String CHECK_UPDATE = "check_update";
    public static final String RECENT_TAG = "recent_tag";
    public static final String ACCOUNT = "account";

    public static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * The base unit is a long, so every product below is computed in long arithmetic.
     * MILLIS_PER_DAY works out to 24 * 60 * 60 * 1000 = 86,400,000.
     */
    public static final long MILLIS_PER_SECOND = 1000;
    public static final long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    public static final String FRAGMENT_INDEX = "fragment_index";
    public static final String CHECK_MANAGER_MAIN = "check_manager_main";

    public static final String DELIVERY_CODE = "delivery_code";
    public static final String IS_JD_GIFT = "is_jd_gift";
    public static final String IS_JD_ORDER = "is_jd_order";
    public static final String IS_CHECK_BAIDU = "is_check_baidu";

    public static final String GIFT_TYPE = "gift_type";
    public static final String GIFT_ID = "gift_id";
    public static final String ORDER_TYPE = "order_type";
    public static final String ORDER_ID = "order_id";
    public static final String SCAN_MODEL = "scan_model";
    public static final String USER_MODEL = "user_model";
    public static final String BABY_MODEL = "baby_model";
    public static final String GIFT_MODEL = "gift_model";
    public static final String MOBILE = "mobile";

    public static final String GOLD_CODE = "gold_code";

    /**
     * This is read from Environment once, when the class is initialised. A later change to the
     * storage directory does not update this field or the paths built from it.
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "EarnMore";

    public static final String APK_DIR = ROOT_DIR + File.separator + "apk";

    public static final String IMAGE_DIR = ROOT_DIR + File.separator + "image" + File.separator;

    /**
     * This resolves to ROOT_DIR, then "apk", then "earn-more.apk", joined with the platform
     * separator.
     */
    public static final String APK_FILE_PATH = APK_DIR + File.separator + "earn-more.apk";

    public static final String IMAGE_DIR_PREFIX = IMAGE_DIR + File.separator;
}
