package earn.more.guide;

public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "earn.more.guide";

    public static final String BUILD_TYPE = "release";

    public static final String channel = "Tecent";

    public static final int VERSION_CODE = 20180828;

    public static final String VERSION_NAME = "1.0.0";

}
