/*
 * Runtime exception thrown by SafeLogSystem that keeps its message in its own field; getMessage
 * and getLocalizedMessage both return that field, which setMessage can replace.
 */
package app.codegen4;

public class TemplateNotFoundException extends RuntimeException {
	private String message;

	public TemplateNotFoundException( String message) {
		initMessage( message);
	}

	protected void initMessage( String message) {
		setMessage( message);
	}

	public void setMessage( String message) {
		this.message = message;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public String getLocalizedMessage() {
		return getMessage();
	}

}
