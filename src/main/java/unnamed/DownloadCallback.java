/*
 * Refreshes the reader window of its ChapterDownloadRunnable once the chapter load finishes.
 */
package unnamed;

class DownloadCallback implements LoadCallback {
    final ChapterDownloadRunnable parent;

    DownloadCallback(ChapterDownloadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onLoaded() {
        this.parent.readerHost.getWindow().refresh();
    }
}
