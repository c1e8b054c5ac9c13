/*
 * Resumes the shared MessageBus on whichever thread runs this task.
 */
package app.diagram.layout3;

import app.bus.MessageBus;

class ReloadTask implements Runnable {

	final DiagramSynchronizer owner;
	
	ReloadTask(DiagramSynchronizer owner){
		this.owner = owner;
	}
	
	public void run(){
		MessageBus.getInstance().resume();
	}
}
