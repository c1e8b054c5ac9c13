package app.glossary;

import app.model.ModelElement3;

/**
 * A glossary term (or other linked element) found in a text: its name, where it stands (start to
 * end, exclusive) and the element.
 */
public class GlossaryHit {

    public final String name;
    public final int start;
    public final int end;
    public final ModelElement3 element;

    public GlossaryHit(String name, int start, int end, ModelElement3 element) {
        this.name = name;
        this.start = start;
        this.end = end;
        this.element = element;
    }
}
