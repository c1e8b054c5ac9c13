/*
 * Server failure carrying one of two codes: not logged in, shared as the single NOT_LOGGED_IN
 * instance, or communication error, built per cause by communicationError. The private constructor
 * derives the message from the code. getErrorLevel maps not logged in to 5 and every other code to
 * 9.
 */
package app.teamwork3;

public class ServerException extends Exception {

	public static final int CODE_NOT_LOGGED_IN = 0;

	public static final int CODE_COMMUNICATION_ERROR = 1;

	public static final ServerException NOT_LOGGED_IN = new ServerException(
			CODE_NOT_LOGGED_IN, null); 
	public static ServerException communicationError(Throwable cause) {
		return new ServerException(CODE_COMMUNICATION_ERROR, cause);
	}

	private final int code;

	private ServerException(int code, Throwable cause) {
		super(messageForCode(code), cause);
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}

	/**
	 * Any code other than CODE_NOT_LOGGED_IN gets the communication-error message.
	 */
	public static String messageForCode(int code) {
		if (code == CODE_NOT_LOGGED_IN) {
			return "SelriTia server error: Not logged in";
		}

		return "SelriTia server error : communication exception";
	}
	
	public int getErrorLevel() {
		if (code == CODE_NOT_LOGGED_IN) {
			return 5;
		}
		return 9;
	}
	
}
