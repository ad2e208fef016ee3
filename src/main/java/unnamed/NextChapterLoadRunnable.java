package unnamed;

/**
 * Purchase-check callback for a paid chapter: loads the next chapter.
 */
class NextChapterLoadRunnable implements Runnable {
    final ChapterPageView owner;

    NextChapterLoadRunnable(ChapterPageView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.loadNextChapter();
    }
}
