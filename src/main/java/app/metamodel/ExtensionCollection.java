package app.metamodel;

import app.model.ModelElement3;
import app.model.ModelElementList;

/**
 * The extensions of a step (its properties "extensions" and "extensionRefs").
 */
public class ExtensionCollection extends ModelElementList {

    /** The extension of the id, or null. */
    public ModelElement3 findById(String id) {
        return getMetaModelElementById(id);
    }
}
