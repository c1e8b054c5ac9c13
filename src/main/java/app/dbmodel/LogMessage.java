/*
 * Immutable message text with a severity of LEVEL_INFO, LEVEL_WARN or LEVEL_ERROR. equals compares
 * both text and level, which MessageLog relies on to drop repeats.
 */
package app.dbmodel;

public final class LogMessage {
	public static final int LEVEL_INFO = 1;
	public static final int LEVEL_WARN = 2;
	public static final int LEVEL_ERROR = 3;

	private final String message;
	private final int level;

	public LogMessage(String message, int level) {
		super();
		this.message = message;
		this.level = level;
	}

	public String getMessage() {
		return message;
	}

	public int getLevel() {
		return level;
	}

	public boolean isInfo() {
		return level == LEVEL_INFO;
	}

	public boolean isWarn() {
		return level == LEVEL_WARN;
	}

	public boolean isError() {
		return level == LEVEL_ERROR;
	}

	public boolean equals(Object obj) {
		if (obj instanceof LogMessage) {
			LogMessage other = (LogMessage) obj;
			return (other.getMessage().equals(getMessage()) && other.getLevel() == getLevel());
		}
		// For anything that is not a LogMessage this falls back to identity, so it returns false.
		return super.equals(obj);
	}
}
