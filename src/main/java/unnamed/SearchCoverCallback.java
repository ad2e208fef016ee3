/*
 * Shows a search row's cover once the image loader delivers it asynchronously.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

class SearchCoverCallback implements BitmapCallback2 {
  final SearchResultItemView view;

  SearchCoverCallback(SearchResultItemView searchResultItemView) {
    this.view = searchResultItemView;
  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap, int requestId) {
    // The row may have been bound to another book in the meantime, so the bitmap is applied only
    // if the request id still equals the current book's hash.
    if (requestId == this.view.book.hashCode()) {
      this.view.cover.setImageBitmap(bitmap);
      this.view.cover.setVisibility(View.VISIBLE);
    }
  }
}
