// Stands in for Umeng share's UMShareAPI: no WeChat sign-in here, so getPlatformInfo completes with a
// stand-in WeChat account (openid, uid, name); deleteOauth completes.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** True when WeChat's package is installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            // The platform argument is ignored and only WeChat's package is checked; Umeng checks
            // the app of the platform given.
            activity.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> account = new HashMap<String, String>();
        account.put("openid", "oStandIn");
        account.put("uid", "uStandIn");
        account.put("name", "微信用户");
        listener.onComplete(platform, 2, account);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, 1, null);
    }
}
