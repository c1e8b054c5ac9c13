/*
 * Holds one user message (severity, title, detail and optional extra text) and publishes it
 * through the shared message router. MessageLog relies on its equality to skip repeats.
 */
package app.codesync7;

import app.message.ErrorReport;
import app.report.LogMessage;
import v.codesync.MessageRouter;

class LogEntry
{
	private int severity;
	private String title;
	private String detail;
	private String extra;
	final MessageLog owner;

	public LogEntry(MessageLog owner, int severity, String title, String detail)
	{
		this(owner, severity, title, detail, null);
	}

	public LogEntry(MessageLog owner, int severity, String title, String detail, String extra)
	{
		this.owner = owner;
		this.severity = severity;
		this.title = title;
		this.detail = detail;
		this.extra = extra;
	}

	/**
	 * Compares the details of two entries to determine if they are the same.
	 *
	 * @param obj The object to compare against
	 * @return true if equal
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Entries are equal when their details match, ignoring severity, title and extra; an entry
		// whose detail is null never equals another.
		boolean result = false;
		if (obj instanceof LogEntry)
		{
			LogEntry other = (LogEntry)obj;
			if (other.detail != null)
			{
				result = other.detail.equals(detail);
			}
		}
		return result;
	}

	public void publish()
	{
		// Title and detail are joined with no separator, and extra follows after ", ".
		StringBuffer msg = new StringBuffer();
		if (title != null)
		{
			msg.append(title);
		}
		if (detail != null)
		{
			msg.append(detail);
		}
		if (extra != null)
		{
			msg.append(", ");
			msg.append(extra);
		}
		// An entry with no text at all is not published.
		if (msg.length() > 0)
		{
			ErrorReport dummy = new LogMessage();
			dummy.setSeverity(severity);
			dummy.setMessage(msg.toString());
			MessageRouter router = MessageRouter.getInstance();
			router.handle(dummy);
		}
	}
}
