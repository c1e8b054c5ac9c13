/*
 * Turns a project configuration, taken from a submitted action, into one semicolon-delimited
 * string. The string holds the paths array, five escaped scalar fields, then eight further arrays.
 * The reply is parsed as a boolean and stored as the action's enabled flag. Incoming invocations
 * are answered with a null response.
 */
package commands;

import app.actions5.ProcessHibernateInfoAction;
import app.core.ProjectConfig;
import app.model10.DelimitedText;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * A command to process Hibernate info.
 *
 */
public class ProcessHibernateInfoCommand implements CommandProcessor2
{
	/**
	 * The name of the command that processes Hibernate info.
	 */
	public static final String COMMAND_NAME = "processHibernateInfo";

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
		final ProcessHibernateInfoAction gc = (ProcessHibernateInfoAction)command;
		// A null configuration means nothing is sent, and onSent is not called.
		final ProjectConfig dinfo = gc.untimedWait();

		if(dinfo == null)
		{
			return null;
		}

		final StringBuffer b = new StringBuffer(256);
		// Each array is written as a count followed by its items, so paths ["a","b"] produce
		// "2;a;b;".
		appendArray(dinfo.getPaths(), b);
		b.append(DelimitedText.escape(dinfo.getHibernateVersion())).append(";");
		b.append(DelimitedText.escape(dinfo.getDialect())).append(";");
		b.append(DelimitedText.escape(dinfo.getDriver())).append(";");
		b.append(DelimitedText.escape(dinfo.getConnectionUrl())).append(";");
		b.append(DelimitedText.escape(dinfo.getUser())).append(";");

		appendArray(dinfo.getMappings(), b);
		appendArray(dinfo.getClasses(), b);
		appendArray(dinfo.getDescriptors(), b);
		appendArray(dinfo.getProperties(), b);
		appendArray(dinfo.getCacheProviders(), b);
		appendArray(dinfo.getFilters(), b);
		appendArray(dinfo.getIncludes(), b);
		appendArray(dinfo.getExcludes(), b);

		// onSent is called only after the whole string is built.
		command.onSent();
		return b.toString();
	}

	/**
	 * Processes the response.
	 */
	public void handleResponse(Command command, String data)
	{
		((ProcessHibernateInfoAction)command).setEnabled(
			DelimitedText.parseBoolean(data));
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
		// A null array is written as "0;", the same as an empty one.
		final int n = items == null ? 0 : items.length;
		buff.append(n).append(";");
		for(int i = 0; i < n; i++)
		{
			// Each item is escaped before its ';' terminator is added.
			buff.append(DelimitedText.escape(items[i])).append(";");
		}
	}
}
