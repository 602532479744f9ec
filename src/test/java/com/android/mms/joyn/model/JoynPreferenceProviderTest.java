package com.android.mms.joyn.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JoynPreferenceProviderTest {
    private static final Uri PREFERENCES = Uri.parse("content://com.android.mms.rcs/preference");
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private Uri insert(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        return resolver.insert(PREFERENCES, values);
    }

    private String values(Uri uri, String selection, String... selectionArgs) {
        StringBuilder text = new StringBuilder();
        try (Cursor cursor = resolver.query(uri, null, selection, selectionArgs, "_id")) {
            while (cursor.moveToNext()) {
                text.append(cursor.getString(cursor.getColumnIndexOrThrow("key"))).append('=')
                        .append(cursor.getString(cursor.getColumnIndexOrThrow("value"))).append(' ');
            }
        }
        return text.toString().trim();
    }

    private static Uri byKey(String key) {
        return PREFERENCES.buildUpon().appendQueryParameter("key", key).build();
    }

    @Test
    public void rowsAreInsertedQueriedUpdatedAndDeletedThroughTheResolver() {
        Uri first = insert("message_preview_value", "true");
        Uri second = insert("spam_message_value", "false");
        insert("enable_notification_value", "true");
        assertEquals(ContentUris.withAppendedId(PREFERENCES, 1), first);
        assertEquals("message_preview_value=true spam_message_value=false enable_notification_value=true",
                values(PREFERENCES, null));
        assertEquals("spam_message_value=false", values(byKey("spam_message_value"), null));
        assertEquals("spam_message_value=false", values(second, null));

        ContentValues value = new ContentValues();
        value.put("value", "true");
        assertEquals(1, resolver.update(byKey("spam_message_value"), value, null, null));
        value.put("value", "false");
        assertEquals(1, resolver.update(first, value, "key = ?", new String[] {"message_preview_value"}));
        assertEquals("message_preview_value=false spam_message_value=true enable_notification_value=true",
                values(PREFERENCES, null));

        assertEquals(1, resolver.delete(PREFERENCES, "key = ?", new String[] {"enable_notification_value"}));
        assertEquals(1, resolver.delete(first, null, null));
        assertEquals("spam_message_value=true", values(PREFERENCES, null));

        assertEquals("vnd.android.cursor.dir/rcs.preference", resolver.getType(PREFERENCES));
        assertEquals("vnd.android.cursor.item/rcs.preference", resolver.getType(second));
    }

    @Test
    public void unknownUrisAndItemInsertsAreRefusedAndTheKeyIsMatchedAsItsText() {
        Uri unknown = Uri.parse("content://com.android.mms.rcs/other");
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.delete(unknown, null, null));
        assertThrows(UnsupportedOperationException.class,
                () -> resolver.update(unknown, new ContentValues(), null, null));
        assertNull(resolver.getType(unknown));

        Uri row = insert("spam_message_value", "true");
        ContentValues values = new ContentValues();
        values.put("key", "message_preview_value");
        assertNull(resolver.insert(row, values));

        // An empty key filters nothing; a key holding SQL is only a text that no row has.
        assertEquals("spam_message_value=true", values(byKey(""), null));
        assertEquals("", values(byKey("x' OR '1'='1"), null));
        ContentValues value = new ContentValues();
        value.put("value", "false");
        assertEquals(0, resolver.update(byKey("x' OR '1'='1"), value, null, null));
        assertEquals(0, resolver.update(PREFERENCES, value, "key = ?", new String[] {"spam_message_value"}));
        assertEquals("spam_message_value=true", values(row, null));
    }
}
