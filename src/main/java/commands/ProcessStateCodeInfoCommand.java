package commands;

import app.actions5.ProcessStateCodeInfoAction;
import app.core.CommandLine;
import app.model10.DelimitedText;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * A command to process state code info.
 *
 */
public class ProcessStateCodeInfoCommand implements CommandProcessor2
{
	/**
	 * The name of the command that processes state code info.
	 */
	public static final String COMMAND_NAME = "processStateCodeInfo";

	/**
	 * Gets processor key which is a command name.
	 */
	public String getKey()
	{
		return COMMAND_NAME;
	}

	/**
	 * Processes a command.
	 */
	public String process(Command command)
	{
		final ProcessStateCodeInfoAction gc = (ProcessStateCodeInfoAction)command;
		final CommandLine dinfo = gc.untimedWait();

		if(dinfo == null)
		{
			return null;
		}

		final StringBuffer b = new StringBuffer(256);
		// All arguments come first, then the plain arguments, each with its count prefix.
		appendArray(dinfo.getAllArguments(), b);
		appendArray(dinfo.getArguments(), b);

		command.onSent();
		return b.toString();
	}

	/**
	 * Processes the response.
	 */
	public void handleResponse(Command command, String data)
	{
		((ProcessStateCodeInfoAction)command).setEnabled(
			DelimitedText.parseBoolean(data));
		// The parsed flag is stored before acknowledgement so isEnabled sees it.
		command.onAcknowledged();
	}

	/**
	 * No execution is needed.
	 */
	public void execute(Session session, String data, String invocationId)
	{
		session.sendResponse(invocationId, null);
	}

	private void appendArray(String[] items, StringBuffer buff)
	{
		// Null and empty arrays both write "0;"; ["x"] writes "1;x;".
		final int n = items == null ? 0 : items.length;
		buff.append(n).append(";");
		for(int i = 0; i < n; i++)
		{
			buff.append(DelimitedText.escape(items[i])).append(";");
		}
	}
}
