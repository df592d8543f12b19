/*
 * Tables are made lazily: each insert or query first runs CREATE TABLE IF NOT EXISTS for the
 * entity's class. It then reads or writes through reflection over that class's own declared fields
 * and closes the helper afterwards. Tables are named by simple class name, and an existing table
 * is never altered, so its columns follow the fields as they were when the table was first made.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;

/**
 * Keeps entities in a SQLite database, one table per class and one column per field; the field
 * "id" is the key, so saving an entity with the same id replaces it. A Date is kept in ms, null as 0.
 */
public final class CacheStore extends SQLiteOpenHelper implements DatabaseOperator {
    private final DatabaseConfig config;

    public CacheStore(DatabaseConfig config) {
        super(config.context, config.dbName, null, config.dbVersion);
        this.config = config;
    }

    /**
     * Left empty because table() makes each table on first use.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Without a listener, an upgrade leaves the existing tables as they are.
        if (config.onUpdateListener != null) {
            config.onUpdateListener.onUpdate(db, oldVersion, newVersion);
        }
    }

    public final long save(Object entity) {
        return insert(entity);
    }

    @Override
    public long insert(Object entity) {
        try {
            ContentValues values = new ContentValues();
            for (Field field : fields(entity.getClass())) {
                Object value = field.get(entity);
                if (field.getType() == Date.class) {
                    // Example: an Account whose expireDate is null stores 0 here, and query reads
                    // it back as new Date(0), not null.
                    values.put(field.getName(), value == null ? 0L : ((Date) value).getTime());
                } else if (value instanceof Number) {
                    // Ints and longs keep their value, but a fractional number loses its fraction
                    // through longValue.
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    // Anything else, such as a boolean, is stored as its toString text.
                    values.put(field.getName(), value == null ? null : value.toString());
                }
            }
            SQLiteDatabase db = table(entity.getClass());
            try {
                // CONFLICT_REPLACE removes any row with the same id before inserting, so save acts
                // as insert-or-update; the result is the new row id, or -1 on failure.
                return db.insertWithOnConflict(entity.getClass().getSimpleName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } finally {
                close();
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <T> ArrayList<T> query(QueryBuilder<T> query) {
        ArrayList<T> rows = new ArrayList<>();
        SQLiteDatabase db = table(query.type);
        // An empty where clause passes null, so every row of the table is read.
        try (Cursor cursor = db.query(query.type.getSimpleName(), null, query.where.length() == 0 ? null : query.where.toString(),
                query.args.toArray(new String[0]), null, null, null)) {
            while (cursor.moveToNext()) {
                // newInstance needs an accessible no-argument constructor on the entity class.
                T row = query.type.newInstance();
                for (Field field : fields(query.type)) {
                    // Throws when the table lacks the field's column, for example a field added
                    // after the table was made.
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    if (type == Date.class) {
                        field.set(row, new Date(cursor.getLong(column)));
                    } else if (type == long.class || type == Long.class) {
                        field.set(row, cursor.getLong(column));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(row, cursor.getInt(column));
                    } else {
                        // Any other field type is set from the column's text.
                        field.set(row, cursor.getString(column));
                    }
                }
                rows.add(row);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            // Runs even when reading fails, closing the database that the cursor came from.
            close();
        }
        return rows;
    }

    private SQLiteDatabase table(Class<?> type) {
        StringBuilder columns = new StringBuilder();
        for (Field field : fields(type)) {
            Class<?> t = field.getType();
            // Dates, longs and ints become INTEGER columns and everything else TEXT; for Account
            // this gives id INTEGER PRIMARY KEY, phone TEXT and expireDate INTEGER, among others.
            boolean number = t == Date.class || t == long.class || t == Long.class || t == int.class || t == Integer.class;
            columns.append(columns.length() == 0 ? "" : ", ").append(field.getName()).append(number ? " INTEGER" : " TEXT")
                    .append(field.getName().equals("id") ? " PRIMARY KEY" : "");
        }
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + type.getSimpleName() + " (" + columns + ")");
        return db;
    }

    private static ArrayList<Field> fields(Class<?> type) {
        ArrayList<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            // Only the class's own fields count: inherited fields, static fields and synthetic
            // fields are left out.
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
