/*
 * Pairs a title with a mutable untyped list of items that starts empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class BookGroup {
    public String title;
    public List items = new ArrayList();
}
