package unnamed;

/**
 * Told when a chapter has been loaded into the reader.
 */
public interface LoadCallback {
	/**
	 * Takes no arguments; the listener must already know which chapter it asked for.
	 */
	void onLoaded();
}
