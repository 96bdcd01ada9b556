/*
 * Opens the SQLite database "infomatics" at version 1 with no cursor factory.
 */
package database;

import android.content.Context;

import dbhelper.BaseDatabaseHelper;

public class RemoteDatabase extends BaseDatabaseHelper {
    public RemoteDatabase(Context context) {
        super(context, "infomatics", null, 1);
    }
}
