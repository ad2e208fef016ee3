/*
 * Keeps the shelf's books in the bookshelf table, one row per bookId, with the whole BookEntity
 * Java-serialized into the data blob. The downloaded flag (1 or 0) and downloadCount are also
 * stored as plain columns so SQL can filter and sort on them. Every write goes through insert and
 * every read through query, which deserializes each row's blob back into a BookEntity in cursor
 * order. Rows with downloaded 0 form the online shelf, which can be listed, looked up or cleared
 * apart from the rest.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The shelf's books, one row a book id holding the whole BookEntity. Books fetched from the
 * server's shelf are the ones not downloaded.
 */
public class BookshelfDao {
    private final BookReaderDbHelper helper;

    BookshelfDao(BookReaderDbHelper helper) {
        this.helper = helper;
    }

    public int getBookCount() {
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM bookshelf", null);
        try {
            // COUNT(*) answers with one row; the moveToFirst guard still yields 0 if the cursor
            // has none.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Adds the book, or replaces the row already kept under its id.
     */
    public void insert(BookEntity book) {
        ContentValues values = new ContentValues();
        values.put("bookId", book.getBookId());
        values.put("downloaded", book.getDownloaded() ? 1 : 0);
        values.put("downloadCount", book.getDownloadCount());
        // The blob carries every field, so reads need no other column; the two columns above only
        // duplicate what the blob holds, for WHERE and ORDER BY.
        values.put("data", toBytes(book));
        // CONFLICT_REPLACE makes a clash on a unique column drop the old row and store this one,
        // instead of the insert failing.
        helper.getWritableDatabase().insertWithOnConflict("bookshelf", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveBook(BookEntity book) {
        insert(book);
    }

    public BookEntity findBook(String bookId) {
        // Gives the first matching row's book, or null when no row matches.
        List books = query("bookId = ?", new String[] { bookId }, null, null);
        return books.isEmpty() ? null : (BookEntity) books.get(0);
    }

    public void insertBook(BookEntity book) {
        insert(book);
    }

    public void insertBookshelfBooks(List books) {
        for (Object book : books)
            insert((BookEntity) book);
    }

    /**
     * The books in the given SQL order of the shelf's columns, at most max of them.
     */
    public List queryBooks(String orderBy, int max) {
        // max goes in as the LIMIT text, and orderBy is raw SQL, so for example "downloadCount
        // DESC" with 5 gives the five most-downloaded books.
        return query(null, null, orderBy, String.valueOf(max));
    }

    public List getOnlineShelfBooks() {
        // insert stores the flag as 1 or 0, so "0" selects the books not downloaded.
        return query("downloaded = ?", new String[] { "0" }, null, null);
    }

    public BookEntity getOnlineBookById(String bookId) {
        List books = query("downloaded = ? AND bookId = ?", new String[] { "0", bookId }, null, null);
        return books.isEmpty() ? null : (BookEntity) books.get(0);
    }

    public void deleteOnlineBooks() {
        helper.getWritableDatabase().delete("bookshelf", "downloaded = ?", new String[] { "0" });
    }

    public void deleteBook(String bookId) {
        helper.getWritableDatabase().delete("bookshelf", "bookId = ?", new String[] { bookId });
    }

    private List query(String where, String[] args, String orderBy, String limit) {
        List books = new ArrayList();
        // Only the data column is fetched, which is why getBlob reads index 0.
        Cursor cursor = helper.getReadableDatabase().query("bookshelf", new String[] { "data" }, where, args, null, null, orderBy, limit);
        try {
            // No rows give an empty list, not null.
            while (cursor.moveToNext())
                books.add(fromBytes(cursor.getBlob(0)));
        } finally {
            cursor.close();
        }
        return books;
    }

    private static byte[] toBytes(BookEntity book) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(book);
            // Closing flushes the object stream's buffered data into the byte array; reading the
            // bytes before this could give a cut-off object.
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BookEntity fromBytes(byte[] data) {
        try {
            return (BookEntity) new ObjectInputStream(new ByteArrayInputStream(data)).readObject();
        } catch (IOException e) {
            // A blob that fails to deserialize throws out of query, so one bad row fails the whole
            // read.
            throw new IllegalStateException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
