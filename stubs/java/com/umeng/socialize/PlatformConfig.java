// Stands in for Umeng share's PlatformConfig: no-op.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
