/*
 * Turns a Context into a RemoteDatabase helper and exposes open and close for its writable
 * database, with one manager shared by all callers. Call open before close, or close finds a null
 * database and does nothing.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import database.RemoteDatabase;

/**
 * Holds one lazily created instance around RemoteDatabase. Creation has no locking, so getInstance
 * belongs on one thread.
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    private DatabaseManager(Context context) {
        helper = new RemoteDatabase(context);
    }

    /**
     * Only the first call's context reaches the helper; contexts passed to later calls are
     * ignored.
     */
    static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }

    void open() {
        database = helper.getWritableDatabase();
    }
}
