/*
 * Calls the load task's callback after a chapter judged not ready is opened.
 */
package unnamed;

class LoadDoneRunnable implements Runnable {
    final ChapterLoadTask parent;

    LoadDoneRunnable(ChapterLoadTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.callback.onLoaded();
    }
}
