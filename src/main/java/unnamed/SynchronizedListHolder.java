/*
 * Holds a private LinkedList wrapped by Collections.synchronizedList.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class SynchronizedListHolder {
    private final List syncList = Collections.synchronizedList(new LinkedList());
}
