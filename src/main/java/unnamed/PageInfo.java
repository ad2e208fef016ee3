/*
 * Holds one guide page's fragment class name and arguments, as stored by
 * GuidePagerAdapter.addPage.
 */
package unnamed;

import android.os.Bundle;

final class PageInfo {
    Bundle args;
    String className;
    final GuidePagerAdapter pager;

    public PageInfo(GuidePagerAdapter pager, String className, Bundle args) {
        this.pager = pager;
        this.args = args;
        this.className = className;
    }
}
