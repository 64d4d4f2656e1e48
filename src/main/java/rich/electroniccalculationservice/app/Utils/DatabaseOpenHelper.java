/*
 * Opens the bundled SQLite asset database named db, at schema version 1, through
 * SQLiteAssetHelper.
 */
package rich.electroniccalculationservice.app.Utils;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

class DatabaseOpenHelper extends SQLiteAssetHelper {

    DatabaseOpenHelper(Context context) {
        super(context, "db", null, 1);
    }

}
