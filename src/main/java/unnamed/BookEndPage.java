/*
 * Builds and draws the page shown for an unbought chapter. The constructor wraps the first chapter
 * title and the purchase text to the page width and adds up their row heights. It adds the
 * background bitmap's scaled height, centres the whole block vertically, and records topOffset and
 * a TapZone over the bitmap tagged with a BookInfo. draw then paints the stored lines downward
 * from topOffset with the same row step, and asks the canvas to paint the purchase button with the
 * count carried by hotArea's tag.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ixneren.reader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the pay page of a chapter not yet bought: title lines, then purchase lines, then a tap
 * zone over the background bitmap, all centred vertically.
 */
class BookEndPage
{
	/**
	 * 链接或者热区
	 */
	TapZone hotArea;
	/**
	 * Wrapped pieces of the first chapter title, in reading order; empty when that title is null.
	 */
	List titleLines;
	/**
	 * Wrapped pieces of the purchase string, drawn after the title lines.
	 */
	List footerLines;
	private final String title;
	/**
	 * Y position of the first text row; stays 0 unless a background bitmap was found.
	 */
	private int topOffset;
	final EmptyPages reader;

	public BookEndPage(EmptyPages reader, String title, String firstChapter, String count)
	{
		this.reader = reader;
		this.titleLines = new ArrayList();
		this.footerLines = new ArrayList();
		this.topOffset = 0;
		this.title = title;
		TextLayout textLayout = new TextLayout(null, 0, 0, 400);
		WallpaperCache wallpaperCache = WallpaperCache.getInstance();

		ReaderController controller = reader.controller;
		if (controller != null)
		{
			textLayout.setFont(controller.textFont.get(), wallpaperCache.getPageSpacingDefault(), false, false, false, false);

			int textRowCount = 0;

			// Usable width is the page width minus the default margin on both sides, e.g. 720 - 2
			// * 30 = 660.
			int lineLength = reader.getSize().getWidth() - wallpaperCache.getPageMarginDefault() * 2;
			// Keeps the whole title, because the loop below consumes firstChapter piece by piece.
			String chapterTitle = firstChapter;
			if (firstChapter != null)
			{
				// breakAt gives the split index for the next row; the loop stops once it returns 0
				// or less, as when nothing is left.
				int stringPos = textLayout.breakAt(firstChapter, lineLength);
				while (stringPos > 0)
				{
					// Each row takes its line height plus a 15 px gap, the same step draw advances
					// by.
					textRowCount += textLayout.getLineHeight() + 15;
					this.titleLines.add(firstChapter.substring(0, stringPos));
					firstChapter = firstChapter.substring(stringPos);
					stringPos = textLayout.breakAt(firstChapter, lineLength);
				}
			}

			String purchase = controller.getActivity().getResources().getString(R.string.book_end_purchase);
			int stringPos = textLayout.breakAt(purchase, lineLength);
			while (stringPos > 0)
			{
				textRowCount += textLayout.getLineHeight() + 15;
				this.footerLines.add(purchase.substring(0, stringPos));
				purchase = purchase.substring(stringPos);
				stringPos = textLayout.breakAt(purchase, lineLength);
			}

			// Adds one more line height plus 25 px below the text, counted into the block's height
			// before the bitmap.
			textRowCount += textLayout.getLineHeight() + 25;

			Bitmap background = wallpaperCache.getCurrentBackground();
			if (background != null)
			{
				float bitmapScale = 1.0f;
				int padding = (reader.getSize().getWidth() - background.getWidth()) / 2;
				// Shrinks the bitmap when it would leave under 20 px each side, e.g. width 720,
				// bitmap 700: padding 10, scale = 680 / 2 / 700 ≈ 0.486, so about 340 px wide.
				if (padding < 20)
				{
					bitmapScale = (float) (reader.getSize().getWidth() - 40) / 2 / background.getWidth();
				}

				// Centres the scaled bitmap horizontally, e.g. (720 - 340) / 2 = 190.
				int left = (reader.getSize().getWidth() - (int) (background.getWidth() * bitmapScale)) / 2;
				BookInfo bookInfo = new BookInfo();
				bookInfo.setName(title);
				bookInfo.setFirstChapter(chapterTitle);
				bookInfo.setCount(count);
				int textAreaHeight = textRowCount + (int) (background.getHeight() * bitmapScale);
				// Centres text plus bitmap on the page; this goes negative when the block is
				// taller than the page.
				this.topOffset = (reader.getSize().getHeight() - textAreaHeight) / 2;
				// Reduces to topOffset + textRowCount, so the tap zone sits right under the text
				// rows.
				int top = textAreaHeight + this.topOffset - (int) (background.getHeight() * bitmapScale);
				hotArea = new TapZone(left, top, (int) (background.getWidth() * bitmapScale), (int) (background.getHeight() * bitmapScale));
				hotArea.setTag(bookInfo);
			}
		}
	}

	public void draw(PageCanvas canvas)
	{
		// Stores the canvas on the reader so the reader's own drawing uses this page.
		reader.screen = canvas;
		FontFace fontFace = reader.getFontFace();
		if (fontFace != null)
		{
			canvas.setFontFace(fontFace, fontFace instanceof SystemFace);
		}
		else
		{
			canvas.setTextStyle(reader.getTextStyle());
		}

		if (reader.purchase != null)
		{
			ReaderController controller = reader.controller;
			// The same canvas is used through its TextLayout type, so it must be a TextLayout.
			TextLayout textLayout = (TextLayout) canvas;
			WallpaperCache wallpaperCache = WallpaperCache.getInstance();

			canvas.setFont(controller.textFont.get(), wallpaperCache.getPageSpacingDefault(), false, false, false, false);

			int line = this.topOffset;

			for (Object titleLine : this.titleLines)
			{
				String lineStr = (String) titleLine;
				// Each line is centred by halving the width left over after measuring it.
				textLayout.drawText((canvas.getWidth() - canvas.measureText(lineStr)) / 2, line, lineStr);
				line += textLayout.getLineHeight() + 15;
			}

			for (Object footerLine : this.footerLines)
			{
				String lineStr = (String) footerLine;
				canvas.drawText((canvas.getWidth() - canvas.measureText(lineStr)) / 2, line, lineStr);
				line += textLayout.getLineHeight() + 15;
			}
			// The pay button shows the chapter's price, which the hot area's tag carries.
			textLayout.drawPurchase(((BookInfo) this.hotArea.getTag()).getCount(), WallpaperCache.getInstance().getCurrentBackground());
		}
	}
}
