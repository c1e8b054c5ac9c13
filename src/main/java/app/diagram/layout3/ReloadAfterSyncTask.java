/*
 * Resumes the MessageBus that syncEjbDiagram suspended, once dequeued.
 */
package app.diagram.layout3;

import app.bus.MessageBus;

final 
class ReloadAfterSyncTask implements Runnable {
    public void run(){
        MessageBus.getInstance().resume();
	}
}
