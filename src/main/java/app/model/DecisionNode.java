package app.model;

import java.util.Iterator;

/**
 * The model element of a business decision, with the relationships going from it.
 */
public interface DecisionNode extends ModelElement3 {

    Iterator fromRelationshipIterator();
}
