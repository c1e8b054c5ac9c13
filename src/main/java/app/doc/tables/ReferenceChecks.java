/*
 * Tells whether a model element has at least one entry in its references collection; a missing
 * collection counts as none.
 */
package app.doc.tables;

import app.model.ModelElement3;
import app.model.ModelElementCollection;

class ReferenceChecks {

    private ReferenceChecks() {
    }

    public static boolean hasReferences(ModelElement3 modelElement) {
        ModelElementCollection collection = modelElement.getModelPropertyAsCompositeMetaModelElementCollection("references");
        if (collection != null) {
            return collection.metaModelElementCount() > 0;
        }
        return false;
    }
}
