package unnamed;

class PrevChapterLoadedTask implements Runnable {
    final ChapterPageView owner;
    final ReaderController reader;
    final ChapterManager book;
    final BookInfo chapter;

    PrevChapterLoadedTask(ChapterPageView owner, ReaderController reader, ChapterManager book, BookInfo chapter) {
        this.owner = owner;
        this.reader = reader;
        this.book = book;
        this.chapter = chapter;
    }

    /**
     * Opens the pay page for the chapter. In curl mode it also reports the book change with the
     * chapter's cover URL.
     */
    @Override
    public void run() {
        if (this.reader.curlEnabled.get()) {
            this.owner.openChapter(this.book, this.chapter);
            this.owner.onBookChanged(this.chapter.getCoverUrl(), this.chapter);
        } else {
            this.owner.openChapter(this.book, this.chapter);
        }

    }
}
