package app.listener2;

import app.diagram.editor.AbstractDiagramEditor;

public class DelayedActivator {
	private final long delayMillis;
    private AbstractDiagramEditor part;
    private boolean scheduled;
    
    private DelayedActivatorThread thread;
    
	DelayedActivator(long delayMillis) {
		super();
		this.delayMillis = delayMillis;
	}
	/**
	 * Only the latest part is kept. One thread per delay is started, and calls made while it
	 * sleeps only swap the target. The scheduled flag is set here but never cleared.
	 */
	public void schedule(AbstractDiagramEditor part) {
		this.scheduled = true;
		this.part = part;
		
       	if (thread == null) {
       		thread = new DelayedActivatorThread(this, delayMillis);
       	}
       	// The thread object is reused until the thread clears it in its finally block. A thread
       	// that has finished but not yet cleared itself is not alive, and start() on it would throw
       	// IllegalThreadStateException.
       	if (!thread.isAlive()){
       		thread.start();
       	}
	}
	final AbstractDiagramEditor getPart() {
		return part;
	}
	void setThread(DelayedActivatorThread thread) {
		this.thread = thread;
	}
	public boolean isScheduled() {
		return scheduled;
	}
	
}
