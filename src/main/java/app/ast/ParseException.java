package app.ast;

/**
 * A source that a parser of the tree could not read; the message tells where.
 */
public class ParseException extends Exception {

    public ParseException(String message) {
        super(message);
    }

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
