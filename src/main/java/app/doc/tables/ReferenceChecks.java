package app.doc.tables;

import app2.cez.ModelElement3;
import app2.cez.ModelElementCollection;

class ReferenceChecks {

    private ReferenceChecks() {
    }

    /**
     * True only when the "references" collection exists and holds at least one element; a missing
     * collection counts as none.
     */
    public static boolean hasReferences(ModelElement3 modelElement) {
        ModelElementCollection collection = modelElement.getModelPropertyAsCompositeMetaModelElementCollection("references");
        if (collection != null) {
            return collection.metaModelElementCount() > 0;
        }
        return false;
    }
}
