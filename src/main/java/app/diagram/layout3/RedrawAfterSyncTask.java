/*
 * Resumes the MessageBus that syncEntityDiagram suspended, once dequeued.
 */
package app.diagram.layout3;

import app.bus.MessageBus;

final 
class RedrawAfterSyncTask implements Runnable {
    public void run(){
        MessageBus.getInstance().resume();
	}
}
