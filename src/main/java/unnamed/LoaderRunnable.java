/*
 * Runs ImageLoader.runLoader on the loader thread until that loop returns.
 */
package unnamed;

final class LoaderRunnable implements Runnable {
	public void run() {
		ImageLoader.runLoader();
	}
}
