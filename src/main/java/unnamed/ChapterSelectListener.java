package unnamed;

/**
 * Told which chapter of the list was picked as the start (true) or the end (false) of a range.
 */
public interface ChapterSelectListener {
    /**
     * position is the chapter's index in the list it was picked from.
     */
    void select(boolean start, int position);
}
