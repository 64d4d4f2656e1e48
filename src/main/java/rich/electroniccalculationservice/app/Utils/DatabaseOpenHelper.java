package rich.electroniccalculationservice.app.Utils;

import android.content.Context;

import dbhelper.BaseOpenHelper;

/**
 * Opens the database named "db" at schema version 1.
 */
class DatabaseOpenHelper extends BaseOpenHelper {

    DatabaseOpenHelper(Context context) {
        super(context, "db", null, 1);
    }

}
