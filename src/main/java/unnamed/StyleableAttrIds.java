/*
 * Holds attribute id arrays for custom views. IndicatorAttrs is built from R.attr references,
 * while the other arrays hold raw integer ids. An entry's position in its array is the index its
 * value is read at.
 */
package unnamed;

import com.ixneren.reader.R;

public final class StyleableAttrIds {
    public static final int[] IndicatorAttrs = new int[]{
            R.attr.count,
            R.attr.itemWidth,
            R.attr.itemHeight,
            R.attr.itemSpacing,
            R.attr.normalDrawable,
            R.attr.selectedDrawable,
    };

    /**
     * This single id is also the last entry of ContainerAttrs, so the same attribute is read
     * through both arrays.
     */
    public static final int[] CheckedAttrs = new int[] {
            2130771971
    };

    public static final int[] PullAttrs = new int[]{
            2130771970,
            2130771972,
            2130771973,
            2130771974
    };

    public static final int[] TextAttrs = new int[] {
            2130771975,
            2130771976,
            2130771977,
            2130771978,
            2130771979,
    };

    public static final int[] ContainerAttrs = new int[] {
            2130771968,
            2130771969,
            2130771970,
            2130771971
    };

    public static final int[] IconAttrs = new int[]{
            2130771986
    };
}
