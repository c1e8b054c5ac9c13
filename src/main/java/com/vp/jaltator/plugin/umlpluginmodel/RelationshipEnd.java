package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * One end of an {@link EndRelationship}: the relationship and the element it is attached to.
 */
public interface RelationshipEnd extends ModelElement {

	EndRelationship getEndRelationship();

	/** The element the end is attached to. */
	ModelElement getEndModelElement();

	void r_setEndRelationship(EndRelationship endRelationship);

	void r_setModelElement(ModelElement modelElement);
}
