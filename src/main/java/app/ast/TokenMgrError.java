package app.ast;

/**
 * Thrown by the token manager when no token rule accepts the input, or for a bad lexical state.
 */
public class TokenMgrError extends Error {

    /** The reason: 0 for a character no rule accepts, 2 for a bad lexical state. */
    final int errorCode;

    public TokenMgrError(String message, int reason) {
        super(message);
        errorCode = reason;
    }

    public TokenMgrError(boolean eofSeen, int lexState, int errorLine, int errorColumn, String errorAfter, char curChar, int reason) {
        this("Lexical error at line " + errorLine + ", column " + errorColumn + ".  Encountered: "
                + (eofSeen ? "<EOF> " : "\"" + curChar + "\" (" + (int) curChar + "), ")
                + "after : \"" + errorAfter + "\"", reason);
    }
}
