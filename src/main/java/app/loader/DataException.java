package app.loader;

/**
 * Thrown by the DDL token manager for text it cannot read as a token (an unclosed string or
 * comment, a character no token starts with).
 */
public class DataException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public DataException(String message) {
        super(message);
    }
}
