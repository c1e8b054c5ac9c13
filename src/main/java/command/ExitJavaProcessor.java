/*
 * Processor for "DEFAULT_EXIT_JAVA_COMMAND". It answers the peer and then exits the process at
 * once, without stopping the bridge. An outgoing command sends a null value.
 */
package command;

class ExitJavaProcessor implements CommandProcessor2 {
	
	public static final String EXIT_COMMAND_KEY = "DEFAULT_EXIT_JAVA_COMMAND";

	public ExitJavaProcessor() {
		super();
	}

	public String getKey() {
		return EXIT_COMMAND_KEY;
	}

	public String process(Command cmd) {
		cmd.onSent();
		return null;
	}
	
	public void handleResponse(Command cmd, String msg) {
		cmd.onAcknowledged();
	}

	public void execute(Session session,String key, String value) {
		session.sendResponse(value, "Exit JAVA - FINISH");
		System.exit(0);

	}

}
