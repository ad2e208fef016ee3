/*
 * Callback for a paid chapter check that loads the next chapter.
 */
package unnamed;

class NextChapterLoadRunnable implements Runnable {
    final EmptyPages owner;

    NextChapterLoadRunnable(EmptyPages owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.loadNextChapter();
    }
}
