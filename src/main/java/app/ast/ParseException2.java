package app.ast;

/**
 * Thrown when the ODL text does not follow the grammar. Built by the parser, it names the token
 * found, its line and column, and the token sequences that were expected there.
 */
public class ParseException2 extends Exception {

    /** The last token consumed; the token after it is the one that did not fit. */
    public Token currentToken;
    public int[][] expectedTokenSequences;
    public String[] tokenImage;

    public ParseException2() {
    }

    public ParseException2(String message) {
        super(message);
    }

    public ParseException2(Token currentToken, int[][] expectedTokenSequences, String[] tokenImage) {
        super(message(currentToken, expectedTokenSequences, tokenImage));
        this.currentToken = currentToken;
        this.expectedTokenSequences = expectedTokenSequences;
        this.tokenImage = tokenImage;
    }

    private static String message(Token current, int[][] expected, String[] images) {
        Token found = current.next != null ? current.next : current;
        StringBuilder buff = new StringBuilder("Encountered \"");
        buff.append(found.kind == 0 ? images[0] : found.image).append("\" at line ").append(found.beginLine)
                .append(", column ").append(found.beginColumn).append('.');
        if (expected.length > 0) {
            buff.append(expected.length == 1 ? " Was expecting:" : " Was expecting one of:");
            for (int[] sequence : expected) {
                buff.append("\n    ");
                for (int kind : sequence) {
                    buff.append(images[kind]).append(' ');
                }
            }
        }
        return buff.toString();
    }
}
