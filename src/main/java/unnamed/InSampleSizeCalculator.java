/*
 * Picks a BitmapFactory sample size from decoded bounds, a minimum side and a pixel limit, where
 * -1 disables either limit.
 */
package unnamed;

import android.graphics.BitmapFactory;

public class InSampleSizeCalculator {
	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxPixels) {
		int i = computeRawSampleSize(options, minSideLength,
				maxPixels);
		// Small raw values round up to a power of two (3 gives 4, 6 gives 8); above 8 they round
		// up to a multiple of 8 (10 gives 16).
		if (i <= 8) {
			int k;
			// round up to the next power of two
			for (k = 1; k < i; k <<= 1) {

			}
			return k;
		} else {
			int j = (7 + i) / 8;
			return 8 * j;
		}
	}

	private static int computeRawSampleSize(
			BitmapFactory.Options options, int minSideLength,
			int maxPixels) {
		double width = options.outWidth;
		double height = options.outHeight;
		int i;
		if (maxPixels == -1) {
			i = 1;
		} else {
			// For 1000x2000 with limit 277504, sqrt(7.21) rounds up to 3; side 160 gives min(6,
			// 12) = 6, which is not below 3, so 6 is returned.
			i = (int) Math.ceil(Math.sqrt(width * height / maxPixels));
		}
		int j;
		if (minSideLength == -1) {
			j = 128;
		} else {
			j = (int) Math.min(Math.floor(width / minSideLength),
					Math.floor(height / minSideLength));
		}
		if (j < i) {
			return i;
		}
		if ((maxPixels == -1) && (minSideLength == -1))
			return 1;
		if (minSideLength == -1)
			return i;
		return j;
	}
}
