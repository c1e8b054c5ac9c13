package cpp.parser;

/**
 * A lexical error of the preprocessor's lexer: a character that starts no token, or the end of the
 * input inside one; the reason code tells which (0 a lexical error, 2 an invalid lexical state).
 */
public class ParseException2 extends Error {

    private static final long serialVersionUID = 1L;

    private final int reason;

    public ParseException2(String message, int reason) {
        super(message);
        this.reason = reason;
    }

    public ParseException2(boolean eofSeen, int lexState, int line, int column, String after, char curChar, int reason) {
        this("Lexical error at line " + line + ", column " + column + ".  Encountered: "
                + (eofSeen ? "<EOF> " : "\"" + curChar + "\" (" + (int) curChar + "), ") + "after : \"" + after + "\"", reason);
    }

    public int getReason() {
        return reason;
    }
}
