/*
 * Handles the clearTrash command. process marks the outgoing command as sent and returns no
 * payload, and handleResponse only acknowledges it. execute passes the received command data
 * unchanged to the model's finishElement, then replies under the given command id with a null
 * payload.
 */
package app.div;

import app.model10.ModelSession;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * Command processor that clears the trash.
 */
public class ClearTrashCommand implements CommandProcessor2 {
	public static final String COMMAND_NAME = "clearTrash";
	private ModelSession model;

	public ClearTrashCommand(ModelSession model) {
		this.model = model;
	}

	@Override
	public String getKey() {
		return COMMAND_NAME;
	}

	@Override
	public String process(Command command) {
		command.onSent();
		return null;
	}

	@Override
	public void handleResponse(Command command, String formData) {
		command.onAcknowledged();
	}

	@Override
	public void execute(Session session, String commandData, String commandId) {
		model.finishElement(commandData);
		session.sendResponse(commandId, null);
	}
}
