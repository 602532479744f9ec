package phone.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Part of the phone's store stand-ins (MessageStoreProvider, ContactsStoreProvider): the SQLite
 * database of one store, made from its schema on first use.
 */
class StoreDatabase extends SQLiteOpenHelper {
    private final String[] mSchema;

    StoreDatabase(Context context, String name, String[] schema) {
        super(context, name, null, 1);
        mSchema = schema;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String statement : mSchema) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
