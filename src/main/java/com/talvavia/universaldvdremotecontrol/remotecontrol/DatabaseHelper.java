package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.content.Context;

import dbhelper.BaseDatabaseHelper;

class DatabaseHelper extends BaseDatabaseHelper {
    DatabaseHelper(Context context) {
        // Database file "infomatics" at version 1. Raising the version makes SQLiteOpenHelper run
        // its upgrade on existing installs.
        super(context, "infomatics", null, 1);
    }
}
