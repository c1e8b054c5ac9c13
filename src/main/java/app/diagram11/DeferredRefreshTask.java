/*
 * Runs on the event thread and calls toggleDescriptionPane on the display reached through its
 * DeferredRefreshListener.
 */
package app.diagram11;

class DeferredRefreshTask implements Runnable
{
    final DeferredRefreshListener listener;
    
    DeferredRefreshTask(final DeferredRefreshListener listener) {
        super();
        this.listener = listener;
    }
	
	public void run() {
        this.listener.display.toggleDescriptionPane();
    }
}
