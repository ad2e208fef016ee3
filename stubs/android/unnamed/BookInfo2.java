package unnamed;

/**
 * Stand-in for the reading-engine library's book: its file, title and the position reading
 * stopped at.
 */
public class BookInfo2 {
    public final FontFace file;
    private final String title;
    private SavedPosition position;

    public BookInfo2(FontFace file, String title) {
        this.file = file;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** Whether a hyperlink was visited; plain text has none. */
    public boolean hasPage(String id) {
        return false;
    }

    public SavedPosition getSavedPosition() {
        return position;
    }

    public void savePosition(SavedPosition position) {
        this.position = position;
    }

    public void setPosition(SavedPosition position) {
        this.position = position;
    }
}
