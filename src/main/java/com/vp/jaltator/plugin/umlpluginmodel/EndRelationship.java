package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A relationship held by two ends, such as an association.
 */
public interface EndRelationship extends ModelElement {

	RelationshipEnd getFromEnd();

	RelationshipEnd getToEnd();

	void r_setFromEnd(RelationshipEnd fromEnd);

	void r_setToEnd(RelationshipEnd toEnd);
}
