package app.change;

import app.diff.DetailItem;

/**
 * A diagram whose own record (its name, type and settings) differs between two revisions; its
 * property changes are its attributes.
 */
public class DiagramChange extends DetailItem {

    public DiagramChange(String diagramId) {
        super(diagramId);
    }
}
