package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Stand-in for the reading-engine library's books database: its SQLite database, brought to
 * version 19 step by step, and the statement that adds a book id to the recent books. The app
 * keeps its books in its own database, so only the first step, which makes the recent-books
 * table, has work to do here; the later steps concern tables of the library that the app does not
 * use and do nothing.
 */
public class DatabaseHelper {
    final SQLiteDatabase db;
    SQLiteStatement recentBookInsert;

    public DatabaseHelper(Context context) {
        db = context.openOrCreateDatabase("books.db", Context.MODE_PRIVATE, null);
    }

    void migrateStep0() {
        db.execSQL("CREATE TABLE IF NOT EXISTS RecentBooks (book_id INTEGER PRIMARY KEY)");
        recentBookInsert = db.compileStatement("INSERT OR IGNORE INTO RecentBooks (book_id) VALUES (?)");
    }

    void migrateStep1() {
    }

    void migrateStep2() {
    }

    void migrateStep3() {
    }

    void migrateStep4() {
    }

    void migrateStep5() {
    }

    void migrateStep6() {
    }

    void migrateStep7() {
    }

    void migrateStep8() {
    }

    void migrateStep9() {
    }

    void migrateStep10() {
    }

    void migrateStep11() {
    }

    void migrateStep12() {
    }

    void migrateStep13() {
    }

    void migrateStep14() {
    }

    void migrateStep15() {
    }

    void migrateStep16() {
    }

    void migrateStep17() {
    }

    void migrateStep18() {
    }
}
