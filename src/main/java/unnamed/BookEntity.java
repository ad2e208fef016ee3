/*
 * Holds one book's metadata, counters and reading state as a serializable bean whose identity is
 * its bookId, since equals and hashCode both look only at that field. Some setters normalise
 * input: a negative order becomes 0, and a null score or a null or empty read count becomes "0".
 * Several getters substitute "0" or "" for null or empty values, so callers of those getters never
 * see null. toKey derives a fixed-width string from fileSize, and toDbEntity copies a few fields
 * into a new BookDetail row.
 */
package unnamed;

import java.io.Serializable;

/**
 * Serializable, storable book; equality and hashCode use bookId alone.
 */
public class BookEntity implements Serializable, Storable {
    /**
     * Defaults to the empty string, so two fresh entities are equal and hash alike; once set to
     * null, the entity equals only itself by identity.
     */
    private String bookId = "";
    private String title;
    private String author;
    private String cover;
    private String category;
    private String description;
    /**
     * Score and the three counters are kept as strings and start as "0", so they can be shown
     * without number formatting.
     */
    private String score = "0";
    private String readCount = "0";
    private String downloadCount = "0";
    private String wordCount = "0";
    private String chapterName;
    private String url;
    private String lastRead;
    private boolean finished;
    private boolean downloaded = false;
    private int order = 0;
    private long createTime = 0L;
    private int version = 0;
    private boolean locked = false;
    private String tag;
    /**
     * Starts as Constants.textBookType and has no setter, so it stays at that value.
     */
    private String source = Constants.textBookType;
    private double rating;
    private int progress;
    private long fileSize;

    private static BookEntity instance = null;

    public String getSource() {
        return source;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    // The passed source is ignored.
    public void reset(String source) {
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }


    public String getChapterName() {
        return this.chapterName;
    }

    /**
     * Clamps at zero, so -3 is stored as 0 and 7 as 7.
     */
    public void setOrder(int order) {
        if (order < 0)
            this.order = 0;
        else
            this.order = order;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public double getRating() {
        return rating;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getProgress() {
        return progress;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o == null || !(o instanceof BookEntity))
            return false;

        BookEntity other = (BookEntity)o;
        if (this.bookId != null)
            return this.bookId.equals(other.bookId);
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0, and any other id hashes like its string.
        return bookId == null ? 0 : bookId.hashCode();
    }

    /**
     * Zero-pads fileSize to 64 digits, so 1234 becomes sixty zeros followed by 1234; for
     * non-negative sizes, keys then sort as strings in numeric order.
     */
    public String toKey() {
        return String.format("%064d", this.fileSize);
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getOrder() {
        return order;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBookId() {
        return bookId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only null is replaced by "0"; an empty string is stored as is, unlike setReadCount.
     */
    public void setScore(String score) {
        if (score == null) {
            this.score = "0";
        } else {
            this.score = score;
        }
    }

    public String getAuthor() {
        return author;
    }

    /**
     * Both null and "" become "0", so getReadCount's own null check is reached only through the
     * field's initial state.
     */
    public void setReadCount(String readCount) {
        if (readCount == null || readCount.equals("")) {
            this.readCount = "0";
        } else {
            this.readCount = readCount;
        }
    }

    public String getCover() {
        return cover;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getDescription() {
        return description;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getScore() {
        return score;
    }

    /**
     * Stores null as given; getWordCount turns it back into "0" on read.
     */
    public void setWordCount(String wordCount) {
        this.wordCount = wordCount;
    }

    public String getReadCount() {
        return readCount == null ? "0" : readCount;
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; null, "yes" or "1" give
     * false.
     */
    public void setDownloaded(String downloaded) {
        this.downloaded = Boolean.parseBoolean(downloaded);
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCategory() {
        return category;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public String getWordCount() {
        return wordCount == null ? "0" : wordCount;
    }

    public boolean getDownloaded() {
        return this.downloaded;
    }

    public String getLastRead() {
        return this.lastRead;
    }

    /**
     * A missing url is reported as "0" rather than null or empty, so callers need to treat "0" as
     * no url.
     */
    public String getUrl() {
        if (url == null || url.equals(""))
            return "0";
        return url;
    }

    /**
     * A null tag is read as the empty string.
     */
    public String getTag() {
        return tag == null ? "" : tag;
    }

    public boolean getFinished() {
        return finished;
    }

    public boolean getLocked() {
        return locked;
    }

    /**
     * Builds a new BookDetail from the id, title, author and cover; no other field is carried
     * over.
     */
    public BookDetail toDbEntity() {
        BookDetail row = new BookDetail();
        row.setBookId(bookId);
        row.setBookName(title);
        row.setCoverUrl(author);
        row.setAuthor(cover);
        return row;
    }
}
