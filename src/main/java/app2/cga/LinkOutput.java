package app2.cga;

/**
 * The text a link formatter has written so far, to which each rendered link is added.
 */
public class LinkOutput {

    private final StringBuilder text = new StringBuilder();

    public void append(String part) {
        text.append(part);
    }

    public String toString() {
        return text.toString();
    }
}
