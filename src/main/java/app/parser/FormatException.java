package app.parser;

/**
 * Thrown when a text that should be a document of a known format (XML, HTML) cannot be read as
 * one.
 */
public class FormatException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FormatException(String message) {
		super(message);
	}

	public FormatException(String message, Throwable cause) {
		super(message, cause);
	}
}
