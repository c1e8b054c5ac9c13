/*
 * Gives gatherRelationships the from-side view for collectToRelations. It reads a classifier's own
 * from-relationships. On the diagram, it takes other classifiers' to-relationships whose from
 * element is that classifier.
 */
package app.diagram.build;

import java.util.Iterator;

import app.model.Classifier;
import app.model.Relationship2;

class FromRelationAccessor implements RelationAccessor
{
    FromRelationAccessor(RelationshipResolver resolver)
    {
        this.resolver = resolver;
    }

    public Iterator iterateRelations(Classifier classifier)
    {
        return classifier.fromRelationshipIterator();
    }

    public int countRelations(Classifier classifier)
    {
        return classifier.fromRelationshipCount();
    }

    public Iterator iterateOppositeRelations(Classifier classifier)
    {
        return classifier.toRelationshipIterator();
    }

    public Classifier getEndElement(Relationship2 relationship)
    {
        // Compared by identity with the classifier being gathered; the cast throws if the from
        // element is not a Classifier.
        return (Classifier) relationship.getFromElement();
    }

    final RelationshipResolver resolver;
}
