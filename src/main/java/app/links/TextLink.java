package app.links;

import app.model.ModelElement3;

/**
 * A link in a text cell: the characters from start to end (exclusive) that name a model element,
 * the element's key as the text holds it, and the element.
 */
public class TextLink {

    public final String key;
    public final int start;
    public final int end;
    public final ModelElement3 model;

    public TextLink(String key, int start, int end, ModelElement3 model) {
        this.key = key;
        this.start = start;
        this.end = end;
        this.model = model;
    }
}
