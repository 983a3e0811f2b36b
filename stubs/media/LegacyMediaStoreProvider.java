/*
 * Stand-in for a device's media store with legacy storage, as Android gives it to an app that
 * targets SDK 28 or lower: it accepts image rows that set _data. Robolectric's own media store
 * refuses them (scoped storage), so the tests register this one for MediaStore.AUTHORITY.
 * It keeps the rows it is given in memory and answers a query by _data.
 */
package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class LegacyMediaStoreProvider extends ContentProvider {

    /** The rows in insertion order; a row's _id is its place in the list plus one. */
    public final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(new ContentValues(values));
        return ContentUris.withAppendedId(uri, rows.size());
    }

    /** Rows whose _data equals the first selection argument, or every row without one. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = 0; i < rows.size(); i++) {
            ContentValues row = rows.get(i);
            // Only selectionArgs[0] is matched against _data; the selection text and sortOrder are
            // ignored, where a real media store applies them.
            if (selectionArgs != null && !selectionArgs[0].equals(row.getAsString(MediaStore.MediaColumns.DATA))) {
                continue;
            }
            Object[] values = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                values[c] = MediaStore.MediaColumns._ID.equals(columns[c]) ? (Object) (i + 1L) : row.get(columns[c]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // delete and update change no row and return 0, unlike a real media store, which removes
        // or edits matching rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
