package parse.go;

public class Token {
    /**
     * An integer that describes the kind of this token.
     */
    public int kind;

    /** Begin and end line and column of the token. */
    public int beginLine, beginColumn, endLine, endColumn;

    /**
     * The string image of the token.
     */
    public String image;

    /**
     * The next token from the input stream.
     */
    public Token next;

    /**
     * A special token that precedes this token.
     */
    public Token specialToken;

    /**
     * Returns the image.
     */
    @Override
    public String toString() {
        return image;
    }

    /**
     * Every kind yields a plain Token.
     */
    public static final Token createToken(int ofKind) {
        switch (ofKind)
        {
            default:
                return new Token();
        }
    }
}
