/*
 * Serializable pair of a result list and a flag for whether more results follow.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResultHolder implements Serializable {
	public List items = new ArrayList();
	
	public boolean hasMore = true;
}
