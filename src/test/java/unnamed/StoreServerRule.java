package unnamed;

import bookstore.BookStoreServer;

import org.junit.rules.ExternalResource;

/**
 * Starts the book-store server replacement for a test class and points the JVM's HTTP proxy at
 * it, so the app's own URLs reach it unchanged.
 */
public class StoreServerRule extends ExternalResource {
    BookStoreServer server;

    @Override
    protected void before() throws Throwable {
        server = new BookStoreServer("stubs/server/data/store.txt");
        int port = server.start(0);
        // JVM-wide, and only plain http URLs use it; https requests would bypass the server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @Override
    protected void after() {
        server.stop();
        // Cleared so later tests in this JVM don't reach the stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
