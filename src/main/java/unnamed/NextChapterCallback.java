/*
 * Runs after the next chapter loads and moves the listener's seek bar to the chapter manager's
 * progress percent, scaled to the bar's maximum.
 */
package unnamed;

class NextChapterCallback implements LoadCallback {

	final NextChapterClickListener listener;
	final ReaderSession session;

	NextChapterCallback(NextChapterClickListener listener, ReaderSession session) {
		this.listener = listener;
		this.session = session;
	}

	@Override
	public void onLoaded() {
		try {
			// For example, 50 percent on a bar with a maximum of 200 gives 100.
			int progress = session.getChapterManager().getProgressPercent() * listener.progressBar.getMax() / 100;
			listener.progressBar.setProgress(progress);
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}
}
