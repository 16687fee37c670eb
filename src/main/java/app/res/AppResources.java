/*
 * Groups a single int constant, app_name, inside a nested StringRes holder.
 */
package app.res;

public final class AppResources {

    public static final class StringRes {

        public static final int app_name = 2131558431;
    }

}
