package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: the shelf's books and their bookmarks. A closed helper opens its database again on the next
 * call.
 */
public class BookReaderDbHelper extends SQLiteOpenHelper {
    private static BookReaderDbHelper instance;
    public final BookshelfDao bookshelfDao;
    /** The reader's view of the same shelf: whether a book is on it, and adding one. */
    public final BookshelfDao readDao;
    public final BookmarkDao bookMarkDao;

    private BookReaderDbHelper(Context context) {
        // The application context keeps this singleton from holding an activity. The schema is at
        // version 1.
        super(context.getApplicationContext(), "bookreader.db", null, 1);
        this.bookshelfDao = new BookshelfDao(this);
        // readDao is the same object as bookshelfDao, not a second one.
        this.readDao = this.bookshelfDao;
        this.bookMarkDao = new BookmarkDao(this);
    }

    /**
     * Synchronized, so two threads can never make two helpers.
     */
    public static synchronized BookReaderDbHelper getInstance(Context context) {
        if (instance == null)
            instance = new BookReaderDbHelper(context);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // bookId is the primary key: there is one shelf row per book.
        db.execSQL("CREATE TABLE bookshelf (bookId TEXT PRIMARY KEY, downloaded INTEGER, downloadCount TEXT, data BLOB)");
        // Only the generated id is unique, so the same place can be saved more than once.
        db.execSQL("CREATE TABLE bookmark (id INTEGER PRIMARY KEY AUTOINCREMENT, bookId TEXT, name TEXT, chapterId TEXT, chapterName TEXT, content TEXT, addDate INTEGER, paragraph INTEGER, word INTEGER, charIdx INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
