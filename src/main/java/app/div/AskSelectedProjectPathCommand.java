package app.div;

import app.prefs.AskSelectedProjectPathRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * Command processor that asks for the selected project path.
 */
public class AskSelectedProjectPathCommand implements CommandProcessor2 {
	/**
	 * Key this processor is registered under; it must match the name the other side sends.
	 */
	public static final String COMMAND_NAME = "askSelectedProjectPath";

	public AskSelectedProjectPathCommand() {
	}

	@Override
	public String getKey() {
		return COMMAND_NAME;
	}

	/**
	 * Processes a request from the client.
	 * @param command the command requesting process
	 * @return always {@code null}
	 */
	@Override
	public String process(Command command) {
		// Marks the command sent without a payload, so the request carries only its name.
		command.onSent();
		return null;
	}

	/**
	 * Handles a response for the client.
	 * @param command the command request being acknowledged
	 * @param response the response text
	 */
	@Override
	public void handleResponse(Command command, String response) {
		// The cast assumes every command routed here is an AskSelectedProjectPathRequest; any
		// other type throws ClassCastException.
		AskSelectedProjectPathRequest request = (AskSelectedProjectPathRequest)command;
		// The response text is stored as the request's command id.
		request.setCommandId(response);
		command.onAcknowledged();
	}

	@Override
	public void execute(Session session, String formOutput, String commandId) {
		// Replies with a null payload.
		session.sendResponse(commandId, null);
	}
}
