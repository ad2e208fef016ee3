package unnamed;

/**
 * An image to fetch, with the callback and the request id that the loaded bitmap goes back with.
 */
class LoadRequest {
    final String url;
    final BitmapCallback2 callback;
    /**
     * Handed back unchanged with the bitmap, so a callback can match it to its request.
     */
    final int requestId;

    LoadRequest(String url, BitmapCallback2 callback, int requestId) {
        this.url = url;
        this.callback = callback;
        this.requestId = requestId;
    }
}
