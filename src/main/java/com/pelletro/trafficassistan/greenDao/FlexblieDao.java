/*
 * Maps Flexblie objects to rows of the FLEXBLIE table: createTable and dropTable manage the
 * schema, the bindValues overloads write entity fields into statements, and readKey and readEntity
 * rebuild them from cursor rows. All of them depend on one column order: Properties ordinals 0 to
 * 7, cursor offsets offset+0 to offset+7, and bind indexes 1 to 8. That order must match the
 * CREATE TABLE statement. After an insert, updateKeyAfterInsert copies the generated row id back
 * onto the entity.
 */
package com.pelletro.trafficassistan.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelletro.trafficassistan.Enity.Flexblie;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FLEXBLIE".
*/
public class FlexblieDao extends AbstractDao<Flexblie, Long> {

    public static final String TABLENAME = "FLEXBLIE";

    /**
     * Properties of entity Flexblie.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; Id is the only key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Lines = new Property(1, String.class, "Lines", false, "LINES");
        public final static Property Expire = new Property(2, String.class, "expire", false, "EXPIRE");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
        /**
         * Days is an int, unlike the other fields, and its column is NOT NULL.
         */
        public final static Property Days = new Property(5, int.class, "days", false, "DAYS");
        public final static Property Data01 = new Property(6, String.class, "data01", false, "DATA01");
        public final static Property Data02 = new Property(7, String.class, "data02", false, "DATA02");
    }


    public FlexblieDao(DaoConfig config) {
        super(config);
    }
    
    public FlexblieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on
        // an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, an insert with a null id lets SQLite
        // pick the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"FLEXBLIE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LINES\" TEXT," + // 1: Lines
                "\"EXPIRE\" TEXT," + // 2: expire
                "\"TIME\" TEXT," + // 3: time
                "\"STATUS\" TEXT," + // 4: status
                "\"DAYS\" INTEGER NOT NULL ," + // 5: days
                "\"DATA01\" TEXT," + // 6: data01
                "\"DATA02\" TEXT);"); // 7: data02
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLEXBLIE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Flexblie entity) {
        // Statements are reused and null fields are skipped rather than bound. Clearing first
        // makes a skipped field SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The bind index is the ordinal plus one: id, ordinal 0, binds at 1, and data02,
            // ordinal 7, binds at 8.
            stmt.bindLong(1, id);
        }
 
        String Lines = entity.getLines();
        if (Lines != null) {
            stmt.bindString(2, Lines);
        }
 
        String expire = entity.getExpire();
        if (expire != null) {
            stmt.bindString(3, expire);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
        // Days is bound with no null check, which keeps the NOT NULL column filled.
        stmt.bindLong(6, entity.getDays());
 
        String data01 = entity.getData01();
        if (data01 != null) {
            stmt.bindString(7, data01);
        }
 
        String data02 = entity.getData02();
        if (data02 != null) {
            stmt.bindString(8, data02);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Flexblie entity) {
        // This overload repeats the DatabaseStatement bindings for a raw SQLiteStatement, so the
        // two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Lines = entity.getLines();
        if (Lines != null) {
            stmt.bindString(2, Lines);
        }
 
        String expire = entity.getExpire();
        if (expire != null) {
            stmt.bindString(3, expire);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
        stmt.bindLong(6, entity.getDays());
 
        String data01 = entity.getData01();
        if (data01 != null) {
            stmt.bindString(7, data01);
        }
 
        String data02 = entity.getData02();
        if (data02 != null) {
            stmt.bindString(8, data02);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the slice starting at offset. The isNull check returns
        // null for SQL NULL, where getLong would give 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Flexblie readEntity(Cursor cursor, int offset) {
        // The entity is built through its all-arguments constructor in ordinal order, turning each
        // nullable column from SQL NULL into Java null. Days is read with getInt and no check.
        Flexblie entity = new Flexblie( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Lines
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // expire
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
            cursor.getInt(offset + 5), // days
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // data01
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // data02
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Flexblie entity, int offset) {
        // Refills an existing entity with the same offsets as the constructor-based readEntity, so
        // both must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLines(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExpire(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDays(cursor.getInt(offset + 5));
        entity.setData01(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setData02(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Flexblie entity, long rowId) {
        // The entity gets the SQLite row id, so later updates and deletes find it by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Flexblie entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Flexblie entity) {
        // True once an id is set, for example after updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table.
        return true;
    }

}
