/*
 * Supplies the FilteredChildSection hooks for the elements held in the containedElements
 * collection: shouldRender requires that collection to be present and non-empty, and childrenOf
 * iterates it.
 */
package app.doc.tables;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelElementCollection;

public class ContainedSection extends FilteredChildSection
{
    @Override
    protected boolean shouldRender(final ModelElement3 element) {
        final ModelElementCollection coll = element.getModelPropertyAsMetaModelElementCollection("containedElements");
        return coll!=null && coll.metaModelElementCount()>0;
    }

    @Override
    protected Iterator childrenOf(final ModelElement3 element) {
        final ModelElementCollection coll = element.getModelPropertyAsMetaModelElementCollection("containedElements");
        // A missing property yields null here rather than an empty iterator.
        return coll==null ? null : coll.metaModelElementIterator();
    }
}
