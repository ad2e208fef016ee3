/*
 * Reads and writes the bookmark table through the shared BookReaderDbHelper. queryBooks lists one
 * book's marks newest first by addDate, save inserts a new row, and delete removes rows by book,
 * chapter and time. Column names here must match the table that BookReaderDbHelper.onCreate
 * creates.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookmarks kept for the books, newest first.
 */
public class BookmarkDao {
    private final BookReaderDbHelper helper;

    /**
     * Package-private; BookReaderDbHelper makes one in its constructor.
     */
    BookmarkDao(BookReaderDbHelper helper) {
        this.helper = helper;
    }

    public List queryBooks(String bookId) {
        List marks = new ArrayList();
        // Selects all columns; getColumnIndexOrThrow below throws if any named column is missing.
        Cursor cursor = helper.getReadableDatabase().query("bookmark", null, "bookId = ?", new String[] { bookId }, null, null, "addDate DESC");
        try {
            while (cursor.moveToNext()) {
                BookMark mark = new BookMark();
                mark.bookId = cursor.getString(cursor.getColumnIndexOrThrow("bookId"));
                mark.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                mark.chapterId = cursor.getString(cursor.getColumnIndexOrThrow("chapterId"));
                mark.chapterName = cursor.getString(cursor.getColumnIndexOrThrow("chapterName"));
                mark.bookMarkContent = cursor.getString(cursor.getColumnIndexOrThrow("content"));
                mark.addDate = cursor.getLong(cursor.getColumnIndexOrThrow("addDate"));
                mark.paragraph = cursor.getLong(cursor.getColumnIndexOrThrow("paragraph"));
                mark.word = cursor.getLong(cursor.getColumnIndexOrThrow("word"));
                mark.charIdx = cursor.getLong(cursor.getColumnIndexOrThrow("charIdx"));
                marks.add(mark);
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        return marks;
    }

    public void save(BookMark mark) {
        ContentValues values = new ContentValues();
        values.put("bookId", mark.bookId);
        values.put("name", mark.name);
        values.put("chapterId", mark.chapterId);
        values.put("chapterName", mark.chapterName);
        values.put("content", mark.bookMarkContent);
        values.put("addDate", mark.addDate);
        values.put("paragraph", mark.paragraph);
        values.put("word", mark.word);
        values.put("charIdx", mark.charIdx);
        // The autoincrement id is left to SQLite, so every call adds a row, duplicates included.
        helper.getWritableDatabase().insert("bookmark", null, values);
    }

    public void delete(BookMark mark) {
        // Every row matching all three values is deleted, so two marks saved in the same
        // millisecond for one chapter are removed together.
        helper.getWritableDatabase().delete("bookmark", "bookId = ? AND chapterId = ? AND addDate = ?",
                new String[] { mark.bookId, mark.chapterId, String.valueOf(mark.addDate) });
    }
}
