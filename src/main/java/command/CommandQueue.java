/*
 * Runs QueuedCommands one at a time on its own worker thread, using a session that carries the
 * native session id. enqueue and notifyIfQueued wake the worker, and on each wake runLoop takes
 * the oldest command and hands it to Executor.doExecuteDefault.
 */
package command;

class CommandQueue {
    private Executor executor;
    private Session session;
    private CommandList queue;
    private boolean  blocked;
    private Thread worker;
    private boolean running;

    public CommandQueue(NativeHandler router, Executor executor) {
    	super();
    	this.executor = executor;
    	// Starts blocked, so the worker that this constructor starts waits until the first wake.
    	blocked = true;
    	this.session = new Session(router, Session.NATIVE_SESSION_ID);
    	queue = new CommandList();
    	worker = new CommandQueueThread(this);
    	running = true;
    	worker.start();
    	
    }
	
    protected void enqueue(Command cmd, long timeout, Callback cb) {
		if (!queue.contains(cmd)) {
		    queue.addCommand(cmd);        
		    // Wakes the worker only when at most one session is registered and the queue session
		    // has nothing in flight. Otherwise the executor's finishCommand wakes it later. The
		    // timeout and callback given here are not used.
		    if ((executor.getSessions().size() <= 1) && (!session.hasCommands())) {
		    	wake();
		    }
		}
	}
	
	protected void notifyIfQueued() {
		if (queue.hasCommands()) {
			wake();
		} 
	}
	
	protected Session getSession() {
		return session;
	}
	
	/**
	 * The worker sees running as false only after its next wake.
	 */
	protected void stop() {
    	running = false;
    	session.cancelPending();
	}

	private void wake() {
		synchronized(CommandQueue.this) {
			blocked = false;
			CommandQueue.this.notify();
		}
	}

	private void await() {
		synchronized(CommandQueue.this) {
			while (blocked) {
				try {
					CommandQueue.this.wait();
				} catch (Exception e) {}
			}
			// Resets the flag, so several wakes before the worker runs still let only one command
			// through.
			blocked = true;
		}
	}

	final void runLoop() {
		
		while (running) {
			await();
			Command cmd = queue.removeFirst();
			executor.doExecuteDefault(cmd, session);
		}
	}
}
