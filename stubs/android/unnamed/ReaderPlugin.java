package unnamed;

/**
 * Stand-in for the reading-engine library's popup panel: a panel over the page that the
 * application shows by its id, one at a time. A panel registers itself with the application
 * that is open when it is made.
 */
public abstract class ReaderPlugin {
    protected ReaderPlugin() {
        // Registers with the last application made, where the library's panel is handed its
        // application.
        PlatformContext.getInstance().addPlugin(this);
    }

    /** The panel's id. */
    public abstract String getPosition();

    protected abstract void onShow();

    protected abstract void onHide();
}
