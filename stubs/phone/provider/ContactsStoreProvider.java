package phone.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.util.List;

/**
 * Stand-in for the phone's contacts provider, which the host lacks: a small SQLite table of
 * contact data rows (a name with a phone number or an e-mail address) and the phone number
 * lookup table beside it, serving the ContactsContract queries that the app makes: the
 * PhoneLookup filter, Data rows and the owner's Profile, which is empty on the host phone.
 * Contacts are put in through an insert on ContactsContract.Data.CONTENT_URI.
 */
public class ContactsStoreProvider extends ContentProvider {
    private static final String[] SCHEMA = {
        "CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT,"
                + " lookup TEXT, mimetype TEXT, data1 TEXT, rcs_is_rcs TEXT)",
        "CREATE TABLE phone_lookup (data_id INTEGER, normalized_number TEXT, min_match TEXT)",
    };

    private StoreDatabase mHelper;

    @Override
    public boolean onCreate() {
        mHelper = new StoreDatabase(getContext(), "contacts-store.db", SCHEMA);
        return true;
    }

    /**
     * sortOrder is not read here, while the Android contacts provider orders the rows by it; a
     * null projection, which that provider takes as all columns, is not handled.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.size() == 2 && path.get(0).equals("profile")) {
            return new MatrixCursor(projection);
        }
        String where;
        String[] whereArgs;
        if (path.size() == 2 && path.get(0).equals("phone_lookup")) {
            // The lookup's _id is the contact's id; the data row keeps its own as Data._id.
            projection = projection.clone();
            for (int i = 0; i < projection.length; i++) {
                if (projection[i].equals(ContactsContract.PhoneLookup._ID)) {
                    projection[i] = "contact_id AS _id";
                }
            }
            String number = PhoneNumberUtils.normalizeNumber(path.get(1));
            where = "mimetype = ? AND Data._id IN (SELECT data_id FROM phone_lookup WHERE min_match = ?)";
            whereArgs = new String[] {Phone.CONTENT_ITEM_TYPE, PhoneNumberUtils.toCallerIDMinMatch(number)};
        } else if (path.size() == 1 && path.get(0).equals("data")) {
            where = "1";
            whereArgs = new String[0];
        } else {
            return null;
        }
        if (!TextUtils.isEmpty(selection)) {
            where += " AND (" + selection + ")";
        }
        String[] args = new String[whereArgs.length + (selectionArgs == null ? 0 : selectionArgs.length)];
        System.arraycopy(whereArgs, 0, args, 0, whereArgs.length);
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, args, whereArgs.length, selectionArgs.length);
        }
        return mHelper.getReadableDatabase().rawQuery("SELECT " + TextUtils.join(", ", projection)
                + " FROM data AS Data WHERE " + where, args);
    }

    /**
     * Adds a data row; a row without a contact_id is a new contact. A phone number is also put in
     * the lookup table, normalized and with its caller-id minimum match.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues row = new ContentValues(values);
        if (!row.containsKey("contact_id")) {
            try (Cursor cursor = db.rawQuery("SELECT ifnull(max(contact_id), 0) + 1 FROM data", null)) {
                cursor.moveToFirst();
                row.put("contact_id", cursor.getLong(0));
            }
        }
        row.put("lookup", "host-contact-" + row.getAsLong("contact_id"));
        long id = db.insert("data", null, row);
        if (Phone.CONTENT_ITEM_TYPE.equals(row.getAsString("mimetype"))) {
            String normalized = PhoneNumberUtils.normalizeNumber(row.getAsString("data1"));
            ContentValues lookup = new ContentValues();
            lookup.put("data_id", id);
            lookup.put("normalized_number", normalized);
            lookup.put("min_match", PhoneNumberUtils.toCallerIDMinMatch(normalized));
            db.insert("phone_lookup", null, lookup);
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing is changed here, unlike the Android contacts provider, which updates the
        // matching rows.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is deleted here, unlike the Android contacts provider.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // The Android contacts provider gives the URI's MIME type, where this stub gives null.
        return null;
    }
}
