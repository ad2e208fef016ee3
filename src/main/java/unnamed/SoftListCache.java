/*
 * Caches chapter lists per key behind soft references, so their memory can be reclaimed under
 * pressure. getList returns a cached list that is still alive, or loads one from BookRepository
 * and caches a copy of it.
 */
package unnamed;

import android.content.Context;

import com.ixneren.reader.ui.util.GlobalApp;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class SoftListCache {
	private final HashMap cache = new HashMap();

	private final Context context;
	
	public SoftListCache(Context context) {
		this.context = context;
	}

	public Vector getList(String key) {

		// A blank key yields a fresh empty list and is never cached.
		if (StringUtils.isBlank(key)) {
			return new Vector();
		}

		if (cache.containsKey(key)) {
			SoftReference softReference = (SoftReference) cache.get(key);
			Vector data = (Vector) softReference.get();
			if (data != null) {
				return data;
			} else {
				synchronized (cache) {
					cache.remove(key);
				}
			}
		}
		
		Vector list = new Vector();
		List chaplist = null;
		try {
			chaplist = new BookRepository(GlobalApp.getInstance()).getChapterList(key);
		} catch (ApiException e) {
			e.printStackTrace();
		}
		// A failed load answers an empty list and is not cached, so the next call loads again.
		if (chaplist != null) {
			list.addAll(chaplist);
			putList(key, list);
		}
		return list;
	}

	public void putList(String key, List list) {
		// The cache keeps its own copy, so later changes to the caller's list do not reach it.
		Vector map = new Vector();
		map.addAll(list);
		removeList(key);
		SoftReference softReference = new SoftReference(map);
		synchronized (cache) {
			cache.put(key, softReference);
		}
	}

	public void removeList(String key) {
		synchronized (cache) {
			cache.remove(key);
		}
	}
}
