/*
 * Keeps named Batches in insertion order and runs BatchWorker threads over them. add stores a
 * batch and, while fewer than three workers exist, starts one for the oldest batch no worker
 * holds. Each finishing worker removes its batch and starts the next one.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

public class TaskQueue{

	final Context context;
	/**
	 * Keyed by batch name; re-adding a name replaces the batch but keeps the key in its first
	 * position.
	 */
	final LinkedHashMap entries = new LinkedHashMap();//不允许重复添加, 对象根据hashCode判断是否存在, 数据结构具有双链表的功效
	Object lock = new Object();
	final Vector workers = new Vector();
	
	
	public TaskQueue(Context context){
		this.context = context;
	}

	/**
	 * 取出最先添加的、还没有线程在处理的任务(不移除)
	 */
	public Batch takeFirst(){
		Batch b = null;
		synchronized(lock){
			Iterator it = entries.keySet().iterator();
			// Skips batches that a running worker already holds, so the first free one in
			// insertion order is returned.
			while(b == null && it.hasNext()){
				String key = (String) it.next();
				b = (Batch) entries.get(key);
				for(Object worker : workers){
					if(((BatchWorker) worker).batch == b){
						b = null;
					}
				}
			}
			return b;
		}
	}
	
	/**
	 * 通过查找key来判断是否存在
	 */
	public Batch get(String key){
		synchronized(lock){
			return (Batch) entries.get(key);
		}
	}
	
	public void add(Batch b){
		if(b != null){
			synchronized(lock){
				entries.put(b.getName(), b);
			}
		}
		
	    // The size check runs outside the lock, and add with null still tries to start a worker
	    // for a pending batch.
	    if(workers.size() < 3){
	    	b = takeFirst();
	    	if(b != null){
	    		workers.removeElement(this);
	    		BatchWorker worker = new BatchWorker(this, b);
	    		workers.add(worker);
	    		worker.start();
	    	}
	    }
	}
	
}
