/*
 * Stand-in for the phone's SIM phonebook provider (content://icc/adn): serves the rows its caller
 * inserts, with the columns name and number.
 */
package phonebook;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class IccProvider extends ContentProvider {
    private static final String[] COLUMNS = {"name", "number"};
    private final List<Object[]> contacts = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (Object[] contact : contacts) {
            cursor.addRow(contact);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        contacts.add(new Object[] {values.getAsString("name"), values.getAsString("number")});
        return Uri.withAppendedPath(uri, String.valueOf(contacts.size()));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Changes no row and returns 0, as delete does, unlike the SIM phonebook provider, which edits
     * and removes entries on the card.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
