package app.codesync7;

import java.util.ArrayList;

/**
 * Collects messages reported to the user. An entry whose details equal those of an already
 * reported entry is skipped.
 */
public class MessageLog
{
	private ArrayList messages = new ArrayList();
	private static MessageLog instance;

	private MessageLog()
	{
	}

	public static MessageLog getInstance()
	{
		if (instance == null)
		{
			instance = new MessageLog();
		}
		return instance;
	}

	public static void clearMessages()
	{
		if (instance != null)
		{
			instance.messages.clear();
		}
	}

	public void addMessage(int type, String message, String details)
	{
		LogEntry msg = new LogEntry(this, type, message, details);
		// Duplicates are detected by LogEntry.equals, which compares the detail text only.
		if (!messages.contains(msg))
		{
			msg.publish();
			messages.add(msg);
		}
	}

	public void addDetailedMessage(int type, String message, String details, String reason)
	{
		LogEntry msg = new LogEntry(this, type, message, details, reason);
		if (!messages.contains(msg))
		{
			msg.publish();
			messages.add(msg);
		}
	}
}
