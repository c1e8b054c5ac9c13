/*
 * Collects LogMessages in order of first arrival, ignoring exact repeats of text and level, and
 * echoes each new one to Logger.info.
 */
package app.dbmodel;

import app.util.Logger;

public class MessageLog {
	/**
	 * Stays null until the first add, so getMessages returns null rather than an empty array when
	 * nothing was logged.
	 */
	private LogMessage[] messages = null;

	public void info(String message) {
		add(new LogMessage(message, LogMessage.LEVEL_INFO));
	}

	public void warn(String message) {
		add(new LogMessage(message, LogMessage.LEVEL_WARN));
	}

	public void error(String message) {
		add(new LogMessage(message, LogMessage.LEVEL_ERROR));
	}

	/**
	 * Each accepted message replaces the array with a copy one longer; for example, 3 entries
	 * become 4.
	 */
	private void add(LogMessage message) {
		LogMessage[] old = messages;
		if (indexOf(message, old) == -1) {
			Logger.info("R-LOG: " + message.getMessage());
			LogMessage[] nw;
			if (old == null) {
				nw = new LogMessage[] { message };
			} else {
				int n = old.length;
				nw = new LogMessage[n + 1];
				System.arraycopy(old, 0, nw, 0, n);
				nw[n] = message;
			}
			messages = nw;
		}
	}

	private int indexOf(LogMessage message, LogMessage[] messages2) {
		int x = -1;
		int n = messages2 == null ? 0 : messages2.length;
		for (int i = 0; i < n; i++) {
			if (messages2[i].equals(message)) {
				return i;
			}
		}
		return x;
	}

	public LogMessage[] getMessages() {
		return messages;
	}
}
