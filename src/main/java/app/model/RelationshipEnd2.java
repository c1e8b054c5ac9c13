package app.model;

import v.model.Association2;

/**
 * One end of an association: the association, whether it is the from end, and the element it is
 * attached to.
 */
public interface RelationshipEnd2 extends ModelElement3 {

    Association2 getAssociation();

    boolean isFromEnd();

    ModelElement3 getAttachedElement();

    /** The element the end is attached to, under the name some callers use. */
    default ModelElement3 getRelatedElement() {
        return getAttachedElement();
    }
}
