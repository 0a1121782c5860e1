package com.calvitia.cardealer.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig carSourcePriceModelDaoConfig;
    private final DaoConfig roleDbBeanDaoConfig;

    private final CarSourcePriceModelDao carSourcePriceModelDao;
    private final RoleDbBeanDao roleDbBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each DAO gets its own clone of the shared config, so its identity scope belongs to this
        // session alone. The map must hold an entry for every DAO class, or the clone call fails
        // on null.
        carSourcePriceModelDaoConfig = daoConfigMap.get(CarSourcePriceModelDao.class).clone();
        carSourcePriceModelDaoConfig.initIdentityScope(type);

        roleDbBeanDaoConfig = daoConfigMap.get(RoleDbBeanDao.class).clone();
        roleDbBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have scopes. Registering them lets session
        // calls keyed by entity class find them.
        carSourcePriceModelDao = new CarSourcePriceModelDao(carSourcePriceModelDaoConfig, this);
        roleDbBeanDao = new RoleDbBeanDao(roleDbBeanDaoConfig, this);

        registerDao(CarSourcePriceModel.class, carSourcePriceModelDao);
        registerDao(RoleDbBean.class, roleDbBeanDao);
    }
    
    /**
     * Drops cached entities only; database rows are untouched.
     */
    public void clear() {
        carSourcePriceModelDaoConfig.clearIdentityScope();
        roleDbBeanDaoConfig.clearIdentityScope();
    }

    public CarSourcePriceModelDao getCarSourcePriceModelDao() {
        return carSourcePriceModelDao;
    }

    public RoleDbBeanDao getRoleDbBeanDao() {
        return roleDbBeanDao;
    }

}
