package v.cjr;

/**
 * Where a shape's caption text comes from: the element's name, a fixed text, or the value of one
 * of its tagged values (see DiagramNode.lookup).
 */
public abstract class TextSource {
    private final String text;

    protected TextSource(String text) {
        this.text = text;
    }

    /** The fixed text, or the tag's name; null for the element's name. */
    public String getText() {
        return text;
    }
}
