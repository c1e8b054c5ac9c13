package commands;

import app.actions5.OpenCodeEditorAction;
import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.integration.ModelSerializer;

/**
 * This command enables an editor to be open. It gathers information to be
 * edited.
 * 
 */
public class OpenCodeEditorCommand implements CommandProcessor2
{
	/**
	 * The name of the command to edit code.
	 */
	public static final String COMMAND_NAME = "openCodeEditor";

	/*
	 * (non-Javadoc)
	 * @see app.command.CommandProcessor2#getKey()
	 */
	public String getKey()
	{
		return COMMAND_NAME;
	}

	/*
	 * (non-Javadoc)
	 * @see app.command.CommandProcessor2#process(command.Command)
	 */
	public String process(Command command)
	{
		final OpenCodeEditorAction action = (OpenCodeEditorAction)command;
		// A null element array serializes to null.
		final String ret = ModelSerializer.serialize(action.untimedWait());
		command.onSent();
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * @see app.command.CommandProcessor2#handleResponse(command.Command, java.lang.String)
	 */
	public void handleResponse(Command command, String errMsg)
	{
		// The reply text is ignored; only acknowledgement matters.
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
