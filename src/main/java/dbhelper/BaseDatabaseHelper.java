package dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Makes the schema every screen reads: the IR codes of saved remotes (remote), the saved remotes
 * themselves (fragment_menu_name) and the power table that the power tests empty on stop.
 */
public class BaseDatabaseHelper extends SQLiteOpenHelper {

    public BaseDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The frequency is kept as text, because RemoteFragment reads it back with getString.
        db.execSQL("CREATE TABLE remote (_id INTEGER PRIMARY KEY, fragment TEXT, button_fragment TEXT,"
                + " device TEXT, brand TEXT, frequency TEXT, main_frame TEXT)");
        db.execSQL("CREATE TABLE fragment_menu_name (_id INTEGER PRIMARY KEY, remote_fragment TEXT, device TEXT)");
        db.execSQL("CREATE TABLE power (_id INTEGER PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
