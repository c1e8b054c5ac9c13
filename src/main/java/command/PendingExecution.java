/*
 * Holds a processor.execute call together with its session, key and value, so that a thread
 * waiting in AbstractCommand can run it later.
 */
package command;

class PendingExecution {
	
	private final Session session;
	private final CommandProcessor2 processor;
	private final String key;
	private final String value;

	public PendingExecution(Session session, CommandProcessor2 processor, String key, String value) {
		this.session = session;
		this.processor = processor;
		this.key = key;
		this.value = value;
	}
	
	/**
	 * Any Throwable is logged and answered with a failed response for this value.
	 */
	protected void execute() {
		try {
			processor.execute(session, key, value);
		} catch (Throwable e) {
			NativeHandler.logError(e);
			session.sendMessage(value);
		}
	}
	
	public String toString() {
		return "ToBeExecuted : " + processor.getKey();  
	}
}
