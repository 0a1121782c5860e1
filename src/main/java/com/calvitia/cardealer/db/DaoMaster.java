/*
 * Entry point to the greenDAO schema. It registers the six DAO classes against one database,
 * creates or drops all of their tables together, and hands out DaoSession objects that share the
 * registered configuration. DevOpenHelper opens the named database at SCHEMA_VERSION and creates
 * every table on first open. When the stored version is lower, it drops and recreates all tables,
 * which discards every stored row.
 */
package com.calvitia.cardealer.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes the helper run onUpgrade on existing databases, and here that
     * wipes every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CarSourcePriceModelDao.createTable(db, ifNotExists);
        MessageCarMarcketModelDao.createTable(db, ifNotExists);
        MessageSellCarModelDao.createTable(db, ifNotExists);
        MessageSellCarPriceModelDao.createTable(db, ifNotExists);
        MessageSystemModelDao.createTable(db, ifNotExists);
        RoleDbBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CarSourcePriceModelDao.dropTable(db, ifExists);
        MessageCarMarcketModelDao.dropTable(db, ifExists);
        MessageSellCarModelDao.dropTable(db, ifExists);
        MessageSellCarPriceModelDao.dropTable(db, ifExists);
        MessageSystemModelDao.dropTable(db, ifExists);
        RoleDbBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds that DAO's configuration to daoConfigMap, which newSession passes
        // to every DaoSession.
        registerDaoClass(CarSourcePriceModelDao.class);
        registerDaoClass(MessageCarMarcketModelDao.class);
        registerDaoClass(MessageSellCarModelDao.class);
        registerDaoClass(MessageSellCarPriceModelDao.class);
        registerDaoClass(MessageSystemModelDao.class);
        registerDaoClass(RoleDbBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches one entity object per key within a session, so repeated loads of a
        // key return the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates all tables on create; WARNING: drops all tables on upgrade. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only for a database with no stored version, so the tables are created
            // without IF NOT EXISTS.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping with IF EXISTS tolerates tables that are missing; onCreate then rebuilds
            // all of them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
