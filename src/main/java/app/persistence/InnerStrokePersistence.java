/*
 * Extends stroke persistence for a composite line style by adding its inner width as one float,
 * written and read after the fields of StrokePersistence.
 */
package app.persistence;

import app.style.CompositeLineStyle;

public class InnerStrokePersistence extends StrokePersistence {

    private static final String INNER_WIDTH_KEY = "InnerWidth";

    private final CompositeLineStyle stroke3;

    public InnerStrokePersistence(CompositeLineStyle stroke) {
        super(stroke);
        stroke3 = stroke;
    }

    @Override
    public void saveFields(PersistenceNode root, TempImageStore acceptor) {
        super.saveFields(root, acceptor);
        // Goes into the same node as the superclass fields.
        root.setFloat(INNER_WIDTH_KEY, stroke3.getInnerWidth());

    }

    @Override
    public void loadFields(PersistenceNode root, TempImageStore acceptor) {
        super.loadFields(root, acceptor);

        stroke3.setInnerWidth(root.getFloat(INNER_WIDTH_KEY));
    }
}
