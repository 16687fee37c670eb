package earn.more.guide;

public final class BuildConfig {

    public static final boolean debug = false;

    public static final String packageName = "earn.more.guide";

    public static final String flavor = "release";

    public static final String channel = "Tecent";

    public static final int versionCode = 20180828;

    public static final String versionName = "1.0.0";

}
