package app.schema;

import app.loader.Token;

/**
 * Gives back the source text of a run of DDL tokens (a default value, a check, a body).
 */
public class SqlTextBuilder {
    private static final SqlTextBuilder INSTANCE = new SqlTextBuilder();

    public static SqlTextBuilder instance() {
        return INSTANCE;
    }

    /**
     * The images of the tokens from first to last, both included. With layout the line breaks and
     * the blanks between tokens stand as in the source (a tab or run of blanks as its width);
     * without it the tokens are joined by single blanks.
     */
    public String build(Token first, Token last, boolean layout) {
        StringBuilder text = new StringBuilder();
        Token previous = null;
        for (Token t = first; t != null; t = t.next) {
            if (previous != null) {
                if (!layout) {
                    text.append(' ');
                } else if (t.beginLine > previous.endLine) {
                    for (int i = previous.endLine; i < t.beginLine; i++) {
                        text.append('\n');
                    }
                    for (int i = 1; i < t.beginColumn; i++) {
                        text.append(' ');
                    }
                } else {
                    for (int i = previous.endColumn + 1; i < t.beginColumn; i++) {
                        text.append(' ');
                    }
                }
            }
            text.append(t.image);
            if (t == last) {
                break;
            }
            previous = t;
        }
        return text.toString();
    }
}
