/*
 * Plain holder for a chapter's title, author, cover and summary. Each is a string read and written
 * through a matching getter and setter with no checks, so any of them may be null until set.
 */
package unnamed;

public class ChapterInfo {
    private String title;
    private String author;
    private String cover;
    private String summary;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }
}
