package app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The external references (files, folders, URLs) of an element, the "Reference" entries of its
 * "references" collection, in their order.
 */
public class ExternalReferenceList implements Iterable<ExternalReference> {

    private final List<ExternalReference> references = new ArrayList<ExternalReference>();

    /** The references of the element; empty when it has none. */
    public ExternalReferenceList(ModelElement3 element) {
        ModelElementCollection collection = element.getModelPropertyAsCompositeMetaModelElementCollection("references");
        if (collection != null) {
            for (Iterator it = collection.metaModelElementIterator("Reference"); it.hasNext();) {
                Object reference = it.next();
                if (reference instanceof ExternalReference) {
                    references.add((ExternalReference) reference);
                }
            }
        }
    }

    public Iterator<ExternalReference> iterator() {
        return references.iterator();
    }

    public int size() {
        return references.size();
    }
}
