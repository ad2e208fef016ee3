/*
 * Calls the load callback's onLoaded; loadChapterWithUi posts it with runOnUiThread, so the
 * callback runs on the main thread.
 */
package unnamed;

class CallbackRunnable implements Runnable {
    final ChapterManager manager;
    final LoadCallback callback;

    CallbackRunnable(ChapterManager manager, LoadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onLoaded();
    }
}
