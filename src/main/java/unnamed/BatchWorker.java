/*
 * A thread that drains one Batch by asking BookRepository to cache each item's chapter under the
 * batch name, and posts 516 on MessageBus after each success. When the batch is empty it removes
 * it from the queue's entries under the lock and posts 517 with the batch name. It then drops
 * itself from the workers list and starts a worker for the next batch no worker holds, so its slot
 * passes on.
 */
package unnamed;

import android.os.Message;

class BatchWorker extends Thread{

	final TaskQueue owner;
	final BookRepository client;
    final Batch batch;
    
    private volatile boolean started = false;
    
    BatchWorker(TaskQueue owner, Batch batch){
    	super();
        this.owner = owner;
        setPriority(5);//设置优先级
        this.batch = batch;
        this.client = new BookRepository(owner.context);//初始化Http操作
        this.started = true;//开启工作开关
    }
    
    public void run(){
    	BookInfo item;
    	
        while(started && batch.items.size() > 0){
        	// Taking from index 0 keeps insertion order and lowers the batch's remaining count.
        	item = (BookInfo) batch.items.remove(0);
            if(item != null){
            	boolean success = false;
            	
            	try{
            		success = client.cacheChapter(batch.getName(), item.getAuthor(), item.getName());
            		
		    	}catch (ApiException e1){
		    		e1.printStackTrace();
		    		String msg = e1.getLocalizedMessage();
		    		
		    	}catch (Exception e2){
		    	
		    	}
		    	
            	if(success){
            		Message msg = Message.obtain();
            		msg.what = 516;
            		MessageBus.dispatch(msg);
            	}
            }
        }
        
        synchronized(owner.lock){
        	owner.entries.remove(batch.name/*移除任务最先添加的id*/);
        }
        
        Message m = Message.obtain();
        m.what = 517;
        m.obj = batch.name;
        MessageBus.dispatch(m);
        
        // Removing itself first frees its place in workers before takeFirst scans for a batch no
        // worker holds.
        owner.workers.removeElement(this);
        
        Batch next = owner.takeFirst();
        if(next != null){
            BatchWorker worker = new BatchWorker(owner, next);
            owner.workers.add(worker);
            worker.start();
        }
    }
    
}
