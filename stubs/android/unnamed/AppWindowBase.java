package unnamed;

/**
 * Stand-in for the reading-engine library's application window base; the application it is made
 * for keeps it.
 */
public abstract class AppWindowBase {
    protected final PlatformContext host;

    protected AppWindowBase(PlatformContext host) {
        this.host = host;
        host.window = this;
    }

    public abstract void setWindowTitle(String title);

    protected abstract void showQuestion(String msg, Runnable yesAction, Runnable noAction);

    protected abstract void repaint();

    protected abstract ViewWidget getViewWidget();

    public abstract void close();

    protected abstract int getState();
}
