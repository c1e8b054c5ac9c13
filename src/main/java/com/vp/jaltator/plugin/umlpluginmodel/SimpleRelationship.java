package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A relationship between two elements, such as a generalization or a dependency.
 */
public interface SimpleRelationship extends ModelElement {

	ModelElement getFrom();

	ModelElement getTo();

	void r_setFrom(ModelElement from);

	void r_setTo(ModelElement to);
}
