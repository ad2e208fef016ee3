package unnamed;

import java.io.Serializable;

/**
 * A bookmark: where in which chapter of a book, the text it starts with and when it was added.
 */
public class BookMark implements Serializable {
    String bookId;
    String name;
    String chapterId;
    String chapterName;
    String bookMarkContent;
    long addDate;
    long paragraph;
    long word;
    long charIdx;

    /**
     * Package-private, for BookmarkDao, which fills the fields straight from its rows.
     */
    BookMark() {
    }

    /** A bookmark added now at a place in a chapter, with the text that starts there. */
    public BookMark(String bookId, String name, String chapterId, String chapterName, String content, int paragraph, int word, int charIdx) {
        this.bookId = bookId;
        this.name = name;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.bookMarkContent = content;
        // The add time in milliseconds. Together with bookId and chapterId it is what
        // BookmarkDao.delete matches on.
        this.addDate = System.currentTimeMillis();
        // The int positions widen to long, the same as the INTEGER columns they are stored in.
        this.paragraph = paragraph;
        this.word = word;
        this.charIdx = charIdx;
    }

    public String getBookId() {
        return bookId;
    }

    public String getName() {
        return name;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getBookMarkContent() {
        return bookMarkContent;
    }

    public long getAddDate() {
        return addDate;
    }

    public long getParagraph() {
        return paragraph;
    }

    public long getWord() {
        return word;
    }

    public long getCharIdx() {
        return charIdx;
    }
}
