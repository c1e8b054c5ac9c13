/*
 * Serves one incoming request on its own thread. startSending stores the processor key, key and
 * value and starts SenderThread, which calls sendCommand to run the matching processor's execute.
 */
package command;

class CommandSender {
	private final Session session;
	private String processorKey;
	private String key;
	private String value;
	private NativeHandler router;
	private Executor executor;
	private Thread thread;
	
	protected CommandSender(NativeHandler router, Session session, Executor executor) {
		super();
		this.router = router;
		this.session = session;
		this.executor = executor;
		this.thread = new SenderThread(this);
	}

	protected void startSending(String processorKey, String key, String value) {
		this.processorKey = processorKey;
		this.key = key;
		this.value = value;
		// A Thread can start only once, so a second call throws IllegalThreadStateException.
		thread.start();
	}
	
	final void sendCommand() {
		try {
			router.findCommand(processorKey).execute(session, key, value);
			// Sessions other than the native one are removed from the executor once the request is
			// done.
			if (session.getSessionId() != Session.NATIVE_SESSION_ID) {
				executor.getSessions().removeSession(session);
			}
		} catch (Throwable e) {
			NativeHandler.logError(e);
			router.sendFailedResponse(session.getIdString(), value);
		}
	}

}
