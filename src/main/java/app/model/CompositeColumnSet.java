package app.model;

import java.util.Iterator;

/**
 * The columns an embedded attribute maps to, one CompositeColumnLink an association.
 */
public class CompositeColumnSet extends ModelElementList {

    public Iterator iterator() {
        return metaModelElementIterator();
    }

    /** Keeps the link as the one of its association, in place of any the set held for it. */
    public void setCompositeColumn(CompositeColumnLink link) {
        for (ModelElement3 held : toMetaModelElementArray()) {
            if (((CompositeColumnLink) held).getAssociation() == link.getAssociation()) {
                removeMetaModelElement(held);
            }
        }
        addMetaModelElement(link);
    }
}
