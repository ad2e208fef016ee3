package unnamed;

/**
 * Stand-in for the reading-engine library's text style collection: the base reading style.
 */
public class ReaderContext {
    private static final ReaderContext instance = new ReaderContext();
    private final ReadingStyle readingStyle = new ReadingStyle();

    public static ReaderContext getInstance() {
        return instance;
    }

    public ReadingStyle getReadingStyle() {
        return readingStyle;
    }
}
