/*
 * Builds one greenDAO session over a database for six entity types. For each type the constructor
 * clones the matching DaoConfig from the map, gives the clone an identity scope of the requested
 * type, wraps it in a DAO bound to this session and registers that DAO under its entity class.
 * Callers then fetch DAOs through the getters, and clear() empties every identity cache together.
 * Because only the clones get scopes, each session keeps its own caches and the configs in the map
 * are left as they were.
 */
package com.calvitia.cardealer.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies, kept as fields so clear() can still reach each identity scope
     * after construction.
     */
    private final DaoConfig carSourcePriceModelDaoConfig;
    private final DaoConfig roleDbBeanDaoConfig;
    private final DaoConfig messageCarMarcketModelDaoConfig;
    private final DaoConfig messageSellCarModelDaoConfig;
    private final DaoConfig messageSellCarPriceModelDaoConfig;
    private final DaoConfig messageSystemModelDaoConfig;

    /**
     * Created once in the constructor and returned unchanged by the getters for the life of the
     * session.
     */
    private final CarSourcePriceModelDao carSourcePriceModelDao;
    private final RoleDbBeanDao roleDbBeanDao;
    private final MessageCarMarcketModelDao messageCarMarcketModelDao;
    private final MessageSellCarModelDao messageSellCarModelDao;
    private final MessageSellCarPriceModelDao messageSellCarPriceModelDao;
    private final MessageSystemModelDao messageSystemModelDao;

    /**
     * daoConfigMap must hold an entry for each of the six DAO classes; a missing key makes get
     * return null and the clone call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        carSourcePriceModelDaoConfig = daoConfigMap.get(CarSourcePriceModelDao.class).clone();
        carSourcePriceModelDaoConfig.initIdentityScope(type);

        roleDbBeanDaoConfig = daoConfigMap.get(RoleDbBeanDao.class).clone();
        roleDbBeanDaoConfig.initIdentityScope(type);

        messageCarMarcketModelDaoConfig = daoConfigMap.get(MessageCarMarcketModelDao.class).clone();
        messageCarMarcketModelDaoConfig.initIdentityScope(type);

        messageSellCarModelDaoConfig = daoConfigMap.get(MessageSellCarModelDao.class).clone();
        messageSellCarModelDaoConfig.initIdentityScope(type);

        messageSellCarPriceModelDaoConfig = daoConfigMap.get(MessageSellCarPriceModelDao.class).clone();
        messageSellCarPriceModelDaoConfig.initIdentityScope(type);

        messageSystemModelDaoConfig = daoConfigMap.get(MessageSystemModelDao.class).clone();
        messageSystemModelDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, because each DAO takes its
        // identity scope from the config it is given.
        carSourcePriceModelDao = new CarSourcePriceModelDao(carSourcePriceModelDaoConfig, this);
        roleDbBeanDao = new RoleDbBeanDao(roleDbBeanDaoConfig, this);
        messageCarMarcketModelDao = new MessageCarMarcketModelDao(messageCarMarcketModelDaoConfig, this);
        messageSellCarModelDao = new MessageSellCarModelDao(messageSellCarModelDaoConfig, this);
        messageSellCarPriceModelDao = new MessageSellCarPriceModelDao(messageSellCarPriceModelDaoConfig, this);
        messageSystemModelDao = new MessageSystemModelDao(messageSystemModelDaoConfig, this);

        // registerDao maps each entity class to its DAO so the session's generic insert, load and
        // delete calls can find the right table.
        registerDao(CarSourcePriceModel.class, carSourcePriceModelDao);
        registerDao(RoleDbBean.class, roleDbBeanDao);
        registerDao(MessageCarMarcketModel.class, messageCarMarcketModelDao);
        registerDao(MessageSellCarModel.class, messageSellCarModelDao);
        registerDao(MessageSellCarPriceModel.class, messageSellCarPriceModelDao);
        registerDao(MessageSystemModel.class, messageSystemModelDao);
    }
    
    /**
     * Drops cached entity objects from every scope; database rows are not touched, so later loads
     * build fresh objects from the tables.
     */
    public void clear() {
        carSourcePriceModelDaoConfig.clearIdentityScope();
        roleDbBeanDaoConfig.clearIdentityScope();
        messageCarMarcketModelDaoConfig.clearIdentityScope();
        messageSellCarModelDaoConfig.clearIdentityScope();
        messageSellCarPriceModelDaoConfig.clearIdentityScope();
        messageSystemModelDaoConfig.clearIdentityScope();
    }

    public CarSourcePriceModelDao getCarSourcePriceModelDao() {
        return carSourcePriceModelDao;
    }

    public RoleDbBeanDao getRoleDbBeanDao() {
        return roleDbBeanDao;
    }

    public MessageCarMarcketModelDao getMessageCarMarcketModelDao() {
        return messageCarMarcketModelDao;
    }

    public MessageSellCarModelDao getMessageSellCarModelDao() {
        return messageSellCarModelDao;
    }

    public MessageSellCarPriceModelDao getMessageSellCarPriceModelDao() {
        return messageSellCarPriceModelDao;
    }

    public MessageSystemModelDao getMessageSystemModelDao() {
        return messageSystemModelDao;
    }

}
