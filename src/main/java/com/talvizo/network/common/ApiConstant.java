/*
 * Holds the server addresses, the app id, the SMS-code salt and the signing key as process-wide
 * statics, and lets the build type rewrite the API path once at run time.
 */
package com.talvizo.network.common;

/**
 * Server addresses and keys. The addresses come from the system property api.base.url, so a run
 * points them at the server it uses; Debug and Release builds add their own API path.
 */
public class ApiConstant {

    public enum BuildType {
        Debug, Release
    }

    /**
     * Read only once, when the class loads, so the property has to be set before this class is
     * first touched; later changes to the property are not seen.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "http://localhost:18080");

    public static final String GIFT_DETAIL_URL = BASE_URL + "/gift/detail?id=";

    public static final String APP_ID = "earn_more_guide";

    /**
     * Salt of the member SMS code check: the server sends md5(code + salt) in upper case.
     */
    public static final String VERIFY_CODE_SALT = "guide_verify_salt";

    /**
     * API base address that request paths are appended to.
     */
    public static String apiUrl = BASE_URL + "/api";

    /**
     * Key appended to the sorted params before they are signed.
     */
    public static String signKey = "guide_sign_key";

    /**
     * apiUrl already starts with the Debug path, so only a Release call changes anything; strings
     * built from apiUrl before this call keep the old path.
     */
    public static void setBuildType(BuildType type) {
        apiUrl = BASE_URL + (type == BuildType.Debug ? "/api" : "/api/v1");
    }
}
