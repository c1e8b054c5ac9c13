package v.parser;

/**
 * A Java source that the reverse parser could not read.
 */
public class ParseError extends Exception {

    public ParseError(String message) {
        super(message);
    }

    public ParseError(String message, Throwable cause) {
        super(message, cause);
    }
}
