/*
 * Backs a list view with the rows of a cursor: changeCursor swaps the cursor and notifies the
 * view, getCount and getItem read whichever cursor is current, and item ids are just positions.
 */
package unnamed;

import android.database.Cursor;
import android.widget.BaseAdapter;

/**
 * A list adapter over the rows of a cursor.
 */
public abstract class CursorListAdapter extends BaseAdapter {
    public Cursor cursor;

    /** Shows the rows of a new cursor and closes the old one. */
    public void changeCursor(Cursor newCursor) {
        Cursor old = this.cursor;
        // Passing the same cursor again returns early, so the cursor on display is not closed.
        if (newCursor == old) {
            return;
        }
        this.cursor = newCursor;
        if (newCursor != null) {
            notifyDataSetChanged();
        } else {
            notifyDataSetInvalidated();
        }
        if (old != null) {
            old.close();
        }
    }

    public CharSequence convertToString(Cursor row) {
        return row == null ? "" : row.toString();
    }

    @Override
    public int getCount() {
        return cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (cursor == null) {
            return null;
        }
        // Returns the one shared cursor moved to this row, so a later getItem call moves the
        // cursor an earlier caller still holds.
        cursor.moveToPosition(position);
        return cursor;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
