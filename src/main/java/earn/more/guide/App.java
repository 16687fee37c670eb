/*
 * Application subclass that, when the process starts, sets up Umeng analytics and sharing, the
 * Tencent X5 web view, the network build type and debug logging, and then serves static helpers.
 * The signed-in account is cached in a static field backed by a file named "account": getAccount
 * loads it lazily, saveAccount writes cache and file together, and logout clears both along with a
 * stored preference and every saved user row. getInstance, logout and getFilePath read instance,
 * which is set only in onCreate, so they must not run before it.
 */
package earn.more.guide;

import com.talvizo.network.RootApp;
import com.talvizo.network.common.ApiConstant;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import earn.more.guide.greendao.DaoManager;
import earn.more.guide.model.AccountModel;
import earn.more.guide.util.DebugLog;
import earn.more.guide.util.FileUtil;
import earn.more.guide.util.PreferenceUtil;

import java.io.File;

public class App extends RootApp {

    private static App instance;
    private static AccountModel accountModel;
    private static UMShareAPI shareApi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initUmeng();
        initX5();
        // Debug builds pick the Debug API build type and all others pick Release; with
        // BuildConfig.DEBUG false, Release applies.
        ApiConstant.setBuildType(BuildConfig.DEBUG ? ApiConstant.BuildType.Debug : ApiConstant.BuildType.Release);
        DebugLog.setDebugEnabled(BuildConfig.DEBUG);
    }

    public static App getInstance() {
        return instance;
    }

    private void initUmeng() {
        shareApi = UMShareAPI.get(this);
        com.umeng.commonsdk.UMConfigure.setLogEnabled(BuildConfig.DEBUG);
        com.umeng.commonsdk.UMConfigure.setEncryptEnabled(true);
        com.umeng.commonsdk.UMConfigure.init(this, null, null, 1, null);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        MobclickAgent.setDebugMode(BuildConfig.DEBUG);
    }

    /**
     * 腾讯X5 WebView
     */
    private void initX5() {
        QbSdk.initX5Environment(this, null);
    }

    public static UMShareAPI getShareApi() {
        return shareApi;
    }

    public static AccountModel getAccount() {
        if (accountModel == null) {
            // If the load yields null, the field stays null and the next call tries the file
            // again.
            accountModel = (AccountModel) FileUtil.loadObject("account");
        }
        return accountModel;
    }

    public static void saveAccount(AccountModel model) {
        accountModel = model;
        FileUtil.saveObject(model, "account");
    }

    public static void logout() {
        accountModel = null;
        FileUtil.deleteFile("account");
        PreferenceUtil.saveString(instance, "recent_tag", null);
        DaoManager daoManager = DaoManager.getInstance();
        daoManager.getDaoSession().getUserModelDao().deleteAll();//退出登录时移除用户数据
    }

    public static String getFilePath(String fileName) {
        return instance.getFilesDir().getAbsolutePath() + File.separator + fileName;
    }

}
