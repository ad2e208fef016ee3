/*
 * Runs a loop that never ends: every 200 ms it starts at most one waiting TaskThread, and only
 * while the manager's runningCount is below maxConcurrent. It moves that task from waitingTasks to
 * runningTasks by changing the manager's package-private fields directly.
 */
package unnamed;

class DispatchThread extends Thread {

	final DownloadManager manager;

	DispatchThread(DownloadManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void run() {
		do {
			// 有等待任务且运行数未满时启动一个任务
			if (!manager.waitingTasks.isEmpty() && manager.runningCount < manager.maxConcurrent) {
				TaskThread task = (TaskThread) manager.waitingTasks.get(0);
				task.start();
				manager.waitingTasks.remove(0);
				manager.runningCount++;
				manager.runningTasks.add(task);
			}

			try {
				// The sleep limits starts to about five per second; an interrupt is printed and
				// the loop carries on.
				Thread.sleep(200L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} while (true);
	}
	
}
