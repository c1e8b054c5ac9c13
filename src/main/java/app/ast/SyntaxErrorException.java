package app.ast;

/**
 * A Java source whose syntax the parser rejects, as the synchronizer reports it for the file.
 */
public class SyntaxErrorException extends RuntimeException {

    public SyntaxErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
