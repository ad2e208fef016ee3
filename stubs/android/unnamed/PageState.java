package unnamed;

/**
 * Stand-in for the reading-engine library's cursor at the start of the page: its paragraph and
 * character, which may be moved to where a page is wanted.
 */
public class PageState {
    int paragraph;
    int charIndex;

    public void setPageIndex(int paragraph) {
        this.paragraph = Math.max(0, paragraph);
    }

    /** Moves to the start of the paragraph. */
    public void reset() {
        charIndex = 0;
    }

    public int getChapterIndex() {
        return paragraph;
    }

    public int getPageOffset() {
        return 0;
    }

    public int getLineOffset() {
        return charIndex;
    }
}
