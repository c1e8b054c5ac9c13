package v.parser;

/**
 * A Java source with a syntax error: the message names the first one and its line.
 */
public class SyntaxError extends ParseError {

    private final int line;

    public SyntaxError(String message, int line) {
        super(message + " (line " + line + ")");
        this.line = line;
    }

    public int getLine() {
        return line;
    }
}
