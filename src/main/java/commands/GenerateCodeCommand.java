package commands;

import app.actions5.GenerateCodeAction;
import app.model10.MemberItemContainer;
import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.integration.ModelSerializer;

/**
 * A command processor to generate code from selected project
 * 
 */
public class GenerateCodeCommand implements CommandProcessor2
{
	/**
	 * The name of the command to enable code generation.
	 */
	public static final String COMMAND_NAME = "generateCode";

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
		final GenerateCodeAction action = (GenerateCodeAction)command;
		final MemberItemContainer[] groups = action.untimedWait();

		// With no groups nothing is sent, and onSent is not called.
		if(groups == null)
		{
			return null;
		}

		final String ret = ModelSerializer.serialize(groups);
		// onSent runs only after serialization succeeded.
		command.onSent();
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * @see app.command.CommandProcessor2#handleResponse(command.Command, java.lang.String)
	 */
	public void handleResponse(Command command, String errMsg)
	{
		// The reply text is ignored; acknowledging is all that is needed.
		command.onAcknowledged();
	}

	/**
	 * No execution is needed.
	 */
	public void execute(Session session, String data, String invocationId)
	{
		// Calls started from the other side get an empty reply.
		session.sendResponse(invocationId, null);
	}
}
