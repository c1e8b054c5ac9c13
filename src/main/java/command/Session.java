/*
 * One conversation with the native side, named by a numeric id that is sent as a five-digit
 * string. It keeps a stack of commands in flight, forwards execute calls to the router and sends
 * responses. Ordinary sessions take ids from a wrapping counter. The queue's session uses
 * NATIVE_SESSION_ID, which isValidId reports as outside the valid range.
 */
package command;

import javax.swing.SwingUtilities;

public class Session {
    	protected static int NATIVE_SESSION_ID = 88880;
 	   private static int MIN_ID = 		    		00000;
    	private static int MAX_ID = 		    		30000;
    	private static int counter = 0;
    	/**
    	 * Ids run from 0 to 29999 and then wrap back to 0, so an id can be reused after enough
    	 * sessions.
    	 */
    	private static int nextSessionId() {
    		if (counter >= MAX_ID) counter = MIN_ID;
    		return counter++;
    	}

    	private final NativeHandler router;
    	private int sessionId;
    	private CommandList commands;
    	private boolean eventThread = false;
	
    	protected Session(NativeHandler router) {
    		this.router = router;
    		sessionId = nextSessionId();
    		commands = new CommandList();
    	}
	
    	/**
    	 * Runs the other constructor first, which still draws a counter value and then discards
    	 * it.
    	 */
    	protected Session(NativeHandler router, int sessionId) {
    		this(router);
    		this.sessionId = sessionId;
    	}
	/**
	 * Returns the sessionId.
	 * @return int
	 */
	protected int getSessionId() {
		return sessionId;
	}
	public boolean isValidId(){
		return (getSessionId() >= MIN_ID) && (getSessionId() < MAX_ID);
	}
	
	protected void addCommand(Command command) {
		commands.addCommand(command);
	}
	
	/**
	 * Removes the command as well as finding it; returns null if no command has that id.
	 */
	protected Command findCommand(String commandId) {
		return commands.removeById(commandId);
	}
	
	/**
	 * Removes and returns the newest command, or null when there is none.
	 */
	protected Command popCommand() {
		return commands.removeLast();
	}

	protected Command peekCommand() {
		return commands.peekLast();
	}	

	protected boolean hasCommands() {
		return commands.hasCommands();
	}

	protected boolean containsCommand(Command cmd) {
		return commands.contains(cmd);
	}

	/**
	 * Stores whether the current thread is the Swing event dispatch thread.
	 */
	public void checkEventThread() {
		eventThread = SwingUtilities.isEventDispatchThread();
	}

	public boolean isEventThread() {
		return eventThread;
	}
	
	public void execute(Command command, long timeout, Callback cb) {
		router.submit(this, command, timeout, cb);
	}

	public void executeWithCallback(Command command, Callback cb) {
		router.submit(this, command, cb);
	}
	
	public void executeWithTimeout(Command command, long timeout) {
		router.submit(this, command, timeout);
	}
	
	public void executeDefault(Command command) {
		router.submit(this, command);
	}

	public void sendResponse(String value, String msg) {
		router.sendResponse(this.getIdString(), value, msg);
	}
	
	protected void sendMessage(String value) {
		router.sendFailedResponse(this.getIdString(), value);
	}

	/**
	 * For example, 42 becomes "00042"; ids of five or more digits, such as 88880, stay unchanged.
	 */
	protected String getIdString() {
		String idStr = new String(sessionId + "");
		
		// left-pad the id with zeros to five digits
		for (int i = idStr.length(); i < 5; i++) {
			idStr = "0" + idStr;
		}
			
		return idStr;
	}
	
	/**
	 * Cancels each AbstractCommand in flight, newest first, and wakes each waiting thread with its
	 * aborted flag set. The commands stay in the list.
	 */
	protected void cancelPending() {
		Command[] cmds = commands.toArray();
		if (cmds != null) {
			for (int i = (cmds.length - 1); i >= 0; i--) {
				if (cmds[i] instanceof AbstractCommand) {
					((AbstractCommand)cmds[i]).cancel();
				}
			}
		}
	}
}
