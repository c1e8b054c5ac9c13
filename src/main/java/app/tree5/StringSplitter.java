package app.tree5;

/**
 * Splits a text at each occurrence of a delimiter string (the whole string, not its characters),
 * handing out the pieces between them and, when asked, each delimiter as a token of its own:
 * "int[][]" split at "[]" gives "int", "[]", "[]". Empty pieces are skipped.
 */
public class StringSplitter {

    private final String text;
    private final String delimiter;
    private final boolean returnDelimiters;
    private int position;
    private String next;

    public StringSplitter(String text, String delimiter, boolean returnDelimiters) {
        this.text = text;
        this.delimiter = delimiter;
        this.returnDelimiters = returnDelimiters;
        advance();
    }

    public boolean hasMoreTokens() {
        return next != null;
    }

    public String nextToken() {
        String token = next;
        advance();
        return token;
    }

    private void advance() {
        next = null;
        while (next == null && position < text.length()) {
            if (text.startsWith(delimiter, position)) {
                position += delimiter.length();
                if (returnDelimiters)
                    next = delimiter;
            } else {
                int end = text.indexOf(delimiter, position);
                if (end < 0)
                    end = text.length();
                next = text.substring(position, end);
                position = end;
            }
        }
    }
}
