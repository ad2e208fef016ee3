package unnamed;

/**
 * Stand-in for the reading-engine library's cursor at the start of the page: the paragraph a page
 * is wanted for.
 */
public class PageState {
    int paragraph;

    public void setPageIndex(int paragraph) {
        this.paragraph = Math.max(0, paragraph);
    }

    public void reset() {
    }

    public int getChapterIndex() {
        return paragraph;
    }

    public int getPageOffset() {
        return 0;
    }

    public int getLineOffset() {
        return 0;
    }
}
