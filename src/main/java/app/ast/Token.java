package app.ast;

/**
 * A token of ODL text: its kind (a ParserConstants kind, 0 at end of input), its text and where it
 * begins and ends. next links the tokens in reading order; specialToken holds skipped whitespace
 * before it, and previous links a token to the one before it in a name chain.
 */
public class Token {

    public int kind;
    public String image;
    public int beginLine;
    public int beginColumn;
    public int endLine;
    public int endColumn;
    public Token next;
    public Token specialToken;
    public Token previous;
    /** Character offsets of the token's start and end in the input, where the lexer counts them. */
    public long beginOffset;
    public long endOffset;

    public Token() {
    }

    public Token(int kind, String image) {
        this.kind = kind;
        this.image = image;
    }

    public static Token newToken(int kind) {
        Token token = new Token();
        token.kind = kind;
        return token;
    }

    /** The next token in reading order. */
    public Token next() {
        return next;
    }

    public Token nextToken() {
        return next;
    }

    /** The token before this one, where the parser links tokens both ways. */
    public Token previousToken() {
        return previous;
    }

    // the names the source editors of app.refactor link the chain by

    public Token getNext() {
        return next;
    }

    public void setNext(Token token) {
        next = token;
    }

    public Token getPrevious() {
        return previous;
    }

    public void setPrevious(Token token) {
        previous = token;
    }

    /** Makes this token the one before the given token, so that next() reaches it. */
    public void linkFrom(Token token) {
        next = token;
    }

    /** The token's kind, image and place, for the log. */
    public String describe() {
        return "kind " + kind + " \"" + image + "\" at " + beginLine + ":" + beginColumn;
    }

    @Override
    public String toString() {
        return image;
    }
}
