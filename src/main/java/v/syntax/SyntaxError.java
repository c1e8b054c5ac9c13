package v.syntax;

/**
 * A C++ header that the parser could not read: the message names the file's first error.
 */
public class SyntaxError extends RuntimeException {

    public SyntaxError(String message, Throwable cause) {
        super(message, cause);
    }
}
