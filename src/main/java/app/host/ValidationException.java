package app.host;

/**
 * Host failure caused by invalid input; it carries only a message.
 */
public class ValidationException extends HostException {

	public ValidationException(String msg) {
		super(msg);
	}
}
