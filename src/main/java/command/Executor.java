/*
 * Dispatcher between callers, sessions and the router. execute either hands a QueuedCommand to
 * CommandQueue or runs doExecute on the calling thread. doExecute records the command on its
 * session, sends it and blocks until a reply, failure, cancel or timeout. handleReturn and
 * handleFailure run on the reply side: they take the matching command off its session and release
 * its waiter. finishCommand then drops emptied sessions and lets the queue run its next command.
 */
package command;

class Executor  {
	
	private CommandQueue queue;
	private SessionList sessions;
	private NativeHandler router;
	private final long defaultTimeout;
	private long timeout;
	private final NullCallback nullCallback;
	private Callback callback; 

	public Executor(NativeHandler router) {
		this.router = router;
		// 60000 ms, i.e. one minute; this is also the starting value of timeout.
		defaultTimeout = 1 * 60 * 1000;
		timeout = defaultTimeout;
		nullCallback = new NullCallback();
		callback = nullCallback;
		sessions = new SessionList();
		queue = new CommandQueue(router, this);
	}

	protected void execute(Session session, Command cmd, long timeout, Callback callback) {
		
		// A queued command ignores the given session, so no session is created or registered for
		// it here.
		if (cmd instanceof QueuedCommand) {
			queue.enqueue(cmd, timeout, callback);
			return;
		}
		
		if (session==null) {
			// When no session is given, a fresh one is created with the next id.
			session = new Session(router);
		}
		doExecute(cmd, timeout, callback, session);
	}
	protected void executeWithTimeout(Session session, Command cmd, long timeout) {
		execute(session, cmd, timeout, callback);
	}

	protected void executeWithCallback(Session session, Command cmd, Callback callback) {
		execute(session, cmd, timeout, callback);
	}

	protected void executeDefault(Session session, Command cmd) {
		
		execute(session, cmd, timeout, callback);
	}
    public static boolean traceEnabled   =false;
	protected void doExecute(Command cmd, long timeout, Callback callback,Session session) {
		sessions.addSession(session);
		
		if (session != null) {
			// Records whether this call came from the Swing event thread, which hasRunningSession
			// reads later.
			session.checkEventThread();
		}
		CommandProcessor2 processor = router.findCommand(cmd.getProcessorKey());
		if (processor == null) {
			NativeHandler.logDebug("== Error -- Invalid ProcessorKey for execute command ===="
									+"\n processorKey : "+cmd.getProcessorKey());
			NativeHandler.showTrace();
		}else{
			try {
				String value = processor.process(cmd);
				// Added to the session before sending, so the reply side can find and remove it.
				session.addCommand(cmd);
					if (cmd instanceof AbstractCommand) {
						((AbstractCommand)cmd).block();
					}
				    
					router.sendCommand(session.getIdString(), cmd.getProcessorKey(), cmd.getCommandId(), value);
					if (cmd instanceof AbstractCommand) {
						// waitFor is true only on timeout, and in that case the peer is told the
						// command was cancelled.
						if (((AbstractCommand)cmd).waitFor(timeout, callback)) {
							router.sendCancelled(session.getIdString(), cmd.getCommandId());
						}
					}
			} catch (Exception e) {
				NativeHandler.logError(e);
			}
		}
	}


	protected void doExecuteDefault(Command cmd, Session session) {
		doExecute(cmd, timeout, callback,session);
	}	

	/**
	 * For a reply, runs the processor's handleResponse, clears any pending task so the waiter does
	 * not run it, then releases the waiting thread. Returns quietly when no command matches.
	 */
	protected void handleReturn(int sessionId, String key, String value) {
		Session session = sessions.findSession(sessionId);
		
		Command cmd = takeCommand(session, key);
		
		if (cmd == null) {
			NativeHandler.logDebug("Handle Return Command : " + "command == null"+", "+key+", "+value);
			return;
		}
		router.findCommand(cmd.getProcessorKey()).handleResponse(cmd, value);
		if (cmd instanceof AbstractCommand) {
			((AbstractCommand)cmd).setTask(null);
			((AbstractCommand)cmd).release();
		}
		finishCommand(session, cmd);
	}


	/**
	 * Works like handleReturn but calls onFailed. The value is used as the command id when the
	 * reply is for the native session.
	 */
	protected void handleFailure(int sessionId, String value) {
		Session session = sessions.findSession(sessionId);
		
		Command cmd = takeCommand(session, value);
		if (cmd == null) {
			NativeHandler.logDebug("Handle Failure Command : " + "command == null"+", "+value);
			return;
		}
		cmd.onFailed();		
		if (cmd instanceof AbstractCommand) {
			((AbstractCommand)cmd).setTask(null);
			((AbstractCommand)cmd).release();
		}
		finishCommand(session, cmd);
	}
	
	/**
	 * Removes and returns the command a reply or failure is for. The native session may have
	 * several commands in flight, so it matches by id; other sessions reply to the newest command.
	 */
	private Command takeCommand(Session session, String commandId) {
		if (session.getSessionId() == Session.NATIVE_SESSION_ID) {
			return session.findCommand(commandId);
		}
		return session.popCommand();
	}
	
	protected boolean hasSession(int sessionId) {
		return sessions.findSession(sessionId) != null;
	}
	
	protected SessionList getSessions() {
		return sessions;
	}
	
	protected Session getQueueSession() {
		return queue.getSession();
	}


	/**
	 * A session other than the native one is removed once it has nothing in flight, and the queue
	 * is then woken only if one session remains. If the session still has commands, or the command
	 * was on the native session, the queue is woken directly. Waking does nothing unless commands
	 * are queued.
	 */
	private void finishCommand(Session session, Command cmd) {
		if (session.getSessionId() != Session.NATIVE_SESSION_ID) {
			if (!session.hasCommands()) { 
				sessions.removeSession(session);
				if (sessions.size() == 1) {
					queue.notifyIfQueued();
				}
			} else {
				queue.notifyIfQueued();
			}
		} else {
			queue.notifyIfQueued();
		}
	}
	/**
	 * True when any registered session last sent a command from the Swing event thread; the newest
	 * session is checked first.
	 */
	public boolean hasRunningSession() {
		Session[] ss =sessions.toSessionArray();
		if (ss!=null){
			if (ss.length>0){
				for (int i=ss.length-1;i>=0;i--){
					if (ss[i].isEventThread()){
						return true;
					}
				}
			}
		}
		return false;
		}
	private void cancelAllSessions() {
		Session[] array = sessions.toSessionArray();

		for (int i = array.length - 1; i >= 0; i--) {
			array[i].cancelPending();
		}
	}
	private boolean stopped = false;
}
