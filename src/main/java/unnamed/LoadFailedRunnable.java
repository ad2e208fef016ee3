/*
 * Calls the load task's callback after a failed status check; it still reports onLoaded.
 */
package unnamed;

class LoadFailedRunnable implements Runnable {
    final ChapterLoadTask parent;

    LoadFailedRunnable(ChapterLoadTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.callback.onLoaded();
    }
}
