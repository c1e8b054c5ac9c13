/*
 * Base class for commands whose sending thread blocks until a reply, failure, cancel or timeout.
 * Executor calls block, sends the command, then calls waitFor. The reply path calls release from
 * another thread. All waiting uses this object's monitor, and pending, task and aborted are the
 * shared state. waitFor returns true only when the wait timed out.
 */
package command;

abstract class AbstractCommand implements Command {

	private String commandId;
	private boolean pending = false;
	private PendingExecution task;
	private boolean aborted ;

	public AbstractCommand() {
		super();
		// Each command gets an id such as "J_0" when it is constructed.
		setCommandId(IdGenerator.nextId());
		aborted = false;
		
	}
	
	private void setCommandId(String commandId) {
		this.commandId = commandId;
	}
	
	/**
	 * Returns the commandId.
	 * @return String
	 */
	public String getCommandId() {
		return commandId;
	}

	public void onTimeout() {
		NativeHandler.logDebug(" === COMMAND TIME OUT === \n\t" + getClass().getName() + ", " + getCommandId() + "\n------------------");
	}
	
	public void onFailed() {
		NativeHandler.logDebug(" === COMMAND FAILED === \n\t" + getClass().getName() + ", " + getCommandId() + "\n------------------");		
	}
	
	/**
	 * If this runs before waitFor, the wait loop finds pending already false and returns at once.
	 */
	protected void release() {
		synchronized(AbstractCommand.this) {
			pending = false;
			AbstractCommand.this.notify();
		}
	}
	
	/**
	 * Must run before the command is sent, so a reply that arrives before waitFor still finds
	 * pending set for release to clear.
	 */
	protected void block() {
		pending = true;
	}
	
	/**
	 * A zero or negative timeout waits with no limit and returns false.
	 */
	protected boolean waitFor(long timeout, Callback cb) {
		if (timeout <= 0 || timeout == -1) {
			untimedWait();
			return false;
		} else {
			return timedWait(timeout, cb);
		}
	}
	
	private boolean timedWait(long timeout, Callback cb) {
		long startTime = System.currentTimeMillis();
		
		synchronized(AbstractCommand.this) {
			try {
				while (pending) {
					// Waits only for the time left, and at least 1 ms because wait(0) would never
					// time out; e.g. timeout 60000 with 59999 ms gone waits 1 ms.
					AbstractCommand.this.wait(Math.max(1, timeout - 
							(System.currentTimeMillis() - startTime)));

					if (aborted) {
						return false;
					} else if (task != null) {
						// Runs a handed-in task on this waiting thread while holding the monitor,
						// and keeps pending set so the loop goes on waiting for the real reply.
						pending = true;
						PendingExecution p = task;
						task = null;
						p.execute();
					}
					
					// Checked after each wake, so the timeout fires on the first wake past the
					// limit: it clears pending, calls the callback, calls onTimeout and returns
					// true.
					if (System.currentTimeMillis() - startTime > timeout) {
						pending = false;
						cb.call();
						this.onTimeout();
						return true;
					}
					
				}
			} catch (Exception e) { NativeHandler.logError(e); }
		}
		
		return false;
	}
	
	private void untimedWait() {
		synchronized(AbstractCommand.this) {
			try {
				while(pending) {
					AbstractCommand.this.wait();
					if (aborted) {
						return;
					} else if (task != null) {
						pending = true;
						PendingExecution p = task;
						task = null;
						p.execute();
					}
				}
			} catch (Exception e) { NativeHandler.logError(e); }
		}
	}

	protected void setTask(PendingExecution task) {
		this.task = task;
	}

	protected PendingExecution getTask() {
		return task;
	}
	
	/**
	 * Sets aborted before releasing, so the waiter returns false instead of taking the wake as a
	 * reply.
	 */
	protected void cancel() {
		aborted= true;
		release();
	}

}
