/*
 * Runs after the previous chapter loads and sets the listener's seek bar to the chapter manager's
 * progress percent, scaled to the bar's maximum.
 */
package unnamed;

class PreviousChapterCallback implements LoadCallback {
	final PreviousChapterClickListener listener;
	final ReaderSession session;

	PreviousChapterCallback(PreviousChapterClickListener listener, ReaderSession session) {
		this.listener = listener;
		this.session = session;
	}

	@Override
	public void onLoaded() {
		try {
			int progress = session.getChapterManager().getProgressPercent() * listener.progressBar.getMax() / 100;
			listener.progressBar.setProgress(progress);
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}
}
