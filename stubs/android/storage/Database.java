// Stand-in for the MoEngage SDK's local database (SQLite file "MOEInteractions" with the
// DEVICE_TRIGGERS table); the tree calls it storage.Database. Not served.
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

import entity.TriggerEntity;
import instanceid.TaggedPayload;
import query.QueryParams;

public class Database extends SQLiteOpenHelper {

    public Database(Context context) {
        super(context, "MOEInteractions", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TriggerEntity.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(TriggerEntity.CREATE_TABLE);
    }

    public Cursor query(String table, QueryParams params) {
        TaggedPayload where = params.whereClause;
        return getReadableDatabase().query(table, params.projection,
                where == null ? null : (String) where.primary, where == null ? null : (String[]) where.secondary,
                params.groupBy, params.having, params.orderBy, params.limit > 0 ? String.valueOf(params.limit) : null);
    }

    public long insert(String table, ContentValues values) {
        return getWritableDatabase().insert(table, null, values);
    }

    // All rows in one transaction.
    public void bulkInsert(String table, List<ContentValues> rows) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues values : rows) {
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public int update(String table, ContentValues values, TaggedPayload where) {
        return getWritableDatabase().update(table, values,
                where == null ? null : (String) where.primary, where == null ? null : (String[]) where.secondary);
    }

    // A null where clause deletes every row.
    public int delete(String table, TaggedPayload where) {
        return getWritableDatabase().delete(table,
                where == null ? null : (String) where.primary, where == null ? null : (String[]) where.secondary);
    }
}
