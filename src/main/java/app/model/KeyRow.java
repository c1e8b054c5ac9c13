package app.model;

/**
 * A row of a table's sample data layout: the column it stands for.
 */
public class KeyRow {

    private final ModelElement3 element;

    public KeyRow(ModelElement3 element) {
        this.element = element;
    }

    public ModelElement3 getElement() {
        return element;
    }
}
