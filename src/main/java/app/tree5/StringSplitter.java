package app.tree5;

/**
 * Splits a text at each whole occurrence of a delimiter string (not at each of its characters,
 * as java.util.StringTokenizer does): "int[][]" split at "[]" gives "int", "[]", "[]" when the
 * delimiters are returned, "int" when not.
 */
public class StringSplitter {

    private final String text;
    private final String delimiter;
    private final boolean returnDelimiters;
    private int position;

    public StringSplitter(String text, String delimiter, boolean returnDelimiters) {
        this.text = text;
        this.delimiter = delimiter;
        this.returnDelimiters = returnDelimiters;
        skipDelimiters();
    }

    private void skipDelimiters() {
        while (!returnDelimiters && text.startsWith(delimiter, position)) {
            position += delimiter.length();
        }
    }

    public boolean hasMoreTokens() {
        return position < text.length();
    }

    public String nextToken() {
        String token;
        if (text.startsWith(delimiter, position)) {
            token = delimiter;
        } else {
            int end = text.indexOf(delimiter, position);
            token = text.substring(position, end < 0 ? text.length() : end);
        }
        position += token.length();
        skipDelimiters();
        return token;
    }
}
