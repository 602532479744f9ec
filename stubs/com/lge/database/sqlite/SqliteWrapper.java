/*
 * Stand-in for the phone platform's SQLite helper, which no registry serves: it tells whether a
 * SQLite error came from running out of memory or storage.
 */
package com.lge.database.sqlite;

import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOutOfMemoryException;

public class SqliteWrapper {
    public static boolean isLowMemory(SQLiteException e) {
        return e instanceof SQLiteFullException || e instanceof SQLiteOutOfMemoryException;
    }
}
