/*
 * Holds the permission name strings used for push delivery, each prefixed with the application ID
 * and grouped in a nested PushPermissions class.
 */
package earn.more.guide;

public final class PushConfig {

    public static final class PushPermissions {

        public static final String mipushReceivePermission = "earn.more.guide.permission.MIPUSH_RECEIVE";

        public static final String pushMessagePermission = "earn.more.guide.push.permission.MESSAGE";

        public static final String c2dMessagePermission = "earn.more.guide.permission.C2D_MESSAGE";
    }

}
