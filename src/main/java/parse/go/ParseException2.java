/*
 * An exception whose message is either a plain string or, when built from tokens, a report of the
 * tokens found after currentToken and the token sequences that were expected, written through
 * tokenImage and escape.
 */
package parse.go;

public class ParseException2 extends Exception {
    /**
     * True only for the token-based constructor; selects which getMessage path runs.
     */
    protected boolean fromTokens;

    public Token currentToken;

    public int[][] expectedTokenSequences;

    public String[] tokenImage;

    public ParseException2(Token cu, int[][] esq, String[] ti) {
        super("");
        fromTokens = true;
        currentToken = cu;
        expectedTokenSequences = esq;
        tokenImage = ti;
    }

    public ParseException2() {
        fromTokens = false;
    }

    public ParseException2(String msg) {
        super(msg);
        fromTokens = false;
    }

    @Override
    public String getMessage() {
        if (!fromTokens) return super.getMessage();
        StringBuffer expected = new StringBuffer();
        int maxSize = 0;
        // Each expected sequence becomes one indented line of token images, and maxSize keeps the
        // longest sequence length so that many found tokens are shown.
        for (int i = 0; i < expectedTokenSequences.length; i++) {
            if (maxSize < expectedTokenSequences[i].length) {
                maxSize = expectedTokenSequences[i].length;
            }
            for (int j = 0; j < expectedTokenSequences[i].length; j++) {
                expected.append(tokenImage[expectedTokenSequences[i][j]]).append(" ");
            }
            // A trailing "..." is added unless the sequence ends with kind 0, which also halts the
            // found-token loop below.
            if (expectedTokenSequences[i][expectedTokenSequences[i].length - 1] != 0) {
                expected.append("...");
            }
            expected.append(lineSeparator).append("    ");
        }
        StringBuffer message = new StringBuffer();
        message.append("Encountered \"");
        // The report starts at the token after currentToken, and that token's line and column give
        // the position shown.
        Token tok = currentToken.next;
        for (int i = 0; i < maxSize; i++) {
            if (i != 0) message.append(" ");
            if (tok.kind == 0) {
                message.append(tokenImage[0]);
                break;
            }
            message.append(escape(tok.image));
            tok = tok.next;
        }
        message.append("\" at line ").append(currentToken.next.beginLine).append(", column ").append(currentToken.next.beginColumn);
        message.append(".").append(lineSeparator);
        if (expectedTokenSequences.length == 1) {
            message.append("Was expecting:").append(lineSeparator).append("    ");
        } else {
            message.append("Was expecting one of:").append(lineSeparator).append("    ");
        }
        message.append(expected);
        return message.toString();
    }

    /**
     * Field initializers run before any constructor body, so this is set before getMessage can use
     * it even though it is declared later.
     */
    protected String lineSeparator = System.getProperty("line.separator", "\n");

    protected String escape(String str) {
        StringBuffer retval = new StringBuffer();
        char ch;
        for (int i = 0; i < str.length(); i++) {
            switch (str.charAt(i))
            {
                case 0:
                    continue;
                case '\b':
                    retval.append("\\b");
                    continue;
                case '\t':
                    retval.append("\\t");
                    continue;
                case '\n':
                    retval.append("\\n");
                    continue;
                case '\f':
                    retval.append("\\f");
                    continue;
                case '\r':
                    retval.append("\\r");
                    continue;
                case '"':
                    retval.append("\\\"");
                    continue;
                case '\'':
                    retval.append("\\\'");
                    continue;
                case '\\':
                    retval.append("\\\\");
                    continue;
                default:
                    if ((ch = str.charAt(i)) < 0x20 || ch > 0x7e) {
                        String s = "0000" + Integer.toString(ch, 16);
                        retval.append("\\u" + s.substring(s.length() - 4, s.length()));
                    } else {
                        retval.append(ch);
                    }
                    continue;
            }
        }
        return retval.toString();
    }

}
