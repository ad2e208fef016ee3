package unnamed;

import android.graphics.Bitmap;
import android.view.View;

class SearchCoverCallback implements BitmapCallback {
  final SearchResultItemView view;

  SearchCoverCallback(SearchResultItemView paramSearchResultItemView) {
    this.view = paramSearchResultItemView;
  }

  @Override
  public void onBitmapLoaded(Bitmap paramBitmap, int paramInt) {
    if (paramInt == this.view.book.hashCode()) {
      this.view.cover.setImageBitmap(paramBitmap);
      this.view.cover.setVisibility(View.VISIBLE);
    }
  }
}
