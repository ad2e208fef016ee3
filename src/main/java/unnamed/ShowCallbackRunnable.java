/*
 * Calls the show runnable's callback on the UI thread after the chapter has been shown.
 */
package unnamed;

class ShowCallbackRunnable implements Runnable {
    final ChapterShowRunnable parent;

    ShowCallbackRunnable(ChapterShowRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.callback.onLoaded();
    }
}
