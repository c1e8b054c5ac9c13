/*
 * Strips SQL-style quoting from identifiers and literals, and rebuilds source text from linked
 * tokens. unquote removes one bracket or double-quote pair. unquoteLiteral also drops an optional
 * N prefix. concatRange walks next links between two tokens and can prefix each token with its
 * preceding-token text. One lazily created instance is shared.
 */
package sql.schema;

import app.ast.Token;
import app.util.Logger;

public class StringUnquoter {
    private static StringUnquoter instance;

    private StringUnquoter() {

    }
    /**
     * The unquoter has no fields, so every instance behaves the same.
     */
    public static StringUnquoter getInstance() {
        if(instance==null) {
            instance = new StringUnquoter();
        }
        return instance;
    }

    public String unquote(String str) {
        // For brackets, the outer pair is removed and each ]] becomes ], so "[a]]b]" gives "a]b";
        // "\"x\"" gives x. Any other input, such as "'x'", is returned unchanged.
        boolean brackets = str.startsWith("[") && str.endsWith("]");
        if(brackets || (str.startsWith("\"") && str.endsWith("\""))) {
            str = str.substring(1,str.length()-1);
            if(brackets) {
                str = str.replaceAll("]]","]");
            }
        } return str;
    }

    /**
     * "N'it''s'" with and true becomes "it's". When the text is not quoted, the original is
     * returned with any N prefix kept, so "Nabc" stays "Nabc".
     */
    public static String unquoteLiteral(String str, boolean and) {
        String literal = str;
        if(literal.startsWith("N")) {
            literal = literal.substring(1); }
        if(literal.startsWith("'") && literal.endsWith("'") || (literal.startsWith("\"") && literal.endsWith("\""))) {
            String substring = literal.substring(1, literal.length()-1);
            if(and) {
                substring = substring.replaceAll("''", "'");
            } return substring;
        } return str;
    }

    /**
     * Appends tokens from tokenBegin along next until tokenEnd or null, then appends tokenEnd
     * itself. A null bound logs an error and returns "".
     */
    public String concatRange(Token tokenBegin, Token tokenEnd, boolean withPreceding) {
        if(tokenBegin!=null && tokenEnd!=null) {
            StringBuffer str = new StringBuffer();
            Token token = tokenBegin;
            while(token!=tokenEnd && token!=null) {
                if(withPreceding) {
                    str.append(nodeText(token));
                } else {
                    String image = token.image;
                    if(image!=null) { str.append(image); }
                }
                token = token.next;
            }
            if(withPreceding) {
                str.append(nodeText(tokenEnd));
            } else {
                String image = tokenEnd.image;
                if(image!=null) { str.append(image); }
            }
            return str.toString();
        } else {
            Logger.error(new RuntimeException());
            return "";
        }
    }

    // text of the chain of preceding tokens (oldest first) followed by the token's own text
    private String nodeText(Token token) {
        StringBuffer str = new StringBuffer();
        // Rewinds along previous to the start of the chain, then appends images forward along next
        // until null.
        Token tokenBefore = token.previous;
        if(tokenBefore!=null) {
            while(tokenBefore.previous!=null) {
                tokenBefore = tokenBefore.previous;
            }
            while(tokenBefore!=null) {
                String image = tokenBefore.image;
                if(image!=null) { str.append(image); }
                tokenBefore = tokenBefore.next;
            }
        } String image = token.image;
        if(image!=null) {
            str.append(image);
        } return str.toString();
    }
}
