/*
 * Maps RoleDbBean objects to the single-column ROLE_DB_BEAN table for greenDAO. Static helpers
 * create or drop the table, bindValues copies the entity's role into insert and update statements,
 * and the two readEntity methods build a new entity or refill an existing one from a cursor row.
 * The table has no primary key, so readKey, getKey and updateKeyAfterInsert return null and hasKey
 * returns false.
 */
package com.calvitia.cardealer.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ROLE_DB_BEAN".
*/
public class RoleDbBeanDao extends AbstractDao<RoleDbBean, Void> {

    public static final String TABLENAME = "ROLE_DB_BEAN";

    /**
     * Properties of entity RoleDbBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column ordinal 0, TEXT, not a primary key; the ordinal must match the offset + 0 index
         * used when reading a cursor row.
         */
        public final static Property Role = new Property(0, String.class, "role", false, "ROLE");
    }


    public RoleDbBeanDao(DaoConfig config) {
        super(config);
    }
    
    public RoleDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ROLE_DB_BEAN"
        // ("ROLE" TEXT);, so calling it on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ROLE_DB_BEAN\" (" + //
                "\"ROLE\" TEXT);"); // 0: role
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROLE_DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoleDbBean entity) {
        // Bindings are cleared first so a null role leaves parameter 1 unbound, which SQLite
        // stores as NULL, instead of reusing the previous entity's value.
        stmt.clearBindings();
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(1, role);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoleDbBean entity) {
        stmt.clearBindings();
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(1, role);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public RoleDbBean readEntity(Cursor cursor, int offset) {
        // offset lets the entity's columns start anywhere in the row; a NULL column gives an
        // entity with a null role.
        RoleDbBean entity = new RoleDbBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // role
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RoleDbBean entity, int offset) {
        entity.setRole(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(RoleDbBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(RoleDbBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(RoleDbBean entity) {
        // Entities carry no key field, so no entity is ever reported as having one.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
