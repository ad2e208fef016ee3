package unnamed;

import android.graphics.BitmapFactory;

public class InSampleSizeCalculator {
	public static int computeSampleSize(BitmapFactory.Options paramOptions, int paramInt1, int paramInt2) {
		int i = computeRawSampleSize(paramOptions, paramInt1,
				paramInt2);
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
			BitmapFactory.Options paramOptions, int paramInt1,
			int paramInt2) {
		double d1 = paramOptions.outWidth;
		double d2 = paramOptions.outHeight;
		int i;
		if (paramInt2 == -1) {
			i = 1;
		} else {
			i = (int) Math.ceil(Math.sqrt(d1 * d2 / paramInt2));
		}
		int j;
		if (paramInt1 == -1) {
			j = 128;
		} else {
			j = (int) Math.min(Math.floor(d1 / paramInt1),
					Math.floor(d2 / paramInt1));
		}
		if (j < i) {
			return i;
		}
		if ((paramInt2 == -1) && (paramInt1 == -1))
			return 1;
		if (paramInt1 == -1)
			return i;
		return j;
	}
}
