/*
 * Describes a book's name, author, publisher, cover, chapter count and flags, and locates its
 * files on disk under AppConfig.bookDir. The static buildPath composes the path, and exists checks
 * it through FileUtils. count is kept as a string and turned into a number by getIndex. Equality
 * looks only at name.
 */
package unnamed;

import java.io.Serializable;

public class BookInfo implements Serializable{
    private String id;
    private String name = "";
    private String firstChapter = "第一章:天下";
    private boolean visible = true;
    private String count = "0";
    private boolean locked = false;
    private boolean finished = false;
    private String author = "";
    private String publisher = "";
    private String coverUrl;

    /**
     * Joins the parts with "/" separators: id "b1" and readId "c3" give bookDir + "/b1/c3"; a null
     * part appears as the text "null".
     */
    public static String buildPath(String id, String readId) {
        return AppConfig.bookDir + "/" + id + "/" + readId;
    }

    public static boolean exists(String id, String readId) {
        return FileUtils.exists(buildPath(id, readId));
    }

    /**
     * Parses count as a decimal int: "12" gives 12, while null, "" or "12a" throw inside and fall
     * back to 0, so a bad count reads the same as zero.
     */
    public int getIndex() {
        int result = 0;
        try {
            result = Integer.parseInt(count);
        } catch (Exception e) {
            ;
        }
        return result;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public String getName() {
        return this.name;
    }

    public void setFirstChapter(String firstChapter) {
        this.firstChapter = firstChapter;
    }

    public String getFirstChapter() {
        return firstChapter;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCount() {
        return count;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public boolean getFinished() {
        return finished;
    }

    public void setCoverUrl(String url) {
        coverUrl = url;
    }

    public String getAuthor() {
        return author;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o == null || !(o instanceof BookInfo))
            return false;

        BookInfo item = (BookInfo)o;
        if (item.name != null)
            return item.name.equals(this.name);
        return false;
    }
}
