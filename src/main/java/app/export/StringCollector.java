package app.export;

/**
 * Collects the text a writer puts out.
 */
public class StringCollector implements Appendable {

    private final StringBuilder text = new StringBuilder();

    public Appendable append(CharSequence s) {
        text.append(s);
        return this;
    }

    public Appendable append(CharSequence s, int start, int end) {
        text.append(s, start, end);
        return this;
    }

    public Appendable append(char c) {
        text.append(c);
        return this;
    }

    /** All that was collected. */
    public String build() {
        return text.toString();
    }
}
