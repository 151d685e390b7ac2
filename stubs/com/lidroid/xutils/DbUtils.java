// Stand-in for xUtils 2's DbUtils (com.lidroid.xutils, not served by any registry). Beans are
// stored in SQLite: one table per class, one column per field (String, number or boolean), named
// as the field and found by reflection. Values always go to SQLite as parameters.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DbUtils {

    private static final String DB_NAME = "xUtils.db";

    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context) {
        return new DbUtils(context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null));
    }

    public void close() {
        db.close();
    }

    /**
     * An empty list when nothing is stored.
     */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        // xUtils gives null when the entity's table does not exist yet; here the table is created
        // first, so the result is an empty list instead.
        return query(entityType, null, null, null);
    }

    /**
     * null when no row matches.
     */
    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        // As in findAll, a missing table is created here rather than giving null as xUtils does.
        WhereBuilder where = selector.getWhere();
        List<T> list = query((Class<T>) selector.getEntityType(),
                where == null ? null : where.toSql(), where == null ? null : where.getArgs(), "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public void save(Object entity) throws DbException {
        Class<?> entityType = entity.getClass();
        try {
            createTableIfNotExist(entityType);
            db.insertOrThrow(tableName(entityType), null, toValues(entity, null));
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void saveAll(List<?> entities) throws DbException {
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                save(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes the entity's fields (only the named columns, when any are given) into the rows that
     * match.
     */
    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        // xUtils accepts a null whereBuilder and then updates every row; here whereBuilder.toSql()
        // is called unchecked, so null throws NullPointerException.
        Class<?> entityType = entity.getClass();
        try {
            createTableIfNotExist(entityType);
            db.update(tableName(entityType), toValues(entity, updateColumnNames),
                    whereBuilder.toSql(), whereBuilder.getArgs());
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        try {
            createTableIfNotExist(entityType);
            db.delete(tableName(entityType), null, null);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        try {
            db.execSQL("DROP TABLE IF EXISTS \"" + tableName(entityType) + "\"");
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private <T> List<T> query(Class<T> entityType, String where, String[] args, String limit) throws DbException {
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            createTableIfNotExist(entityType);
            cursor = db.query(tableName(entityType), null, where, args, null, null, null, limit);
            List<Field> fields = columnFields(entityType);
            while (cursor.moveToNext()) {
                T entity = entityType.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(columnName(field));
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(entity, readValue(cursor, index, field.getType()));
                    }
                }
                result.add(entity);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private void createTableIfNotExist(Class<?> entityType) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                .append(tableName(entityType)).append("\" (");
        List<Field> fields = columnFields(entityType);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append('"').append(columnName(field)).append("\" ").append(sqlType(field.getType()));
        }
        sql.append(')');
        db.execSQL(sql.toString());
    }

    private static ContentValues toValues(Object entity, String[] onlyColumns) {
        ContentValues values = new ContentValues();
        List<String> only = onlyColumns == null ? null : Arrays.asList(onlyColumns);
        try {
            for (Field field : columnFields(entity.getClass())) {
                String name = columnName(field);
                if (only != null && !only.isEmpty() && !only.contains(name)) {
                    continue;
                }
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else {
            return cursor.getDouble(index);
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private static String tableName(Class<?> entityType) {
        return entityType.getName().replace('.', '_');
    }

    private static String columnName(Field field) {
        return field.getName();
    }

    /**
     * The instance fields, the superclasses' included, whose type can be stored in a column.
     */
    private static List<Field> columnFields(Class<?> entityType) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || !isStorable(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isStorable(Class<?> type) {
        return type == String.class || type == Boolean.class || type == Integer.class || type == Long.class
                || type == Short.class || type == Byte.class || type == Float.class || type == Double.class
                || (type.isPrimitive() && type != char.class);
    }
}
