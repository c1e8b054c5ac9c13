package app.syntax;

import app.ast.Token;

/**
 * A C++ source the parser could not read; the message tells the line and column of the token
 * where it stopped.
 */
public class ParseException extends Exception {

    /** The token the parser stopped at, or null. */
    public Token currentToken;

    public ParseException(String message) {
        super(message);
    }

    public ParseException(String message, Token token) {
        super(token == null ? message
                : message + " at line " + token.beginLine + ", column " + token.beginColumn
                        + (token.image == null ? "" : " (\"" + token.image + "\")"));
        currentToken = token;
    }
}
