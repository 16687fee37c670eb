/*
 * Builds a single, lazily created DAO session over the app database, creating the member table
 * when the database file is first made. The database opens on the first getInstance call and stays
 * open for the process.
 */
package earn.more.guide.greendao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvizo.network.RootApp;

import earn.more.guide.common.AppConstants;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Opens the app database once per process and hands out its DAO session.
 */
public class DaoManager {

    private static final int SCHEMA_VERSION = 1;

    private static DaoManager instance;

    private final DaoSession daoSession;

    private DaoManager() {
        // Uses the application instance from RootApp, so it must exist before the first
        // getInstance.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(RootApp.getInstance(), AppConstants.APP_DATABASE_NAME, null, SCHEMA_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs only when the database file is new, so the table is created once.
                UserModelDao.createTable(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Opens, or first creates, the database on the thread of the first getInstance call.
        daoSession = new DaoSession(new StandardDatabase(helper.getWritableDatabase()));
    }

    /**
     * Synchronized so threads racing on the first call share one helper and session.
     */
    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
