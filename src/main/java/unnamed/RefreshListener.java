package unnamed;

/**
 * Told when a pull-to-refresh header asks for new data.
 */
public interface RefreshListener {
	/**
	 * Called each time the header asks, so repeated asks call it repeatedly.
	 */
	void onRefresh();
}
