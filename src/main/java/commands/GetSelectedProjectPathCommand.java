package commands;

import app.actions5.SelectProjectPathAction;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * A command to get selected project path.
 *
 */
public class GetSelectedProjectPathCommand implements CommandProcessor2
{
	/**
	 * The name of the command to get selected path.
	 */
	public static final String COMMAND_NAME = "getSelectedProjectPath";

	/**
	 * Gets command's processor key which is a command name.
	 */
	public String getKey()
	{
		return COMMAND_NAME;
	}

	/**
	 * Writes out the command as a string.
	 */
	public String process(Command command)
	{
		// Nothing is sent as payload; the path comes back in the response.
		command.onSent();
		return null;
	}

	/**
	 * Processes the response.
	 */
	public void handleResponse(Command command, String data)
	{
		((SelectProjectPathAction)command).setCommandId(data);
		// The data is stored before acknowledgement so the waiting caller sees it.
		command.onAcknowledged();
	}

	/**
	 * No execution is needed.
	 */
	public void execute(Session session, String data, String invocationId)
	{
		session.sendResponse(invocationId, null);
	}
}
