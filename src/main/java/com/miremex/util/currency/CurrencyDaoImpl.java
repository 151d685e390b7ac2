/*
 * Looks up currency names in a SQLite table that is created and filled from the fixed list when
 * the database file is first made. One shared instance serves every caller. Each lookup runs a
 * parameterised query and returns the stored name, or an empty string when there is no match.
 */
package com.miremex.util.currency;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 货币表保存在本地数据库 currency.db 里，第一次打开时写入货币编号和名称
 */
public class CurrencyDaoImpl extends SQLiteOpenHelper implements CurrencyDao {

    private static final String DB_NAME = "currency.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "currency";
    /**
     * Pairs of id and name. onCreate copies them into the table only when the database is first
     * created, so edits here reach only new databases.
     */
    private static final String[][] CURRENCIES = {
            {"1", "人民币"},
            {"2", "美元"},
            {"3", "日元"},
            {"4", "欧元"},
            {"5", "英镑"},
            {"6", "港币"},
            {"7", "澳元"},
            {"8", "韩元"},
    };

    private static CurrencyDaoImpl currencyDao;

    private CurrencyDaoImpl(Context context) {
        // The application context keeps the helper from holding an Activity, and version 1 decides
        // whether onCreate or onUpgrade runs on open.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    public static CurrencyDao getInstance(Context context) {
        if (currencyDao == null) {
            currencyDao = new CurrencyDaoImpl(context);
        }
        return currencyDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, name TEXT NOT NULL)");
        for (String[] currency : CURRENCIES) {
            ContentValues values = new ContentValues();
            values.put("id", currency[0]);
            values.put("name", currency[1]);
            db.insert(TABLE, null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public String getCurrencyName(String currencyId) {
        // The id is bound as an argument, not joined into the SQL. An unknown id leaves the cursor
        // empty and gives the empty string, and the finally block closes the cursor on both paths.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT name FROM " + TABLE + " WHERE id = ?",
                new String[]{currencyId});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }
}
