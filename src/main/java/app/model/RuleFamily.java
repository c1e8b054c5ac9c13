package app.model;

import java.util.Iterator;

/**
 * The model element of a rule family, with the relationships going to it.
 */
public interface RuleFamily extends ModelElement3 {

    Iterator toRelationshipIterator();
}
