package v.model;

import app.model.Relationship2;
import app.model.RelationshipEnd2;

/**
 * A relationship held by two ends, such as an association or a collaboration link.
 */
public interface Association2 extends app.model.ModelRelationship {

    RelationshipEnd2 getFrom();

    RelationshipEnd2 getTo();

    void setFrom(RelationshipEnd2 from);

    void setTo(RelationshipEnd2 to);
}
