package unnamed;

/**
 * One of the reader's actions, registered on its controller under an id and run with the
 * parameters of the tap or key that started it, when enabled.
 */
public abstract class ReaderCommand extends PlatformContext.Action {
	protected final ReaderController controller;

	protected ReaderCommand(ReaderController controller) {
		this.controller = controller;
	}

	public boolean isEnabled() {
		return true;
	}

	public boolean isChanged() {
		return true;
	}

	/**
	 * Final, so a disabled command can never execute. Subclasses override isEnabled and execute
	 * instead.
	 */
	@Override
	protected final void run(Object[] params) {
		if (isEnabled())
			execute(params);
	}

	/**
	 * Receives exactly the array the controller passed, which may be empty.
	 */
	protected abstract void execute(Object... params);
}
