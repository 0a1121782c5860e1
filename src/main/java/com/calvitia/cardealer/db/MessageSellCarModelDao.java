/*
 * greenDAO mapping between MessageSellCarModel and the MESSAGE_SELL_CAR_MODEL table, with nineteen
 * columns at indices 0 to 18. The key _id is not first: it sits at index 5, between ENABLE and
 * MENDIAN_ID. Every index-based step has to use that same layout: the Properties ordinals, the
 * CREATE TABLE text, the bind positions (index plus one), the cursor offsets and readKey. Two int
 * columns, ENABLE and PUSH_STATUS, and the read flag are NOT NULL and always bound. Every other
 * column is a nullable text value.
 */
package com.calvitia.cardealer.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MESSAGE_SELL_CAR_MODEL".
*/
public class MessageSellCarModelDao extends AbstractDao<MessageSellCarModel, Long> {

    public static final String TABLENAME = "MESSAGE_SELL_CAR_MODEL";

    /**
     * Properties of entity MessageSellCarModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column 0 holds a text value, not the key, which is why readKey below does not read
         * offset + 0.
         */
        public final static Property BaoyouId = new Property(0, String.class, "baoyouId", false, "BAOYOU_ID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property ContentType = new Property(2, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Enable = new Property(4, int.class, "enable", false, "ENABLE");
        /**
         * The primary key property has ordinal 5, which fixes both its bind position 6 and its
         * cursor offset + 5.
         */
        public final static Property Id = new Property(5, Long.class, "id", true, "_id");
        public final static Property MendianId = new Property(6, String.class, "mendianId", false, "MENDIAN_ID");
        public final static Property ProductId = new Property(7, String.class, "productId", false, "PRODUCT_ID");
        public final static Property PushFrom = new Property(8, String.class, "pushFrom", false, "PUSH_FROM");
        /**
         * Declared as int and mapped to a NOT NULL column, like Enable at ordinal 4.
         */
        public final static Property PushStatus = new Property(9, int.class, "pushStatus", false, "PUSH_STATUS");
        public final static Property PushTo = new Property(10, String.class, "pushTo", false, "PUSH_TO");
        public final static Property RoleName = new Property(11, String.class, "roleName", false, "ROLE_NAME");
        public final static Property ShoucheId = new Property(12, String.class, "shoucheId", false, "SHOUCHE_ID");
        public final static Property SxyId = new Property(13, String.class, "sxyId", false, "SXY_ID");
        public final static Property TaskId = new Property(14, String.class, "taskId", false, "TASK_ID");
        public final static Property Title = new Property(15, String.class, "title", false, "TITLE");
        public final static Property XibaoId = new Property(16, String.class, "xibaoId", false, "XIBAO_ID");
        public final static Property VehicleModel = new Property(17, String.class, "vehicleModel", false, "VEHICLE_MODEL");
        public final static Property IsRead = new Property(18, boolean.class, "isRead", false, "IS_READ");
    }


    public MessageSellCarModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the rowid even though it is the sixth
        // column, so an insert without an id gets the next number.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_SELL_CAR_MODEL\" (" + //
                "\"BAOYOU_ID\" TEXT," + // 0: baoyouId
                "\"CONTENT\" TEXT," + // 1: content
                "\"CONTENT_TYPE\" TEXT," + // 2: contentType
                "\"CREATE_TIME\" TEXT," + // 3: createTime
                "\"ENABLE\" INTEGER NOT NULL," + // 4: enable
                "\"_id\" INTEGER PRIMARY KEY," + // 5: id
                "\"MENDIAN_ID\" TEXT," + // 6: mendianId
                "\"PRODUCT_ID\" TEXT," + // 7: productId
                "\"PUSH_FROM\" TEXT," + // 8: pushFrom
                "\"PUSH_STATUS\" INTEGER NOT NULL," + // 9: pushStatus
                "\"PUSH_TO\" TEXT," + // 10: pushTo
                "\"ROLE_NAME\" TEXT," + // 11: roleName
                "\"SHOUCHE_ID\" TEXT," + // 12: shoucheId
                "\"SXY_ID\" TEXT," + // 13: sxyId
                "\"TASK_ID\" TEXT," + // 14: taskId
                "\"TITLE\" TEXT," + // 15: title
                "\"XIBAO_ID\" TEXT," + // 16: xibaoId
                "\"VEHICLE_MODEL\" TEXT," + // 17: vehicleModel
                "\"IS_READ\" INTEGER NOT NULL);"); // 18: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_SELL_CAR_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageSellCarModel entity) {
        // Statements are reused across entities. Clearing first means a skipped null field goes in
        // as NULL instead of the last entity's value.
        stmt.clearBindings();

        String baoyouId = entity.getBaoyouId();
        if (baoyouId != null) {
            // Positions are 1-based: baoyouId at index 0 binds at 1, and vehicleModel at index 17
            // binds at 18.
            stmt.bindString(1, baoyouId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(3, contentType);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
        // enable is a primitive with no null case, so it is always bound at position 5.
        stmt.bindLong(5, entity.getEnable());

        Long id = entity.getId();
        if (id != null) {
            // The key binds at position 6, index 5 plus one. When id is null the slot stays NULL
            // after clearBindings and SQLite assigns the rowid.
            stmt.bindLong(6, id);
        }

        String mendianId = entity.getMendianId();
        if (mendianId != null) {
            stmt.bindString(7, mendianId);
        }

        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(8, productId);
        }

        String pushFrom = entity.getPushFrom();
        if (pushFrom != null) {
            stmt.bindString(9, pushFrom);
        }
        // pushStatus is also always bound, at position 10 for index 9, matching its NOT NULL
        // column.
        stmt.bindLong(10, entity.getPushStatus());

        String pushTo = entity.getPushTo();
        if (pushTo != null) {
            stmt.bindString(11, pushTo);
        }

        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(12, roleName);
        }

        String shoucheId = entity.getShoucheId();
        if (shoucheId != null) {
            stmt.bindString(13, shoucheId);
        }

        String sxyId = entity.getSxyId();
        if (sxyId != null) {
            stmt.bindString(14, sxyId);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(15, taskId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(16, title);
        }

        String xibaoId = entity.getXibaoId();
        if (xibaoId != null) {
            stmt.bindString(17, xibaoId);
        }

        String vehicleModel = entity.getVehicleModel();
        if (vehicleModel != null) {
            stmt.bindString(18, vehicleModel);
        }
        // The last position, 19, stores the read flag as 1 or 0.
        stmt.bindLong(19, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageSellCarModel entity) {
        // Wraps the SQLite statement so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from offset + 5, not offset + 0, because _id is the sixth column; with
        // offset 0 that is cursor column 5.
        return cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }    

    @Override
    public MessageSellCarModel readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it through the three-argument readEntity, so both
        // paths map columns the same way.
        MessageSellCarModel entity = new MessageSellCarModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageSellCarModel entity, int offset) {
        // Cursor offsets mirror the column indices 0 to 18, and each nullable text column is
        // checked with isNull first.
        entity.setBaoyouId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContentType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // ENABLE is read without a null check because the column is NOT NULL.
        entity.setEnable(cursor.getInt(offset + 4));
        // The key read here is the same offset + 5 that readKey uses.
        entity.setId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setMendianId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProductId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPushFrom(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // PUSH_STATUS, index 9, is read without a null check for the same reason as ENABLE.
        entity.setPushStatus(cursor.getInt(offset + 9));
        entity.setPushTo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRoleName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShoucheId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSxyId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTaskId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTitle(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setXibaoId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVehicleModel(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // The read flag is true for any non-zero stored value.
        entity.setIsRead(cursor.getShort(offset + 18) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(MessageSellCarModel entity, long rowId) {
        // Puts the SQLite row id into the entity after an insert, which is the same value as _id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageSellCarModel entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageSellCarModel entity) {
        // Expects a non-null entity; an entity whose id is still null has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to update rows of this table by their key.
        return true;
    }
    
}
