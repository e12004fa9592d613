/*
 * Keeps user profiles in a SQLite table as JSON, one row per userId. getDatabase hands out one
 * cached helper per database name, built on the application context. The inner DAO writes and
 * reads through that helper's connections: insertOrReplace stores the whole bean, deleteAll
 * empties the table, and load returns one row's bean or null.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * The local user database: one table holding the logged-in user's row.
 */
public class UserDataManager extends SQLiteOpenHelper {
    /**
     * Keyed by database name and touched only inside the synchronized getDatabase.
     */
    private static final Map<String, UserDataManager> databases = new HashMap<>();
    private final UserDataBeanDao userDataBeanDao = new UserDataBeanDao();
    private final Context appContext;

    private UserDataManager(Context appContext, String name) {
        // Version 1 with no cursor factory. onCreate runs on the first read or write open, not
        // here.
        super(appContext, name, null, 1);
        this.appContext = appContext;
    }

    public static synchronized UserDataManager getDatabase(Context context, String name) {
        UserDataManager database = databases.get(name);
        // A cached helper is reused only when its context is the same application context object.
        // Otherwise a new helper replaces it in the map.
        if (database == null || database.appContext != context.getApplicationContext()) {
            database = new UserDataManager(context.getApplicationContext(), name);
            databases.put(name, database);
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user_data_bean (userId INTEGER PRIMARY KEY, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public UserDataBeanDao getUserDataBeanDao() {
        return userDataBeanDao;
    }

    public class UserDataBeanDao {
        public void insertOrReplace(UserDataBean bean) {
            // The whole bean becomes one JSON string, so adding a field to UserDataBean needs no
            // change to the schema.
            getWritableDatabase().execSQL("INSERT OR REPLACE INTO user_data_bean (userId, json) VALUES (?, ?)",
                    new Object[]{bean.userId, new Gson().toJson(bean)});
        }

        public void deleteAll() {
            getWritableDatabase().execSQL("DELETE FROM user_data_bean");
        }

        /** The stored user, or null when there is none. */
        public UserDataBean load() {
            // LIMIT 1 has no ORDER BY, so with several rows the returned one is not fixed.
            // try-with-resources closes the cursor.
            try (Cursor cursor = getReadableDatabase().rawQuery("SELECT json FROM user_data_bean LIMIT 1", null)) {
                // moveToFirst is false on an empty table, which gives null.
                return cursor.moveToFirst() ? new Gson().fromJson(cursor.getString(0), UserDataBean.class) : null;
            }
        }
    }
}
