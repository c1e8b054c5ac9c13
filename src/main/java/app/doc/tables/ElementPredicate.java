package app.doc.tables;

import app.model.ModelElement3;

/**
 * Callback used to include or exclude model elements during document rendering.
 */
public interface ElementPredicate {
    /**
     * Returns whether the supplied element should be rendered.
     */
    public boolean accepts(ModelElement3 element);
}
