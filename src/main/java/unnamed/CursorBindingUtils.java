package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

public abstract class CursorBindingUtils {
	/**
	 * Dates are stored as epoch milliseconds, and SQL NULL maps to null both ways.
	 */
	public static Date getDate(Cursor paramCursor, int paramInt) {
		if (paramCursor.isNull(paramInt)) {
			return null;
		}
		return new Date(paramCursor.getLong(paramInt));
	}

	public static void bindNullableString(SQLiteStatement paramSQLiteStatement, int paramInt, String paramString) {
		// bindString rejects null, so null is bound explicitly.
		if (paramString != null) {
			paramSQLiteStatement.bindString(paramInt, paramString);
			return;
		}
		paramSQLiteStatement.bindNull(paramInt);
	}

	public static void bindNullableDate(SQLiteStatement paramSQLiteStatement, int paramInt, Date paramDate) {
		if (paramDate != null) {
			paramSQLiteStatement.bindLong(paramInt, paramDate.getTime());
			return;
		}
		paramSQLiteStatement.bindNull(paramInt);
	}

}
