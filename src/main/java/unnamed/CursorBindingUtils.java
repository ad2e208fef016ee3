/*
 * Converts between nullable Java values and SQLite columns. Dates are kept as epoch milliseconds
 * in integer columns, and null binds or reads as SQL NULL.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

public abstract class CursorBindingUtils {
	public static Date getDate(Cursor cursor, int index) {
		// This check comes first so that a NULL column yields null instead of a Date built from
		// getLong.
		if (cursor.isNull(index)) {
			return null;
		}
		return new Date(cursor.getLong(index));
	}

	public static void bindNullableString(SQLiteStatement statement, int index, String value) {
		if (value != null) {
			statement.bindString(index, value);
			return;
		}
		statement.bindNull(index);
	}

	public static void bindNullableDate(SQLiteStatement statement, int index, Date value) {
		if (value != null) {
			statement.bindLong(index, value.getTime());
			return;
		}
		statement.bindNull(index);
	}

}
