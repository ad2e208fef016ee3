/*
 * Callback for a paid chapter check that loads the previous chapter.
 */
package unnamed;

class PrevChapterLoadRunnable implements Runnable {
    final EmptyPages owner;

    PrevChapterLoadRunnable(EmptyPages owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.loadPreviousChapter();
    }
}
