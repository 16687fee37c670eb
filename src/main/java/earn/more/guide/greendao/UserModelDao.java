/*
 * Maps UserModel to the USER_MODEL table for greenDAO: the Properties ordinals fix the column
 * order, and both the bind and read methods follow it. The member's user id is the INTEGER PRIMARY
 * KEY, so SQLite treats it as the row id, and insert writes the assigned id back into the entity.
 * Columns are bound by 1-based statement index and read by cursor offset plus ordinal, so adding a
 * field means changing the table SQL, Properties, bindValues and readEntity together.
 */
package earn.more.guide.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import earn.more.guide.model.UserModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keeps the members the seller serves, keyed by user id, with the fields the member list shows.
 */
public class UserModelDao extends AbstractDao<UserModel, Long> {

    public static final String TABLENAME = "USER_MODEL";

    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary key flag and column name;
         * the key lives in the _id column.
         */
        public final static Property userId = new Property(0, Long.class, "userId", true, "_id");
        public final static Property username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property validGold = new Property(2, int.class, "validGold", false, "VALID_GOLD");
        public final static Property mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property lastBoughtGiftName = new Property(4, String.class, "lastBoughtGiftName", false, "LAST_BOUGHT_GIFT_NAME");
        public final static Property lastBoughtTime = new Property(5, String.class, "lastBoughtTime", false, "LAST_BOUGHT_TIME");
        public final static Property lastExchange = new Property(6, String.class, "lastExchange", false, "LAST_EXCHANGE");
    }

    public UserModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    static void createTable(SQLiteDatabase db) {
        // IF NOT EXISTS makes repeated calls harmless. VALID_GOLD is NOT NULL because it comes
        // from a primitive int, which always binds a value.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (\"_id\" INTEGER PRIMARY KEY, \"USERNAME\" TEXT,"
                + " \"VALID_GOLD\" INTEGER NOT NULL, \"MOBILE\" TEXT, \"LAST_BOUGHT_GIFT_NAME\" TEXT,"
                + " \"LAST_BOUGHT_TIME\" TEXT, \"LAST_EXCHANGE\" TEXT)");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, UserModel entity) {
        // A reused statement could still hold earlier values; clearing first means a null field,
        // left unbound, is written as NULL.
        stmt.clearBindings();
        // Statement indices start at 1, so index n holds the column with ordinal n - 1.
        bindLong(stmt, 1, entity.getUserId());
        bindString(stmt, 2, entity.getUsername());
        stmt.bindLong(3, entity.getValidGold());
        bindString(stmt, 4, entity.getMobile());
        bindString(stmt, 5, entity.getLastBoughtGiftName());
        bindString(stmt, 6, entity.getLastBoughtTime());
        bindString(stmt, 7, entity.getLastExchange());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserModel entity) {
        // Wraps the Android statement so both overloads share one binding routine.
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    private static void bindLong(DatabaseStatement stmt, int index, Long value) {
        if (value != null) {
            stmt.bindLong(index, value);
        }
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key becomes null rather than the 0 that getLong would return.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public UserModel readEntity(Cursor cursor, int offset) {
        UserModel entity = new UserModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserModel entity, int offset) {
        // Cursor offsets follow the Properties ordinals; the offset allows reading rows where
        // these columns do not start at column 0.
        entity.setUserId(readKey(cursor, offset));
        entity.setUsername(cursor.getString(offset + 1));
        // getInt gives 0 for NULL, although the table never stores NULL here.
        entity.setValidGold(cursor.getInt(offset + 2));
        entity.setMobile(cursor.getString(offset + 3));
        entity.setLastBoughtGiftName(cursor.getString(offset + 4));
        entity.setLastBoughtTime(cursor.getString(offset + 5));
        entity.setLastExchange(cursor.getString(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(UserModel entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the row id SQLite assigns is the key itself, so
        // an entity inserted with a null user id gets its new id here.
        entity.setUserId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserModel entity) {
        // A null entity yields a null key.
        return entity == null ? null : entity.getUserId();
    }

    @Override
    public boolean hasKey(UserModel entity) {
        return entity.getUserId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Rows can be updated in place by key.
        return true;
    }
}
