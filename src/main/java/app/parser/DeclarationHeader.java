package app.parser;

import app.lexer2.NodeInfo;

/**
 * The end of a declaration as its editors read it: header, the token before the closing one (a
 * star, kind 102, for an import of all a package holds), and info, the closing token itself.
 */
public class DeclarationHeader {

    public final Token header;

    public final NodeInfo info;

    public DeclarationHeader(NodeInfo header, NodeInfo info) {
        this.header = new Token(header);
        this.info = info;
    }

    /** A token with its kind. */
    public static final class Token {

        public final int kind;

        public final NodeInfo info;

        Token(NodeInfo info) {
            this.info = info;
            this.kind = info == null ? 0 : info.left;
        }
    }
}
