/*
 * Wires the member DAO to a database and registers it for UserModel, so that session-level
 * greenDAO calls and getUserModelDao both reach the same instance.
 */
package earn.more.guide.greendao;

import earn.more.guide.model.UserModel;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final UserModelDao userModelDao;

    public DaoSession(Database db) {
        super(db);
        DaoConfig config = new DaoConfig(db, UserModelDao.class);
        // No identity scope, so each load builds fresh UserModel objects instead of returning
        // cached ones.
        config.initIdentityScope(IdentityScopeType.None);
        userModelDao = new UserModelDao(config, this);
        registerDao(UserModel.class, userModelDao);
    }

    public UserModelDao getUserModelDao() {
        return userModelDao;
    }
}
