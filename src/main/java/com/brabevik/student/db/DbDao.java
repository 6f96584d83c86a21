/*
 * One SQLiteOpenHelper creates the records table (auto-increment id, name) on first open. Each
 * method gets the database from the helper and runs one statement, closing any cursor before it
 * returns. Newest-first order comes from sorting on the auto-increment id, which is insertion
 * order reversed.
 */
package com.brabevik.student.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history, stored in SQLite: one row per search text, newest first.
 */
public class DbDao {

    private static final String DB_NAME = "search_history.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on databases created with an older
     * version.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE = "records";

    private final HistoryOpenHelper helper;

    public DbDao(Context context) {
        // The application context keeps the helper from holding on to the caller's activity.
        helper = new HistoryOpenHelper(context.getApplicationContext());
    }

    /**
     * The stored texts that contain the given text ("" gives all), newest first.
     */
    public List<String> queryData(String text) {
        List<String> data = new ArrayList<>();
        // The text is a bound argument wrapped in "%...%", so quotes in it cannot break the SQL;
        // "ma" matches "math" and "grammar". An empty text gives "%%", which matches every name.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT name FROM " + TABLE + " WHERE name LIKE ? ORDER BY id DESC",
                new String[]{"%" + text + "%"});
        try {
            while (cursor.moveToNext()) {
                data.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return data;
    }

    public boolean hasData(String text) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT id FROM " + TABLE + " WHERE name = ?", new String[]{text});
        try {
            // True when at least one row has exactly this name.
            return cursor.moveToNext();
        } finally {
            cursor.close();
        }
    }

    /**
     * Adds a row on every call, even for a name already stored; hasData tells whether one exists.
     */
    public void insertData(String text) {
        ContentValues values = new ContentValues();
        values.put("name", text);
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public void delete(String text) {
        // Removes every row with exactly this name, duplicates included.
        helper.getWritableDatabase().delete(TABLE, "name = ?", new String[]{text});
    }

    /**
     * Clears the whole history.
     */
    public void deleteData() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    private static class HistoryOpenHelper extends SQLiteOpenHelper {

        HistoryOpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
