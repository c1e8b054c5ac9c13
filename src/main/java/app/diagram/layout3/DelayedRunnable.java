/*
 * Sleeps two seconds on the running thread, then queues the task on the Swing event thread; an
 * interrupted sleep is logged and the task is still queued.
 */
package app.diagram.layout3;

import javax.swing.SwingUtilities;

import app.util.Logger;

class DelayedRunnable implements Runnable {

	final DiagramSynchronizer owner;
	final Runnable task;
	
	DelayedRunnable(DiagramSynchronizer owner, Runnable task){
		this.owner = owner;
		this.task = task;
	}
	
	public void run(){
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			Logger.warn(e);
		}
		SwingUtilities.invokeLater(this.task);
	}
}
