/*
 * A named list of BookInfo items drained from the front by one BatchWorker; progress is the fixed
 * total minus what remains. Two batches are equal when their names match.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串标志, 一组相同的工作, 可以理解为一组操作队列
 *
 */
public class Batch{

	final String name;
	ArrayList items;
	  
	private final int total;
	
	public Batch(String name, List items){
		this.name = name;
		this.items = new ArrayList();
		this.items.addAll(items);
		// The total is fixed at construction. For example, 10 items with 3 removed gives
		// getRemaining 7 and getCompleted 3.
		this.total = this.items.size();
	}
	
	public String getName(){
		return name;
	}
	
	public int getRemaining(){
		return items.size();
	}

	public int getCompleted(){
		return getTotal() - getRemaining();
	}
	
	public int getTotal(){
		return total;
	}
	
	public boolean equals(Object o){
		if(o == this){
			return true;
			
		}else if(o != null && o instanceof Batch){
			return name.equals(((Batch)o).getName());
			
		}else{
			return false;
			
		}
	}
	
}
