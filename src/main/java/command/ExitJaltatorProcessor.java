/*
 * Processor for "EXIT_JALTATOR_COMMAND". An incoming request stops the bridge through
 * CommandService, answers the peer, then ends the process. An outgoing command sends a null value.
 */
package command;

class ExitJaltatorProcessor implements CommandProcessor2 {
	
	public final String EXIT_JALTATOR_COMMAND = "EXIT_JALTATOR_COMMAND";

	public ExitJaltatorProcessor() {
		super();
	}

	public String getKey() {
		return EXIT_JALTATOR_COMMAND;
	}

	public String process(Command cmd) {
		cmd.onSent();
		return null;
	}
	
	public void handleResponse(Command cmd, String msg) {
		cmd.onAcknowledged();
	}

	public void execute(Session session,String key, String value) {
		
        NativeHandler.logLine("exit jaltator started 1");
        CommandService.getInstance().shutdown();
        NativeHandler.logLine("exit jaltator started 2");
		// Sent before System.exit, because the process ends at that call.
		session.sendResponse(value, "Exit JALTATOR - FINISH");
		System.exit(0);
	}

}
