package app.loader;

/**
 * A token the DDL token manager reads: its kind (SqlParserConstants), its text and where it stands.
 * The parser chains the tokens it has read through next.
 */
public class Token {
    public int kind;
    public String image;
    public int beginLine, beginColumn, endLine, endColumn;
    public Token next;

    @Override
    public String toString() {
        return image;
    }
}
