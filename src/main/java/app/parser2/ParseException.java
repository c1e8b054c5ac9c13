package app.parser2;

/**
 * A lexical error in the SQL text: a character that begins no token, or a quoted string or comment
 * that the text does not close.
 */
public class ParseException extends RuntimeException {

	public ParseException(String message) {
		super(message);
	}
}
