package app.doc.tables;

import app.model.ModelProperty;

/**
 * Callback used to include or exclude model properties during document rendering.
 */
public interface PropertyPredicate {
    /**
     * Returns whether the supplied property should be rendered.
     */
    public boolean accepts(ModelProperty property);
}
