package app.message;

import java.util.ArrayList;
import java.util.List;

import app.report.LogMessage;

/**
 * The messages that an import, an export or a check collects for the user, in the order they
 * come: the caller hands the log to the job, then reads the count, the errors and the text back to
 * report them. A message of level 3 or 4 is an error. Callers name adding and counting in several
 * ways; each group of names has one body.
 */
public class MessageLog {
	private final List<LogMessage> messages = new ArrayList<LogMessage>();

	public void add(LogMessage message) {
		messages.add(message);
	}

	public void addMessage(LogMessage message) {
		add(message);
	}

	public LogMessage[] getMessages() {
		return messages.toArray(new LogMessage[messages.size()]);
	}

	public int size() {
		return messages.size();
	}

	public int count() {
		return size();
	}

	public int getMessageCount() {
		return size();
	}

	public boolean isEmpty() {
		return messages.isEmpty();
	}

	public boolean hasMessages() {
		return !isEmpty();
	}

	public int getErrorCount() {
		int errors = 0;
		for (LogMessage message : messages) {
			if (message.getLevel() >= 3) {
				errors++;
			}
		}
		return errors;
	}

	public int errorCount() {
		return getErrorCount();
	}

	public boolean hasErrors() {
		return getErrorCount() > 0;
	}

	public boolean hasFatalError() {
		for (LogMessage message : messages) {
			if (message.isFatal()) {
				return true;
			}
		}
		return false;
	}

	/** Every message as {@link #format} gives it, a line each; empty when there are none. */
	public String getText() {
		StringBuilder text = new StringBuilder();
		for (LogMessage message : messages) {
			text.append(format(message)).append('\n');
		}
		return text.toString();
	}

	/** One message as the log shows it: its text, then its details on a line of their own. */
	public static String format(LogMessage message) {
		return message.toString();
	}
}
