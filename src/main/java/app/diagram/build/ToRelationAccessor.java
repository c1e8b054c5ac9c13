/*
 * Mirrors the from-side accessor for collectFromRelations. It reads a classifier's
 * to-relationships. On the diagram, it takes other classifiers' from-relationships whose to
 * element is that classifier.
 */
package app.diagram.build;

import java.util.Iterator;

import app.model.Classifier;
import app.model.Relationship2;

class ToRelationAccessor implements RelationAccessor
{
    ToRelationAccessor(RelationshipResolver resolver)
    {
        this.resolver = resolver;
    }

    public Iterator iterateRelations(Classifier classifier)
    {
        return classifier.toRelationshipIterator();
    }

    /**
     * Only sizes the initial list in gatherRelationships; the iterator decides what is actually
     * collected.
     */
    public int countRelations(Classifier classifier)
    {
        return classifier.toRelationshipCount();
    }

    public Iterator iterateOppositeRelations(Classifier classifier)
    {
        return classifier.fromRelationshipIterator();
    }

    public Classifier getEndElement(Relationship2 relationship)
    {
        return (Classifier) relationship.getToElement();
    }

    final RelationshipResolver resolver;
}
