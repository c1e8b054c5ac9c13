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
	public synchronized void schedule(AbstractDiagramEditor part) {
		this.scheduled = true;
		this.part = part;
		
       	if (thread == null) {
       		thread = new DelayedActivatorThread(this, delayMillis);
       	}
       	// The thread object is reused until the thread takes the part or ends; both clear it under
       	// this lock, so a finished thread is never started again.
       	if (!thread.isAlive()){
       		thread.start();
       	}
	}
	final synchronized AbstractDiagramEditor getPart() {
		// Once the delay is over and the part taken, a later schedule starts a new delay instead of
		// being lost while this thread opens the project.
		thread = null;
		return part;
	}
	synchronized void setThread(DelayedActivatorThread thread) {
		// Only the running thread clears itself; a newer delay thread is kept.
		if (this.thread == Thread.currentThread())
			this.thread = thread;
	}
	public boolean isScheduled() {
		return scheduled;
	}
	
}
